/*
 * Adds activator-token headers before a WebView URL is loaded, by handing the caller's header map
 * to ActivatorTokenSign.fillHeaders. The task has no fields, so as a Parcelable it writes nothing
 * and is rebuilt from an empty read.
 */
package com.xiaomi.passport.webview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.passport.utils.ActivatorTokenSign;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HeaderFillActivatorTokenULPT implements UrlLoadPrepareTask {
    public HeaderFillActivatorTokenULPT() {
    }

    @Override
    public void execute(Context context, WeakReference<Context> applicationContext, Map<String, String> headers,
            Map<String, String> query) {
        AppMethodBeat.x(60260);
        // Only the headers map is passed on; query and applicationContext are ignored by this
        // task.
        ActivatorTokenSign.fillHeaders(context, headers);
        AppMethodBeat.B(60260);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written because the class has no state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching writeToParcel; any field added later must be written and read in the
     * same order in both.
     */
    protected HeaderFillActivatorTokenULPT(Parcel in) {
    }

    public static final Parcelable.Creator<HeaderFillActivatorTokenULPT> CREATOR = new Parcelable.Creator<HeaderFillActivatorTokenULPT>() {
        @Override
        public HeaderFillActivatorTokenULPT createFromParcel(Parcel in) {
            AppMethodBeat.x(59974);
            HeaderFillActivatorTokenULPT headerFillActivatorTokenULPT = new HeaderFillActivatorTokenULPT(in);
            AppMethodBeat.B(59974);
            return headerFillActivatorTokenULPT;
        }

        @Override
        public HeaderFillActivatorTokenULPT[] newArray(int size) {
            return new HeaderFillActivatorTokenULPT[size];
        }
    };
}
