/*
 * Receives WeChat open SDK callbacks. On creation it builds an IWXAPI with the app id stored in
 * default shared preferences, and the API dispatches the launching intent to onReq or onResp. Each
 * request or response is turned into a Bundle and forwarded, with its type, to the callback
 * registered in WxEntryRegister, if there is one.
 */
package com.norlatix.channel.wx;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.register.WXEntryCallback;
import com.norlatix.register.WxEntryRegister;
import com.norlatix.sdk.common.base.StepActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Wechat pay entry activity, receives tencent request and response
 */
public class WXPayEntryActivity extends StepActivity implements IWXAPIEventHandler {
    private static final String TAG = "UPaySdk_WXEntryActivity";


    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        String appId = readAppId();
        // Without an app id no API can be built, so the activity closes without dispatching
        // anything.
        if (TextUtils.isEmpty(appId)) {
            Log.d(TAG, "appid is empty, do return");
            finish();
            return;
        }

        // get wechat api
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        WXEntryCallback callback = WxEntryRegister.get().getWxPayCallback();
        if (callback != null) {
            Bundle bundle = new Bundle();
            baseReq.toBundle(bundle);
            callback.onRequest(baseReq.getType(), bundle);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp " + baseResp.getType());

        WXEntryCallback callback = WxEntryRegister.get().getWxPayCallback();
        if (callback != null) {
            Bundle bundle = new Bundle();
            baseResp.toBundle(bundle);
            callback.onResponse(baseResp.getType(), bundle);
        }

        // Unlike onReq, a response always finishes the activity, whether or not a callback is
        // registered.
        finish();
    }

    public String readAppId() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Returns the empty string when the key was never stored, which doCreate treats as a
        // missing app id.
        return sharedPreferences.getString("weixin_appid", "");
    }
}
