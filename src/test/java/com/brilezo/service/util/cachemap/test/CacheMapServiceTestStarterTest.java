package com.brilezo.service.util.cachemap.test;

import static org.junit.Assert.assertTrue;

import com.brilezo.service.utils.cachemap.CacheMapDB;

import org.junit.Test;

/**
 * CacheMapServiceTestStarter run as the gas home's cachemap_test module: its service list brings
 * up DBCacheMapService, the first get logs the value, then the timed loop runs.
 */
public class CacheMapServiceTestStarterTest {

	@Test
	public void logsFetchedValueThenRunsLoop() throws Exception {
		CacheMapDB.reset(new String[] {CacheMapDB.KEY, "13900000001", "ti-0001", "corp-01"});
		StringBuffer out = new StringBuffer();
		Process p = CacheMapDB.start(CacheMapServiceTestStarter.class, "cachemap_test", out);
		try {
			assertTrue(out.toString(), CacheMapDB.await(out, "测试结束", 120000));
			int value = out.indexOf("成功获取值：13900000001");
			assertTrue(out.toString(), value >= 0 && value < out.indexOf("测试开始"));
		} finally {
			p.destroyForcibly().waitFor();
		}
	}
}
