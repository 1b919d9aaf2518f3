/*
 * Starts HomeCheckerStarter through Launcher in a child JVM for each case and checks the console
 * output. A full start with the shipped gashome and its std project must load module hc, "-autogc
 * false" must leave timed garbage collection off, and leaving out -gashome must print help and
 * load nothing. All paths are absolute, built from gashome under the working directory.
 */
package com.brilezo.platform.module.loader.procedure;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.brilezo.platform.LauncherTest;
import com.brilezo.platform.hc.HomeCheckerStarter;

/**
 * 进程装载器经 Launcher 装载 HomeCheckerStarter。在子 JVM 中运行（见 LauncherTest.launchInChildJvm）
 */
public class ProcedureLoaderTest {

	private static final String STARTER = HomeCheckerStarter.class.getName();

	/**
	 * Absolute, so the path still holds in the child if module loading changes user.dir there.
	 */
	private static final String GAS_HOME = new File("gashome").getAbsolutePath();

	@Test
	public void startLoadsShippedGasHome() throws Exception {
		String out = LauncherTest.launchInChildJvm("-c", STARTER, "-process", "start", "-gashome", GAS_HOME, "-projecthome", GAS_HOME + "/projects/std",
				"-moduleid", "hc", "-loggercfgfile", "cfgs/log4j.xml");
		assertTrue(out, out.contains("成功装载并启动模块 HomeChecker (hc)"));
	}

	@Test
	public void autoGcFalseStartsNoGc() throws Exception {
		String out = LauncherTest.launchInChildJvm("-c", STARTER, "-process", "start", "-gashome", GAS_HOME, "-projecthome", GAS_HOME + "/projects/std",
				"-moduleid", "hc", "-loggercfgfile", "cfgs/log4j.xml", "-autogc", "false");
		// The "not enabled" message must appear and the start message for automatic collection
		// must not.
		assertTrue(out, out.contains("应用驱动定时垃圾回收未启用") && !out.contains("启动进程模块自动垃圾收集"));
	}

	@Test
	public void missingGasHomePrintsHelp() throws Exception {
		String out = LauncherTest.launchInChildJvm("-c", STARTER, "-process", "start", "-moduleid", "hc", "-loggercfgfile", "cfgs/log4j.xml");
		// The same arguments without -gashome must report the missing root path and print the
		// command help.
		assertTrue(out, out.contains("未提供产品配置根路径") && out.contains("平台启动(b)或远程(r)命令帮助"));
		// No module may be loaded after the help is printed.
		assertTrue(out, !out.contains("成功装载并启动模块"));
	}
}
