/*
 * Saves one Templete, one UserPoster and one Goods through DbHandler.save by table name, then
 * reads each back through DbHandler's query methods. It checks that booleans, floats and longs
 * survive the round trip and that true or false values drive the favourite and un-uploaded
 * filters. The handler is fetched before the test and closed after it.
 */
package com.elrimex.shopshow.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.UserPoster;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AbstractDbHandler's mapping as DbHandler uses it: properties to lower-cased columns and back,
 * booleans as 1/0 for the app's like=1 / uploaded=0 queries, numbers kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHandlerTest {

	private DbHandler db;

	@Before
	public void open() {
		db = DbHandler.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		db.sayByeBye();
	}

	@Test
	public void booleansAndNumbersMapToColumns() {
		Templete t = new Templete();
		t.setGid("t1");
		t.setLike(true);
		t.setHot(true);
		t.setPrice(2.5f);
		t.setLevel(3.5f);
		t.setDownCount(42);
		db.save("Templete", t);
		// hasFavorite finds t1 only if like = true was stored in the form its query matches; buy
		// was never set, so it must read back false.
		assertTrue(db.hasFavorite("t1"));
		Templete read = db.getTemplete("t1");
		assertTrue(read.isLike() && read.isHot());
		assertFalse(read.isBuy());
		assertEquals(2.5f, read.getPrice(), 0);
		assertEquals(3.5f, read.getLevel(), 0);
		assertEquals(42, read.getDownCount());

		UserPoster poster = new UserPoster();
		poster.setGid("p1");
		poster.setShowName(true);
		// A timestamp above the int range shows that longs are stored without truncation.
		poster.setTime(1700000000123L);
		db.save("UserPoster", poster);
		// uploaded is never set on the poster, so it is stored as false and the poster must be the
		// single un-uploaded one; showHeader likewise reads back false.
		List<UserPoster> unUploaded = db.listUnUploadPoster();
		assertEquals(1, unUploaded.size());
		assertTrue(unUploaded.get(0).isShowName());
		assertFalse(unUploaded.get(0).isShowHeader());
		assertEquals(1700000000123L, unUploaded.get(0).getTime());

		Goods goods = new Goods();
		goods.setGid("g1");
		goods.setType(2);
		goods.setCreateTime(1700000000456L);
		db.save("Goods", goods);
		// With type 2, the item is expected to be left out of getGoodsCount and counted by
		// getIncompleteGoodsCount instead.
		assertEquals(0, db.getGoodsCount());
		assertEquals(1, db.getIncompleteGoodsCount());
		assertEquals(1700000000456L, db.listIncompleteGoods().get(0).getCreateTime());
	}

}
