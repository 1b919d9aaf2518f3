/*
 * Creates and upgrades the app's SQLite schema through Android's SQLiteOpenHelper. onCreate issues
 * a CREATE TABLE IF NOT EXISTS statement for each of eight tables. Some table and column names
 * come from the entity classes' public constants and some are inline literals. Every column name
 * passes through toLowerCase(), giving identifiers such as showtimes or downloadurl. onUpgrade
 * drops all eight tables and calls onCreate again, so raising the version passed to the
 * constructor rebuilds an empty schema.
 */
package com.elrimex.shopshow.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrimex.shopshow.entity.Ad;
import com.elrimex.shopshow.entity.PosterCase;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.entity.UserPoster;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Passes everything straight to SQLiteOpenHelper; the framework rejects a version below 1, and
     * a null name gives an in-memory database that is lost on close.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs when the database has no schema yet, and again from onUpgrade after the drops.
     * varchar2(200) and long are not native SQLite types: by SQLite's affinity rules varchar2
     * gives TEXT affinity, long gives NUMERIC, and the 200 length is not enforced.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint on any table here, so inserting the same gid twice
        // stores two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS User ("
                + "gid".toLowerCase() + " varchar2(200), "
                + "address".toLowerCase() + " varchar2(200), "
                + "barCode".toLowerCase() + " varchar2(200), "
                + "header".toLowerCase() + " varchar2(200), "
                + "mapPoi".toLowerCase() + " varchar2(200), "
                + "name".toLowerCase() + " varchar2(200), "
                + "shopPhoto".toLowerCase() + " varchar2(200), "
                + "telephone".toLowerCase() + " varchar2(200), "
                + "website".toLowerCase() + " varchar2(200), "
                + "mapPhoto".toLowerCase() + " varchar2(200), "
                + "mapSmallPhoto".toLowerCase() + " varchar2(200))");
        // Goods keeps bz as NUMERIC and type as INTEGER; every other column, price included, has
        // text affinity.
        db.execSQL("CREATE TABLE IF NOT EXISTS Goods ("
                + "gid".toLowerCase() + " varchar2(200), "
                + "bz".toLowerCase() + " long, "
                + "createTime".toLowerCase() + " varchar2(200), "
                + "name".toLowerCase() + " varchar2(200), "
                + "photo".toLowerCase() + " varchar2(200), "
                + "price".toLowerCase() + " varchar2(200), "
                + "type".toLowerCase() + " integer, "
                + "py".toLowerCase() + " varchar2(200))");
        // Built from Templete's constants, so renaming a constant there renames the column here,
        // and queries against an existing database then fail unless the version is raised.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Templete.Table + " ("
                + Templete.Gid.toLowerCase() + " varchar2(200), "
                + Templete.Describe.toLowerCase() + " varchar2(200), "
                + Templete.DownCount.toLowerCase() + " integer, "
                + Templete.Hot.toLowerCase() + " varchar2(200), "
                + Templete.Json.toLowerCase() + " varchar2(200), "
                + Templete.Keyword.toLowerCase() + " varchar2(200), "
                + Templete.Level.toLowerCase() + " integer, "
                + Templete.LikeCount.toLowerCase() + " integer, "
                + Templete.Photo.toLowerCase() + " varchar2(200), "
                + Templete.Title.toLowerCase() + " varchar2(200), "
                + Templete.Type.toLowerCase() + " integer, "
                + Templete.Price.toLowerCase() + " varchar2(200), "
                + Templete.Buy.toLowerCase() + " integer, "
                + Templete.Like.toLowerCase() + " integer, "
                + Templete.Fee.toLowerCase() + " integer, "
                + Templete.DownloadUrl.toLowerCase() + " varchar2(200))");
        // Seven PosterCase columns, with time as NUMERIC so it can hold the entity's long value.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PosterCase.Table + " ("
                + PosterCase.Gid.toLowerCase() + " varchar2(200), "
                + PosterCase.NickName.toLowerCase() + " varchar2(200), "
                + PosterCase.PhotoUrl.toLowerCase() + " varchar2(200), "
                + PosterCase.Time.toLowerCase() + " long, "
                + PosterCase.UserGid.toLowerCase() + " varchar2(200), "
                + PosterCase.Pid.toLowerCase() + " varchar2(200), "
                + PosterCase.HeaderUrl.toLowerCase() + " varchar2(200))");
        // Fifteen UserPoster columns; SQLite has no boolean type, so the entity's boolean fields
        // line up with INTEGER columns here.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + UserPoster.Table + " ("
                + UserPoster.Gid.toLowerCase() + " varchar2(200), "
                + UserPoster.Describe.toLowerCase() + " varchar2(200), "
                + UserPoster.DescribeColor.toLowerCase() + " integer, "
                + UserPoster.Time.toLowerCase() + " long, "
                + UserPoster.Photo.toLowerCase() + " varchar2(200), "
                + UserPoster.PosterPhoto.toLowerCase() + " varchar2(200), "
                + UserPoster.SharedKeyWord.toLowerCase() + " varchar2(200), "
                + UserPoster.ShowHeader.toLowerCase() + " integer, "
                + UserPoster.ShowMapIn.toLowerCase() + " integer, "
                + UserPoster.ShowMapOut.toLowerCase() + " integer, "
                + UserPoster.ShowName.toLowerCase() + " integer, "
                + UserPoster.ShowShopDescribe.toLowerCase() + " integer, "
                + UserPoster.ShowSoftwareInfo.toLowerCase() + " integer, "
                + UserPoster.Uploaded.toLowerCase() + " integer, "
                + UserPoster.Tid.toLowerCase() + " varchar2(200))");
        // SearchKey and SearchHistory use inline literals, so any query against them must spell
        // gid, usecount and key the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchKey ("
                + "gid".toLowerCase() + " varchar2(200), "
                + "useCount".toLowerCase() + " integer, "
                + "key".toLowerCase() + " varchar2(200))");
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory ("
                + "gid".toLowerCase() + " varchar2(200), "
                + "key".toLowerCase() + " varchar2(200))");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Ad.Table + " ("
                + Ad.Gid.toLowerCase() + " varchar2(200), "
                + Ad.BackgroundPhoto.toLowerCase() + " varchar2(200), "
                + Ad.ForegroundPhoto.toLowerCase() + " varchar2(200), "
                + Ad.Type.toLowerCase() + " integer, "
                + Ad.Level.toLowerCase() + " integer, "
                + Ad.ShowTimes.toLowerCase() + " integer)");
    }

    /**
     * The framework calls this when the stored version is lower than the constructor's; oldVersion
     * and newVersion are ignored, so every upgrade path behaves the same.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops come first so each table is recreated with its current columns; every row in all
        // eight tables is lost.
        db.execSQL("DROP TABLE IF EXISTS User");
        db.execSQL("DROP TABLE IF EXISTS Goods");
        db.execSQL("DROP TABLE IF EXISTS " + Templete.Table);
        db.execSQL("DROP TABLE IF EXISTS " + PosterCase.Table);
        db.execSQL("DROP TABLE IF EXISTS " + UserPoster.Table);
        db.execSQL("DROP TABLE IF EXISTS SearchKey");
        db.execSQL("DROP TABLE IF EXISTS SearchHistory");
        db.execSQL("DROP TABLE IF EXISTS " + Ad.Table);
        // A table added to onCreate must also be added to the drop list above, or an upgrade
        // leaves its old layout in place.
        onCreate(db);
    }
}
