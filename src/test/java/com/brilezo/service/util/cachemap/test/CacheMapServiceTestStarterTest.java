package com.brilezo.service.util.cachemap.test;

import static org.junit.Assert.assertTrue;

import com.brilezo.service.utils.cachemap.CacheMapDB;

import org.junit.Test;

/**
 * CacheMapServiceTestStarter run as the gas home's cachemap_test module: its service list brings
 * up DBCacheMapService, the first get logs the value, then the timed loop starts.
 */
public class CacheMapServiceTestStarterTest {

	@Test
	public void logsFetchedValueThenRunsLoop() throws Exception {
		CacheMapDB.reset(new String[] {CacheMapDB.KEY, "13900000001", "ti-0001", "corp-01"});
		StringBuffer out = new StringBuffer();
		Process p = CacheMapDB.start(CacheMapServiceTestStarter.class, "cachemap_test", out, "-loggerlevel", "debug");
		try {
			assertTrue(out.toString(), CacheMapDB.await(out, "测试开始", 60000));
			assertTrue(out.toString(), out.indexOf("成功获取值：13900000001") >= 0);
		} finally {
			p.destroyForcibly().waitFor();
		}
	}
}
