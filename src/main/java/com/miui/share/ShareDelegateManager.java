/*
 * Builds the share delegate that matches a share flag and tracks the one delegate currently chosen
 * to receive the share result. newShareDelegate checks the extras and the activity, then calls
 * create, which picks a concrete delegate for each flag it lists and throws on any other flag. The
 * chosen delegate lives in a static field that is set from outside. setResult forwards result data
 * to it and then calls close, which closes it and clears the field, so setChosenShareDelegate must
 * be called before the result arrives.
 */
package com.miui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.qq.QQShareDelegate;
import com.miui.share.wechat.WechatActionSendShareDelegate;
import com.miui.share.wechat.WechatShareDelegate;
import com.miui.share.weibo.WeiboActionSendShareDelegate;
import com.miui.share.weibo.WeiboSdkShareDelegate;

public class ShareDelegateManager {

    private static final String TAG = "ShareDelegateManager";

    /**
     * Shared by setResult and close, and null means no delegate is waiting for a result. The
     * setter overwrites this field without closing the delegate it held before.
     */
    private static ShareDelegate gChosenShareDelegate = null;

    public static void setChosenShareDelegate(final ShareDelegate shareDelegate) {
        gChosenShareDelegate = shareDelegate;
    }

    /**
     * Clearing the field after close makes a second close, or a later setResult, do nothing.
     */
    static void close() {
        AppMethodBeat.x(76348);
        if (gChosenShareDelegate != null) {
            gChosenShareDelegate.close();
            gChosenShareDelegate = null;
        }
        AppMethodBeat.B(76348);
    }

    /**
     * Both WeChat SDK flags build a WechatShareDelegate, passing true only for the timeline flag
     * (0x10102) and false for chat (0x10002). A null bundle, or a flag outside the nine listed,
     * reaches the throw below. Examples are the deprecated SHARE_FLAG_MILIAO_SDK (0x10001) and
     * SHARE_FLAG_WEIBO_SHARE_SDK_SERVER (0x30003).
     */
    private static ShareDelegate create(int shareFlag, Bundle shareExtra) {
        AppMethodBeat.x(76339);
        if (shareExtra != null) {
            if (shareFlag == ShareType.SHARE_FLAG_DEFAULT) {
                SystemShareDelegate delegate = new SystemShareDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_QQ_SDK) {
                QQShareDelegate delegate = new QQShareDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_WECHAT_SDK) {
                WechatShareDelegate delegate = new WechatShareDelegate(shareExtra, false);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE) {
                WechatShareDelegate delegate = new WechatShareDelegate(shareExtra, true);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_WEIBO_SDK) {
                WeiboSdkShareDelegate delegate = new WeiboSdkShareDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_MI_COMMUNITY) {
                MiCommunityDelegate delegate = new MiCommunityDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_WECHAT_ACTION_SEND) {
                WechatActionSendShareDelegate delegate = new WechatActionSendShareDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_WEIBO_ACTION_SEND) {
                WeiboActionSendShareDelegate delegate = new WeiboActionSendShareDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            } else if (shareFlag == ShareType.SHARE_FLAG_COPY_LINK) {
                CopyLinkDelegate delegate = new CopyLinkDelegate(shareExtra);
                AppMethodBeat.B(76339);
                return delegate;
            }
        }
        UnsupportedOperationException e = new UnsupportedOperationException("The share flag is NOT Support!");
        AppMethodBeat.B(76339);
        throw e;
    }

    /**
     * Returns null for null extras or for an activity that ShareUtils.isActivityAvailable rejects.
     * An unsupported flag does not give null: create's UnsupportedOperationException reaches the
     * caller.
     */
    public static ShareDelegate newShareDelegate(int shareFlag, Bundle shareExtra, Activity activity) {
        AppMethodBeat.x(76324);
        if (shareExtra == null) {
            AppMethodBeat.B(76324);
            return null;
        }
        if (!ShareUtils.isActivityAvailable(activity)) {
            AppMethodBeat.B(76324);
            return null;
        }
        ShareDelegate delegate = create(shareFlag, shareExtra);
        delegate.setActivity(activity);
        AppMethodBeat.B(76324);
        return delegate;
    }

    /**
     * Only the chosen delegate sees the data, and the close that follows means it receives at most
     * one result.
     */
    static void setResult(Intent data) {
        AppMethodBeat.x(76345);
        if (gChosenShareDelegate != null) {
            gChosenShareDelegate.setResult(data);
            close();
        }
        AppMethodBeat.B(76345);
    }

    private ShareDelegateManager() {
    }

}
