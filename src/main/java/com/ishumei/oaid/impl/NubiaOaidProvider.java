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

    /**
     * Asks the provider through call("getOAID"). The id is returned only when the result bundle's
     * "code" is 0. Any other code, or any Exception, gives "".
     */
    @Override // com.ishumei.oaid.impl.OaidProvider
    public String getOaid() {
        AppMethodBeat.x(67691);
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            int i = Build.VERSION.SDK_INT;
            ContentProviderClient acquireContentProviderClient = this.context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle call = null;
            if (acquireContentProviderClient != null) {
                try {
                    call = acquireContentProviderClient.call("getOAID", null, null);
                } finally {
                    // ContentProviderClient.close() exists only from API 24, so older releases free
                    // the client with release().
                    if (i >= 24) {
                        acquireContentProviderClient.close();
                    } else {
                        acquireContentProviderClient.release();
                    }
                }
            }
            // A null bundle maps to code -1, so it cannot pass the check against 0.
            if ((call != null ? call.getInt("code", -1) : -1) == 0) {
                String string = call.getString("id");
                AppMethodBeat.B(67691);
                return string;
            }
            AppMethodBeat.B(67691);
            return "";
        } catch (Exception e) {
            AppMethodBeat.B(67691);
            return "";
        }
    }
}
