/*
 * Plain holder for one Ad row: the string constants give the table and column names DbHelper
 * lowercases to build its schema, and the private fields mirror those columns through getters and
 * setters.
 */
package com.elrimex.shopshow.entity;

public class Ad {
    /**
     * Table names the SQLite table; the rest are column names, e.g. ShowTimes becomes the column
     * showtimes after DbHelper's toLowerCase().
     */
    public static final String Table = "Ad";
    public static final String Gid = "gid";
    public static final String BackgroundPhoto = "backgroundPhoto";
    public static final String ForegroundPhoto = "foregroundPhoto";
    public static final String Type = "type";
    public static final String Level = "level";
    public static final String ShowTimes = "showTimes";

    private String gid;
    private String backgroundPhoto;
    private String foregroundPhoto;
    /**
     * The three int fields correspond to the INTEGER columns type, level and showtimes.
     */
    private int type;
    private int level;
    private int showTimes;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getBackgroundPhoto() {
        return backgroundPhoto;
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
    }

    public String getForegroundPhoto() {
        return foregroundPhoto;
    }

    public void setForegroundPhoto(String foregroundPhoto) {
        this.foregroundPhoto = foregroundPhoto;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }
}
