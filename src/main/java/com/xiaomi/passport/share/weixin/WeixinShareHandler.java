/*
 * Lets an activity that WeChat calls back into hand over the incoming intent. It builds and
 * registers an SDK API object with the app id read from the activity's metadata, then has the SDK
 * parse the intent. Any decoded request or response is forwarded to the shared static handler
 * sWXAPIEventHandler. While that field is null, events are still parsed but then dropped.
 */
package com.xiaomi.passport.share.weixin;

import android.app.Activity;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.accountsdk.utils.PackageUtils;

/**
 * 处理通过Intent. 反向调用过来的事件.
 */
public class WeixinShareHandler {

    /**
     * 处理微信"反向调用"的回调, 转发给 sWXAPIEventHandler.
     * @param activity 反向调用到的activity.
     * @param intent 反向调用传递过来的intent.
     * @return 是否接受了这次Intent.
     */
    public static boolean handleWxIntent(Activity activity, Intent intent) {
        AppMethodBeat.x(52825);
        String appId = PackageUtils.getWeiXinAppIDFromMetaData(activity);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, appId, true);
        // Registration uses the same metadata app id the API object was created with.
        wxapi.registerApp(appId);
        // The adapter reads the static field when each callback runs rather than when it is
        // created, and checks it for null first.
        boolean result = wxapi.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                AppMethodBeat.x(97577);
                if (getWXAPIEventHandler() != null) {
                    getWXAPIEventHandler().onReq(baseReq);
                }
                AppMethodBeat.B(97577);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                AppMethodBeat.x(97578);
                if (getWXAPIEventHandler() != null) {
                    getWXAPIEventHandler().onResp(baseResp);
                }
                AppMethodBeat.B(97578);
            }

            private IWXAPIEventHandler getWXAPIEventHandler() {
                return WeixinShareHandler.sWXAPIEventHandler;
            }
        });
        AppMethodBeat.B(52825);
        return result;
    }

    /**
     * Shared by every handleWxIntent call and assigned from outside; it must be set before the
     * intent arrives for events to reach anyone.
     */
    public static IWXAPIEventHandler sWXAPIEventHandler;
}
