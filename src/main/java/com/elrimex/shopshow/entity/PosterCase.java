/*
 * Carries one poster case both as a SQLite row description and as an Android Parcelable. The
 * constants name the table and the columns DbHelper uses, and the fields hold the values.
 * writeToParcel and CREATOR turn an instance into a Parcel and back. Both use one fixed order
 * (gid, userGid, nickName, photoUrl, time, pid, headerUrl, sharedKeyword, describe), which differs
 * from the declaration order and must stay identical on both sides.
 */
package com.elrimex.shopshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterCase implements Parcelable {
    /**
     * DbHelper's PosterCase table is built from Table, Gid, NickName, PhotoUrl, Time, UserGid, Pid
     * and HeaderUrl.
     */
    public static final String Table = "PosterCase";
    public static final String Gid = "gid";
    public static final String NickName = "nickName";
    public static final String PhotoUrl = "photoUrl";
    public static final String UserGid = "userGid";
    public static final String Time = "time";
    public static final String Pid = "pid";
    public static final String HeaderUrl = "headerUrl";
    public static final String SharedKeyword = "sharedKeyword";
    public static final String Describe = "describe";

    /**
     * Fields are public as well as wrapped by getters and setters, so callers can change them
     * either way.
     */
    public String gid;
    public String nickName;
    public String photoUrl;
    public String userGid;
    public long time;
    public String pid;
    public String headerUrl;
    public String sharedKeyword;
    public String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSharedKeyword() {
        return sharedKeyword;
    }

    public void setSharedKeyword(String sharedKeyword) {
        this.sharedKeyword = sharedKeyword;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUserGid() {
        return userGid;
    }

    public void setUserGid(String userGid) {
        this.userGid = userGid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(userGid);
        dest.writeString(nickName);
        dest.writeString(photoUrl);
        dest.writeLong(time);
        dest.writeString(pid);
        dest.writeString(headerUrl);
        dest.writeString(sharedKeyword);
        dest.writeString(describe);
    }

    /**
     * Android locates this static field by its name CREATOR when unparcelling; newArray just
     * allocates a null-filled array of the given size.
     */
    public static Creator<PosterCase> CREATOR = new Creator<PosterCase>() {
        @Override
        public PosterCase[] newArray(int size) {
            return new PosterCase[size];
        }

        @Override
        public PosterCase createFromParcel(Parcel source) {
            PosterCase posterCase = new PosterCase();
            posterCase.setGid(source.readString());
            posterCase.setUserGid(source.readString());
            posterCase.setNickName(source.readString());
            posterCase.setPhotoUrl(source.readString());
            // readLong pairs with writeLong in the fifth slot; reading it with any other type
            // would shift every later value.
            posterCase.setTime(source.readLong());
            posterCase.setPid(source.readString());
            posterCase.setHeaderUrl(source.readString());
            posterCase.setSharedKeyword(source.readString());
            posterCase.setDescribe(source.readString());
            return posterCase;
        }
    };
}
