/*
 * Parcelable reply that holds a long status and a detail string, returned by the sign engine
 * calls. writeToParcel writes the status and then the detail. CREATOR rebuilds an object through
 * the Parcel constructor, which reads them in that same order.
 */
package cn.telvotec.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class RespParams implements Parcelable {

    private long status;
    private String detail;

    public static final Creator<RespParams> CREATOR;

    static {
        AppMethodBeat.x(8862);
        CREATOR = new Creator<RespParams>() {
            @Override
            public RespParams createFromParcel(Parcel in) {
                AppMethodBeat.x(8800);
                RespParams user = new RespParams(in);
                AppMethodBeat.B(8800);
                return user;
            }

            @Override
            public RespParams[] newArray(int size) {
                return new RespParams[size];
            }
        };
        AppMethodBeat.B(8862);
    }

    public RespParams() {

        // These defaults, status 1 and a placeholder detail, stay until the setters change them.
        this.status = 1;
        this.detail = "resultDetail";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.x(8849);
        parcel.writeLong(this.status);
        parcel.writeString(this.detail);
        AppMethodBeat.B(8849);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RespParams(Parcel in) {
        AppMethodBeat.x(8859);
        status = 1;
        detail = "resultDetail";
        // Reads must follow writeToParcel's order, long before string, or the values come out
        // wrong.
        status = in.readLong();
        detail = in.readString();
        AppMethodBeat.B(8859);
    }

    public void setStatus(long status) {
        this.status = status;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
}
