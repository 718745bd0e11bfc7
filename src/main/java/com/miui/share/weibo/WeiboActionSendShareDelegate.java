package com.miui.share.weibo;

import android.content.Intent;
import android.os.Bundle;

import com.miui.share.ShareDelegate;
import com.miui.share.ShareResultManager;
import com.miui.share.ShareUtils;

public class WeiboActionSendShareDelegate extends ShareDelegate {

    public WeiboActionSendShareDelegate(Bundle config) {
        super(3, config);
    }

    @Override
    protected String getPackageName() {
        return "com.sina.weibo";
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        ShareUtils.shareIntent(ShareUtils.newShareIntent(intent), getPackageName(), null, mActivity);
        // The result is reported as soon as the intent is handed to the Weibo app, and this class
        // reports nothing later.
        ShareResultManager.notifyShareResult(3, -2);
        return true;
    }
}
