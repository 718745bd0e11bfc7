/*
 * Parcelable list of channels with a version number, for passing between Android components.
 * writeToParcel writes the version and then the typed channel list, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.xiaomi.mirec.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表及其版本
 */
public class ChannelData implements Parcelable {
    private int version;
    /**
     * Starts as an empty list, but the Parcel constructor and setChannel can replace it, so null
     * is possible.
     */
    private List<ChannelModel> channel = new ArrayList<>();

    public ChannelData() {
    }

    protected ChannelData(Parcel in) {
        version = in.readInt();
        channel = in.createTypedArrayList(ChannelModel.CREATOR);
    }

    public static final Creator<ChannelData> CREATOR = new Creator<ChannelData>() {
        @Override
        public ChannelData createFromParcel(Parcel in) {
            return new ChannelData(in);
        }

        @Override
        public ChannelData[] newArray(int size) {
            return new ChannelData[size];
        }
    };

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ChannelModel> getChannel() {
        return channel;
    }

    public void setChannel(List<ChannelModel> channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeTypedList(channel);
    }
}
