package com.brilezo.platform.logoo;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Static facade over a registry of named ILogger instances plus one current logger. The short
 * methods d/i/w/e/l and the long ones all write only to the current logger.
 */
public class Logoo {
	public static final String DEFAULT_LOGOO_NAME = "default";
	public static final int PRINT_STACK_COUNT = 5;
	/**
	 * 当前使用的日志记录器。日志记录器支持多个，可以通过指定名称来使用。
	 */
	private static ILogger currentLogger;
	/**
	 * Set true when an init overload accepts a logger. The named-registration overload sets it
	 * without touching currentLogger, so true does not guarantee currentLogger is non-null.
	 */
	private static boolean isInited;
	/**
	 * Keyed by logger name. A put under an existing name replaces the earlier entry, and the
	 * replaced logger is not stopped here.
	 */
	private static Map<String, ILogger> loggerMap = new HashMap<String, ILogger>();
	private Logoo() {
	}
	/**
	 * 是否日志系统已经初始化
	 */
	public static boolean isInited() {
		return isInited;
	}
	/**
	 * 初始化，使用Async方式。
	 * Logoo的默认实现方式是com.gas.platform.logoo.AsyncLog4jSeqLogger
	 */
	public static void init(){
		init("log4j.xml","com.brilezo.platform.logoo.AsyncLog4jSeqLogger",LogooLevel.ALL);
	}
	/**
	 * 释放某个日志架构使用的日志记录器
	 */
	public static void releaseLogger(String loggerName){
		if(StringUtils.isNullOrBlank(loggerName)) return;
		ILogger log=loggerMap.remove(loggerName);
		if(log!=null) log.stop();
		// Identity comparison. Releasing the current logger returns the facade to the
		// uninitialised state, so the static write methods become no-ops until init runs again.
		if(log==currentLogger){
			currentLogger=null;
			isInited=false;
		}
	}
	/**
	 * 释放所有日志记录器。
	 */
	public static void clearLogger(){
		// 遍历副本，releaseLogger会从loggerMap中移除
		for(String name:new ArrayList<String>(loggerMap.keySet())){
			releaseLogger(name);
		}
		// Reset again after the loop because a logger set through init(ILogger) is never put into
		// loggerMap, so releaseLogger cannot reach it.
		currentLogger=null;
		isInited=false;
	}
	/**
	 * @param logger 日志记录器
	 * 
	 * 定义日志记录器：ILogger对象。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志记录器的同时设置为当前使用的日志记录器；为null时使用默认方式初始化
	 */
	public static void init(ILogger logger) {
		// A null logger falls back to the default log4j.xml setup; it does not clear the current
		// logger.
		if(logger!=null){
			currentLogger = logger;
			isInited=true;
		}else{
			init();
		}
	}
	/**
	 * @param loggerName 日志记录器的名字
	 * @param logger 日志记录器
	 * 
	 * 定义日志记录器：ILogger对象。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 以指定名称登记日志记录器；名称为空或日志记录器为null时使用默认方式初始化
	 */
	public static void init(String loggerName,ILogger logger) {
		// Only registers the logger under the name without making it current, so the static write
		// methods keep using the previous current logger.
		if(!StringUtils.isNullOrBlank(loggerName)&&logger!=null){
			loggerMap.put(loggerName, logger);
			isInited=true;
		}else{
			init();
		}
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * 
	 * 定义日志记录器：ILogger对象（默认实现方式来创建）。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志配置文件logCfgFile，默认的日志记录器参数均为缺省值，Logoo的默认实现方式是com.gas.platform.logoo.AsyncLog4jSeqLogger
	 * 设置日志记录器的同时设置为当前使用的日志记录器
	 */
	public static void init(String logCfgFile) {
		init(logCfgFile,"com.brilezo.platform.logoo.AsyncLog4jSeqLogger",LogooLevel.ALL);
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param defaultLevel 默认的日志级别
	 * 
	 * 定义日志记录器：ILogger对象（默认实现方式来创建）。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志配置文件logCfgFile，默认的日志级别defaultLevel为本次新构建的日志记录器，Logoo的默认实现方式是com.gas.platform.logoo.AsyncLog4jSeqLogger
	 * 设置日志记录器的同时设置为当前使用的日志记录器
	 */
	public static void init(String logCfgFile,LogooLevel defaultLevel) {
		init(logCfgFile,"com.brilezo.platform.logoo.AsyncLog4jSeqLogger",defaultLevel);
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param defaultLevel 默认的日志级别
	 * @param loggerName 日志记录器的名字
	 * 
	 * 定义日志记录器：ILogger对象（默认实现方式来创建）。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志配置文件logCfgFile，默认的日志级别defaultLevel为本次新构建的日志记录器，Logoo的默认实现方式是com.gas.platform.logoo.AsyncLog4jSeqLogger。
	 * 设置日志记录器的同时设置为当前使用的日志记录器
	 */
	public static void init(String logCfgFile,LogooLevel defaultLevel,String loggerName){
		init(logCfgFile, loggerName, "com.brilezo.platform.logoo.AsyncLog4jSeqLogger", defaultLevel);
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param loggerImpl 日志记录器对象的实现，设定的类必须实现ILogger接口
	 * @param defaultLevel 默认的日志级别
	 * 
	 * 定义日志记录器：ILogger对象。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志配置文件logCfgFile，默认的日志级别defaultLevel为本次新构建的日志记录器，loggerImpl为新构建的日志记录器的实现。
	 * 默认日志记录器称为default
	 * 设置日志记录器的同时设置为当前使用的日志记录器
	 */
	public static void init(String logCfgFile,String loggerImpl,LogooLevel defaultLevel){
		init(logCfgFile, DEFAULT_LOGOO_NAME, loggerImpl, defaultLevel);
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param loggerName 日志记录器的名字
	 * 
	 * 定义日志记录器：ILogger对象（默认实现方式来创建）。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志配置文件logCfgFile，loggerName为新构建的日志记录器，Logoo的默认实现方式是com.gas.platform.logoo.AsyncLog4jSeqLogger
	 * 设置日志记录器的同时设置为当前使用的日志记录器
	 */
	public static void init(String logCfgFile,String loggerName){
		init(logCfgFile, LogooLevel.ALL,loggerName);
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param loggerName 日志记录器的名字
	 * @param loggerImpl 日志记录器对象的实现，设定的类必须实现ILogger接口
	 * @param defaultLevel 默认的日志级别
	 * 
	 * 定义日志记录器：ILogger对象。日志记录器对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 该方法不建议直接调用。
	 * 设置日志配置文件logCfgFile，默认的日志级别defaultLevel为本次新构建的日志记录器，loggerImpl为新构建的日志记录器的实现，
	 * 设置日志记录器名称
	 * 设置日志记录器的同时设置为当前使用的日志记录器
	 */
	public static void init(String logCfgFile,String loggerName,String loggerImpl,LogooLevel defaultLevel){
		// currentLogger is replaced only when newLogger succeeds, so a failed load keeps the
		// previous current logger and isInited value.
		ILogger logger = newLogger(logCfgFile, loggerImpl,defaultLevel,loggerName);
		if(logger!=null){
			currentLogger = logger;
			// Depth 2 here versus 1 set in newLogger, which is the local output mode. Loggers used
			// through this facade are called from one level further away.
			currentLogger.setLogCallerDeepth(2);
			isInited=true;
		}
	}
	/**
	 * @param level 设置的日志输出级别
	 * 
	 * 默认情况下不输出比配置文件中写的更小的日志级别的输出
	 * 可以在程序中依据实际应用情况改变日志系统的输出日志信息级别
	 */
	public static void setLevel(LogooLevel level) {
		// setLevel and the other switches below affect only the current logger, not other named
		// loggers in loggerMap.
		if(currentLogger!=null)
			currentLogger.setLevel(level);
	}
	/**
	 * @param enable 是否输出
	 * 
	 * 是否输出日志记录时，日志调用者坐在代码行字符串。
	 */
	public static void switchLogCallerInfo(boolean enable) {
		if(currentLogger!=null)
			currentLogger.switchLogCallerInfo(enable);
	}
	/**
	 * @param isPrint 是否输出到控制台
	 * 
	 * Windows上开发时，建议使用是否输出到控制台
	 */
	public static void switchWindowsPrintConsole(boolean isPrint) {
		if(currentLogger!=null)
			currentLogger.setWindowsPrintConsole(isPrint);
	}
	/**
	 * @return 日志记录器对象，对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 
	 * 获取工程中使用的配置的日志系统对象实例，未初始化时为null。
	 * 方法不建议直接调用。
	 */
	public static ILogger currentLogger() {
		return currentLogger;
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param loggerImpl 日志记录器对象的实现，设定的类必须实现ILogger接口
	 * @param defaultLevel 默认的日志级别
	 * @return 日志记录器对象，对象的实现需通过ILogger接口实现
	 * 
	 * 创建名为default的新日志记录器对象，默认的日志级别为defaultLevel。用配置文件logCfgFile来取得输出日志记录器配置信息
	 * 方法不建议直接调用。
	 */
	public static ILogger newLogger(String logCfgFile, String loggerImpl,LogooLevel defaultLevel) {
		return newLogger(logCfgFile, loggerImpl, defaultLevel, DEFAULT_LOGOO_NAME);
	}
	/**
	 * Loads loggerImpl by reflection through its no-argument constructor, starts it and registers
	 * it under loggerName. Class-not-found, instantiation and access failures print to stderr and
	 * return null. A class that is not an ILogger fails the cast with ClassCastException, and
	 * exceptions from start propagate to the caller.
	 */
	public static ILogger newLogger(String logCfgFile, String loggerImpl,LogooLevel defaultLevel,String loggerName) {
		ILogger logger=null;
		try{
			Class<? extends ILogger> clazz = (Class<? extends ILogger>) Class.forName(loggerImpl);
			logger = clazz.newInstance();
			logger.start(logCfgFile,defaultLevel,loggerName);
			logger.setLogCallerDeepth(1);//本地的输出方式
			// Registered only after start returns, replacing any earlier logger of the same name.
			loggerMap.put(loggerName, logger);
		}catch(ClassNotFoundException e){
			System.err.println("错误: 不存在日志类：" + loggerImpl);
		}catch(InstantiationException e){
			System.err.println("错误: 日志类实例化错误");
		}catch(IllegalAccessException e){
			System.err.println("错误: 无法访问默认日志构造器");
		}
		return logger;
	}
	/**
	 * @param logCfgFile 日志配置文件
	 * @param loggerName 日志记录器的名字
	 * @return 日志记录器对象，对象的实现需通过ILogger接口实现，后续的情况同方法newLogger()解释。
	 * 
	 * 创建新的日志记录器对象，配置文件为logCfgFile，默认的日志级别为LogooLevel.ALL。日志记录对象实现采用："com.brilezo.platform.logoo.AsyncLog4jSeqLogger"。
	 * 方法不建议直接调用。
	 */
	public static ILogger newLogger(String logCfgFile, String loggerName) {
		return newLogger(logCfgFile, "com.brilezo.platform.logoo.AsyncLog4jSeqLogger", LogooLevel.ALL,loggerName);
	}
	/**
	 * @param loggerName 日志记录器名称
	 * @return
	 * 
	 * 使用日志记录器名称获取日志记录器，如果该日志记录器没有初始化成功，则返回currentLogger。如果不指定记录器名称，默认也使用currentLogger
	 */
	public static ILogger logger(String loggerName){
		// A blank name falls back to "default", the name that the no-argument init registers
		// under.
		if(StringUtils.isNullOrBlank(loggerName)){
			System.err.println("错误: 未指定日志记录器名称，使用默认日志记录器 "+DEFAULT_LOGOO_NAME);
			loggerName=DEFAULT_LOGOO_NAME;
		}
		ILogger logger=loggerMap.get(loggerName);
		// An unknown name returns the current logger, not null, and prints a warning on every
		// call. The result is null only when no current logger is set either, and then a chained
		// call such as .debug(...) throws NullPointerException.
		if(logger==null){
			System.err.println("错误: 指定名称日志记录器 "+loggerName+" 未成功初始化，请初始化后使用对应日志记录器。现使用 "+DEFAULT_LOGOO_NAME+" 输出日志");
			logger=currentLogger;
			if(logger==null){
				System.err.println("错误: 默认日志系统 "+DEFAULT_LOGOO_NAME+" 未成功初始化，请初始化后使用日志系统");
			}
		}
		return logger;
	}
	/**
	 * @param loggerName 日志记录器名称
	 * @return
	 * 
	 * 使用日志记录器名称获取日志记录器。如果该日志记录器没有初始化成功，则返回currentLogger。如果不指定记录器名称，默认也使用currentLogger
	 * 该方法使用logger(loggerName)来使用日志记录器
	 */
	public static ILogger g(String loggerName){
		return logger(loggerName);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 简单的调试日志
	 */
	public static void d(String info) {
		// This and every other static write method return silently while no current logger is set,
		// so messages logged before init are dropped.
		if(currentLogger!=null)
			currentLogger.debug(info, null);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 调试日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void debug(String info) {
		if(currentLogger!=null)
			currentLogger.debug(info, null);
	}
	/**
	 * @param info 日志内容
	 * @param e 捕获的异常
	 * 
	 * 调试日志记录信息，该消息内容若有异常对象的捕获，则记录异常信息到内容中。
	 */
	public static void debug(String info, Exception e) {
		if(currentLogger!=null)
			currentLogger.debug(info, e);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 错误日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void e(String info) {
		if(currentLogger!=null)
			currentLogger.error(info, null);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 错误日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void error(String info) {
		if(currentLogger!=null)
			currentLogger.error(info, null);
	}
	/**
	 * @param info 日志内容
	 * @param e 捕获的异常
	 * 
	 * 错误日志记录信息，该消息内容若有异常对象的捕获，则记录异常信息到内容中。
	 */
	public static void error(String info, Exception e) {
		if(currentLogger!=null)
			currentLogger.error(info, e);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 一般提示日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void i(String info) {
		if(currentLogger!=null)
			currentLogger.info(info, null);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 一般提示日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void info(String info) {
		if(currentLogger!=null)
			currentLogger.info(info, null);
	}
	/**
	 * @param info 日志内容
	 * @param e 捕获的异常
	 * 
	 * 一般提示日志记录信息，该消息内容若有异常对象的捕获，则记录异常信息到内容中。
	 */
	public static void info(String info, Exception e) {
		if(currentLogger!=null)
			currentLogger.info(info, e);
	}
	/**
	 * @param info 日志内容
	 * @param level 日志记录级别
	 * 
	 * 使用该方法时不会输出异常信息。
	 */
	public static void l(String info, LogooLevel level) {
		if(currentLogger!=null)
			currentLogger.log(info, null, level);
	}
	/**
	 * @param info 日志内容
	 * @param level 日志记录级别
	 * 
	 * 使用该方法时不会输出异常信息。
	 */
	public static void log(String info, LogooLevel level) {
		if(currentLogger!=null)
			currentLogger.log(info, null, level);
	}
	/**
	 * @param info 日志内容
	 * @param e 捕获的异常
	 * @param level 日志记录级别
	 * 
	 * 日志记录信息，这里该消息内容若有异常对象的捕获，则记录异常信息到内容中。
	 */
	public static void log(String info, Exception e, LogooLevel level) {
		if(currentLogger!=null)
			currentLogger.log(info, e, level);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 一般警告提示日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void w(String info) {
		if(currentLogger!=null)
			currentLogger.warn(info, null);
	}
	/**
	 * @param info 日志内容
	 * 
	 * 一般警告提示日志记录信息，该消息内容没有其他异常对象的捕获。
	 */
	public static void warn(String info) {
		if(currentLogger!=null)
			currentLogger.warn(info, null);
	}
	/**
	 * @param info 日志内容
	 * @param e 捕获的异常
	 * 
	 * 一般警告提示日志记录信息，该消息内容若有异常对象的捕获，则记录异常信息到内容中。
	 */
	public static void warn(String info, Exception e) {
		if(currentLogger!=null)
			currentLogger.warn(info, e);
	}
	/**
	 * @param lineSeparator 日志换行符
	 * 
	 * 设置日志每行输出使用的换行符，请注意，该效果只设置默认记录器。
	 */
	public static void setLogLineSeparator(String lineSeparator){
		if(currentLogger!=null)
			currentLogger.setLogLineSeparator(lineSeparator);
	}
	/**
	 * @param loggerName 日志记录器名称
	 * @return
	 * 
	 * 判断日志记录器是否存在
	 */
	public static boolean hasLogger(String loggerName){
		// Asks the current logger's hasLogger, not loggerMap. The result is false whenever the
		// name is blank or no current logger is set.
		return StringUtils.notNullOrBlank(loggerName)&&currentLogger!=null?
				currentLogger.hasLogger(loggerName):false;
	}
	/**
	 * Manual timing demo that sends 40,000 empty messages through the default logger and then
	 * exercises named loggers. "logoo3" is never created, so its call falls back to the current
	 * logger with stderr warnings.
	 */
	public static void main(String[] args) {
		FileHelper.init("W:/gASHome");
		Logoo.init("cfgs/log4j.xml", "com.brilezo.platform.logoo.AsyncLog4jSeqLogger",LogooLevel.ALL);
		Logoo.switchWindowsPrintConsole(false);
		Logoo.switchLogCallerInfo(false);
		System.out.println("Logoo.main():"+GlobalTime.globalTimeMillis());
		for(int i =0;i<10000;i++){
			Logoo.debug("");
			Logoo.info("");
			Logoo.warn("");
			Logoo.error("");
		}
		
		System.out.println("Logoo.main():"+GlobalTime.globalTimeMillis());
	Logoo.newLogger("cfgs/log4j.xml", "logoo1");
	Logoo.newLogger("cfgs/log4j.xml", "logoo2");
	Logoo.debug("default file here");
	Logoo.logger("logoo1").debug("logoo1 will output here");
	Logoo.logger("logoo2").debug("you can find logoo2 here");
	Logoo.g("logoo2").w("logoo2 warning");
	Logoo.info("default file here");
	Logoo.g("logoo3").w("logoo3 warning");
	}
}
