/*
 * Asynchronous log4j logger. Each call formats its record on the caller's thread as timestamp,
 * level label, optional caller position and text. The call drops the record if the configured
 * level filters it out; otherwise it puts the record on an unbounded queue that belongs to that
 * level alone. start applies the log4j XML configuration once per instance, looks up the named
 * log4j logger and launches four daemon threads, each draining one queue into the matching log4j
 * method and, on Windows-style file systems, echoing to stdout. stop interrupts those threads and
 * nulls the queues and logger, so no logging call may come before start or between stop and the
 * next start.
 */
package com.brilezo.platform.logoo;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.platform.looker.Looker;

import java.io.File;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * 使用log4j实现的异步日志记录器
 */
public class AsyncLog4jLogger extends Logger {
	// --- 常量
	// с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 日志缓存队列
	 */

	LinkedBlockingQueue<String> debugQueue;

	/**
	 * Each level has its own queue, so a flood of debug records never delays error records.
	 * Records of different levels may therefore reach log4j in a different order than they were
	 * logged.
	 */
	LinkedBlockingQueue<String> infoQueue;

	LinkedBlockingQueue<String> warnQueue;

	LinkedBlockingQueue<String> errorQueue;

	// --- 类变量
	// с///////////////////////////////////////////////////////////////////////////////////////////

	// --- 实例变量
	// с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * log4j日志记录器
	 */
	org.apache.log4j.Logger logger;

	/**
	 * Each thread drains only the queue of its own level. stop interrupts it and sets the field to
	 * null.
	 */
	private Thread debugThread;

	private Thread infoThread;

	private Thread warnThread;

	private Thread errorThread;

	/**
	 * 记录级别
	 */
	private LogooLevel level = LogooLevel.ALL;

	/**
	 * 是否记录谁调用了日志<br>
	 * 默认值为真
	 */
	private boolean enableCallerInfo = true; // 默认记录是哪个方法发起的日志记录

	/**
	 * Guards DOMConfigurator so that a later start on this instance reuses the configuration
	 * already applied instead of loading the file again.
	 */
	private boolean log4jCfgFileInited;

	/**
	 * Appended only to console echoes by tryToPrint. Records sent to log4j carry no separator of
	 * their own, and their line endings come from the configured layout.
	 */
	private String logLineSeparator = "\r\n";

	/**
	 * windows 是否打印在控制台上。<br>
	 * 默认值为真，即在 windows 下打印在控制台
	 */
	private boolean isWindowsPrintConsole = true;

	// --- 构造函数
	// с///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 构造函数
	 */
	public AsyncLog4jLogger() {
		// Each queue is registered with Looker under this class and a label so it can be watched.
		// Queues that start rebuilds after a stop are not registered again.
		debugQueue = new LinkedBlockingQueue<String>();
		Looker.reg(getClass(), "调试日志缓存队列", debugQueue);

		infoQueue = new LinkedBlockingQueue<String>();
		Looker.reg(getClass(), "提示日志缓存队列", infoQueue);

		warnQueue = new LinkedBlockingQueue<String>();
		Looker.reg(getClass(), "警告日志缓存队列", warnQueue);

		errorQueue = new LinkedBlockingQueue<String>();
		Looker.reg(getClass(), "错误日志缓存队列", errorQueue);

	}

	// --- 类函数
	// с///////////////////////////////////////////////////////////////////////////////////////////

	// --- 实例函数
	// с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 是否在windows操作系统打印在控制台上。
	 * 
	 * @param isPrint
	 *            是否打印在控制台上
	 */
	@Override
	public void setWindowsPrintConsole(boolean isPrint) {
		this.isWindowsPrintConsole = isPrint;
		
		if (!isWindowsPrintConsole) {
			if(SystemHelper.isWindows){
				// Reads logger.getName() when start has already set logger.
				System.err.println("记录器 " + (logger != null ? logger.getName() : "") + " 关闭了 windows 系统命令行输出，请从日志文件查看日志记录信息");							
			}			
		}
	}

	final void tryToPrint(String info) {
		// Both the flag and a backslash file separator are required, so turning the flag on has no
		// effect on systems that use '/'.
		if (this.isWindowsPrintConsole && File.separatorChar == '\\') {
			System.out.print(info + logLineSeparator);
		}
	}

