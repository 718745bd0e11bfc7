// Stand-in for the MiStat SDK's StatEventPojo (the maker's analytics SDK, not served): one recorded
// statistics event.
package com.xiaomi.mistatistic.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StatEventPojo implements Parcelable {
    public String category;
    public String key;
    public long timeStamp;
    public String type;
    public String value;

    public StatEventPojo(String category, String key, long timeStamp, String type, String value) {
        this.category = category;
        this.key = key;
        this.timeStamp = timeStamp;
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(key);
        dest.writeLong(timeStamp);
        dest.writeString(type);
        dest.writeString(value);
    }

    public static final Creator<StatEventPojo> CREATOR = new Creator<StatEventPojo>() {
        @Override
        public StatEventPojo createFromParcel(Parcel in) {
            return new StatEventPojo(in.readString(), in.readString(), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public StatEventPojo[] newArray(int size) {
            return new StatEventPojo[size];
        }
    };
}
