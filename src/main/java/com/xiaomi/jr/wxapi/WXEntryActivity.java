package com.xiaomi.jr.wxapi;

import com.dorvoro.wxentry.WxEntryCallbackRegistry;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiaomi.jr.weixin.WXEntryActivityImpl;

/**
 * 使用WxApi的时候,必须在{packageName}.wxapi.WXEntryActivity中继承WXEntryActivityImpl<br />
 * 与Activity有区别, {@link WXEntryActivityImpl} 继承的是 onCreate 方法收到的 Intent ,只会触发一次
 */
public class WXEntryActivity extends WXEntryActivityImpl {

    /**
     * Only the class name and the wxapi package matter here; intent dispatch is inherited from
     * WXEntryActivityImpl.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    /**
     * WeChat answers only this activity of the app, so its answers go to the app's callbacks and
     * to the cashier SDK's registry, where the SDK's mini program pays wait for theirs.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        WxEntryCallbackRegistry.INSTANCE.dispatchResponse(baseResp);
    }
}