	/**
	 * 异常字符串
	 * @param e 异常
	 * @return 异常字符串
	 */
	private static String exceptionString(Throwable e) {
		// The thrown exception itself is printed with every frame. Only the frames of its causes
		// are capped, in ex.
		StringBuffer eStrBuf = new StringBuffer("以下是异常（");
		eStrBuf.append(e.getClass().getName());
		eStrBuf.append(':');
		eStrBuf.append(e.getMessage());
		eStrBuf.append("）的堆栈信息：\r\n");
		StackTraceElement[] traces = e.getStackTrace();
		int tracesSize = traces.length;
		for (int i = 0; i < tracesSize; i++) {
			eStrBuf.append("\tat ");
			StackTraceElement trace = traces[i];
			eStrBuf.append(trace.toString());
			eStrBuf.append("\r\n");
		}

		// The boolean that ex returns is ignored; only the text it appends to the buffer matters.
		ex(eStrBuf, e.getCause());
		return eStrBuf.toString();
	}

	/**
	 * 加载原因链
	 * @param sb 字符串缓存
	 * @param t 原因
	 * @return 始终为假
	 */
	private static final boolean ex(StringBuffer sb, Throwable t) {
		if (t != null) {
			sb.append("Caused by: ");
			sb.append(t.getClass().getName());
			sb.append(": ");
			sb.append(t.getMessage());
			sb.append("\r\n");
			StackTraceElement[] traces = t.getStackTrace();

			int tracesSize = traces.length;
			for (int i = 0; i < tracesSize; i++) {
				// Each cause prints at most PRINT_STACK_COUNT frames. For a limit of 10 and a
				// cause with 25 frames, 10 "at" lines are written, followed by "... 15 more".
				if (i >= StringUtils.PRINT_STACK_COUNT) {
					sb.append("\t... ");
					sb.append(tracesSize - StringUtils.PRINT_STACK_COUNT);
					sb.append(" more\r\n");
					break;
				}

				sb.append("\tat ");
				StackTraceElement trace = traces[i];
				sb.append(trace.toString() + "\r\n");
			}

			// Recursion walks the cause chain until getCause returns null. Every level returns
			// false, so the whole call always ends false.
			if (ex(sb, t.getCause())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 当前时间串
	 * @return 当前时间串
	 */
	private String currentTimeString() {
		// Timestamp.toString gives the JDBC form yyyy-mm-dd hh:mm:ss.f..., which starts each
		// queued record. The clock used is GlobalTime.globalTimeMillis, while the restart banner
		// in start uses systemTimeMillis.
		return new Timestamp(GlobalTime.globalTimeMillis()).toString();
	}

	/**
	 * 构造记录器调用信息
	 * @return 记录器调用信息
	 */
	private static String makeCallerInfo() {
		// Runs on the calling thread before the hand-off, so the caller is still on the stack. The
		// first frame outside this class and the Logoo facade is reported as the caller. A stack
		// with no such frame gives an empty string.
		StackTraceElement[] stack = (new Throwable()).getStackTrace();
		String s;
		int callerIndex = 1;
		while (callerIndex < stack.length
				&& (stack[callerIndex].getClassName().equals(AsyncLog4jLogger.class.getName())
						|| stack[callerIndex].getClassName().equals(Logoo.class.getName()))) {
			callerIndex++;
		}
		if (callerIndex < stack.length) {
			StackTraceElement traceElement = stack[callerIndex];
			String className = traceElement.getClassName();
			// lastIndexOf returns -1 for a class in the default package, and adding 1 then keeps
			// the whole name.
			String simpleClassName = className.substring(className
					.lastIndexOf(".") + 1);
			String methodName = traceElement.getMethodName();
			int fileLineNumber = traceElement.getLineNumber();
			s = "[" + simpleClassName + "." + methodName + ":"
					+ fileLineNumber + "] ";
		} else {
			s = "";
		}
		return s;
	}

	/**
	 * Started again on each start call, and each call creates four new threads. Before start runs
	 * a second time, stop must interrupt the threads left by the earlier call.
	 */
	private void asyncLog() {
		debugThread = new Thread("调试日志异步记录线程") {
			@Override
			public void run() {
				String message = null;
				while (true) {
					try {
						// take blocks until a record arrives. An interrupt that comes while it
						// waits surfaces as the InterruptedException handled below.
						message = debugQueue.take();
						logger.debug(message);
						tryToPrint(message);
					} catch (Exception e) {
						// An interrupt ends the loop only when the queue is empty. Otherwise the
						// loop keeps draining, and stop clears the queue, so in most cases the
						// thread exits on its next take.
						if (e instanceof InterruptedException) {
							if (debugQueue.isEmpty()) {
								break;
							} else {
								logger.warn("日志记录线程被中断，但是还有日志消息需要记录，因此继续未完成的记录工作");
								continue;
							}
						}
						// Any other failure, such as from log4j, is logged as an error and the
						// loop goes on, so one bad record does not stop this thread.
						logger.error("记录日志异常", e);
					}
				}
			}
		};
		// Daemon threads do not keep the JVM alive, so records still queued when the process exits
		// are never written.
		debugThread.setDaemon(true);
		debugThread.start();

		infoThread = new Thread("提示日志异步记录线程") {

			@Override
			public void run() {
				String message = null;
				while (true) {
					try {
						message = infoQueue.take();
						logger.info(message);
						tryToPrint(message);
					} catch (Exception e) {
						if (e instanceof InterruptedException) {
							if (infoQueue.isEmpty()) {
								break;
							} else {
								logger.warn("日志记录线程被中断，但是还有日志消息需要记录，因此继续未完成的记录工作");
								continue;
							}
						}
						logger.error("记录日志异常", e);
					}
				}
			}

		};
		infoThread.setDaemon(true);
		infoThread.start();

		warnThread = new Thread("警告日志异步记录线程") {

			@Override
			public void run() {
				String message = null;
				while (true) {
					try {
						message = warnQueue.take();
						logger.warn(message);
						tryToPrint(message);
					} catch (Exception e) {
						if (e instanceof InterruptedException) {
							if (warnQueue.isEmpty()) {
								break;
							} else {
								logger.warn("日志记录线程被中断，但是还有日志消息需要记录，因此继续未完成的记录工作");
								continue;
							}
						}
						logger.error("记录日志异常", e);
					}
				}
			}

		};
		warnThread.setDaemon(true);
		warnThread.start();

		errorThread = new Thread("错误日志异步记录线程") {

			@Override
			public void run() {
				String message = null;
				while (true) {
					try {
						message = errorQueue.take();
						logger.error(message);
						tryToPrint(message);
					} catch (Exception e) {
						if (e instanceof InterruptedException) {
							if (errorQueue.isEmpty()) {
								break;
							} else {
								logger.warn("日志记录线程被中断，但是还有日志消息需要记录，因此继续未完成的记录工作");
								continue;
							}
						}
						logger.error("记录日志异常", e);
					}
				}
			}

		};
		errorThread.setDaemon(true);
		errorThread.start();
	}

	/**
	 * 切换日志输出是否记录调用者信息。<br>
	 * 默认时，该开关功能是开启的。
	 * 
	 * @param enable
	 *            disable / enable
	 */
	@Override
	public void switchLogCallerInfo(boolean enable) {
		this.enableCallerInfo = enable;
	}

	/**
	 * 开启日志系统。<br>
	 * 调用该方法不是必须的，若不调用该方法，日志系统不会开启，但是可以进行日志记录，只不过不能输出记录信息。
	 * 
	 * @param logCfgFile
	 *            日志配置文件
	 * @param defaultLevel
	 *            默认的记录级别
	 * @param loggerName
	 *            使用的记录器名称
	 */
	@Override
	public void start(String logCfgFile, LogooLevel defaultLevel,
			String loggerName) {
		// The level is set even when the configuration file cannot be found, so filtering changes
		// while nothing is written.
		this.level = defaultLevel;

		File file = FileHelper.smartSearch(logCfgFile);
		if (file != null) {
			System.out.println("使用配置文件 " + file.getPath()
					+ " 初始化log4j日志记录器 " + loggerName);

			// The property is set before the XML configuration is read, so an appender path
			// written as ${LOGS_DIR} resolves to the logs folder under the working directory.
			System.setProperty("LOGS_DIR", StringUtils.trim(System
					.getProperty("user.dir")) + "/logs");

			if (!log4jCfgFileInited) {
				DOMConfigurator.configure(file.getPath());
				this.log4jCfgFileInited = true;
			}
			logger = org.apache.log4j.Logger.getLogger(loggerName);
			// stop always nulls all four queues together, so checking only the debug queue is
			// enough to tell whether they need rebuilding.
			if (debugQueue == null) {
				debugQueue = new LinkedBlockingQueue<String>();
				infoQueue = new LinkedBlockingQueue<String>();
				warnQueue = new LinkedBlockingQueue<String>();
				errorQueue = new LinkedBlockingQueue<String>();
			}
			asyncLog();
			// This goes directly to log4j, skipping the queues, so the restart banner is written
			// at once and ahead of any queued record.
			this.logger.info("\r\n");
			this.logger.info("-------------------- 在 "
							+ new Timestamp(GlobalTime
									.systemTimeMillis()).toString()
							+ " 重新开启日志系统 --------------------");

		} else {
			System.err.println("无法找到日志配置文件：" + logCfgFile);
		}
	}

	/**
	 * 关闭日志系统。 <br>
	 * 中断记录线程并清空日志缓存队列。
	 */
	@Override
	public void stop() {
		// Each thread is interrupted before its queue is cleared and released.
		if (debugThread != null) {
			// Pending messages are discarded, not flushed. Afterwards the queues are null until
			// start recreates them, so no logging method may be called before the next start.
			debugThread.interrupt();
			debugThread = null;
		}
		if (debugQueue != null) {
			debugQueue.clear();
			debugQueue = null;
		}

		if (infoThread != null) {
			infoThread.interrupt();
			infoThread = null;
		}
		if (infoQueue != null) {
			infoQueue.clear();
			infoQueue = null;
		}

		if (warnThread != null) {
			warnThread.interrupt();
			warnThread = null;
		}
		if (warnQueue != null) {
			warnQueue.clear();
			warnQueue = null;
		}

		if (errorThread != null) {
			errorThread.interrupt();
			errorThread = null;
		}
		if (errorQueue != null) {
			errorQueue.clear();
			errorQueue = null;
		}
		// After this, a record still being handled by a worker thread has no logger to write to.
		logger = null;
	}

	/**
	 * 记录调试日志（简写）
	 * 
	 * @param info
	 *            调试信息
	 */
	@Override
	public void d(String info) {
		debug(info, null);
	}

	/**
	 * 记录调试日志
	 * 
	 * @param info
	 *            调试信息
	 */
	@Override
	public void debug(String info) {
		debug(info, null);
	}

	/**
	 * 记录调试日志
	 * 
	 * @param info
	 *            调试信息
	 * @param e
	 *            异常
	 */
	@Override
	public void debug(String info, Exception e) {
		if (level.getValue() <= LogooLevel.DEBUG.getValue()) {
			try {
				// The queue is unbounded, so put never waits for space. An InterruptedException
				// can only come from an interrupt already set on the calling thread.
				debugQueue.put(new StringBuilder(currentTimeString())
						.append(LogooLevel.DEBUG.getDisplayName())
						.append(makeCallerInfo()).append(info).toString());
				if (e != null) {
					// The stack trace is queued as a separate record right after the message.
					// Records from other threads can land between the two.
					debugQueue.put(exceptionString(e));
				}
			} catch (InterruptedException e1) {
				// Restores the caller's interrupt flag, so the caller can still see the interrupt;
				// the record is lost.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * 记录错误日志（简写）
	 * 
	 * @param info
	 *            错误信息
	 */
	@Override
	public void e(String info) {
		error(info, null);
	}

	/**
	 * 记录错误日志
	 * 
	 * @param info
	 *            错误信息
	 */
	@Override
	public void error(String info) {
		error(info, null);
	}

	/**
	 * 记录错误日志
	 * 
	 * @param info
	 *            错误信息
	 * @param e
	 *            异常
	 */
	@Override
	public void error(String info, Exception e) {
		if (level.getValue() <= LogooLevel.ERROR.getValue()) {
			try {
				errorQueue.put((new StringBuilder(currentTimeString()))
						.append(LogooLevel.ERROR.getDisplayName())
						.append(enableCallerInfo ? makeCallerInfo() : "")
						.append(info).toString());
				if (e != null) {
					errorQueue.put(exceptionString(e));
				}
			} catch (InterruptedException e1) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * 记录提示日志（简写）
	 * 
	 * @param info
	 *            提示信息
	 */
	@Override
	public void i(String info) {
		info(info, null);
	}

	/**
	 * 记录提示日志
	 * 
	 * @param info
	 *            提示信息
	 */
	@Override
	public void info(String info) {
		info(info, null);
	}

	/**
	 * 记录提示日志
	 * 
	 * @param info
	 *            提示信息
	 * @param e
	 *            异常
	 */
	@Override
	public void info(String info, Exception e) {
		// The record is dropped on the caller's thread before formatting when the configured
		// level's value is above INFO's.
		if (level.getValue() <= LogooLevel.INFO.getValue()) {
			try {
				infoQueue.put(new StringBuilder(currentTimeString())
						.append(LogooLevel.INFO.getDisplayName())
						.append(enableCallerInfo ? makeCallerInfo() : "")
						.append(info).toString());
				if (e != null) {
					infoQueue.put(exceptionString(e));
				}
			} catch (InterruptedException e1) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * 记录指定级别的日志（简写）
	 * 
	 * @param info
	 *            日志信息
	 * @param level
	 *            级别
	 */
	@Override
	public void l(String info, LogooLevel level) {
		log(info, null, level);
	}

	/**
	 * 记录指定级别的日志
	 * 
	 * @param info
	 *            日志信息
	 * @param level
	 *            级别
	 */
	@Override
	public void log(String info, LogooLevel level) {
		log(info, null, level);
	}

	/**
	 * 记录指定级别的日志
	 * 
	 * @param info
	 *            日志信息
	 * @param e
	 *            异常
	 * @param level
	 *            级别
	 */
	@Override
	public void log(String info, Exception e, LogooLevel level) {
		// Levels are compared by identity, so any other value, including null, matches none of the
		// four branches and the record is silently dropped.
		if (level == LogooLevel.DEBUG) {
			debug(info, e);
		} else if (level == LogooLevel.INFO) {
			info(info, e);
		} else if (level == LogooLevel.WARN) {
			warn(info, e);
		} else if (level == LogooLevel.ERROR) {
			error(info, e);
		}
	}

	/**
	 * 获得记录级别
	 * 
	 * @return 记录级别
	 */
	@Override
	public LogooLevel getLevel() {
		return level;
	}

	/**
	 * 设置记录级别
	 * 
	 * @param level
	 *            记录级别
	 */
	@Override
	public void setLevel(LogooLevel level) {
		// Filtering happens when a record is queued, so records already waiting on the queues are
		// still written after the level changes.
		this.level = level;
	}

	/**
	 * 设置日志输出格式中的换行符。<br>
	 * 默认值为 windows系统的CRLF （0d,0a）
	 * 
	 * @param separator
	 *            换行符
	 */
	@Override
	public void setLogLineSeparator(String separator) {
		// A null separator is ignored and the previous one stays.
		if (separator != null) {
			this.logLineSeparator = separator;
		}
	}

	/**
	 * 是否包含记录器
	 * 
	 * @param loggerName
	 *            记录器名称
	 * @return 若包含记录器返回真，否则假
	 */
	@Override
	public boolean hasLogger(String loggerName) {
		// Returns true only after this instance has applied a configuration file and the named
		// log4j logger has at least one appender attached to it directly. getAllAppenders does not
		// list appenders inherited from parent loggers.
		if (this.log4jCfgFileInited) {
			org.apache.log4j.Logger l = org.apache.log4j.Logger
					.getLogger(loggerName);
			if (l != null) {
				@SuppressWarnings("rawtypes")
				Enumeration e = l.getAllAppenders();
				if (e != null && e.hasMoreElements()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 记录警告信息（简写）
	 * 
	 * @param info
	 *            警告信息
	 */
	@Override
	public void w(String info) {
		warn(info, null);
	}

	/**
	 * 记录警告信息
	 * 
	 * @param info
	 *            警告信息
	 */
	@Override
	public void warn(String info) {
		warn(info, null);
	}

	/**
	 * 记录警告信息
	 * 
	 * @param info
	 *            警告信息
	 * @param e
	 *            异常
	 */

	@Override
	public void warn(String info, Exception e) {
		// The record is dropped on the caller's thread when the configured level's value is above
		// WARN's.
		if (level.getValue() <= LogooLevel.WARN.getValue()) {
			try {
				warnQueue.put(new StringBuilder(currentTimeString())
						.append(LogooLevel.WARN.getDisplayName())
						.append(enableCallerInfo ? makeCallerInfo() : "")
						.append(info).toString());
				if (e != null) {
					warnQueue.put(exceptionString(e));
				}
			} catch (InterruptedException e1) {
				// The interrupt flag is set again so the caller still sees it; the warning and any
				// exception text not yet queued are lost.
				Thread.currentThread().interrupt();

			}
		}
	}

	/**
	 * 测试
	 * 
	 * @param args
	 *            参数
	 */
	public static void main(String[] args) {
	}

	/**
	 * 设置记录日志方法的调用者深度。<br>
	 * 本记录器不使用该设置。
	 */
	@Override
	public void setLogCallerDeepth(int deepth) {
	}
}
