/*
 * Shares to WeChat by passing a rebuilt send intent with WeChat's package name to ShareUtils,
 * without going through any SDK.
 */
package com.miui.share.wechat;

import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.ShareDelegate;
import com.miui.share.ShareIntent;
import com.miui.share.ShareResultManager;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;

public class WechatActionSendShareDelegate extends ShareDelegate {
    public WechatActionSendShareDelegate(Bundle configuration) {
        super(ShareType.SHARE_FLAG_WECHAT_ACTION_SEND, configuration);
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mm";
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        AppMethodBeat.x(77456);
        ShareUtils.shareIntent(ShareUtils.newShareIntent(intent), getPackageName(), null, mActivity);
        // The result is reported as unknown right after launching, and true is returned whatever
        // ShareUtils.shareIntent returned, because nothing in this path learns the outcome.
        ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_WECHAT_ACTION_SEND, ShareIntent.RESULT_CODE_SHARE_RESULT_UNKNOWN);
        AppMethodBeat.B(77456);
        return true;
    }
}
