/*
 * Carries one video's fields between screens as a Parcelable. The parcel constructor reads in
 * exactly the order writeToParcel writes: seven strings, then the likes count.
 */
package com.xiaomi.jr.video;

import android.os.Parcel;
import android.os.Parcelable;

/** One video of the player's list, handed over in the intent extra {@code com.xiaomi.jr.video_list}. */
public class VideoInfo implements Parcelable {
    public String videoId;
    public String title;
    public String subtitle;
    public String cover;
    public String tag;
    public String shareData;
    public String videoUrl;
    public long likesNumber;

    public VideoInfo() {
    }

    /**
     * Any field added must be read here at the same place it is written in writeToParcel;
     * otherwise every later field is read from the wrong bytes.
     */
    protected VideoInfo(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        cover = in.readString();
        tag = in.readString();
        shareData = in.readString();
        videoUrl = in.readString();
        likesNumber = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(cover);
        dest.writeString(tag);
        dest.writeString(shareData);
        dest.writeString(videoUrl);
        dest.writeLong(likesNumber);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
