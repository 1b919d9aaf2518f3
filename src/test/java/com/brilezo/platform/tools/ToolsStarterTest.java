package com.brilezo.platform.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilezo.service.utils.cachemap.CacheMapDB;

import org.junit.Test;

/**
 * ToolsStarter run as the gas home's tools module: the bound targets of the H2 (Oracle mode)
 * source land in MariaDB's tc_tt_cachemap.
 */
public class ToolsStarterTest {

	@Test
	public void copiesBoundTargetsIntoCacheMap() throws Exception {
		CacheMapDB.reset();
		StringBuffer out = new StringBuffer();
		Process p = CacheMapDB.start(ToolsStarter.class, "tools", out);
		try {
			assertTrue(out.toString(), CacheMapDB.await(out, "从源表获取并复制到目标表的记录行数：3", 60000));
		} finally {
			p.destroyForcibly().waitFor();
		}
		assertEquals("13900000001", CacheMapDB.column(CacheMapDB.KEY, "target_id"));
		assertEquals("corp-01", CacheMapDB.column("vehicle-0002", "corp_id"));
		assertNull(CacheMapDB.column("vehicle-0002", "tiid"));
		assertEquals("13900000003", CacheMapDB.column("person-0001", "target_id"));
		assertNull(CacheMapDB.column("vehicle-0003", "target_id"));
	}
}
