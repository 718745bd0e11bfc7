/*
 * Routes a share through WeiboShareActivity, which authorizes with the Weibo SDK and then posts
 * the content. shareIntent passes the intent from ShareUtils.newShareIntent, together with this
 * delegate's configuration bundle, to the static share helper. That helper points the intent at
 * the activity and attaches the bundle under the extra key the activity reads its credentials
 * from.
 */
package com.miui.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.miui.share.R;
import com.miui.share.ShareDelegate;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;

public class WeiboSdkShareDelegate extends ShareDelegate {

    private static final String TAG = "MiuiShare";

    public WeiboSdkShareDelegate(Bundle config) {
        super(ShareType.SHARE_FLAG_WEIBO_SDK, config);
    }

    @Override
    public Drawable getIcon(Intent intent) {
        return mActivity.getResources().getDrawable(R.drawable.icon_weibo);
    }

    /**
     * Changes the given intent in place: setClass replaces any component already on it, and the
     * config goes under the key that WeiboShareActivity reads.
     */
    public static void share(Activity activity, Intent intent, Bundle shareConfig) {
        intent.setClass(activity, WeiboShareActivity.class);
        intent.putExtra("com.miui.share.extra.config", shareConfig);
        activity.startActivity(intent);
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        share(mActivity, ShareUtils.newShareIntent(intent), mShareConfiguration);
        // The real result is reported later by WeiboShareActivity, so true here only means the
        // activity was started.
        return true;
    }

    @Override
    protected String getPackageName() {
        return "com.sina.weibo";
    }
}
