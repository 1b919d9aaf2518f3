/*
 * Plain holder for the shop owner's profile: one getter/setter pair per field and no logic, with
 * every value kept as a String, mapPoi included. Because the pairs follow getX/setX naming,
 * AbstractDbHandler can store a User by reflection under lowercase column names, for example
 * barCode as barcode and mapSmallPhoto as mapsmallphoto.
 */
package com.elrimex.shopshow.entity;

/**
 * One row of the User table: the shop owner's details, keyed by the device MAC as gid.
 * Paths are local files; mapPoi is "lat,lon" in millionths of a degree.
 */
public class User {

    private String gid;
    private String address;
    private String barCode;
    private String header;
    /**
     * Both numbers are whole integers inside the string, so a latitude of 30.5 degrees is held as
     * 30500000; the latitude comes before the comma.
     */
    private String mapPoi;
    private String name;
    private String shopPhoto;
    private String telephone;
    private String website;
    private String mapPhoto;
    private String mapSmallPhoto;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMapPoi() {
        return mapPoi;
    }

    /**
     * No format check is made here; whatever string is set is stored and read back as it is.
     */
    public void setMapPoi(String mapPoi) {
        this.mapPoi = mapPoi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopPhoto() {
        return shopPhoto;
    }

    public void setShopPhoto(String shopPhoto) {
        this.shopPhoto = shopPhoto;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getMapPhoto() {
        return mapPhoto;
    }

    public void setMapPhoto(String mapPhoto) {
        this.mapPhoto = mapPhoto;
    }

    public String getMapSmallPhoto() {
        return mapSmallPhoto;
    }

    public void setMapSmallPhoto(String mapSmallPhoto) {
        this.mapSmallPhoto = mapSmallPhoto;
    }
}
