package com.brilezo.platform.logoo;

/**
 * log4j日志记录器接口，实现该接口可以实现更加定制化的日志记录需求
 */
public interface ILogger {
	/**
	 * 设置日志级别
	 * @param level
	 */
	public void setLevel(LogooLevel level);
	/**
	 * 获取当前日志级别
	 * @return
	 */
	public LogooLevel getLevel();
	/**
	 * 设置日志行分隔符
	 * @param separator
	 */
	public void setLogLineSeparator(String separator);
	
	/**
	 * 输出运行调试日志
	 * @param info
	 */
	public void d(String info);
	/**
	 * Same as d; writes at debug level.
	 */
	public void debug(String info);
	/**
	 * The exception's stack trace is logged along with the message.
	 */
	public void debug(String info, Exception e);
	
	/**
	 * 输出错误节点日志
	 * @param info
	 */
	public void e(String info);
	
	/**
	 * 输出错误节点日志。
	 * 
	 * <p>若要查看详细的运行栈信息，可以采用：</p>
	 * <p>try{<br/>&nbsp;&nbsp;&nbsp;&nbsp;// 代码逻辑<br/>}catch(Exception e){<br/>
	 * &nbsp&nbsp&nbsp&nbsp System.err.println(StringUtils.toStacksString(e)); <br/>}</p>
	 * @param info
	 */
	public void error(String info);
	/**
	 * The exception's stack trace is logged with the message at error level.
	 */
	public void error(String info, Exception e);
	
	/**
	 * 输出警告节点日志
	 * @param info
	 */
	public void w(String info);
	
	/**
	 * 输出警告节点日志。
	 * 
	 * <p>若要查看详细的运行栈信息，可以采用：</p>
	 * <p>try{<br/>&nbsp;&nbsp;&nbsp;&nbsp;// 代码逻辑<br/>}catch(Exception e){<br/>
	 * &nbsp&nbsp&nbsp&nbsp System.err.println(StringUtils.toStacksString(e)); <br/>}</p>
	 * @param info
	 */
	public void warn(String info);
	/**
	 * The exception's stack trace is logged with the message at warn level.
	 */
	public void warn(String info, Exception e);
	
	/**
	 * 输出普通的日志信息
	 * @param info
	 */
	public void i(String info);
	/**
	 * Same as i.
	 */
	public void info(String info);
	public void info(String info, Exception e);

	/**
	 * Logs at the given level; it is filtered against the current level.
	 */
	public void log(String info, LogooLevel level);
	public void log(String info, Exception e, LogooLevel level);
	/**
	 * Short form of log(String, LogooLevel).
	 */
	public void l(String info, LogooLevel level);
	
	/**
	 * Whether a log4j logger with this name has output configured.
	 */
	public boolean hasLogger(String loggerName);
	/**
	 * Loads the config file and binds output to the named logger.
	 */
	public void start(String logCfgFile, LogooLevel defaultLevel, String loggerName);
	
	/**
	 * windows环境下，是否同时把日志信息输出在命令行控制台
	 * @param isPrint
	 */
	public void setWindowsPrintConsole(boolean isPrint);
	
	/**
	 * 打开或者关闭记录器呼叫者信息记录，主要是日志记录所在的类与记录代码所在行号
	 * @param isEnabled
	 */
	public void switchLogCallerInfo(boolean isEnabled);
	
	/**
	 * 停止log4j记录器
	 */
	public void stop();
	
	/**
	 * 设置呼叫者深度
	 * <p>该参数会影响日志记录的呼叫者信息</p>
	 * @param deepth
	 */
	void setLogCallerDeepth(int deepth);
}
