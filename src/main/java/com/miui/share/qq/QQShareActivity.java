/*
 * Hosts a QQ SDK share in its own activity. onCreate starts the share from the launching intent
 * and finishes at once if it cannot start. The listener created for the share is kept in a field
 * so that onActivityResult can hand the SDK's returned data to it before the activity finishes.
 */
package com.miui.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tauth.Tencent;

public class QQShareActivity extends Activity {
    private QQSdkShare.QQSdkShareUiListener mQQSdkShareUiListener;

    /**
     * Fails when the intent is null, lacks a non-empty app id extra, or QQSdkShare.share returns
     * false; the listener is created before the call so it exists whenever the share went out.
     */
    private boolean share(Intent intent) {
        AppMethodBeat.x(77394);
        if (intent != null) {
            String appId = intent.getStringExtra("com.miui.share.extra.app_id");
            if (!TextUtils.isEmpty(appId)) {
                mQQSdkShareUiListener = new QQSdkShare.QQSdkShareUiListener();
                if (QQSdkShare.share(this, appId, intent, mQQSdkShareUiListener)) {
                    AppMethodBeat.B(77394);
                    return true;
                }
            }
        }
        AppMethodBeat.B(77394);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(77403);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10103 is forwarded to the SDK, but any result, matching or not, still
        // finishes the activity below.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQSdkShareUiListener);
        }
        finish();
        AppMethodBeat.B(77403);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(77390);
        super.onCreate(savedInstanceState);
        if (!share(getIntent())) {
            finish();
        }
        AppMethodBeat.B(77390);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(77406);
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        AppMethodBeat.B(77406);
    }
}
