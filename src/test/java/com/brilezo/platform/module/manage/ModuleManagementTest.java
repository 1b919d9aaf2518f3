/*
 * Runs platform module starters as child JVMs through Launcher, then checks their logs, their
 * one-shot remote commands, the daemon's reboots and the telnet console against each other. setUp
 * builds a temporary gas home, picks a free TCP port for an RMI registry on loopback in this JVM,
 * and picks a free UDP port that cfg writes into every module config as the daemon port. start
 * launches a long-lived child whose output goes to a file and records it in PROCS, so stopModules
 * can kill it and its descendants after each test. remote runs a second child for a single
 * command. Tests coordinate with children only by polling output files through await and count.
 */
package com.brilezo.platform.module.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.brilezo.platform.Launcher;
import com.brilezo.platform.jvm.JVMDemoStarter;
import com.brilezo.platform.module.ModuleInfo;
import com.brilezo.platform.module.client.emu.ManageClientStarter;
import com.brilezo.platform.module.emu.ModuleEmulatorStarter;
import com.brilezo.platform.module.manage.center.telnet.MMCTelnetStarter;
import com.brilezo.platform.module.manage.deamon.ModuleManageDeamonStarter;
import com.brilezo.platform.module.manage.deamon.jmx.ModuleManageDeamonMClient;
import com.brilezo.platform.module.manage.suicide.SuicideStarter;

/**
 * 模块管理的作业：演示模块、远程管理、MMD、MMC，各模块在子 JVM 中运行（会 System.exit），
 * 使用本测试 JVM 中 127.0.0.1 上的 RMI 注册表和临时 gas home，端口均为空闲端口
 */
public class ModuleManagementTest {

	/**
	 * Temporary directory used as both gas home and parent of the project home; it holds the
	 * configs, scripts, metalists and every output file, and tearDown deletes all of it.
	 */
	private static File home;
	/**
	 * Kept so tearDown can unexport it, which frees the port.
	 */
	private static Registry registry;
	/**
	 * rmiPort appears in every JMX URL built by url(); udpPort is written as
	 * moduleManageDeamonPort in every config, so heartbeats from every module reach whichever MMD
	 * the test runs.
	 */
	private static int rmiPort, udpPort;
	/**
	 * Only children started by start() are recorded here; remote() children are waited for
	 * instead.
	 */
	private static final List<Process> PROCS = new ArrayList<Process>();

	@BeforeClass
	public static void setUp() throws Exception {
		home = Files.createTempDirectory("mgmt").toFile();
		new File(home, "cfgs").mkdirs();
		// The source path is relative, so the tests must run from a directory that contains
		// gashome/cfgs/log4j.xml.
		Files.copy(new File("gashome/cfgs/log4j.xml").toPath(), new File(home, "cfgs/log4j.xml").toPath());
		// Binding to port 0 lets the OS choose free ports; only the numbers are kept, and the
		// sockets close so the registry and the MMD can bind those ports later.
		try (ServerSocket s = new ServerSocket(0); DatagramSocket d = new DatagramSocket(0)) {
			rmiPort = s.getLocalPort();
			udpPort = d.getLocalPort();
		}
		// The server socket factory binds to the loopback address with a backlog of 50. Because
		// the registry lives in this JVM, it outlives every child that calls System.exit.
		registry = LocateRegistry.createRegistry(rmiPort, null, p -> new ServerSocket(p, 50, InetAddress.getLoopbackAddress()));
	}

