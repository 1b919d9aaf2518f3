/*
 * Static facade that creates one ConcurrentMapLooker on initLooker and forwards every counter,
 * note, switch, registration and clear call to it. Before initLooker, each call does nothing and
 * returns 0, false or an empty SimpleLookReport. startReport launches a daemon thread that sleeps
 * for the configured number of seconds and logs the current report's summary tree to the "report"
 * logger. stopReport interrupts that thread. The interval and the thread reference are static
 * fields read by that thread, so a new interval applies from its next sleep.
 */
package com.brilezo.platform.looker;

import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.platform.Platform;
import com.brilezo.platform.logoo.ILogger;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.looker.report.SimpleLookReport;

import java.util.Collection;
import java.util.Map;

/**
 * 
 * 监视器类支持工具。<br>
 * 
 */
public class Looker
{
	/**
	 * The single delegate, null until initLooker; every forwarding method checks it first.
	 */
	private static ILooker looker;

	/**
	 * Seconds between automatic reports; setTimerInterval keeps it at 1 or more.
	 */
	private static int autoReportInterval = 1;//默认1秒

	/**
	 * Non-null while a reporting thread is meant to run; isAutoReport and startReport test it to
	 * avoid a second thread.
	 */
	private static AutoReportThread autoReportThread;

	/**
	 * No instances; everything is static.
	 */
	private Looker()
	{

	}

	public static void initLooker()
	{
		// The instance is created only once, but its initLooker is re-run on each call.
		if (looker == null)
			looker = new ConcurrentMapLooker();
		looker.initLooker();
	}

	/***************** timer switch *****************/
	public static void setTimerInterval(int interval)
	{
		// Example: 0 or -5 becomes 1, while 30 stays 30.
		autoReportInterval = interval < 1 ? 1 : interval;
	}

	public static int getTimerInterval()
	{
		return autoReportInterval;
	}

	public static boolean isAutoReport()
	{
		return autoReportThread != null;
	}

	public static void startReport(int interval)
	{
		// Without an initialized Logoo it returns at once, before the interval is even updated.
		if (!Logoo.isInited())
			return;

		//初始化report配置参数
		setTimerInterval(interval);

		//确认开启自动报告线程
		if (autoReportThread == null)
		{
			// The "report" logger is set up before the thread is built, because the thread's
			// constructor fetches that logger.
			Logoo.newLogger("cfgs/report-log4j.xml", "report");
			autoReportThread = new AutoReportThread();
			autoReportThread.start();
		}
		else
		{
			// A repeated call still updates the interval, which the running thread uses on its
			// next sleep.
			Logoo.warn("自动报告线程已经启动，无须重复执行！");
		}
	}

	public static void stopReport()
	{
		if (autoReportThread != null)
		{
			// The interrupt ends the thread's sleep; the field is cleared right away, so a later
			// startReport can start a fresh thread before the old one has finished.
			autoReportThread.interrupt();
			autoReportThread = null;
		}
		else
		{
			Logoo.warn("自动报告线程已经停止！");
		}
	}

	/***************** report *****************/
	public static ILookReport report()
	{
		// Before initialization an empty report is returned, so callers can render it without a
		// null check.
		return looker != null ? looker.report() : new SimpleLookReport();
	}

	/***************** counter *****************/
	public static long count(Class<? extends Object> domain, String key)
	{
		return looker != null ? looker.count(domain, key) : 0L;
	}

	public static long zeroCount(Class<? extends Object> domain, String key)
	{
		return looker != null ? looker.zeroCount(domain, key) : 0L;
	}

	public static void note(Class<? extends Object> domain, String key, Object oo)
	{
		if (looker != null)
			looker.note(domain, key, oo);
	}

	public static void erase(Class<? extends Object> domain, String key)
	{
		if (looker != null)
			looker.erase(domain, key);
	}

	/***************** collection *****************/
	public static void reg(Class<? extends Object> domain, String key, Collection<? extends Object> c)
	{
		if (looker != null)
			looker.reg(domain, key, c);
	}

	public static void unregCollection(Class<? extends Object> domain, String key)
	{
		if (looker != null)
			looker.unregCollection(domain, key);
	}

	/***************** map *****************/
	public static void reg(Class<? extends Object> domain, String key, Map<? extends Object, ? extends Object> m)
	{
		if (looker != null)
			looker.reg(domain, key, m);
	}

