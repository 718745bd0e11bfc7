/*
 * Holds the update details the server returns. Gson fills the fields from the JSON keys named in
 * the annotations. The Parcelable code lets UpdateManager pass the object to UpdateDialogFragment
 * inside its arguments Bundle.
 */
package com.xiaomi.jr.appupdate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class AppUpdateInfo implements Parcelable {

    @SerializedName("force")
    private boolean mForce;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("fileMd5")
    private String mFileMd5;

    @SerializedName("upgradeExplain")
    private String mUpgradeMessage;

    /**
     * Filled only by Gson: it is neither written to nor read from the Parcel, so a copy rebuilt
     * from a Parcel has it null.
     */
    @SerializedName("networkEnvir")
    private String mNetworkType;

    /**
     * Builds instances through the Parcel constructor; newArray returns an array of the given size
     * holding only nulls.
     */
    public static final Creator<AppUpdateInfo> CREATOR;

    static {
        AppMethodBeat.x(4157);
        CREATOR = new Creator<AppUpdateInfo>() {
            @Override
            public AppUpdateInfo createFromParcel(Parcel in) {
                AppMethodBeat.x(4109);
                AppUpdateInfo info = new AppUpdateInfo(in);
                AppMethodBeat.B(4109);
                return info;
            }

            @Override
            public AppUpdateInfo[] newArray(int size) {
                AppUpdateInfo[] infos = new AppUpdateInfo[size];
                return infos;
            }
        };
        AppMethodBeat.B(4157);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppUpdateInfo(){}

    /**
     * Reads in exactly the order writeToParcel writes: file MD5, address, upgrade message, then
     * force as one byte. Changing one side's order without the other shifts every value into the
     * wrong field.
     */
    public AppUpdateInfo(Parcel in) {
        AppMethodBeat.x(4153);
        mFileMd5 = in.readString();
        mAddress = in.readString();
        mUpgradeMessage = in.readString();
        mForce = in.readByte() == 1;
        AppMethodBeat.B(4153);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.x(4146);
        dest.writeString(mFileMd5);
        dest.writeString(mAddress);
        dest.writeString(mUpgradeMessage);
        // Force travels as a single byte, 1 for true and 0 for false, because the reading side
        // treats only 1 as true.
        dest.writeByte((byte)(mForce ? 1 : 0));
        AppMethodBeat.B(4146);
    }

    public String getAddress() {
        return mAddress;
    }

    public String getUpgradeMessage() {
        return mUpgradeMessage;
    }

    public boolean getForce() {
        return mForce;
    }
}
