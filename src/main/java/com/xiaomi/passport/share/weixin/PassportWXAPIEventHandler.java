/*
 * Relays each WeChat SDK response as an Android broadcast with the action "wei_xin_share_result",
 * carrying the response's error code and error string as extras. Incoming requests are ignored,
 * and a response that arrives after the activity has been collected is dropped without any
 * broadcast.
 */
package com.xiaomi.passport.share.weixin;

import android.app.Activity;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;

public class PassportWXAPIEventHandler implements IWXAPIEventHandler {

    /**
     * Held weakly so this handler does not keep the activity alive; once the reference is cleared,
     * onResp sends nothing.
     */
    WeakReference<Activity> mActivityRef;

    public PassportWXAPIEventHandler(Activity activity) {
        AppMethodBeat.x(85386);
        mActivityRef = new WeakReference<>(activity);
        AppMethodBeat.B(85386);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        AppMethodBeat.x(85398);
        Activity activity = mActivityRef.get();
        if (activity != null) {
            // Receivers must register for this exact action string and read both extra keys below.
            Intent broadcastIntent = new Intent("wei_xin_share_result");
            broadcastIntent.putExtra("wei_xin_share_result_err_code", resp.errCode);
            broadcastIntent.putExtra("wei_xin_share_result_err_str", resp.errStr);
            activity.sendBroadcast(broadcastIntent);
        }
        AppMethodBeat.B(85398);
    }

}
