/*
 * Builds timestamped, level-tagged log lines on the calling thread and hands them, with an
 * optional throwable, to an unbounded queue. A single daemon thread created by start drains that
 * queue and forwards each entry to a log4j logger at the matching level. On Windows it can also
 * echo each entry to standard output. The queue, level, separator and console flag are shared
 * between caller threads and the worker. Entries queued before start, or after a start that could
 * not find its configuration file, stay in the queue until a worker is running.
 */
package com.brilezo.platform.logoo;

import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.RuntimeHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.platform.looker.Looker;

import java.io.File;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * 单线程异步日志记录器实现，日志先放入等待队列，再由后台线程输出到log4j记录器；
 * windows环境下可同时在命令行控制台输出日志。
 */
public class AsyncLog4jSeqLogger extends Logger {
	/**
	 * Stack depth passed to RuntimeHelper.makeCallerInfo; stays 0 until setLogCallerDeepth accepts
	 * a non-negative value.
	 */
	private int callerDeepth;
	/**
	 * Minimum value a message must have to be queued; it is 0 (ALL) until setLevel or start
	 * assigns it, so every message passes before then.
	 */
	private int level;
	/**
	 * Used only for the Windows console echo; log4j output does not use it.
	 */
	private String logLineSeparator = "\r\n";

	/**
	 * The worker's switch compares values from LogooLevel.getValue() against these constants, so
	 * the two need to agree.
	 */
	@SuppressWarnings("unused")
	private static final int ALL = 0;
	private static final int DEBUG = 1;
	private static final int INFO = 2;
	private static final int WARN = 3;
	private static final int ERROR = 4;
	@SuppressWarnings("unused")
	private static final int NONE = 5;
	private org.apache.log4j.Logger logger;
	/**
	 * Set once DOMConfigurator has run, so each instance reads the XML configuration at most once;
	 * hasLogger reports false until then.
	 */
	private boolean log4jCfgFileInited;
	private boolean isWindowsPrintConsole = true;
	private boolean enableCallerInfo = true;
	
	/**
	 * Each entry pairs a level value with a pair of the built message and a throwable, which is
	 * null when none was given; the queue has no set capacity.
	 */
	private LinkedBlockingQueue<PairObject<Integer, PairObject<Object, Throwable>>> logQueue;
	private Thread logThread;
	{
		logQueue = new LinkedBlockingQueue<PairObject<Integer, PairObject<Object, Throwable>>>();
		// Passes the queue to Looker under a fixed label keyed by Logoo.class.
		Looker.reg(Logoo.class, "\u65e5\u5fd7\u8f93\u51fa\u7b49\u5f85\u961f\u5217", logQueue);
	}
	
	public AsyncLog4jSeqLogger() {
	}
	
	@Override
	public void d(String info) {
		// Unlike the other levels, the debug methods always include the thread and caller block,
		// whatever enableCallerInfo says.
		if(level <= DEBUG) {
			// Line layout is timestamp, level display name, "[threadId:callerInfo]", a space, then
			// the text; for example, thread 12 gives "...[12:<caller>] text".
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.DEBUG.getDisplayName());
			sb.append('[');
			sb.append(Thread.currentThread().getId());
			sb.append(':');
			sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
			sb.append(']');
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(DEBUG, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void debug(String info) {
		if(level <= DEBUG) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.DEBUG.getDisplayName());
			sb.append('[');
			sb.append(Thread.currentThread().getId());
			sb.append(':');
			sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
			sb.append(']');
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(DEBUG, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void debug(String info, Exception e) {
		if(level <= DEBUG) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.DEBUG.getDisplayName());
			sb.append('[');
			sb.append(Thread.currentThread().getId());
			sb.append(':');
			sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
			sb.append(']');
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(DEBUG, new PairObject<Object, Throwable>(sb, e)));
		}
	}

