/*
 * Stores and queries the app's local SQLite tables (User, Goods, Templete, UserPoster, SearchKey,
 * SearchHistory, Ad) through one shared handler object. Each public method takes the static lock,
 * opens the database through dbHelper, runs one query or write, and closes both cursor and
 * database before returning, so no connection is held between calls. Entities become rows through
 * the inherited getContentValues and come back from cursor rows through the inherited getEntity.
 * Rows are matched by their gid column for updates and deletes. Paged lists use SQLite's "limit
 * offset, count" form, and each paged list is paired with a count method over the same filter.
 */
package com.elrimex.shopshow.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennoza.android.framework.store.db.AbstractDbHandler;
import com.elrimex.shopshow.entity.Ad;
import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.entity.SearchHistory;
import com.elrimex.shopshow.entity.SearchKey;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.entity.UserPoster;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class DbHandler extends AbstractDbHandler {

	/**
	 * The single handler returned by getInstance, created on the first call and cleared by
	 * sayByeBye so that the next getInstance builds a new one.
	 */
	private static DbHandler dbHandler;
	
	/**
	 * Set in the constructor and nulled only by sayByeBye; every query method dereferences it, so
	 * none of them may be called on this object after sayByeBye.
	 */
	private DbHelper dbHelper;
	
	private static final String name = "shopShow.db";

	/**
	 * Passed with the file name to DbHelper as the schema version of shopShow.db.
	 */
	private static final int version = 12;

	/**
	 * Public and static, so the lock is shared by every instance and can be taken by outside code.
	 * Each query or write here runs inside it, which keeps one thread's close() from ending a
	 * database another thread is still reading.
	 */
	public static final Object lock = new Object();
	
	private DbHandler(Context context) {
		dbHelper = new DbHelper(context, name, null, version);
	}
	
	/**
	 * Not synchronized; it only checks for null and builds a handler around a new DbHelper for the
	 * given context.
	 */
	public static DbHandler getInstance(Context context) {
		if (dbHandler == null) {
			dbHandler = new DbHandler(context);
		}
		return dbHandler;
	}
	
	/**
	 * Empties the named table, since a null where clause makes delete remove every row.
	 */
	@Override
	public void clear(String table) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete(table, null, null);
			db.close();
		}
	}

	/**
	 * Inserts one row built from obj's values. If reflection fails while building them, the trace
	 * is printed, nothing is inserted and no exception reaches the caller.
	 */
	@Override
	public void save(String table, Object obj) {
		synchronized (lock) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = getContentValues(obj);
				db.insert(table, null, values);
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes the helper and nulls both it and the static instance under the lock, so a query
	 * already running finishes before the helper goes away.
	 */
	@Override
	public void sayByeBye() {
		synchronized (lock) {
			if (dbHelper != null) {
				dbHelper.close();
			}
			dbHelper = null;
			dbHandler = null;
		}
	}
	
	/**
	 * True when at least one User row has this gid; only the first row is checked.
	 */
	public boolean hasUser(String gid) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select * from User where gid=?";
			Cursor c = db.rawQuery(sql, new String[]{gid});
			boolean hasUser = false;
			if (c.moveToFirst()) {
				hasUser = true;
			}
			c.close();
			db.close();
			return hasUser;
		}
	}
	
	/**
	 * Overwrites the User rows whose gid equals user.getGid(). When no row matches, nothing is
	 * written and nothing reports it.
	 */
	public void updateUser(User user) {
		synchronized (lock) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = getContentValues(user);
				db.update("User", values, "gid=?", new String[]{user.getGid()});
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the first User row with this gid mapped to a User, or null when none exists.
	 */
	public User getUser(String gid) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select * from User where gid=?";
			Cursor c = db.rawQuery(sql, new String[]{gid});
			User user = null;
			if (c.moveToFirst()) {
				user = getEntity(c, User.class);
			}
			c.close();
			db.close();
			return user;
		}
	}
	
	public int getGoodsCount() {
		synchronized (lock) {
			// The count is aliased as c so the column can be read by name; an empty table still
			// yields one row holding 0.
			String sql = "select count(*) as c from Goods where type=1";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}

	public int getIncompleteGoodsCount() {
		synchronized (lock) {
			// Counts the same type 2 rows that listIncompleteGoods returns.
			String sql = "select count(*) as c from Goods where type=2";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}
	
	public List<Goods> listIncompleteGoods() {
		synchronized (lock) {
			String sql = "select * from Goods where type=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<Goods> goodses = new ArrayList<Goods>();
			// Type 2 is passed as a bound argument; rows come back in whatever order SQLite
			// returns them.
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(2)});
			while (c.moveToNext()) {
				Goods goods = getEntity(c, Goods.class);
				goodses.add(goods);
			}
			c.close();
			db.close();
			return goodses;
		}
	}

	public List<Goods> listNoPinYinGoods() {
		synchronized (lock) {
			// Selects type 1 goods whose py column is null or empty, newest createTime first.
			String sql = "select * from Goods where type=? and (py is null or py = '') order by createTime desc";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<Goods> goodses = new ArrayList<Goods>();
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(1)});
			while (c.moveToNext()) {
				Goods goods = getEntity(c, Goods.class);
				goodses.add(goods);
			}
			c.close();
			db.close();
			return goodses;
		}
	}
	
	public List<String> listPinYin() {
		synchronized (lock) {
			// With SQLite's substr, a start of 0 and length 2 yields just the first character, so
			// a py of "abc" contributes "a". Distinct and order by then give each starting
			// character once, sorted.
			String sql = "select distinct(substr(py, 0, 2)) as py from Goods where type=? and (py is not null and py <> '') order by py";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<String> pys = new ArrayList<String>();
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(1)});
			while (c.moveToNext()) {
				String pyStr = c.getString(c.getColumnIndexOrThrow("py"));
				pys.add(pyStr);
			}
			c.close();
			db.close();
			return pys;
		}
	}
	
	public List<Goods> listGoods(String py) {
		synchronized (lock) {
			String sql = "select * from Goods where type=? and py like ? order by createTime desc";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<Goods> goodses = new ArrayList<Goods>();
			// The appended % makes this a prefix match, so py "a" matches "abc" and "apple".
			// SQLite's LIKE also ignores ASCII case, so "A" matches the same rows.
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(1), py + "%"});
			while (c.moveToNext()) {
				Goods goods = getEntity(c, Goods.class);
				goodses.add(goods);
			}
			c.close();
			db.close();
			return goodses;
		}
	}
	
	/**
	 * Rewrites the Goods row matching goods.getGid() with every value getContentValues produces;
	 * reflection failures are printed and the row is left unchanged.
	 */
	public void update(Goods goods) {
		synchronized (lock) {
			try {
				ContentValues values = getContentValues(goods);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.update("Goods", values, "gid=?", new String[]{goods.getGid()});
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	public void delete(Goods goods) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("Goods", "gid=?", new String[]{goods.getGid()});
			db.close();
		}
	}

	public List<Templete> listTemplete(int start, int limit) {
		synchronized (lock) {
			// SQLite reads "limit start, limit" as offset then count: start 20, limit 10 returns
			// the 21st to 30th rows in hot, then likeCount, then downCount order.
			String sql = "select * from Templete order by hot desc, likeCount desc, downCount desc " +
					" limit " + start + ", " + limit;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<Templete> tempaletes = new ArrayList<Templete>();
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				Templete templete = getEntity(c, Templete.class);
				tempaletes.add(templete);
			}
			c.close();
			db.close();
			return tempaletes;
		}
	}

	public List<Templete> listTemplete(int type, int start, int limit) {
		synchronized (lock) {
			// Only type is bound; start and limit are concatenated into the SQL as ints.
			String sql = "select * from Templete where type=? " +
					" order by hot desc, likeCount desc, downCount desc " +
					" limit " + start + ", " + limit;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<Templete> tempaletes = new ArrayList<Templete>();
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(type)});
			while (c.moveToNext()) {
				Templete templete = getEntity(c, Templete.class);
				tempaletes.add(templete);
			}
			c.close();
			db.close();
			return tempaletes;
		}
	}

	public int getTempleteCount() {
		synchronized (lock) {
			String sql = "select count(*) as c from Templete";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}
	
	/**
	 * Counts the rows listTemplete(type, start, limit) pages through.
	 */
	public int getTempleteCount(int type) {
		synchronized (lock) {
			String sql = "select count(*) as c from Templete where type=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(type)});
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}
	
	public void update(Templete templete) {
		synchronized (lock) {
			try {
				ContentValues values = getContentValues(templete);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.update("Templete", values, "gid=?", new String[]{templete.getGid()});
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the first Templete row with this gid, or null when there is none.
	 */
	public Templete getTemplete(String gid) {
		synchronized (lock) {
			String sql = "select * from Templete where gid=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, new String[]{gid});
			Templete templete = null;
			if (c.moveToFirst()) {
				templete = getEntity(c, Templete.class);
			}
			c.close();
			db.close();
			return templete;
		}
	}

	public boolean hasFavorite(String gid) {
		synchronized (lock) {
			// True only for a template with this gid whose like column is 1.
			String sql = "select * from Templete where like=1 and gid=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, new String[]{gid});
			boolean has = false;
			if (c.moveToFirst()) {
				has = true;
			}
			c.close();
			db.close();
			return has;
		}
	}
	
	public void update(UserPoster userPoster) {
		synchronized (lock) {
			try {
				ContentValues values = getContentValues(userPoster);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.update("UserPoster", values, "gid=?", new String[]{userPoster.getGid()});
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts posters with a non-empty sharedKeyWord, the same filter listSharedPoster pages
	 * through.
	 */
	public int getSharedPosterCount() {
		synchronized (lock) {
			String sql = "select count(*) as c from UserPoster where " +
					"sharedKeyWord is not null and sharedKeyWord <> ''";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}

	public List<UserPoster> listSharedPoster(int start, int limit) {
		synchronized (lock) {
			// Newest time first, then offset and count as in listTemplete: start 0, limit 10 gives
			// the ten most recent shared posters.
			String sql = "select * from UserPoster where " +
					"sharedKeyWord is not null and sharedKeyWord <> '' " +
					" order by time desc" +
					" limit " + start + ", " + limit;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			List<UserPoster> posters = new ArrayList<UserPoster>();
			while (c.moveToNext()) {
				UserPoster poster = getEntity(c, UserPoster.class);
				posters.add(poster);
			}
			c.close();
			db.close();
			return posters;
		}
	}
	
	public void delete(UserPoster userPoster) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("UserPoster", "gid=?", new String[]{userPoster.getGid()});
			db.close();
		}
	}
	
	public int getUserPosterCount() {
		synchronized (lock) {
			String sql = "select count(*) as c from UserPoster";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}
	
	public List<UserPoster> listUserPoster(int start, int limit) {
		synchronized (lock) {
			// Pages all posters newest first; getUserPosterCount gives the total for this list.
			String sql = "select * from UserPoster order by time desc" +
					" limit " + start + ", " + limit;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			List<UserPoster> posters = new ArrayList<UserPoster>();
			while (c.moveToNext()) {
				UserPoster poster = getEntity(c, UserPoster.class);
				posters.add(poster);
			}
			c.close();
			db.close();
			return posters;
		}
	}

	public List<UserPoster> listUnUploadPoster() {
		synchronized (lock) {
			// Returns every poster whose uploaded column is 0, unpaged and in table order.
			String sql = "select * from UserPoster where uploaded=0";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			List<UserPoster> posters = new ArrayList<UserPoster>();
			while (c.moveToNext()) {
				UserPoster poster = getEntity(c, UserPoster.class);
				posters.add(poster);
			}
			c.close();
			db.close();
			return posters;
		}
	}
	
	public int getUserTempleteCount() {
		synchronized (lock) {
			// Counts the buy=1 templates that listUserTemplete pages through.
			String sql = "select count(*) as c from Templete where buy=1";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}
	
	public List<Templete> listUserTemplete(int start, int limit) {
		synchronized (lock) {
			// There is no order by clause, so the order across pages rests on SQLite's table
			// order.
			String sql = "select * from Templete where buy=1 limit " + start + ", " + limit;
			List<Templete> templetes = new ArrayList<Templete>();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			while(c.moveToNext()) {
				Templete t = getEntity(c, Templete.class);
				templetes.add(t);
			}
			c.close();
			db.close();
			return templetes;
		}
	}

	public int getUserFavoriteCount() {
		synchronized (lock) {
			// Counts the like=1 templates that listUserFavorite pages through.
			String sql = "select count(*) as c from Templete where like=1";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndexOrThrow("c"));
			}
			c.close();
			db.close();
			return count;
		}
	}
	
	public List<Templete> listUserFavorite(int start, int limit) {
		synchronized (lock) {
			String sql = "select * from Templete where like=1 limit " + start + ", " + limit;
			List<Templete> templetes = new ArrayList<Templete>();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			while(c.moveToNext()) {
				Templete t = getEntity(c, Templete.class);
				templetes.add(t);
			}
			c.close();
			db.close();
			return templetes;
		}
	}

	public boolean hasGoodsFile(String file) {
		synchronized (lock) {
			String sql = "select * from Goods where photo=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, new String[]{file});
			boolean has = false;
			// moveToFirst succeeds only when the cursor has a row, so the count check never
			// changes the result.
			if (c.moveToFirst() && c.getCount() > 0) {
				has = true;
			}
			c.close();
			db.close();
			return has;
		}
	}

	public List<String> listHistoryDescribe4Poster() {
		synchronized (lock) {
			// Returns each non-empty describe value used by any poster once, in no set order.
			String sql = "select distinct(describe) as describe from UserPoster where " +
					"describe <> '' and describe is not null";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<String> list = new ArrayList<String>();
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				String describe = c.getString(c.getColumnIndexOrThrow("describe"));
				list.add(describe);
			}
			c.close();
			db.close();
			return list;
		}
	}

	public boolean hasTemplete(String id) {
		synchronized (lock) {
			// True when a Templete row with this gid exists.
			String sql = "select * from Templete where gid=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			boolean has = false;
			Cursor c = db.rawQuery(sql, new String[]{id});
			if (c.moveToFirst()) {
				has = true;
			}
			c.close();
			db.close();
			return has;
		}
	}

	public List<SearchKey> listSearchKeys() {
		synchronized (lock) {
			// Keys come back with the largest useCount first.
			String sql = "select * from SearchKey order by useCount desc";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<SearchKey> keys = new ArrayList<SearchKey>();
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				keys.add(getEntity(c, SearchKey.class));
			}
			c.close();
			db.close();
			return keys;
		}
	}

	public List<SearchHistory> listSearchHistory() {
		synchronized (lock) {
			String sql = "select * from SearchHistory";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<SearchHistory> history = new ArrayList<SearchHistory>();
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				history.add(getEntity(c, SearchHistory.class));
			}
			c.close();
			db.close();
			return history;
		}
	}

	public void delete(SearchKey key) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Removes every SearchKey row sharing key's gid.
			db.delete("SearchKey", "gid=?", new String[]{key.getGid()});
			db.close();
		}
	}

	public void delete(SearchHistory key) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("SearchHistory", "gid=?", new String[]{key.getGid()});
			db.close();
		}
	}
	
	// Keeps only the last five search history entries.
	public void removeSearchHistory() {
		// Filled under the lock and read after it is released.
		List<SearchHistory> keys = new ArrayList<SearchHistory>();
		synchronized (lock) {
			String sql = "select * from SearchHistory";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				keys.add(getEntity(c, SearchHistory.class));
			}
			c.close();
			db.close();
		}
		// Each delete below takes the lock again on its own, so other threads may run between the
		// read and the deletes.
		if (keys.size() > 5) {
			// Deletes the first size minus 5 rows in query order: with 8 rows, indexes 0, 1 and 2
			// go and the last 5 stay; with 5 or fewer, nothing is deleted.
			for (int i=0; i<keys.size() - 5; i++) {
				SearchHistory key = keys.get(i);
				delete(key);
			}
		}
	}

	public boolean hasSearchKey(String key) {
		synchronized (lock) {
			// Matches on the key column, not gid, so the caller can check a typed word before
			// saving or updating it.
			String sql = "select * from SearchKey where key=?";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			boolean has = false;
			Cursor c = db.rawQuery(sql, new String[]{key});
			if (c.moveToFirst()) {
				has = true;
			}
			c.close();
			db.close();
			return has;
		}
	}
	
	public void update(SearchKey searchKey) {
		synchronized (lock) {
			try {
				ContentValues values = getContentValues(searchKey);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Rewrites the SearchKey row with the same gid; reflection failures are printed
				// and nothing is written.
				db.update("SearchKey", values, "gid=?", new String[]{searchKey.getGid()});
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void update(Ad ad) {
		synchronized (lock) {
			try {
				ContentValues values = getContentValues(ad);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.update("Ad", values, "gid=?", new String[]{ad.getGid()});
				db.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the Ad with the highest showTimes, or null when the Ad table is empty.
	 */
	public Ad getShowAd() {
		synchronized (lock) {
			String sql = "select * from Ad order by showTimes desc";
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			Ad ad = null;
			if (c.moveToFirst()) {
				ad = getEntity(c, Ad.class);
			}
			c.close();
			db.close();
			return ad;
		}
	}
}