	public static void unregMap(Class<? extends Object> domain, String key)
	{
		if (looker != null)
			looker.unregMap(domain, key);
	}

	/***************** switch *****************/
	public static boolean on(Class<? extends Object> domain, String key)
	{
		// Both switch calls report false before initialization.
		return looker != null ? looker.on(domain, key) : false;
	}

	public static boolean off(Class<? extends Object> domain, String key)
	{
		return looker != null ? looker.off(domain, key) : false;
	}

	public static void clearSwitch(Class<? extends Object> domain)
	{
		if (looker != null)
			looker.clearSwitch(domain);
	}

	public static void clearSwitch()
	{
		if (looker != null)
			looker.clearSwitch();
	}

	/***************** clear *****************/
	public static void clearCount(Class<? extends Object> domain)
	{
		if (looker != null)
			looker.clearCount(domain);
	}

	public static void clearNote(Class<? extends Object> domain)
	{
		if (looker != null)
			looker.clearNote(domain);
	}

	public static void clearCollection(Class<? extends Object> domain)
	{
		if (looker != null)
			looker.clearCollection(domain);
	}

	public static void clearMap(Class<? extends Object> domain)
	{
		if (looker != null)
			looker.clearMap(domain);
	}

	public static void clear(Class<? extends Object> domain)
	{
		if (looker != null)
			looker.clear(domain);
	}

	public static void clearCount()
	{
		if (looker != null)
			looker.clearCount();
	}

	public static void clearNote()
	{
		if (looker != null)
			looker.clearNote();
	}

	public static void clearCollection()
	{
		if (looker != null)
			looker.clearCollection();
	}

	public static void clearMap()
	{
		if (looker != null)
			looker.clearMap();
	}

	public static void clear()
	{
		if (looker != null)
			looker.clear();
	}

	//自动定时报告线程
	private static class AutoReportThread extends Thread
	{
		/**
		 * The "report" logger, with console printing turned off in the constructor.
		 */
		private ILogger logger;

		private AutoReportThread()
		{
			setName("监视器自动报告生成");
			// As a daemon, this thread does not keep the JVM alive.
			setDaemon(true);
			logger = Logoo.logger("report");
			logger.setWindowsPrintConsole(false);
		}

		@Override
		public void run()
		{
			Logoo.info("监视器开始自动生成报告 ...");
			System.err.println("监视器开始自动生成报告，可能模块导致性能降低");
			while (true)
			{
				try
				{
					// Sleeps for the interval in seconds plus 1 ms; an interval of 2 gives 2001
					// ms. The field is re-read on every cycle.
					sleep(autoReportInterval * 1000 + 1);
					// If reporting was started before initLooker, a cycle logs nothing.
					if (looker != null)
						logger.info(looker.report().toSummaryTree());
				}
				catch (InterruptedException e)
				{
					// An interrupt during sleep is the only exit; one that arrives while logging
					// leaves the interrupt flag set, so the next sleep throws at once.
					break;
				}
			}
			// The loop only ends through an interrupt, after which stopReport has already cleared
			// this field; a newer thread may already hold it, so only this thread's entry is cleared.
			if (autoReportThread == this)
				autoReportThread = null;
			Logoo.info("监视器停止自动生成报告！");
		}
	}

	/**
	 * Manual timing run: it initializes the platform, prints the report, and times ten million
	 * note calls and ten million count calls by printing global time between the phases. It then
	 * prints the report before and after a GC.
	 */
	public static void main(String[] args)
	{
		Platform.init("w:/gASHome/", "w:/gASHome/projects/ln_mobile/", "ap", "cfgs/log4j.xml", "ap");

		initLooker();
		// This only sets the interval; no reporting thread is started here because startReport is
		// not called.
		setTimerInterval(2000);
		System.out.println("Looker.main():\r\n" + Looker.report().toSummaryTree());

		long times = 0;

		System.out.println("Looker.main():" + GlobalTime.globalTimeMillis());
		while (times++ < 10000000)
		{
			note(Object.class, "qq", "ccdste");
		}

		System.out.println("Looker.main():" + GlobalTime.globalTimeMillis());
		times = 0;
		while (times++ < 10000000)
		{
			count(Object.class, "c1");
		}
		System.out.println("Looker.main():" + GlobalTime.globalTimeMillis());

		System.out.println("Looker.main():\r\n" + Looker.report().toSummaryTree());
		System.gc();
		System.out.println("Looker.main():\r\n" + Looker.report().toSummaryTree());
	}

}
