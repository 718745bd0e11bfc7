/*
 * Keeps one lazily created WeChat IWXAPI and two static maps from message type to callback, which
 * WXEntryActivityImpl reads when WeChat delivers a request or response. setAppId must run before
 * the first getApi call, because getApi creates and registers the API with whatever appId holds at
 * that moment and then reuses that instance.
 */
package com.xiaomi.jr.weixin;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.jr.common.utils.Callback;

/**
 * 微信API封装,可以使用IWXAPI来进行微信登录、分享等<br />
 */
public class WXApiManager {

    private static String appId;
    private static IWXAPI api;
    /**
     * Keyed by the int message type, with one callback per type; putting a second callback for a
     * type replaces the first.
     */
    static SparseArray<Callback<BaseReq>> reqCallbacks;
    static SparseArray<Callback<BaseResp>> respCallbacks;

    static {
        AppMethodBeat.x(61098);
        reqCallbacks = new SparseArray<>();
        respCallbacks = new SparseArray<>();
        AppMethodBeat.B(61098);
    }

    public static IWXAPI getApi(Context context) {
        AppMethodBeat.x(61081);
        if (api == null) {
            // Runs once only; a later setAppId does not change the cached API.
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        IWXAPI result = api;
        AppMethodBeat.B(61081);
        return result;
    }

    public static void setAppId(@NonNull String id) {
        appId = id;
    }

    public static void registerRespCallback(int respType, Callback<BaseResp> callback) {
        AppMethodBeat.x(61087);
        // Replaces any callback already registered for this respType.
        respCallbacks.put(respType, callback);
        AppMethodBeat.B(61087);
    }

    public static void removeRespCallback(int respType) {
        AppMethodBeat.x(61092);
        respCallbacks.remove(respType);
        AppMethodBeat.B(61092);
    }

}
