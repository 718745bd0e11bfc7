/*
 * Launches the app whose package getPackageName returns, passing it the intent built by
 * ShareUtils.newShareIntent. It then reports the result as unknown right away, because nothing
 * here waits for a reply from that app.
 */
package com.miui.share.weibo;

import android.content.Intent;
import android.os.Bundle;

import com.miui.share.ShareDelegate;
import com.miui.share.ShareIntent;
import com.miui.share.ShareResultManager;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;

public class WeiboActionSendShareDelegate extends ShareDelegate {

    public WeiboActionSendShareDelegate(Bundle config) {
        super(ShareType.SHARE_FLAG_WEIBO_ACTION_SEND, config);
    }

    @Override
    protected String getPackageName() {
        return "com.sina.weibo";
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        ShareUtils.shareIntent(ShareUtils.newShareIntent(intent), getPackageName(), null, mActivity);
        // UNKNOWN is reported because the outcome inside the target app is never observed here.
        ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_WEIBO_ACTION_SEND, ShareIntent.RESULT_CODE_SHARE_RESULT_UNKNOWN);
        return true;
    }
}
