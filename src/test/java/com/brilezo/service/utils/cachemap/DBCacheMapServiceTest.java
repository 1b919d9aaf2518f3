/*
 * Exercises DBCacheMapService against rows that CacheMapDB holds. Each test first reseeds those
 * rows and fills the service's config from the gashome tree, then initialises the service and
 * reads domains through get. The tests cover a domain list read from an XML meta list, lookups of
 * a present and a missing key, and a changed row that shows only after refresh.
 */
package com.brilezo.service.utils.cachemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManagerFactory;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * DBCacheMapService with the cachemap_test module's service config, over MariaDB's tc_tt_cachemap.
 */
public class DBCacheMapServiceTest {

	/**
	 * Seed rows as column arrays. Both rows share corp-01 in the last column, so a corp2targetIds
	 * lookup of corp-01 collects the second column of both.
	 */
	private static final String[] KEY_ROW = {CacheMapDB.KEY, "13900000001", "ti-0001", "corp-01"};
	private static final String[] OTHER_ROW = {"vehicle-0002", "13900000002", null, "corp-01"};

	private DBCacheMapService service;

	@Before
	public void setUp() throws Exception {
		// The rows are reset before the service is built, so every test starts from these two rows
		// whatever an earlier test wrote.
		CacheMapDB.reset(KEY_ROW, OTHER_ROW);
		String gasHome = new File("gashome").getAbsolutePath();
		ConfigPool.init(gasHome, gasHome + "/projects/std", "cachemap_test");
		service = new DBCacheMapService();
		// The config must be filled before initService reads it; the test stops here if filling
		// reports false.
		assertTrue(ConfigPool.fillCfg(service.getServiceCfg()));
	}

	private String get(String domain, String key) throws ServiceException {
		return service.get(new ICacheMapService.GetParam(domain, key)).value().asString();
	}

	private void init() throws ServiceException {
		// Each test calls this itself, so a test can change the config first, as the domain-list
		// test does with its meta-list path.
		service.initService("db_cachemap", "test", null, ServiceManagerFactory.newServicemManager());
	}

	@Test
	public void domainListKeepsCompleteDomainsWithTheirValueType() throws Exception {
		((DBCacheMapServiceCfg) service.getServiceCfg()).domainMetaListCfgPath =
				new File("src/test/resources/cachemap/domains.metalist.xml").getAbsolutePath();
		init();
		Set<String> targets = new HashSet<String>();
		for (BlurObject value : service.get(new ICacheMapService.GetParam("corp2targetIds", "corp-01")).getValues()) {
			targets.add(value.asString());
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("13900000001", "13900000002")), targets);
		try {
			get("noUpdateSql", CacheMapDB.KEY);
			// Reaching fail means the domain was loaded; the expected ServiceException is the
			// passing path.
			fail("a domain without updateOneSql is not loaded");
		} catch (ServiceException e) {
		}
	}

	@Test
	public void getReadsPresentKeyAndRefusesMissingKey() throws Exception {
		init();
		assertEquals("13900000001", get("id2targetId", CacheMapDB.KEY));
		try {
			get("id2targetId", "no-such-target");
			fail("a missing key has no value");
		} catch (ServiceException e) {
		}
	}

	@Test
	public void refreshReloadsChangedRows() throws Exception {
		init();
		assertEquals("13900000001", get("id2targetId", CacheMapDB.KEY));
		CacheMapDB.reset(new String[] {CacheMapDB.KEY, "13900000009", "ti-0001", "corp-01"});
		// Still the old value: the row changed in the database, but the service answers from what
		// it loaded until refresh runs for that domain.
		assertEquals("13900000001", get("id2targetId", CacheMapDB.KEY));
		service.refresh(new ICacheMapService.RefreshParam("id2targetId"));
		assertEquals("13900000009", get("id2targetId", CacheMapDB.KEY));
	}
}