	@After
	public void stopModules() throws Exception {
		for (Process p : PROCS) {
			// Descendants are killed first: the Suicide JVMs that MMD scripts exec are descendants
			// of the MMD child, and once the parent is gone they could no longer be found through
			// it.
			p.descendants().forEach(ProcessHandle::destroyForcibly);
			// Waiting for the exit keeps the next test from racing a dying child for files or
			// registry names.
			p.destroyForcibly().waitFor();
		}
		PROCS.clear();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		UnicastRemoteObject.unexportObject(registry, true);
		// Sorting in reverse puts deeper paths first; for example home/cfgs/log4j.xml is deleted
		// before home/cfgs, which is deleted before home, so every directory is empty when its
		// turn comes.
		Files.walk(home.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(f -> f.toFile().delete());
	}

	@Test
	public void jvmDemoStaysUpUntilRemoteStop() throws Exception {
		cfg("jvm_demo_1", "JVMDemo", "");
		File out = new File(home, "jvm_demo_1.out");
		Process p = start(JVMDemoStarter.class, "jvm_demo_1", out);
		assertTrue(read(out), await(out, "成功装载并启动模块 JVMDemo (jvm_demo_1)"));
		// A waitFor that times out and returns false shows the module is still running one second
		// after it started.
		assertTrue(read(out), !p.waitFor(1, TimeUnit.SECONDS));
		// remote runs the same starter with -process stop in a second JVM, which reaches the
		// running module through its registry name.
		String stop = remote(JVMDemoStarter.class, "jvm_demo_1", "stop");
		assertTrue(stop, stop.contains("成功停止模块！"));
		assertTrue(read(out), p.waitFor(20, TimeUnit.SECONDS));
		// The log must show both the stopModule call and the delayed-stop notice.
		assertTrue(read(out), read(out).contains("JVMDemoStarter.stopModule()") && read(out).contains("将于 1 秒后停止"));
		// System.exit 留下注册表中的名字，再次启动时重新绑定
		File again = new File(home, "jvm_demo_1.again.out");
		// The same module id is started again with a new output file.
		start(JVMDemoStarter.class, "jvm_demo_1", again);
		assertTrue(read(again), await(again, "成功装载并启动模块 JVMDemo (jvm_demo_1)"));
		// The second start must report the management service as started, and the give-up message
		// must be absent.
		assertTrue(read(again), read(again).contains("成功启动模块管理服务在") && !read(again).contains("放弃启动模块管理代理"));
	}

	@Test
	public void moduleStaysUpWhenManageAgentFails() throws Exception {
		cfg("jvm_demo_2", "JVMDemo", "");
		File cfg = new File(home, "jvm_demo_2.xml");
		int deadPort;
		// This port was free and is closed again, so no registry answers there.
		try (ServerSocket s = new ServerSocket(0)) {
			deadPort = s.getLocalPort();
		}
		// This rewrites only the ":port/" part of manageServiceUrl. For example,
		// ...127.0.0.1:40001/jvm_demo_2 becomes ...127.0.0.1:40002/jvm_demo_2, which points the
		// manage agent at the dead port.
		write(cfg, read(cfg).replace(":" + rmiPort + "/", ":" + deadPort + "/"));
		File out = new File(home, "jvm_demo_2.out");
		Process p = start(JVMDemoStarter.class, "jvm_demo_2", out);
		assertTrue(read(out), await(out, "成功装载并启动模块 JVMDemo (jvm_demo_2)"));
		// The agent failure must be logged, and the module must still be alive two seconds later.
		assertTrue(read(out), read(out).contains("放弃启动模块管理代理") && !p.waitFor(2, TimeUnit.SECONDS));
	}

	@Test
	public void moduleEmulatorLogsFlagsThatRcmdChanges() throws Exception {
		cfg("module_emu", "ModuleEmulator", "");
		File out = new File(home, "module_emu.out");
		start(ModuleEmulatorStarter.class, "module_emu", out);
		assertTrue(read(out), await(out, "平台调试模式：false"));
		// The extra arguments after "rcmd" go to the command after the module config path.
		String rcmd = remote(ModuleEmulatorStarter.class, "module_emu", "rcmd", "-Gdebugplatform", "true");
		assertTrue(rcmd, rcmd.contains("-Gdebugplatform: 成功启用平台调试模式"));
		// A second await waits until the emulator's periodic log shows the flag turned on.
		assertTrue(read(out), await(out, "平台调试模式：true"));
	}

	@Test
	public void suicideEndsWithinViability() throws Exception {
		cfg("suicide", "Suicide", prop("viability", "2"));
		File out = new File(home, "suicide.out");
		Process p = start(SuicideStarter.class, "suicide", out);
		assertTrue(read(out), await(out, "成功装载并启动模块 Suicide (suicide)"));
		// No stop is sent here; the process must exit on its own within 10 seconds.
		assertTrue(read(out), p.waitFor(10, TimeUnit.SECONDS));
		assertTrue(read(out), read(out).contains("自杀成功！"));
	}

	@Test
	public void manageClientAnswersWithRunningModuleData() throws Exception {
		// The module name differs from the emulator test, while the starter class stays the same.
		cfg("module_mc", "ManagedEmulator", "");
		File out = new File(home, "module_mc.out");
		start(ModuleEmulatorStarter.class, "module_mc", out);
		assertTrue(read(out), await(out, "成功装载并启动模块 ManagedEmulator"));
		// ManageClientStarter 以其配置（这里即所管模块的配置）连接运行中的模块
		String status = remote(ManageClientStarter.class, "module_mc", "status");
		// The status answer must name the starter class the module actually runs.
		assertTrue(status, status.contains("模块运行状态") && status.contains("com.brilezo.platform.module.emu.ModuleEmulatorStarter"));
		String version = remote(ManageClientStarter.class, "module_mc", "version");
		assertTrue(version, version.contains("module\t: ManagedEmulator (module_mc)") && version.contains("平台版本"));
		String cfgs = remote(ManageClientStarter.class, "module_mc", "cfg");
		assertTrue(cfgs, cfgs.contains("配置项："));
		String grid = remote(ManageClientStarter.class, "module_mc", "grid");
		assertTrue(grid, grid.contains("网格节点域：com.brilezo.platform.grid.Grid$UnknownGridDomain"));
		String gc = remote(ManageClientStarter.class, "module_mc", "gc");
		assertTrue(gc, gc.contains("执行远程模块垃圾回收gc成功"));
	}

	@Test
	public void mmdBootsMetalistModuleAgainAfterItDies() throws Exception {
		// The daemon checks every 2 seconds, and its metalist holds the suicide_a module with its
		// start script.
		File out = startMmd("mmd_a", 2, "suicide_a");
		// A heartbeat line for suicide_a shows that the script-started module reached the MMD over
		// the UDP port.
		assertTrue(read(out), await(out, "获取模块 127.0.0.1:suicide_a 心跳"));
		// The script appends (>>) to this file, so the output of every boot collects here.
		assertTrue(await(new File(home, "suicide_a.out"), "自杀成功"));
		// Passing the current count means the wait succeeds only when one more boot line appears,
		// for example 2 when 1 is present now: a reboot after the suicide.
		assertTrue(read(out), await(out, "启动模块 suicide_a", count(out, "启动模块 suicide_a")));
		// Connects to the MMD's own JMX service, registered under "mmd_a" in this test's registry.
		ModuleManageDeamonMClient client = new ModuleManageDeamonMClient("mmd_a", "MMD", url("mmd_a"));
		client.connect();
		try {
			Map<String, ModuleInfo> infos = client.getModuleManage().moduleInfoMap();
			assertEquals(ModuleInfo.FROM_METALIST, infos.get("suicide_a").getFrom());
			// The MMD's own config also sends heartbeats to udpPort, so it appears with heartbeat
			// as its source.
			assertEquals(ModuleInfo.FROM_HEARTBEAT, infos.get("mmd_a").getFrom());
			// The boot count is taken just before the JMX boot, so the await below needs a line
			// caused by this call or by a later check.
			int boots = count(out, "启动模块 suicide_a");
			client.getModuleManage().bootModule("suicide_a");
			assertTrue(read(out), await(out, "启动模块 suicide_a", boots));
		} finally {
			client.close();
		}
	}

	@Test
	public void mmcConsoleAnswersForMmdModules() throws Exception {
		// The test expects suicide_c to be listed as [FAIL] until the console boots it further
		// down.
		startMmd("mmd_c", 60, "suicide_c");
		cfg("module_c", "EmulatorC", "");
		File emu = new File(home, "module_c.out");
		Process module = start(ModuleEmulatorStarter.class, "module_c", emu);
		int telnetPort;
		try (ServerSocket s = new ServerSocket(0)) {
			telnetPort = s.getLocalPort();
		}
		// The MMC metalist is keyed by ip and holds one entry pointing at mmd_c's JMX URL.
		// module_c is therefore known to the MMC only through the daemon.
		write(new File(home, "mmc.metalist.xml"), "<metalist version=\"1.0.0\" id=\"mmds\" key=\"ip\"><meta><ip>127.0.0.1</ip><name>local</name>"
				+ "<mmdid>mmd_c</mmdid><mmdname>MMD</mmdname><jmxurl>" + url("mmd_c") + "</jmxurl></meta></metalist>");
		// The general properties are plain XML strings and are simply concatenated.
		cfg("mmc", "MMC", prop("mmdMetaListCfgPath", new File(home, "mmc.metalist.xml").getPath()) + prop("telnetPort", "" + telnetPort));
		File mmc = new File(home, "mmc.out");
		start(MMCTelnetStarter.class, "mmc", mmc);
		// This wait covers the path from the module_c heartbeat to the MMD, then to the MMC, then
		// to a JMX connection.
		assertTrue(read(mmc), await(mmc, "上模块 module_c 连接成功建立"));
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), telnetPort)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			// Autoflush is on, so each command is sent as soon as it is printed.
			PrintStream cmd = new PrintStream(socket.getOutputStream(), true, "UTF-8");
			// The console greets with a prompt before any command is sent.
			assertTrue(prompt(in).endsWith("MRC:1>"));
			assertTrue(ask(in, cmd, "help").contains("bind <host> <moduleid>"));
			assertTrue(ask(in, cmd, "refresh").contains("refresh success"));
			String list = ask(in, cmd, "list");
			// The MMD, the running module_c and the dead suicide_c must all appear with their
			// states.
			assertTrue(list, list.contains("[ OK ] \t[MMD]") && list.contains("[ OK ] \tmodule_c") && list.contains("[FAIL] \tsuicide_c"));
			assertTrue(ask(in, cmd, "tree 127.0.0.1").contains("[ OK ] \tmodule_c"));
			assertTrue(ask(in, cmd, "status 127.0.0.1 module_c").contains("tag[123:n]"));
			assertTrue(ask(in, cmd, "info 127.0.0.1 module_c").contains("jmxUrl\t\t\t: \"" + url("module_c") + "\""));
			assertTrue(ask(in, cmd, "gc 127.0.0.1 module_c").contains("success, free"));
			// rcmd needs a bound module; bind with only a host is rejected, and rcmd works after a
			// full bind.
			assertTrue(ask(in, cmd, "rcmd -Gdebugplatform true").contains("rcmd error, not bind yet"));
			assertTrue(ask(in, cmd, "bind 127.0.0.1").contains("wrong bind cmd format"));
			assertTrue(ask(in, cmd, "bind 127.0.0.1 module_c").contains("success"));
			assertTrue(ask(in, cmd, "rcmd -Gdebugplatform true").contains("-Gdebugplatform: 成功启用平台调试模式"));
			assertTrue(read(emu), await(emu, "平台调试模式：true"));
			// The boot goes through the MMD, and the suicide module's appended output must then
			// show a startup.
			assertTrue(ask(in, cmd, "boot 127.0.0.1 suicide_c").contains("module suicide_c on host 127.0.0.1 boot success"));
			assertTrue(await(new File(home, "suicide_c.out"), "成功装载并启动模块"));
			assertTrue(ask(in, cmd, "stop 127.0.0.1 module_c").contains("stop module module_c on host 127.0.0.1 success"));
			// After the console's stop, the module_c process must exit within 20 seconds.
			assertTrue(read(emu), module.waitFor(20, TimeUnit.SECONDS));
			assertTrue(ask(in, cmd, "nonsense").contains("unknown cmd:nonsense"));
			assertTrue(ask(in, cmd, "q").contains("BYE!"));
		}
	}

	/** 启动 MMD，元描述列表含一个 Suicide 模块，其启动脚本在临时 gas home 中 */
	private static File startMmd(String mmdId, int checkInterval, String suicideId) throws Exception {
		// Each daemon test gets its own suicide module, configured to end itself after a viability
		// of 2.
		cfg(suicideId, "Suicide", prop("viability", "2"));
		File script = new File(home, suicideId + ".sh");
		// exec replaces the shell with java. "$1" is left unquoted by quote(), so the script's
		// first argument becomes the -process value.
		write(script, "#!/bin/sh\nexec " + String.join(" ", quote(command(SuicideStarter.class, suicideId, "\"$1\""))) + " >> "
				+ new File(home, suicideId + ".out") + " 2>&1\n");
		script.setExecutable(true);
		File metalist = new File(home, mmdId + ".metalist.xml");
		// The second entry is disabled and reuses the same script under the id "off".
		write(metalist, "<metalist version=\"1.0.0\" id=\"" + mmdId + "\" key=\"id\"><meta><id>" + suicideId + "</id><moduleName>Suicide</moduleName>"
				+ "<moduleStartScript>" + script + "</moduleStartScript></meta><meta disable=\"true\"><id>off</id>"
				+ "<moduleStartScript>" + script + "</moduleStartScript></meta></metalist>");
		// The MMD config adds the metalist path and check interval to the usual module category.
		cfg(mmdId, "MMD", prop("moduleMetaListCfgPath", metalist.getPath()) + prop("checkInterval", "" + checkInterval));
		File out = new File(home, mmdId + ".out");
		start(ModuleManageDeamonStarter.class, mmdId, out);
		assertTrue(read(out), await(out, "成功装载并启动模块 MMD"));
		return out;
	}

	private static String ask(BufferedReader in, PrintStream cmd, String line) throws Exception {
		// Each command line ends with CRLF.
		cmd.print(line + "\r\n");
		return prompt(in);
	}

	/** 读到下一个提示符（如 MRC:1>、127.0.0.1:module_c:1>）或连接结束为止 */
	private static String prompt(BufferedReader in) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int c; (c = in.read()) >= 0 && !(c == '>' && sb.substring(sb.lastIndexOf("\n") + 1).matches("\\S*:\\d+"));) {
			sb.append((char) c);
		}
		// The stopping '>' was read but not appended, so it is added back. At end of stream the
		// '>' is added as well, even though no prompt arrived.
		return sb.append('>').toString();
	}

	private static void cfg(String id, String name, String general) throws Exception {
		// The module category carries the id, the name, the JMX URL in this test's registry, the
		// daemon's UDP port and a 1-second heartbeat. The general category receives the caller's
		// raw property XML.
		write(new File(home, id + ".xml"), "<properties><category name=\"module\">" + prop("moduleId", id) + prop("moduleName", name)
				+ prop("manageServiceUrl", url(id)) + prop("moduleManageDeamonPort", "" + udpPort) + prop("heartbeatInterval", "1")
				+ "</category><category name=\"general\">" + general + "</category></properties>");
	}

	private static String prop(String name, String value) {
		// Values are not XML-escaped, so they must not contain quotes, '<' or '&'.
		return "<property name=\"" + name + "\" value=\"" + value + "\"/>";
	}

	private static String url(String id) {
		return "service:jmx:rmi:///jndi/rmi://127.0.0.1:" + rmiPort + "/" + id;
	}

	private static List<String> command(Class<?> starter, String id, String process) {
		// Uses the running JRE's java and this JVM's class path. java.rmi.server.hostname makes
		// the children's remote stubs point at 127.0.0.1. The list is mutable so remote can append
		// command arguments.
		return new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dfile.encoding=UTF-8",
				"-Djava.rmi.server.hostname=127.0.0.1", "-cp", System.getProperty("java.class.path"), Launcher.class.getName(),
				"-c", starter.getName(), "-process", process, "-gashome", home.getPath(), "-projecthome", home + "/projects/std",
				"-moduleid", id, "-loggercfgfile", "cfgs/log4j.xml", "-modulecfgpath", new File(home, id + ".xml").getPath()));
	}

	private static List<String> quote(List<String> args) {
		List<String> quoted = new ArrayList<String>();
		for (String arg : args) {
			// An argument starting with a double quote is left as is so sh expands it; every other
			// argument is single-quoted so paths survive the shell unchanged.
			quoted.add(arg.startsWith("\"") ? arg : "'" + arg + "'");
		}
		return quoted;
	}

	private static Process start(Class<?> starter, String id, File out) throws Exception {
		// Stderr is merged into the output file, and the file is overwritten on each start.
		Process p = new ProcessBuilder(command(starter, id, "start")).redirectErrorStream(true).redirectOutput(out).start();
		PROCS.add(p);
		return p;
	}

	/** 第二个进程执行远程命令，返回其输出 */
	private static String remote(Class<?> starter, String id, String... process) throws Exception {
		// process[0] becomes the -process value, and the rest are appended after the config path;
		// for example, rcmd, -Gdebugplatform, true.
		List<String> cmd = command(starter, id, process[0]);
		cmd.addAll(Arrays.asList(process).subList(1, process.length));
		// Each call gets its own temporary file inside home, so tearDown removes it.
		File out = File.createTempFile("remote", ".out", home);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		// The command JVM must finish within 30 seconds; its output is returned even when the
		// assertion message is built.
		assertTrue(read(out), p.waitFor(30, TimeUnit.SECONDS));
		return read(out);
	}

	private static boolean await(File out, String text) throws Exception {
		return await(out, text, 0);
	}

	/** 等到 out 中 text 出现多于 times 次 */
	private static boolean await(File out, String text, int times) throws Exception {
		// Polls every 100 ms for up to 30 seconds and returns false on timeout.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			if (count(out, text) > times) {
				return true;
			}
		}
		return false;
	}

	private static int count(File out, String text) throws Exception {
		// Quoting makes the text literal, and limit -1 keeps trailing empty parts, so a match at
		// the very end is counted. For example, "x启动y启动" splits into ["x","y",""], giving a count
		// of 2.
		return read(out).split(Pattern.quote(text), -1).length - 1;
	}

	private static String read(File f) throws Exception {
		// A file that does not exist yet reads as empty, so await can start before the child has
		// created its output file.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	private static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
