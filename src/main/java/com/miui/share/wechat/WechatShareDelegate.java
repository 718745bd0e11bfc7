/*
 * Offers WeChat chat or timeline sharing through a WechatShare helper; the constructor's timeline
 * argument picks the share flag. The helper is built lazily from the wechat_app_id configuration
 * value and then reused by the availability check, the share call, setResult and close. The flag
 * decides the icon, the title and whether the helper posts to the timeline.
 */
package com.miui.share.wechat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.R;
import com.miui.share.ShareDelegate;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;

public class WechatShareDelegate extends ShareDelegate {
    private WechatShare mWechatShare;

    public WechatShareDelegate(Bundle configuration, boolean timeline) {
        super(timeline ? ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE : ShareType.SHARE_FLAG_WECHAT_SDK, configuration);
        AppMethodBeat.x(77657);
        AppMethodBeat.B(77657);
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mm";
    }

    @Override
    public void close() {
        AppMethodBeat.x(77660);
        mWechatShare.setResult(null);
        super.close();
        AppMethodBeat.B(77660);
    }

    /**
     * Returns null when there is no configuration or the app id is empty; since nothing is cached
     * then, each later call tries again, and once built the same helper is returned every time.
     */
    private WechatShare getWechatShareHelper() {
        AppMethodBeat.x(77673);
        if (mWechatShare == null) {
            if (mShareConfiguration == null) {
                AppMethodBeat.B(77673);
                return null;
            }

            String appId = mShareConfiguration.getString("wechat_app_id");
            if (TextUtils.isEmpty(appId)) {
                AppMethodBeat.B(77673);
                return null;
            }

            mWechatShare = new WechatShare(mActivity, appId);
        }

        AppMethodBeat.B(77673);
        return mWechatShare;
    }

    /**
     * Ignores the intent and the base class check: availability depends only on the helper
     * existing and reporting itself available.
     */
    @Override
    public boolean isShareAvailable(Intent intent) {
        AppMethodBeat.x(77686);
        WechatShare wechat = getWechatShareHelper();
        boolean available = wechat != null && wechat.isAvailable();
        AppMethodBeat.B(77686);
        return available;
    }

    @Override
    public Drawable getIcon(Intent intent) {
        AppMethodBeat.x(77708);
        boolean timeline = mShareFlag == ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE;
        Drawable icon = mActivity.getResources().getDrawable(
                timeline ? R.drawable.icon_wechat_timeline : R.drawable.icon_wechat);
        AppMethodBeat.B(77708);
        return icon;
    }

    @Override
    public void setResult(Intent sendIntent) {
        AppMethodBeat.x(77717);
        mWechatShare.setResult(sendIntent);
        AppMethodBeat.B(77717);
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        AppMethodBeat.x(77694);
        WechatShare wechat = getWechatShareHelper();
        if (wechat == null || !wechat.isAvailable()) {
            AppMethodBeat.B(77694);
            return false;
        }

        // Timeline is read here from the flag's subtype, while getIcon and getTitle compare the
        // whole flag; both follow from the constructor's timeline argument.
        boolean isTimeline = ShareType.getShareSubType(mShareFlag) == ShareType.SHARE_SUBTYPE_WECHAT_TIMELINE;
        boolean success = wechat.shareIntent(mActivity, ShareUtils.newShareIntent(intent), isTimeline);
        AppMethodBeat.B(77694);
        return success;
    }

    /**
     * The timeline variant uses its own string resource; the chat variant falls back to the base
     * title.
     */
    @Override
    public CharSequence getTitle() {
        AppMethodBeat.x(77713);
        boolean timeline = mShareFlag == ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE;
        if (timeline) {
            String text = mActivity.getResources().getString(R.string.miuishare_wechat_timeline_title);
            AppMethodBeat.B(77713);
            return text;
        }

        CharSequence title = super.getTitle();
        AppMethodBeat.B(77713);
        return title;
    }
}
