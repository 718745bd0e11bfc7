/*
 * Gets an OAID by invoking the "getOAID" method of a fixed content provider through a
 * ContentProviderClient and reading the returned Bundle. The "id" string is returned only when the
 * bundle's "code" is 0. A missing client, a null bundle, a missing or different code, or any
 * Exception gives an empty string.
 */
package com.ishumei.oaid.impl;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class NubiaOaidProvider extends OaidProvider {
    private final Context context;

    NubiaOaidProvider(Context context) {
        this.context = context;
    }

    @Override // com.ishumei.oaid.impl.OaidProvider
    public String getOaid() {
        AppMethodBeat.x(67691);
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle bundle = null;
            if (client != null) {
                try {
                    bundle = client.call("getOAID", null, null);
                } finally {
                    // ContentProviderClient.close only exists from API 24 (N); earlier releases
                    // must use release, which close replaced, so the branch keeps both working.
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
            if ((bundle != null ? bundle.getInt("code", -1) : -1) == 0) {
                String oaid = bundle.getString("id");
                AppMethodBeat.B(67691);
                return oaid;
            }
            AppMethodBeat.B(67691);
            return "";
        } catch (Exception e) {
            AppMethodBeat.B(67691);
            return "";
        }
    }
}
