/*
 * Passes its launching intent to MiuiShare.setShareResult and finishes at once, so no UI is shown.
 */
package com.xiaomi.jr.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.miui.share.MiuiShare;
import com.xiaomi.jr.common.utils.MifiLog;

/**
 * "微信" 分享完成Activity
 */
public class WXEntryActivityImpl extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MifiLog.d("WXEntryActivity", "WXEntryActivity#onCreate");
        MiuiShare.setShareResult(getIntent());
        finish();
    }
}
