/*
 * Tests that Launcher, given -c, runs the named class's main with the whole argument array.
 * Without -c it must print a usage message to System.err, and it must refuse to launch itself. The
 * self-launch case runs in a child JVM through launchInChildJvm, which ProcedureLoaderTest also
 * calls.
 */
package com.brilezo.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Launcher：-c 启动指定类的 main，缺 -c 打印用法，拒绝启动自身
 */
public class LauncherTest {

	/** 被启动的类，记下收到的参数 */
	public static class Target {
		/**
		 * Static, so the test can read what main was given after Launcher.main returns.
		 */
		static String[] received;

		public static void main(String[] args) {
			received = args;
		}
	}

	/**
	 * 在子 JVM 中以 args 运行 Launcher（模块装载会改 user.dir、起线程、System.exit），返回合并的输出
	 */
	public static String launchInChildJvm(String... args) throws Exception {
		// The child uses the running JVM's java binary and class path, so it sees the same classes
		// as the test.
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Launcher.class.getName()));
		cmd.addAll(Arrays.asList(args));
		File log = File.createTempFile("launcher", ".out");
		log.deleteOnExit();
		// stdout and stderr are merged into one temp file, so the child never fills a pipe that
		// nobody reads while the parent waits.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
		// Waits at most 60 s; destroyForcibly runs in every case to kill a hung child, and the log
		// is read before the assert so a failure shows what the child printed.
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		p.destroyForcibly();
		String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue("子进程未结束：" + out, ended);
		return out;
	}

	@Test
	public void runsNamedClassMainWithAllArgs() {
		String[] args = {"-c", Target.class.getName(), "-process", "start"};
		Launcher.main(args);
		// The array passed on is the full one, with "-c" and the class name still in it.
		assertArrayEquals(args, Target.received);
	}

	@Test
	public void withoutClassPrintsUsage() {
		// System.err is restored in finally, so a throw from main cannot leave later tests writing
		// into this buffer.
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			Launcher.main(new String[]{"-process", "start"});
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString().contains("未提供启动类，需要在启动参数中至少提供 -c 和 classname 两个依次排列的参数"));
	}

	@Test
	public void refusesToLaunchItself() throws Exception {
		String out = launchInChildJvm("-c", Launcher.class.getName());
		assertTrue(out, out.contains("自身类：" + Launcher.class.getName()));
		// The refusal must be a plain message with no error or exception text.
		assertFalse(out, out.contains("Error") || out.contains("Exception"));
	}
}
