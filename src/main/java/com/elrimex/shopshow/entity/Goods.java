/*
 * Holds one goods record and lets it cross Android component boundaries as a Parcelable:
 * writeToParcel flattens the eight fields and CREATOR rebuilds a fresh Goods through the setters
 * in the same order. Every field is a String except createTime, a long, and type, an int. The
 * matching getX/setX pairs also let AbstractDbHandler map a Goods by reflection, for example
 * createTime to a column named createtime.
 */
package com.elrimex.shopshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the Goods table: name, price, note (bz), photo path and the name's pinyin initial (py).
 * type 1 is a complete item, 2 an incomplete one (a photo waiting for its details).
 */
public class Goods implements Parcelable {

    private String gid;
    private String name;
    private String price;
    private String bz;
    private String photo;
    private String py;
    private long createTime;
    private int type;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Written in field order; CREATOR reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and the read/write types here must match createFromParcel exactly; a field
        // inserted in only one of the two places shifts every later value into the wrong field.
        dest.writeString(gid);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(bz);
        dest.writeString(photo);
        dest.writeString(py);
        dest.writeLong(createTime);
        dest.writeInt(type);
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }

        @Override
        public Goods createFromParcel(Parcel source) {
            // A new instance is built for each parcel, so the copy shares no object with the
            // sender's Goods.
            Goods goods = new Goods();
            goods.setGid(source.readString());
            goods.setName(source.readString());
            goods.setPrice(source.readString());
            goods.setBz(source.readString());
            goods.setPhoto(source.readString());
            goods.setPy(source.readString());
            goods.setCreateTime(source.readLong());
            goods.setType(source.readInt());
            return goods;
        }
    };
}
