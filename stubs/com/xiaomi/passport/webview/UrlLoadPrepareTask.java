// Stand-in for the Passport SDK's UrlLoadPrepareTask: a parcelable step that a passport web page
// runs before loading, filling the headers (and query) that go with the request.
package com.xiaomi.passport.webview;

import android.content.Context;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface UrlLoadPrepareTask extends Parcelable {
    void execute(Context context, WeakReference<Context> refContext, Map<String, String> headers,
                 Map<String, String> query);
}
