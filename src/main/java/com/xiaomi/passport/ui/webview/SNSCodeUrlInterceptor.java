/*
 * Watches URLs loaded in a web view for a "code" query parameter and, when one appears, hands it
 * back to the hosting Activity as an OK result and closes that Activity. shouldIntercept is the
 * only method that acts; release and the Parcelable members hold and write no state, so any
 * instance behaves the same.
 */
package com.xiaomi.passport.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.passport.webview.UrlInterceptor;

public class SNSCodeUrlInterceptor implements UrlInterceptor {
    @Override
    public void release() {

    }

    @Override
    public boolean shouldIntercept(Context context, String url) {
        AppMethodBeat.x(87125);
        // getQueryParameter gives null only when "code" is absent; "code=" yields an empty string,
        // which is still intercepted. Opaque URLs such as mailto: are not intercepted.
        Uri uri = Uri.parse(url);
        String code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
        // A non-Activity context still gets true, so the URL counts as handled even though no
        // result is delivered and nothing closes.
        if (code != null) {
            Intent data = new Intent();
            data.putExtra("code", code);
            if (context instanceof Activity) {
                ((Activity) context).setResult(Activity.RESULT_OK, data);
                ((Activity) context).finish();
            }
            // Each return path calls B first, so both branches close the x call made on entry.
            AppMethodBeat.B(87125);
            return true;
        } else {
            AppMethodBeat.B(87125);
            return false;
        }
    }

    public SNSCodeUrlInterceptor() {

    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected SNSCodeUrlInterceptor(Parcel in) {

    }

    public static final Parcelable.Creator<SNSCodeUrlInterceptor> CREATOR;

    static {
        AppMethodBeat.x(87140);
        CREATOR = new Parcelable.Creator<SNSCodeUrlInterceptor>() {
            @Override
            public SNSCodeUrlInterceptor createFromParcel(Parcel in) {
                AppMethodBeat.x(85286);
                SNSCodeUrlInterceptor result = new SNSCodeUrlInterceptor(in);
                AppMethodBeat.B(85286);
                return result;
            }

            @Override
            public SNSCodeUrlInterceptor[] newArray(int size) {
                AppMethodBeat.x(85284);
                SNSCodeUrlInterceptor[] result = new SNSCodeUrlInterceptor[size];
                AppMethodBeat.B(85284);
                return result;
            }
        };
        AppMethodBeat.B(87140);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
