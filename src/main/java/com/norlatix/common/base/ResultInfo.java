/*
 * Parcelable holder for a message, a request code, a result code and an optional extras Bundle.
 * writeToParcel and the private Parcel constructor must read and write fields in the same order.
 * CREATOR is what rebuilds instances.
 */
package com.norlatix.common.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ResultInfo implements Parcelable {
    String message;
    int requestCode;
    int resultCode;
    public Bundle extras;

    /**
     * The Parcelable mechanism looks up this static field by name to unparcel ResultInfo, so it
     * must stay public, static and non-null. It is assigned in the static block below.
     */
    public static final Creator<ResultInfo> CREATOR;

    static {
        AppMethodBeat.x(8847);
        CREATOR = new Creator<ResultInfo>() {
            @Override
            public ResultInfo[] newArray(int size) {
                AppMethodBeat.x(8795);
                // Returns an array of the given length filled with nulls.
                ResultInfo[] resultArray = createResultArray(size);
                AppMethodBeat.B(8795);
                return resultArray;
            }

            public ResultInfo createFromParcel(Parcel source) {
                AppMethodBeat.x(8798);
                // Delegates to the private constructor, which reads fields in the order
                // writeToParcel wrote them.
                ResultInfo createResultInfo = createResultInfo(source);
                AppMethodBeat.B(8798);
                return createResultInfo;
            }

            public ResultInfo createResultInfo(Parcel source) {
                AppMethodBeat.x(8789);
                ResultInfo resultInfo = new ResultInfo(source);
                AppMethodBeat.B(8789);
                return resultInfo;
            }

            public ResultInfo[] createResultArray(int size) {
                return new ResultInfo[size];
            }
        };
        AppMethodBeat.B(8847);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.x(8830);
        // writeString accepts null, and readString gives null back, so message may be null.
        dest.writeString(this.message);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.resultCode);
        // An int flag tells whether a Bundle follows, because extras may be null. For example,
        // message, 5, -1 and no extras are written as the string, 5, -1, 0.
        if (this.extras != null) {
            dest.writeInt(1);
            this.extras.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
        AppMethodBeat.B(8830);
    }

    public ResultInfo(String message, int requestCode, int resultCode, Bundle extras) {
        this.message = message;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    private ResultInfo(Parcel source) {
        AppMethodBeat.x(8839);
        this.message = source.readString();
        this.requestCode = source.readInt();
        this.resultCode = source.readInt();
        // Reads the flag written above. Any nonzero value means Bundle data follows, which
        // readBundle reads back. Otherwise extras stays null.
        if (source.readInt() != 0) {
            this.extras = source.readBundle();
        } else {
            this.extras = null;
        }
        AppMethodBeat.B(8839);
    }
}
