/*
 * Base class for a share target. share() is final: it picks the overlay intent matching mShareFlag
 * and passes it to the subclass's shareIntent. The default icon, title and availability look up
 * the app named by getPackageName, using mActivity. The constructor does not set mActivity, so
 * setActivity must run first, and close clears it.
 */
package com.miui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public abstract class ShareDelegate {
    protected Activity mActivity;
    protected int mShareFlag;
    protected Bundle mShareConfiguration;

    protected abstract String getPackageName();

    protected abstract boolean shareIntent(Intent intent);

    // Picks the overlay intent for the target app, falling back to the original intent.
    private static Intent resolveIntent(int shareFlag, Intent intent) {
        Intent overlay;
        // The default flag uses the "more" overlay.
        if (shareFlag == ShareType.SHARE_FLAG_DEFAULT) {
            overlay = intent.getParcelableExtra("com.miui.share.extra.intent_overlay_more");
        } else {
            int shareType = ShareType.getShareType(shareFlag);
            if (shareType != ShareType.SHARE_TYPE_WECHAT) {
                if (shareType == ShareType.SHARE_TYPE_WEIBO) {
                    // Weibo: the channel chooses the SDK or SDK-server overlay; any other channel
                    // gets none and falls back to the original intent.
                    overlay = ShareType.getShareChannel(shareFlag) == ShareType.SHARE_CHANNEL_SDK ? intent.getParcelableExtra("com.miui.share.extra.intent_overlay_weibo_sdk") : ShareType.getShareChannel(shareFlag) == ShareType.SHARE_CHANNEL_SDK_SERVER ? intent.getParcelableExtra("com.miui.share.extra.intent_overlay_weibo_sdk_server") : null;
                } else if (shareType == ShareType.SHARE_TYPE_QQ) {
                    overlay = intent.getParcelableExtra("com.miui.share.extra.intent_overlay_qq");
                } else {
                    // The community overlay is read under the extra key "com.xiaomi.vipaccount";
                    // every other type has no overlay.
                    overlay = shareType == ShareType.SHARE_TYPE_MI_COMMUNITY ? intent.getParcelableExtra("com.xiaomi.vipaccount") : null;
                }
            } else {
                Intent wechatOverlay = intent.getParcelableExtra("com.miui.share.extra.intent_overlay_wechat");
                // WeChat: a timeline subtype prefers the timeline overlay; if it is missing, or
                // for other subtypes, the general WeChat overlay is used.
                overlay = ShareType.getShareSubType(shareFlag) == ShareType.SHARE_SUBTYPE_WECHAT_TIMELINE ? intent.getParcelableExtra("com.miui.share.extra.intent_overlay_wechat_timeline") : null;
                if (overlay == null) {
                    overlay = wechatOverlay;
                }
            }
        }
        // Example: a QQ flag with no QQ overlay extra returns the given intent unchanged.
        return overlay != null ? overlay : intent;
    }

    /**
     * After this, the base getIcon, getTitle and isShareAvailable get a null activity until
     * setActivity is called again.
     */
    public void close() {
        this.mActivity = null;
    }

    public Drawable getIcon(Intent intent) {
        return ShareUtils.getApplicationIcon(this.mActivity, getPackageName());
    }

    public int getShareFlag() {
        return this.mShareFlag;
    }

    public CharSequence getTitle() {
        return ShareUtils.getApplicationName(this.mActivity, getPackageName());
    }

    public boolean isShareAvailable(Intent intent) {
        return ShareUtils.isApplicationInstalled(this.mActivity, getPackageName());
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Does nothing in the base class.
     */
    public void setResult(Intent intent) {
    }

    /**
     * Final, so every share goes through overlay resolution before the subclass sees the intent.
     */
    public final boolean share(Intent intent) {
        return shareIntent(resolveIntent(this.mShareFlag, intent));
    }

    public ShareDelegate(int shareFlag, Bundle shareConfiguration) {
        this.mShareFlag = shareFlag;
        this.mShareConfiguration = shareConfiguration;
    }
}
