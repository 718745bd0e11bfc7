/*
 * Carries three immutable login strings (sign, qs, callback) and lets Android pass them between
 * components inside a Parcel; writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.xiaomi.accountsdk.account.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class MetaLoginData implements Parcelable {
    public static final Parcelable.Creator<MetaLoginData> CREATOR;
    public final String qs;
    public final String sign;
    public final String callback;

    static {
        AppMethodBeat.x(84321);
        // Android looks up this static CREATOR to rebuild instances; it simply delegates to the
        // Parcel constructor.
        CREATOR = new Parcelable.Creator<MetaLoginData>() {
            @Override
            public MetaLoginData createFromParcel(Parcel parcel) {
                AppMethodBeat.x(74998);
                MetaLoginData metaLoginData = new MetaLoginData(parcel);
                AppMethodBeat.B(74998);
                return metaLoginData;
            }

            @Override
            public MetaLoginData[] newArray(int size) {
                return new MetaLoginData[size];
            }
        };
        AppMethodBeat.B(84321);
    }

    /**
     * Argument order is sign, qs, callback, not the field declaration order.
     */
    public MetaLoginData(String sign, String qs, String callback) {
        this.sign = sign;
        this.qs = qs;
        this.callback = callback;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        AppMethodBeat.x(84318);
        // This order must match the reads in the Parcel constructor, or values land in the wrong
        // fields.
        out.writeString(this.sign);
        out.writeString(this.qs);
        out.writeString(this.callback);
        AppMethodBeat.B(84318);
    }

    public MetaLoginData(Parcel in) {
        AppMethodBeat.x(84305);
        this.sign = in.readString();
        this.qs = in.readString();
        this.callback = in.readString();
        AppMethodBeat.B(84305);
    }
}
