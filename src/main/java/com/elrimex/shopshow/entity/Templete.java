/*
 * Describes one template both for the Templete SQLite table and, as a Parcelable, for passing
 * between Android components. The constants name the table and its sixteen columns for DbHelper.
 * The private fields hold the values behind getters and setters. writeToParcel flattens the fields
 * in declaration order, and CREATOR rebuilds a fresh instance by reading that same sequence with
 * the matching calls. The two methods must therefore change together whenever a field is added,
 * removed or moved.
 */
package com.elrimex.shopshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Templete implements Parcelable {
    /**
     * DbHelper lowercases these, so DownCount becomes the column downcount and DownloadUrl becomes
     * downloadurl.
     */
    public static final String Table = "Templete";
    public static final String Gid = "gid";
    public static final String Title = "title";
    public static final String Describe = "describe";
    public static final String Type = "type";
    public static final String Json = "json";
    public static final String Photo = "photo";
    public static final String DownCount = "downCount";
    public static final String LikeCount = "likeCount";
    public static final String Level = "level";
    public static final String Hot = "hot";
    public static final String Keyword = "keyword";
    public static final String Price = "price";
    public static final String Buy = "buy";
    public static final String Like = "like";
    public static final String DownloadUrl = "downloadUrl";
    public static final String Fee = "fee";

    private String gid;
    private String title;
    private String describe;
    private int type;
    private String json;
    private String photo;
    private int downCount;
    private int likeCount;
    /**
     * level and price are floats here and travel through the Parcel with writeFloat and readFloat.
     */
    private float level;
    private boolean hot;
    private String keyword;
    private float price;
    private boolean buy;
    private boolean like;
    private String downloadUrl;
    private boolean fee;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isFee() {
        return fee;
    }

    public void setFee(boolean fee) {
        this.fee = fee;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(title);
        dest.writeString(describe);
        dest.writeInt(type);
        dest.writeString(json);
        dest.writeString(photo);
        dest.writeInt(downCount);
        dest.writeInt(likeCount);
        dest.writeFloat(level);
        // Booleans are written as int 1 or 0 and read back with == 1, so hot = true writes 1 and
        // restores true, while any other int reads as false.
        dest.writeInt(hot ? 1 : 0);
        dest.writeString(keyword);
        dest.writeFloat(price);
        dest.writeInt(buy ? 1 : 0);
        dest.writeInt(like ? 1 : 0);
        dest.writeString(downloadUrl);
        dest.writeInt(fee ? 1 : 0);
    }

    /**
     * Android finds this by the name CREATOR; newArray returns an array of nulls of the requested
     * size.
     */
    public static Creator<Templete> CREATOR = new Creator<Templete>() {
        @Override
        public Templete[] newArray(int size) {
            return new Templete[size];
        }

        @Override
        public Templete createFromParcel(Parcel source) {
            // Starts from the default constructor, so each field gets its value only from the
            // reads below.
            Templete templete = new Templete();
            templete.setGid(source.readString());
            templete.setTitle(source.readString());
            templete.setDescribe(source.readString());
            templete.setType(source.readInt());
            templete.setJson(source.readString());
            templete.setPhoto(source.readString());
            templete.setDownCount(source.readInt());
            templete.setLikeCount(source.readInt());
            // The float reads sit at the ninth and twelfth positions, matching writeFloat for
            // level and price.
            templete.setLevel(source.readFloat());
            templete.setHot(source.readInt() == 1);
            templete.setKeyword(source.readString());
            templete.setPrice(source.readFloat());
            templete.setBuy(source.readInt() == 1);
            templete.setLike(source.readInt() == 1);
            templete.setDownloadUrl(source.readString());
            // fee is the last value written, so this read ends the Templete record in the Parcel.
            templete.setFee(source.readInt() == 1);
            return templete;
        }
    };
}
