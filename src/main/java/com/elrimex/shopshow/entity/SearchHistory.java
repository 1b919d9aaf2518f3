package com.elrimex.shopshow.entity;

/**
 * One row of the SearchHistory table: a keyword the user searched for.
 */
public class SearchHistory {

    private String gid;
    private String key;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
