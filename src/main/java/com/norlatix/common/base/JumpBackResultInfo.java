/*
 * Holds a jump-back result (code, optional Bundle, tag and a finished flag) and writes it to and
 * reads it from a Parcel in one fixed field order.
 */
package com.norlatix.common.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;

class JumpBackResultInfo implements Parcelable {
    int resultCode;
    Bundle resultData;
    String resultTag;
    boolean finished;

    public static final Creator<JumpBackResultInfo> CREATOR;

    static {
        AppMethodBeat.i(8525);
        CREATOR = new Creator<JumpBackResultInfo>() {
            @Override
            public JumpBackResultInfo createFromParcel(Parcel in) {
                AppMethodBeat.i(8467);
                JumpBackResultInfo info = new JumpBackResultInfo(in);
                AppMethodBeat.o(8467);
                return info;
            }

            @Override
            public JumpBackResultInfo[] newArray(int size) {
                return new JumpBackResultInfo[size];
            }
        };
        AppMethodBeat.o(8525);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(8506);
        dest.writeInt(this.resultCode);
        // An int flag goes before the Bundle so that null data survives the round trip; the reader
        // checks this flag before calling readBundle.
        if (this.resultData != null) {
            dest.writeInt(1);
            this.resultData.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        dest.writeString(this.resultTag);
        // finished is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte)(this.finished ? 1 : 0));
        AppMethodBeat.o(8506);
    }

    public JumpBackResultInfo(int resultCode, Bundle resultData, String resultTag, boolean finished) {
        this.resultCode = resultCode;
        this.resultData = resultData;
        this.resultTag = resultTag;
        this.finished = finished;
    }

    /**
     * Fields must be read in the same order writeToParcel wrote them: code, flag, Bundle, tag,
     * then the finished byte. Any mismatch shifts every later read.
     */
    private JumpBackResultInfo(Parcel in) {
        AppMethodBeat.i(8522);
        this.resultCode = in.readInt();
        // If the flag is 0, resultData stays null.
        if (in.readInt() != 0) {
            this.resultData = in.readBundle();
        }

        this.resultTag = in.readString();
        this.finished = in.readByte() != 0;
        AppMethodBeat.o(8522);
    }
}
