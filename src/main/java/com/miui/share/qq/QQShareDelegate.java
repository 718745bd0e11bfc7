/*
 * Offers QQ as a share target through the SDK: it accepts only image shares that carry text, and
 * sends accepted intents on to QQShareActivity with the configured app id.
 */
package com.miui.share.qq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.ShareDelegate;
import com.miui.share.ShareType;

public class QQShareDelegate extends ShareDelegate {
    public QQShareDelegate(Bundle configuration) {
        super(ShareType.SHARE_FLAG_QQ_SDK, configuration);
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mobileqq";
    }

    @Override
    public boolean isShareAvailable(Intent intent) {
        AppMethodBeat.x(77443);
        if (!super.isShareAvailable(intent)) {
            AppMethodBeat.B(77443);
            return false;
        }

        String type = intent.getType();
        if (type == null) {
            AppMethodBeat.B(77443);
            return false;
        }

        if (type.startsWith("text/")) {
            AppMethodBeat.B(77443);
            return false;
        }

        if (type.startsWith("image/")) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            // image必须携带分享文本
            AppMethodBeat.B(77443);
            return !TextUtils.isEmpty(text);
        }

        AppMethodBeat.B(77443);
        return false;
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        AppMethodBeat.x(77431);
        if (!isShareAvailable(intent)) {
            AppMethodBeat.B(77431);
            return false;
        }

        String appId = mShareConfiguration.getString("qq_app_id");
        if (TextUtils.isEmpty(appId)) {
            AppMethodBeat.B(77431);
            return false;
        }

        // The caller's intent object itself is retargeted to QQShareActivity, which reads the app
        // id extra to start the share.
        intent.setClass(mActivity, QQShareActivity.class);
        intent.putExtra("com.miui.share.extra.app_id", appId);
        intent.putExtra("com.miui.share.extra.flag", mShareFlag);
        mActivity.startActivity(intent);
        AppMethodBeat.B(77431);
        return true;
    }
}
