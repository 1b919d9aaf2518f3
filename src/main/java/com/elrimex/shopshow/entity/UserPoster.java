/*
 * Holds one user's poster both as a row of the UserPoster table and as a Parcelable for passing
 * between Android components. The constants give DbHelper the table name and fifteen column names,
 * which it lowercases. The private fields carry the values through plain getters and setters.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in the same
 * order, so the two lists are a shared contract and must be edited together.
 */
package com.elrimex.shopshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPoster implements Parcelable {
    /**
     * SharedKeyWord carries a capital W, giving the column sharedkeyword once DbHelper lowercases
     * it.
     */
    public static final String Table = "UserPoster";
    public static final String Gid = "gid";
    public static final String Tid = "tid";
    public static final String Photo = "photo";
    public static final String PosterPhoto = "posterPhoto";
    public static final String Describe = "describe";
    public static final String DescribeColor = "describeColor";
    public static final String ShowMapIn = "showMapIn";
    public static final String ShowMapOut = "showMapOut";
    public static final String ShowHeader = "showHeader";
    public static final String ShowName = "showName";
    public static final String ShowShopDescribe = "showShopDescribe";
    public static final String ShowSoftwareInfo = "showSoftwareInfo";
    public static final String SharedKeyWord = "sharedKeyWord";
    public static final String Time = "time";
    public static final String Uploaded = "uploaded";

    private String gid;
    private String tid;
    private String photo;
    private String posterPhoto;
    private String describe;
    /**
     * describeColor is a plain int, written and read with writeInt and readInt and kept in an
     * INTEGER column.
     */
    private int describeColor;
    /**
     * Six show flags in a row; since a Parcel has no per-field tags, their order in writeToParcel
     * and createFromParcel is all that ties each value to its field.
     */
    private boolean showMapIn;
    private boolean showMapOut;
    private boolean showHeader;
    private boolean showName;
    private boolean showShopDescribe;
    private boolean showSoftwareInfo;
    private String sharedKeyWord;
    private long time;
    /**
     * uploaded is both the last field and the last value parcelled.
     */
    private boolean uploaded;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPosterPhoto() {
        return posterPhoto;
    }

    public void setPosterPhoto(String posterPhoto) {
        this.posterPhoto = posterPhoto;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getDescribeColor() {
        return describeColor;
    }

    public void setDescribeColor(int describeColor) {
        this.describeColor = describeColor;
    }

    public boolean isShowMapIn() {
        return showMapIn;
    }

    public void setShowMapIn(boolean showMapIn) {
        this.showMapIn = showMapIn;
    }

    public boolean isShowMapOut() {
        return showMapOut;
    }

    public void setShowMapOut(boolean showMapOut) {
        this.showMapOut = showMapOut;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isShowShopDescribe() {
        return showShopDescribe;
    }

    public void setShowShopDescribe(boolean showShopDescribe) {
        this.showShopDescribe = showShopDescribe;
    }

    public boolean isShowSoftwareInfo() {
        return showSoftwareInfo;
    }

    public void setShowSoftwareInfo(boolean showSoftwareInfo) {
        this.showSoftwareInfo = showSoftwareInfo;
    }

    public String getSharedKeyWord() {
        return sharedKeyWord;
    }

    public void setSharedKeyWord(String sharedKeyWord) {
        this.sharedKeyWord = sharedKeyWord;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(tid);
        dest.writeString(photo);
        dest.writeString(posterPhoto);
        dest.writeString(describe);
        dest.writeInt(describeColor);
        // Each boolean becomes int 1 or 0; e.g. showMapIn = true writes 1 and the matching
        // readInt() == 1 restores true, while false writes 0 and reads back false.
        dest.writeInt(showMapIn ? 1 : 0);
        dest.writeInt(showMapOut ? 1 : 0);
        dest.writeInt(showHeader ? 1 : 0);
        dest.writeInt(showName ? 1 : 0);
        dest.writeInt(showShopDescribe ? 1 : 0);
        dest.writeInt(showSoftwareInfo ? 1 : 0);
        dest.writeString(sharedKeyWord);
        // time goes out with writeLong, so the reader must use readLong at the same fourteenth
        // position.
        dest.writeLong(time);
        dest.writeInt(uploaded ? 1 : 0);
    }

    /**
     * Android looks this field up by the name CREATOR; newArray only allocates an array of nulls.
     */
    public static Creator<UserPoster> CREATOR = new Creator<UserPoster>() {
        @Override
        public UserPoster[] newArray(int size) {
            return new UserPoster[size];
        }

        @Override
        public UserPoster createFromParcel(Parcel source) {
            // A fresh instance from the default constructor, filled only with the Parcel's values.
            UserPoster userPoster = new UserPoster();
            userPoster.setGid(source.readString());
            userPoster.setTid(source.readString());
            userPoster.setPhoto(source.readString());
            userPoster.setPosterPhoto(source.readString());
            userPoster.setDescribe(source.readString());
            userPoster.setDescribeColor(source.readInt());
            // Reads the six flags in the order they were written; each int is compared to 1, so
            // any value other than 1 yields false.
            userPoster.setShowMapIn(source.readInt() == 1);
            userPoster.setShowMapOut(source.readInt() == 1);
            userPoster.setShowHeader(source.readInt() == 1);
            userPoster.setShowName(source.readInt() == 1);
            userPoster.setShowShopDescribe(source.readInt() == 1);
            userPoster.setShowSoftwareInfo(source.readInt() == 1);
            userPoster.setSharedKeyWord(source.readString());
            userPoster.setTime(source.readLong());
            userPoster.setUploaded(source.readInt() == 1);
            return userPoster;
        }
    };
}
