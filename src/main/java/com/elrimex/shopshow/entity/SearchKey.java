package com.elrimex.shopshow.entity;

/**
 * One row of the SearchKey table: a search keyword from the server and how often it was used.
 */
public class SearchKey {

    private String gid;
    private String key;
    private int useCount;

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

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
