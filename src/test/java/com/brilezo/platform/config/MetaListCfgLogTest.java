/*
 * Initialises the Platform once from the gashome directory under the working directory. It then
 * tests loading a meta-list XML, filling Cfg subclasses through the string-pair, string-map and
 * XML providers, and Logoo output reaching the log4j logger "cfgtest" while Looker counts a
 * repeated event. The TemporaryFolder rule gives each test fresh files through write.
 */
package com.brilezo.platform.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.connector.mina.server.MinaConnectionServerCfg;
import com.brilezo.platform.connector.tcpio.client.TCPConnectionClientCfg;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.metalist.IMeta;
import com.brilezo.platform.metalist.IMetaList;
import com.brilezo.platform.metalist.MetaListLoadException;
import com.brilezo.platform.metalist.MetaListLoaderFactory;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 元描述列表装载；各配置提供器填充配置对象；Logoo 日志经 log4j 输出；Looker 报告计数
 */
public class MetaListCfgLogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initPlatform() {
		String gasHome = new File("gashome").getAbsolutePath();
		// Runs once before all tests; "cfgtest", passed here, is also the name of the logger that
		// the log test attaches to.
		Platform.init(gasHome, gasHome + "/projects/std", "cfgtest", "cfgs/log4j.xml", "cfgtest");
	}

	private File write(String text) throws Exception {
		// newFile creates a uniquely named empty file, and the rule removes it after the test.
		File file = tmp.newFile();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void metaListKeepsKeyedMetasOnce() throws Exception {
		// The list holds "a", a disabled "b", a second "a" and a meta without a name.
		File file = write("<meta-list version=\"1.0.0\" id=\"m\" key=\"name\">"
				+ "<meta><name>a</name><host>127.0.0.1</host><init-param-list><init-param name=\"p\" value=\"1\"/></init-param-list></meta>"
				+ "<meta disable=\"true\"><name>b</name></meta>"
				+ "<meta><name>a</name><host>other</host></meta>"
				+ "<meta><host>no key</host></meta></meta-list>");
		IMetaList list = MetaListLoaderFactory.newLoader().load(new BlurObject(file.getAbsolutePath()));
		assertEquals(2, list.size());
		// enableMetaList leaves out the disabled "b".
		assertEquals(1, list.enableMetaList().size());
		IMeta a = list.get(0);
		assertEquals("a", a.key());
		assertEquals("127.0.0.1", a.property("host").asString());
		assertEquals(1, a.initParamMap().get("p").asInt());
		assertTrue(list.get(1).isDisable());

		// Version 2.0.0 must be rejected with MetaListLoadException.
		File wrongVersion = write("<meta-list version=\"2.0.0\" id=\"m\"><meta><id>a</id></meta></meta-list>");
		try {
			MetaListLoaderFactory.newLoader().load(new BlurObject(wrongVersion.getAbsolutePath()));
			fail();
		} catch (MetaListLoadException expected) {
		}
	}

	@Test
	public void providersFillCfgSubclasses() throws Exception {
		TCPConnectionClientCfg client = new TCPConnectionClientCfg();
		assertTrue(ConfigPool.fillCfg(client, "com.brilezo.platform.config.provider.StringPairCfgProvider",
				new BlurObject(new String[] {"-connectionServerHost", "127.0.0.1", "-connectionServerPort", "17000", "-socketTimeout", "300"})));
		// reConnectTime was not given, so 10000 is what the config holds without it.
		assertEquals(17000, client.connectionServerPort);
		assertEquals(300, client.socketTimeout);
		assertEquals(10000, client.reConnectTime);
		// Without -connectionServerHost the fill returns false.
		assertFalse(ConfigPool.fillCfg(new TCPConnectionClientCfg(), "com.brilezo.platform.config.provider.StringPairCfgProvider",
				new BlurObject(new String[] {"-connectionServerPort", "17000"})));

		Map<String, String> map = new HashMap<String, String>();
		map.put("serverPort", "17001");
		MinaConnectionServerCfg fromMap = new MinaConnectionServerCfg();
		// The map keys have no leading dash; cacheSize is absent, so it keeps 100000.
		assertTrue(ConfigPool.fillCfg(fromMap, "com.brilezo.platform.config.provider.StringMapCfgProvider", new BlurObject(map)));
		assertEquals(17001, fromMap.serverPort);
		assertEquals(100000, fromMap.cacheSize);

		// serverPort under "general" and cacheSize under "connection-server" both reach the
		// config, giving 17002 and 5.
		File xml = write("<properties><category name=\"general\"><property name=\"serverPort\" value=\"17002\"/></category>"
				+ "<category name=\"connection-server\"><property name=\"cacheSize\" value=\"5\"/></category></properties>");
		MinaConnectionServerCfg fromXml = new MinaConnectionServerCfg();
		assertTrue(ConfigPool.fillCfg(fromXml, new BlurObject(xml.getAbsolutePath())));
		assertEquals(17002, fromXml.serverPort);
		assertEquals(5, fromXml.cacheSize);
		assertTrue(ConfigPool.getLoadedCfgList().contains(fromXml));
	}

	@Test
	public void logooWritesThroughLog4jAndLookerReportsCounts() throws Exception {
		StringWriter out = new StringWriter();
		// The appender is added straight to the logger, so everything it logs can be read back
		// from the StringWriter.
		Logger.getLogger("cfgtest").addAppender(new WriterAppender(new SimpleLayout(), out));
		Logoo.info("日志标记 42");
		Looker.count(MetaListCfgLogTest.class, "计数");
		Looker.count(MetaListCfgLogTest.class, "计数");
		// Two counts of the same event show in the summary tree as "计数[2".
		assertTrue(Looker.report().toSummaryTree().contains("计数[2"));
		// The line may reach the writer after info returns, so the test polls up to 50 times at 50
		// ms, about 2.5 s, before asserting.
		for (int i = 0; i < 50 && !out.toString().contains("日志标记 42"); i++) {
			Thread.sleep(50);
		}
		assertTrue(out.toString(), out.toString().contains("日志标记 42"));
	}
}
