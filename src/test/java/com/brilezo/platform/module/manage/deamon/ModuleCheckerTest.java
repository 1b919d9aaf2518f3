/*
 * Tests MMD rules in-process. The first test has a real ModuleManageDeamonStarter load a metalist
 * in a temporary directory and boot a script that records its arguments. The second test drives
 * ModuleChecker with a starter whose bootModule only records ids, then checks which entries are
 * kept ready and which are booted. Between them, the tests cover which metalist entries are
 * watched, how heartbeats are recorded, and which entries are booted when their heartbeat goes
 * stale.
 */
package com.brilezo.platform.module.manage.deamon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import com.brilezo.framework.manage.ModuleHeartbeat;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.platform.module.ModuleInfo;

/**
 * MMD 的规则：元描述列表中哪些模块受守护，心跳的记录，过期心跳的启动决定
 */
public class ModuleCheckerTest {

	@Test
	public void metalistModulesAreWatchedAndBootWithoutScriptDir() throws Exception {
		File dir = Files.createTempDirectory("mmd").toFile();
		File script = new File(dir, "boot.sh");
		File marker = new File(dir, "booted");
		// The script writes its arguments into the marker file, so the test can see exactly how it
		// was called.
		Files.write(script.toPath(), ("#!/bin/sh\necho \"$@\" > " + marker + "\n").getBytes(StandardCharsets.UTF_8));
		script.setExecutable(true);
		File metalist = new File(dir, "metalist.xml");
		// The three entries are a watched module, a disabled one, and one without a start script;
		// only "a" is expected in the map.
		Files.write(metalist.toPath(), ("<metalist version=\"1.0.0\" id=\"m\" key=\"id\">"
				+ "<meta><id>a</id><moduleName>A</moduleName><moduleStartScript>" + script + "</moduleStartScript></meta>"
				+ "<meta disable=\"true\"><id>off</id><moduleStartScript>" + script + "</moduleStartScript></meta>"
				+ "<meta><id>noscript</id><moduleName>N</moduleName></meta></metalist>").getBytes(StandardCharsets.UTF_8));
		ModuleManageDeamonStarter starter = new ModuleManageDeamonStarter();
		MMDCfg cfg = (MMDCfg) starter.getModuleCfg();
		cfg.moduleMetaListCfgPath = metalist.getPath();
		cfg.processArgs = "start";
		// initModule is given null, and only the fields set above are configured.
		starter.initModule(null);
		assertEquals(Collections.singleton("a"), starter.getModuleInfoMap().keySet());
		assertEquals(ModuleInfo.FROM_METALIST, starter.getModuleInfoMap().get("a").getFrom());
		// 无 scriptDir：在当前目录运行脚本，参数为 processArgs 与 -deamon
		starter.bootModule("a");
		// Waits up to 50 × 100 ms for the script to create the marker.
		for (int i = 0; i < 50 && !marker.exists(); i++) {
			Thread.sleep(100);
		}
		assertEquals("start -deamon", new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8).trim());
		// The directory holds only plain files, so a flat delete empties it.
		for (File f : dir.listFiles()) {
			f.delete();
		}
		dir.delete();
	}

	@Test
	public void checkerBootsOnlyStaleMetalistModules() throws Exception {
		final List<String> booted = new CopyOnWriteArrayList<String>();
		// bootModule is overridden to record ids, so no script runs.
		ModuleManageDeamonStarter starter = new ModuleManageDeamonStarter() {
			@Override
			public void bootModule(String moduleId) {
				booted.add(moduleId);
			}
		};
		MMDCfg cfg = new MMDCfg();
		cfg.checkInterval = 1;
		Map<String, ModuleInfo> map = new ConcurrentHashMap<String, ModuleInfo>();
		// Both entries come from the metalist and start ready, and neither has had a heartbeat
		// yet.
		for (String id : Arrays.asList("stale", "fresh")) {
			ModuleInfo info = new ModuleInfo();
			info.setFrom(ModuleInfo.FROM_METALIST);
			info.setReady(true);
			map.put(id, info);
		}
		ModuleChecker checker = new ModuleChecker();
		checker.initChecker(map, cfg, starter);
		// 无管理地址的模块（如 MMD 自身未配 manageServiceUrl）的心跳也记下，来源为心跳，不受守护
		checker.moduleHeartbeat(heartbeat("nourl", null));
		assertTrue(map.get("nourl").isReady());
		assertNull(map.get("nourl").getJmxUrl());
		assertEquals(ModuleInfo.FROM_HEARTBEAT, map.get("nourl").getFrom());
		// The first heartbeat for "fresh" arrives 500 ms after the checker starts, and the
		// one-second interval then separates it from "stale".
		checker.start();
		Thread.sleep(500);
		checker.moduleHeartbeat(heartbeat("fresh", "service:jmx:rmi:///jndi/rmi://127.0.0.1:1099/fresh"));
		// The stored URL uses the heartbeat's host, localhost, in place of 127.0.0.1.
		assertEquals("service:jmx:rmi:///jndi/rmi://localhost:1099/fresh", map.get("fresh").getJmxUrl());
		// Polls up to 100 × 50 ms until the first boot is recorded.
		for (int i = 0; i < 100 && booted.isEmpty(); i++) {
			Thread.sleep(50);
		}
		checker.interrupt();
		// Only the entry without a heartbeat is booted and marked not ready; "fresh" stays ready.
		assertEquals(Collections.singletonList("stale"), booted);
		assertFalse(map.get("stale").isReady());
		assertTrue(map.get("fresh").isReady());
	}

	private static ModuleHeartbeat heartbeat(String moduleId, String manageServiceUrl) {
		ModuleHeartbeat heartbeat = new ModuleHeartbeat();
		heartbeat.setModuleId(moduleId);
		heartbeat.setManageServiceUrl(manageServiceUrl);
		// The host set here is what replaces the host in the stored JMX URL.
		heartbeat.setModuleHost("localhost");
		heartbeat.setHeartbeatTime(GlobalTime.globalTimeMillis());
		return heartbeat;
	}
}