	@Override
	public void e(String info) {
		if(level <= ERROR) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.ERROR.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(ERROR, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void error(String info) {
		if(level <= ERROR) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.ERROR.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(ERROR, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void error(String info, Exception e) {
		if(level <= ERROR) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.ERROR.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(ERROR, new PairObject<Object, Throwable>(sb, e)));
		}
	}

	@Override
	public LogooLevel getLevel() {
		// Converts the stored int back to a LogooLevel for callers.
		return LogooLevel.parse(level);
	}

	@Override
	public boolean hasLogger(String loggerName) {
		// Returns true only when the configuration has been loaded and the named log4j logger has
		// at least one appender attached to it directly.
		if(log4jCfgFileInited) {
			org.apache.log4j.Logger l = org.apache.log4j.Logger.getLogger(loggerName);
			if(l != null) {
				Enumeration e = l.getAllAppenders();
				if(e != null && e.hasMoreElements()) {
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public void i(String info) {
		if(level <= INFO) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.INFO.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(INFO, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void info(String info) {
		if(level <= INFO) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.INFO.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(INFO, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void info(String info, Exception e) {
		if(level <= INFO) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.INFO.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(INFO, new PairObject<Object, Throwable>(sb, e)));
		}
	}
	
	@Override
	public void l(String info, LogooLevel level) {
		if(level == null) level = LogooLevel.ALL;
		// The message is kept when the configured value is at or below its level's value; with the
		// level set to INFO (2), a WARN (3) is queued and a DEBUG (1) is dropped.
		if(this.level <= level.getValue()) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(level.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			// Queues the LogooLevel's own value, so a level outside DEBUG..ERROR reaches the
			// worker's default branch and is written as debug.
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(level.getValue(), new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void log(String info, LogooLevel level) {
		if(level == null) level = LogooLevel.ALL;
		if(this.level <= level.getValue()) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(level.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(level.getValue(), new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void log(String info, Exception e, LogooLevel level) {
		if(level == null) level = LogooLevel.ALL;
		if(this.level <= level.getValue()) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(level.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(level.getValue(), new PairObject<Object, Throwable>(sb, e)));
		}
	}

	@Override
	public void setLevel(LogooLevel level) {
		if(level != null) {
			this.level = level.getValue();
		}else {
			// A null level resets the threshold to DEBUG, not to ALL.
			this.level = DEBUG;
		}
	}

	@Override
	public void setLogLineSeparator(String separtor) {
		if(separtor != null) {
			this.logLineSeparator = separtor;
		}else {
			this.logLineSeparator = "\r\n";
		}
	}
	
	@Override
	public void start(String logCfgFile, LogooLevel defaultLevel, final String loggerName) {
		// 启动log4j日志输出
		level = defaultLevel.getValue();
		File file = FileHelper.smartSearch(logCfgFile);
		// When the file is not found, only an error line is printed: no logger is set and no
		// worker starts, so queued entries keep accumulating.
		if(file == null) {
			System.err.println("\u65e0\u6cd5\u627e\u5230\u65e5\u5fd7\u914d\u7f6e\u6587\u4ef6\uff1a" + logCfgFile);
		}else {
			System.out.println("\u4f7f\u7528\u914d\u7f6e\u6587\u4ef6 " + file.getPath() + " \u521d\u59cb\u5316log4j\u65e5\u5fd7\u8bb0\u5f55\u5668 " + loggerName);			
			// Set before DOMConfigurator.configure so the property is in place while the
			// configuration is read; it points at "logs" under the working directory.
			System.setProperty("LOGS_DIR", StringUtils.trim(System.getProperty("user.dir")) + "/logs");
			if(!this.log4jCfgFileInited) {
				DOMConfigurator.configure(file.getPath());
				this.log4jCfgFileInited = true;
			}
			
			// A later start can switch to another logger name while reusing the configuration that
			// was already loaded.
			this.logger = org.apache.log4j.Logger.getLogger(loggerName);
			
			if(this.logThread != null) {
				// Interrupting the old worker ends its poll with an InterruptedException, which
				// its catch block reports before returning; until then both threads may take from
				// the same queue.
				this.logThread.interrupt();
			}
			this.logThread = new Thread("\u5f02\u6b65\u65e5\u5fd7\u8f93\u51fa") {
				@Override
				public void run() {
					try {
						PairObject<Integer, PairObject<Object, Throwable>> logPair;
						Object msg;
						Throwable e;
						while(true) {
							// The 30-second timeout only wakes the loop periodically; a null
							// result just polls again, and only an exception ends the loop.
							logPair = logQueue.poll(30, TimeUnit.SECONDS);
							if(logPair == null) {
								continue;
							}
							msg = logPair.getValue().getKey();
							e = logPair.getValue().getValue();
							if(e == null) {
								switch(logPair.getKey().intValue()) {
								case DEBUG:
									logger.debug(msg);
									break;
								case INFO:									
									logger.info(msg);
									break;
								case WARN:
									logger.warn(msg);
									break;
								case ERROR:
									logger.error(msg);
									break;
								// Any value other than DEBUG, INFO, WARN or ERROR (for example
								// ALL) is logged at debug.
								default:
									logger.debug(msg);
								}
								// The echo happens after the log4j call, so console output follows
								// log4j output for each entry.
								if(isWindowsPrintConsole && SystemHelper.isWindows) {
									System.out.print(msg + logLineSeparator);
								}
							}else {
								switch(logPair.getKey().intValue()) {
								case DEBUG:
									logger.debug(msg);
									// The stack trace is written as a second log4j event at the
									// same level, right after the message.
									logger.debug(StringUtils.toStacksString(e));
									break;
								case INFO:									
									logger.info(msg);
									logger.info(StringUtils.toStacksString(e));
									break;
								case WARN:
									logger.warn(msg);
									logger.warn(StringUtils.toStacksString(e));
									break;
								case ERROR:
									logger.error(msg);
									logger.error(StringUtils.toStacksString(e));
									break;
								default:
									logger.debug(msg);
									logger.debug(StringUtils.toStacksString(e));
								}
								if(isWindowsPrintConsole && SystemHelper.isWindows) {
									System.out.print(msg + logLineSeparator + StringUtils.toStacksString(e) + logLineSeparator);
								}
							}
						}
					}catch(Exception e) {
						System.err.println(DateTimeFormatter.parseTime(GlobalTime.globalTimeMillis(), null) + "[\u4e25\u91cd\u6545\u969c]\u5f02\u5e38\u5bfc\u81f4\u65e5\u5fd7\u7ebf\u7a0b\u88ab\u4e2d\u65ad\uff0c\u8bf7\u68c0\u67e5\u65e5\u5fd7\u4ee3\u7801\u7f16\u5199\u60c5\u51b5");
						e.printStackTrace();
						return;
					}
				}
			};
			// As a daemon, the worker does not keep the JVM alive, so entries still queued at exit
			// may never be written.
			this.logThread.setDaemon(true);
			this.logThread.start();
			// These two lines go straight to log4j rather than through the queue, so they can
			// appear before entries that were queued earlier.
			logger.info("\r\n");
			logger.info("-------------------- \u5728 "+DateTimeFormatter.parseTime(GlobalTime.globalTimeMillis(), null)+" \u91cd\u65b0\u5f00\u542f\u65e5\u5fd7\u7cfb\u7edf --------------------");
		}
	}

	@Override
	public void w(String info) {
		if(level <= WARN) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.WARN.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(WARN, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void warn(String info) {
		if(level <= WARN) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.WARN.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(WARN, new PairObject<Object, Throwable>(sb, null)));
		}
	}

	@Override
	public void warn(String info, Exception e) {
		if(level <= WARN) {
			StringBuffer sb = new StringBuffer(new Timestamp(GlobalTime.globalTimeMillis()).toString());
			sb.append(LogooLevel.WARN.getDisplayName());
			if(this.enableCallerInfo) {
				sb.append('[');
				sb.append(Thread.currentThread().getId());
				sb.append(':');
				sb.append(RuntimeHelper.makeCallerInfo(callerDeepth));
				sb.append(']');
			}
			sb.append(' ');
			sb.append(info);
			
			logQueue.add(new PairObject<Integer, PairObject<Object, Throwable>>(WARN, new PairObject<Object, Throwable>(sb, e)));
		}
	}

	@Override
	public void setWindowsPrintConsole(boolean isPrint) {
		this.isWindowsPrintConsole = isPrint;
		// The notice is printed only when turning the echo off on Windows; the logger name is
		// empty if start has not set a logger yet.
		if(!this.isWindowsPrintConsole && SystemHelper.isWindows) {
			System.err.println("\u8bb0\u5f55\u5668 \""+(this.logger == null ? "" : this.logger.getName())+"\" \u5173\u95ed\u4e86 windows \u7cfb\u7edf\u547d\u4ee4\u884c\u8f93\u51fa\uff0c\u8bf7\u4ece\u65e5\u5fd7\u6587\u4ef6\u67e5\u770b\u65e5\u5fd7\u8bb0\u5f55\u4fe1\u606f");
		}
	}
	
	public static void main(String[] args) {
	}

	@Override
	public void switchLogCallerInfo(boolean isEnabled) {
		// Affects only the info, warn, error and generic log methods; the debug methods ignore it.
		this.enableCallerInfo = isEnabled;
	}

	@Override
	public void stop() {
		// Only interrupts the worker, which then takes the exception path above; the thread
		// reference is kept, and a later start interrupts it again.
		if(this.logThread != null) {
			this.logThread.interrupt();
		}
	}

	@Override
	public void setLogCallerDeepth(int deepth) {
		// Negative depths are ignored and the previous depth is kept.
		if(deepth >= 0) {
			this.callerDeepth = deepth;
		}
	}
}
