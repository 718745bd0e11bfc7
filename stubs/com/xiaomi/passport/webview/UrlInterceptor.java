// Stand-in for the Passport SDK's UrlInterceptor: a parcelable rule that a passport web page asks
// before it loads a URL.
package com.xiaomi.passport.webview;

import android.content.Context;
import android.os.Parcelable;

public interface UrlInterceptor extends Parcelable {
    boolean shouldIntercept(Context context, String url);

    void release();
}
