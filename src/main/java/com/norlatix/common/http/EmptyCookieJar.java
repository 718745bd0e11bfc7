/*
 * A cookie jar that sends no cookies with any request: loadForRequest ignores the URL, and saving
 * is inherited unchanged from AppCookieJar.
 */
package com.norlatix.common.http;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import app.http2.AppCookieJar;

public class EmptyCookieJar extends AppCookieJar {
    public EmptyCookieJar(Context context) {
        super(context);
    }

    @Override // app.http2.AppCookieJar, okhttp3.CookieJar
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        AppMethodBeat.x(22421);
        // A new list is made on each call, so a caller that adds to it affects no other request.
        ArrayList arrayList = new ArrayList();
        AppMethodBeat.B(22421);
        return arrayList;
    }
}
