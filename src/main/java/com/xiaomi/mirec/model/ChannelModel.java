/*
 * Parcelable channel carrying a name, a code and a lock flag; the Parcel constructor must read
 * fields in the order writeToParcel writes them.
 */
package com.xiaomi.mirec.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道：名称、编码，以及是否锁定（锁定的频道不能移动或删除）
 */
public class ChannelModel implements Parcelable {
    private String name;
    private String code;
    private boolean lock;

    public ChannelModel() {
    }

    /**
     * Leaves lock false, so a channel built this way is unlocked.
     */
    public ChannelModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    protected ChannelModel(Parcel in) {
        name = in.readString();
        code = in.readString();
        // The flag travels as one byte, 1 for locked and 0 otherwise; any non-zero byte reads back
        // as true.
        lock = in.readByte() != 0;
    }

    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel in) {
            return new ChannelModel(in);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isLock() {
        return lock;
    }

    /**
     * The only setter here; name and code can't be changed after construction or parcel reading.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (lock ? 1 : 0));
    }
}
