/*
 * A pass-through screen for push and deep-link launches. It rewrites the incoming URI to add
 * checkBack=true and a ref of push or deep_link, which are the names CheckBackActivity reads, then
 * hands the URI to Router and finishes immediately.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.utils.PermissionUtils;
import com.xiaomi.mirec.utils.UriUtil;

/**
 * 处理push和deeplink跳转的中转Activity
 */

public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NewsFeedsUISDK.getInstance().clearRestart();
        super.onCreate(savedInstanceState);
        // Any intent whose ref is not "push" is treated as a deep link.
        if ("push".equals(getIntent().getStringExtra("ref"))) {
            pushRef();
        } else {
            deepLinkRef();
        }
        finish();
    }

    private void pushRef() {
        // The push target comes from the "uri" string extra and is trimmed before parsing.
        Uri uri = Uri.parse(getIntent().getStringExtra("uri").trim());
        uri = UriUtil.AddOrModifyQuery(uri, "checkBack", "true");
        uri = UriUtil.AddOrModifyQuery(uri, "ref", "push");
        Router.invokeUrl(this, uri.toString());
    }

    private void deepLinkRef() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        String uriString = uri.toString().trim();
        //url替换
        uri = Uri.parse(Router.changeUrlForCompatibility(uriString));
        uri = UriUtil.AddOrModifyQuery(uri, "checkBack", "true");
        uri = UriUtil.AddOrModifyQuery(uri, "ref", "deep_link");
        // The deep link is routed only when the phone-state permission is granted or
        // ACTIVITY_CREATE is set; otherwise nothing opens, and onCreate still finishes this
        // activity.
        if (PermissionUtils.isGranted("android.permission.READ_PHONE_STATE") || NewsFeedsUISDK.ACTIVITY_CREATE) {
            Router.invokeUrl(this, uri.toString());
        }
    }
}
