/*
 * Tests ConfigPool.fillCfg, which fills Cfg subclasses either from a JConfig XML file through the
 * two-argument overload or from command-line style string pairs through StringPairCfgProvider. It
 * also checks that the call returns false for a missing file or an incomplete pair list. Configs
 * that fill successfully show up in ConfigPool.getLoadedCfgList().
 */
package com.brilezo.platform.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.connector.mina.list.MinaListConnectionClientCfg;
import com.brilezo.platform.module.ModuleCfg;

/**
 * ConfigPool 以 JConfig XML 文件和命令行字符串对填充 Cfg 子类
 */
public class ConfigPoolTest {

	private static final String PAIR_PROVIDER = "com.brilezo.platform.config.provider.StringPairCfgProvider";

	@Test
	public void fillsFromJConfigXmlByCategoryKeys() throws Exception {
		File xml = File.createTempFile("Test", ".module.xml");
		xml.deleteOnExit();
		Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><properties>"
				+ "<category name=\"module\"><property name=\"moduleId\" value=\"m1\"/>"
				+ "<property name=\"moduleName\" value=\"模块一\"/><property name=\"heartbeatInterval\" value=\"5\"/></category>"
				+ "<category name=\"general\"><property name=\"db.url\" value=\"jdbc:h2:mem:a\"/></category>"
				+ "</properties>").getBytes(StandardCharsets.UTF_8));
		ModuleCfg cfg = new ModuleCfg();
		// Keys in the module category land on ModuleCfg fields, and "5" becomes int 5; "db.url"
		// from general is read with get, and getMap("db.") strips the prefix, so the same value
		// sits under "url".
		assertTrue(ConfigPool.fillCfg(cfg, new BlurObject(xml.getPath())));
		assertEquals("m1", cfg.moduleId);
		assertEquals("模块一", cfg.moduleName);
		assertEquals(5, cfg.heartbeatInterval);
		assertEquals("jdbc:h2:mem:a", cfg.get("db.url"));
		assertEquals("jdbc:h2:mem:a", cfg.getMap("db.").get("url").asString());
		assertTrue(ConfigPool.getLoadedCfgList().contains(cfg));
	}

	@Test
	public void missingFileOrRequiredItemFailsInit() {
		// A path that does not exist gives false instead of an exception.
		assertFalse(ConfigPool.fillCfg(new ModuleCfg(), new BlurObject("/nonexistent/X.module.xml")));
		// A pair list that gives only moduleId also gives false.
		assertFalse(ConfigPool.fillCfg(new ModuleCfg(), PAIR_PROVIDER, new BlurObject(new String[]{"-module|moduleId", "m1"})));
	}

	@Test
	public void fillsFromStringPairsWithPrefixMap() {
		MinaListConnectionClientCfg cfg = new MinaListConnectionClientCfg();
		// Host and port pairs are matched by suffix: "-a" has both and "-b" only a host, so the
		// map holds one address under "a"; "-isDirectByteBuffer" has no value and still sets the
		// flag to true.
		assertTrue(ConfigPool.fillCfg(cfg, PAIR_PROVIDER, new BlurObject(new String[]{
				"-connectionServerHost-a", "127.0.0.1", "-connectionServerPort-a", "9100",
				"-connectionServerHost-b", "127.0.0.1", "-socketTimeout", "3000", "-isDirectByteBuffer"})));
		assertEquals(1, cfg.connectionServerAddressMap.size());
		assertEquals(new InetSocketAddress("127.0.0.1", 9100), cfg.connectionServerAddressMap.get("a"));
		assertEquals(3000, cfg.socketTimeout);
		assertTrue(cfg.isDirectByteBuffer);
	}

	@Test
	public void emptyStringPairElementsAreSkipped() {
		MinaListConnectionClientCfg cfg = new MinaListConnectionClientCfg();
		// The empty first element and the empty value after "-name" are skipped, and the fill
		// still succeeds.
		assertTrue(ConfigPool.fillCfg(cfg, PAIR_PROVIDER, new BlurObject(new String[]{
				"", "-connectionServerHost-a", "127.0.0.1", "-connectionServerPort-a", "9100", "-name", ""})));
		assertEquals(new InetSocketAddress("127.0.0.1", 9100), cfg.connectionServerAddressMap.get("a"));
	}
}
