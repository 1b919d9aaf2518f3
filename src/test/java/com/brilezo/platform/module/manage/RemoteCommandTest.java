/*
 * Checks three remote-management answers in this JVM without child processes: per-key platform
 * commands from ProcedureLoader, the version text of the management MBean for a starter without a
 * version object, and the error from a manage client that has no URL. resetDebug clears the static
 * Platform.Debug after each test, because the first test switches it on.
 */
package com.brilezo.platform.module.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.module.ModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureLoader;
import com.brilezo.platform.module.manage.client.ManageClientException;
import com.brilezo.platform.module.manage.client.ProcedureManageClient;
import com.brilezo.platform.module.manage.suicide.SuicideStarter;

/**
 * 远程命令的回答：rcmd 的平台命令、无版本对象的模块的 version、无管理地址的客户端
 */
public class RemoteCommandTest {

	@After
	public void resetDebug() {
		Platform.Debug = false;
	}

	@Test
	public void platformCommandsAnswerPerKey() {
		ProcedureLoader loader = new ProcedureLoader();
		Map<String, BlurObject> cmd = new HashMap<String, BlurObject>();
		cmd.put("debugplatform", new BlurObject("true"));
		cmd.put("nosuch", new BlurObject("1"));
		// A known key with the value true enables debugging, and the test expects Platform.Debug
		// to follow.
		assertEquals("成功启用平台调试模式", loader.platformCmd(cmd).get("debugplatform"));
		assertTrue(Platform.Debug);
		// 有已知命令时未知命令不回答；全是未知命令时逐个回答
		assertEquals(1, loader.platformCmd(cmd).size());
		cmd.remove("debugplatform");
		// Once only unknown keys remain, each one is answered as an unknown command.
		assertEquals("未知的命令", loader.platformCmd(cmd).get("nosuch"));
		// A null value yields a missing-argument answer.
		cmd.put("debugservice", null);
		assertEquals("参数丢失", loader.platformCmd(cmd).get("debugservice"));
	}

	@Test
	public void remoteVersionOfStarterWithoutVersionNamesModule() throws Exception {
		SuicideStarter starter = new SuicideStarter();
		ModuleCfg cfg = starter.getModuleCfg();
		cfg.moduleId = "suicide";
		cfg.moduleName = "Suicide";
		// Only moduleId and moduleName are set on the starter's config before the MBean wraps it.
		ProcedureModuleManageMBean mbean = new ProcedureModuleManageMBean(starter, IProcedureModuleManage.class);
		assertTrue(mbean.moduleVersion().toMultilineVersionString().startsWith("module\t: Suicide (suicide)"));
	}

	@Test
	public void clientWithoutManageUrlFailsAsInvalidUrl() throws Exception {
		try {
			// A null manage URL must make connect throw ManageClientException; fail() runs only if
			// it returns normally.
			new ProcedureManageClient("m", "M", null).connect();
			fail();
		} catch (ManageClientException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("无效的JMX管理服务地址"));
		}
	}
}
