/*
 * An activity that receives WeChat's callback intent, hands it to the shared IWXAPI with itself as
 * event handler, and finishes at once. onCreate first logs through MifiLogAspect's around advice:
 * it packs the activity, message, options and join point into a WXEntryLogClosure, whose run calls
 * logMessage_aroundBody1$advice, which calls MifiLog.d. handleIntent then reaches onReq or onResp,
 * which look up the callback that WXApiManager holds for the message type. The static initializer
 * builds the join point's static part once, before any onCreate can use it.
 */
package com.xiaomi.jr.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xiaomi.jr.common.utils.Callback;
import com.miui.share.MiuiShare;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 如果需要使用微信登录，需要在包名新建wxapi.WXEntryActivity继承本类来启用注册的回调
 */
public class WXEntryActivityImpl extends Activity implements IWXAPIEventHandler {
    // static join point of the MifiLog.d call in onCreate
    private static JoinPoint.StaticPart logStaticPart;

    static {
        AppMethodBeat.x(61053);
        initJoinPoints();
        AppMethodBeat.B(61053);
    }

    /**
     * Describes a method call to MifiLog.d(String, String[]) returning void, with parameters
     * message and options, so the aspect can see what it wraps.
     */
    private static void initJoinPoints() {
        AppMethodBeat.x(61061);
        Factory factory;
        logStaticPart = (factory = new Factory("WXEntryActivityImpl.java", WXEntryActivityImpl.class))
                .makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 23);
        AppMethodBeat.B(61061);
    }

    static final void logMessage_aroundBody1$advice(WXEntryActivityImpl activity, String message, String[] options,
                                                    JoinPoint joinPoint) {
        AppMethodBeat.x(61055);
        MifiLog.d(message, options);
        AppMethodBeat.B(61055);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            AppMethodBeat.x(61039);
            super.onCreate(savedInstanceState);
            String[] options = new String[0];
            // Passes this activity as the caller, null as the target because MifiLog.d is static,
            // and the message and options as the call arguments.
            JoinPoint joinPoint = Factory.makeJP(logStaticPart, this, null, "WXEntryActivity#onCreate", options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // The order matters: WXEntryLogClosure.run reads index 0 as the activity, 1 as the
            // message, 2 as the options and 3 as the join point.
            Object[] state = {this, "WXEntryActivity#onCreate", options, joinPoint};
            // Under AspectJ around semantics, MifiLog.d runs only if the aspect proceeds into the
            // closure.
            aspect.aroundCallAutoTaggedMifiLog(new WXEntryLogClosure(state).linkClosureAndJoinPoint(4096));
            // The application context is passed so that the IWXAPI cached in WXApiManager is not
            // created against this short-lived activity.
            WXApiManager.getApi(getApplicationContext()).handleIntent(getIntent(), this);
            // The same launch intent is also given to MiuiShare so it can record a share result.
            MiuiShare.setShareResult(getIntent());
            // No content view is set, so the activity closes as soon as the intent has been
            // handled.
            finish();
            AppMethodBeat.B(61039);
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws first; the outer throw only gives the catch block an
            // exit that needs no return.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(61063);
        super.onNewIntent(intent);
        // The new intent is only reported for push tracking and never reaches handleIntent.
        PushAutoTrackHelper.onNewIntent(this, intent);
        AppMethodBeat.B(61063);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        AppMethodBeat.x(61044);
        // A type with no registered callback is ignored without error.
        Callback<BaseReq> callback = WXApiManager.reqCallbacks.get(baseReq.getType());
        if (callback != null) {
            callback.onResult(baseReq);
        }
        AppMethodBeat.B(61044);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        AppMethodBeat.x(61049);
        Callback<BaseResp> callback = WXApiManager.respCallbacks.get(baseResp.getType());
        if (callback != null) {
            callback.onResult(baseResp);
        }
        AppMethodBeat.B(61049);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and erased at run time, so the
        // original checked throwable propagates unchanged.
        throw (T) thrown;
    }
}
