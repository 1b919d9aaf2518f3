/*
 * Loads service lists into a ServiceManager and calls the services found by id and by interface.
 * initPlatform runs Platform.init once per class with the gashome under the working directory and
 * the svcdemo module. The first test loads the shipped list and drives the map-confuse, store and
 * verify-image services. The second test writes its own list into a TemporaryFolder to check
 * duplicate ids, disabled and unloadable entries, a wrong interface, and a list with no services.
 */
package com.brilezo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilezo.framework.geo.shape.Point;
import com.brilezo.platform.Platform;
import com.brilezo.platform.looker.Looker;
import com.brilezo.service.map.confuse.IMapConfuseService;
import com.brilezo.service.map.confuse.countonly.CountOnlyMapConfuseService;
import com.brilezo.service.store.IStoreService;
import com.brilezo.service.store.mock.MockStoreService;
import com.brilezo.service.utils.verifyimage.IVerifyImageService;
import com.brilezo.service.utils.verifyimage.SimpleVerifyImageServiceCfg;
import com.brilezo.service.utils.verifyimage.filetag.FileTagVerifyImageServiceCfg;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 服务管理器装载 gas home 的服务列表，按标识与接口查找服务并调用
 */
public class ServiceManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initPlatform() {
		String gasHome = new File("gashome").getAbsolutePath();
		// The project home is projects/std under the gas home, and the logger config path is
		// relative to the gas home.
		Platform.init(gasHome, gasHome + "/projects/std", "svcdemo", "cfgs/log4j.xml", "svcdemo");
	}

	@Test
	public void servicesFromTheListAnswer() throws Exception {
		ServiceManager manager = ServiceManagerFactory.newServicemManager();
		manager.loadServiceList("cfgs/svcdemo.servicelist.xml");

		// A lookup by interface alone is expected to return the service with id mockMapConfuse.
		IMapConfuseService confuse = (IMapConfuseService) manager.lookupService(IMapConfuseService.class);
		assertEquals("mockMapConfuse", confuse.getServiceId());
		Point p = confuse.confuse(new IMapConfuseService.ConfuseParam(new Point(100, 200))).getPosition();
		// The point (100, 200) confuses to (105, 205).
		assertEquals(105, p.getConfusedLongitude());
		assertEquals(205, p.getConfusedLatitude());
		p = ((IMapConfuseService) manager.lookupService("countOnlyMapConfuse", IMapConfuseService.class))
				.confuse(new IMapConfuseService.ConfuseParam(new Point(100, 200))).getPosition();
		// The count-only service leaves the longitude at 100.
		assertEquals(100, p.getConfusedLongitude());

		IStoreService store = (IStoreService) manager.lookupService("mockStore", IStoreService.class);
		store.init(new IStoreService.InitParam(null));
		assertFalse(store.store(new IStoreService.StoreParam("a")).isReject());
		assertFalse(store.store(new IStoreService.StoreParam("b")).isReject());
		assertEquals(3, Looker.count(MockStoreService.class, "模拟存储服务未知存储对象数"));
		try {
			// A StoreParam with no object must throw ServiceException.
			store.store(new IStoreService.StoreParam());
			fail();
		} catch (ServiceException expected) {
		}

		for (String id : new String[] {"simpleVerifyImage", "fileTagVerifyImage"}) {
			IVerifyImageService verify = (IVerifyImageService) manager.lookupService(id, IVerifyImageService.class);
			Object cfg = verify.getServiceCfg();
			// The outputPath field is read from whichever config class the service has.
			String outputPath = cfg instanceof SimpleVerifyImageServiceCfg ? ((SimpleVerifyImageServiceCfg) cfg).outputPath
					: ((FileTagVerifyImageServiceCfg) cfg).outputPath;
			// The code is 4 characters long and written as a jpg with URL output, so the image
			// lands at outputPath plus the seed.
			IVerifyImageService.NewVerifyImageParam param = new IVerifyImageService.NewVerifyImageParam(4, "jpg");
			param.setOutputType(IVerifyImageService.INewVerifyImageParam.URL_OUTPUT);
			IVerifyImageService.INewVerifyImageReturn image = verify.newVerifyImage(param);
			File jpg = new File(outputPath + image.getVerifyCodeSeed() + ".jpg");
			assertTrue(id, jpg.length() > 0);
			// A wrong code "0000" may either fail or throw; both outcomes are accepted, and the
			// throwing case is named for the file-tag service.
			try {
				assertFalse(id, verify.verify(new IVerifyImageService.VerifyParam("0000", image.getVerifyCodeSeed())).isSuccess());
			} catch (ServiceException wrongCodeOfFileTag) {
			}
			// The upper-cased code is accepted, and afterwards the image file is gone.
			assertTrue(id, verify.verify(new IVerifyImageService.VerifyParam(image.getVerifyCode().toUpperCase(), image.getVerifyCodeSeed())).isSuccess());
			assertFalse(id, jpg.exists());
		}
	}

	@Test
	public void listRulesDecideWhatIsLoadedAndFound() throws Exception {
		// The template placeholders are an optional attribute, the id, the class name and the
		// priority, in that order.
		String entry = "<service%s><id>%s</id><name>n</name><class-name>%s</class-name><priority>%s</priority></service>";
		String mock = "com.brilezo.service.map.confuse.mock.MockMapConfuseService";
		String countOnly = CountOnlyMapConfuseService.class.getName();
		File list = tmp.newFile("list.xml");
		// The id "first" appears twice, with priorities 2 and 9. The test expects the priority-2
		// count-only service to answer both the id lookup and the interface lookup.
		Files.write(list.toPath(), ("<service-list id=\"t\" version=\"0.0.0\">"
				+ String.format(entry, "", "first", countOnly, "2")
				+ String.format(entry, "", "second", mock, "2")
				+ String.format(entry, "", "first", mock, "9")
				+ String.format(entry, " disable=\"TRUE\"", "off", mock, "9")
				+ String.format(entry, "", "missing", "no.such.Service", "9")
				+ "</service-list>").getBytes(StandardCharsets.UTF_8));
		ServiceManager manager = ServiceManagerFactory.newServicemManager();
		manager.loadServiceList(list.getAbsolutePath());
		assertTrue(manager.lookupService("first") instanceof CountOnlyMapConfuseService);
		assertTrue(manager.lookupService(IMapConfuseService.class) instanceof CountOnlyMapConfuseService);
		// Neither the disabled entry nor the entry whose class does not exist can be looked up.
		for (String id : new String[] {"off", "missing"}) {
			try {
				manager.lookupService(id);
				fail(id);
			} catch (ServiceLookupException expected) {
			}
		}
		try {
			// "second" exists but does not implement IStoreService, so the typed lookup fails.
			manager.lookupService("second", IStoreService.class);
			fail();
		} catch (ServiceLookupException expected) {
		}

		// Reloading a list that declares no services must throw ServiceListLoadException.
		Files.write(list.toPath(), "<service-list id=\"t\" version=\"1.0.0\"/>".getBytes(StandardCharsets.UTF_8));
		try {
			manager.loadServiceList(list.getAbsolutePath());
			fail();
		} catch (ServiceListLoadException expected) {
		}
	}
}
