/*
 * Holds one popup push message, filled by Gson from the JSON keys named in the SerializedName
 * annotations and passed between components as a Parcelable.
 */
package com.xiaomi.jr.app.mipush;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class OnlinePushMessage implements Parcelable {
    @SerializedName("id")
    long id;

    @SerializedName("type")
    String type;

    /**
     * TopPushMessageActivity uses this as its auto-close delay in milliseconds, falling back to
     * 5000 when it is 0 or negative.
     */
    @SerializedName("duration")
    int duration;

    @SerializedName("title")
    String title;

    @SerializedName("subtitle")
    String subtitle;

    @SerializedName("bgColor")
    String bgColor;

    @SerializedName("bgGradient")
    String[] bgGradient;

    @SerializedName("leftIcon")
    String leftIcon;

    @SerializedName("rightIcon")
    String rightIcon;

    @SerializedName("button")
    String button;

    @SerializedName("url")
    String url;

    @SerializedName("stat")
    Map<String, String> stat;

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order. Adding or moving a field on one side only misreads every later value.
     */
    OnlinePushMessage(Parcel in) {
        id = in.readLong();
        type = in.readString();
        title = in.readString();
        subtitle = in.readString();
        url = in.readString();
        duration = in.readInt();
        stat = in.readHashMap(HashMap.class.getClassLoader());
        bgColor = in.readString();
        // createStringArray returns null when a null array was written, so a missing bgGradient
        // survives the round trip.
        bgGradient = in.createStringArray();
        button = in.readString();
        leftIcon = in.readString();
        rightIcon = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(url);
        dest.writeInt(duration);
        dest.writeMap(stat);
        dest.writeString(bgColor);
        dest.writeStringArray(bgGradient);
        dest.writeString(button);
        dest.writeString(leftIcon);
        dest.writeString(rightIcon);
    }

    public static final Creator<OnlinePushMessage> CREATOR = new Creator<OnlinePushMessage>() {
        @Override
        public OnlinePushMessage createFromParcel(Parcel in) {
            return new OnlinePushMessage(in);
        }

        @Override
        public OnlinePushMessage[] newArray(int size) {
            return new OnlinePushMessage[size];
        }
    };
}
