/*
 * Hybrid feature that lets page scripts launch a WeChat mini program and request subscribe-message
 * consent. Launching is fire-and-forget through MiniProgramLauncher. Subscribing registers a
 * response callback under key 18 with WXApiManager, sends the request and returns an empty
 * response at once. The callback later logs the reply through the MifiLog aspect and answers the
 * page with the open id and a confirm flag; cleanup removes it.
 */
package com.xiaomi.jr.feature.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.weixin.WXApiManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Feature("WeiXin")
public class WeiXin extends BaseFeature {
    /**
     * Static part describing the MifiLog.d call site; it is built once in the static block and
     * combined with per-reply arguments in each callback.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        AppMethodBeat.x(8901);
        initJoinPoints();
        AppMethodBeat.B(8901);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(8910);
        Factory factory = new Factory("WeiXin.java", WeiXin.class);
        // The signature matches MifiLog.d(String message, String[] options) returning void, so the
        // advice sees the same shape as the direct call in logAroundBody.
        joinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 70);
        AppMethodBeat.B(8910);
    }

    /**
     * Body run when the around advice proceeds; WeiXinCallClosure calls it with the message and
     * options captured for one reply.
     */
    static final void logAroundBody(String message, String[] options, JoinPoint point) {
        AppMethodBeat.x(8904);
        MifiLog.d(message, options);
        AppMethodBeat.B(8904);
    }

    /**
     * Gson-bound arguments of subscribeMsg; each field is copied straight onto
     * SubscribeMessage.Req.
     */
    private static class SubscribeMsgParams {
        @SerializedName("reserved")
        public String reserved;
        @SerializedName("scene")
        public int scene;
        @SerializedName("templateId")
        public String templateId;

        private SubscribeMsgParams() {
        }
    }

    /**
     * Reply sent back to the page; result is 0 or 1 as set in the callback.
     */
    private static class SubscribeMsgResult {
        @SerializedName("openid")
        public String openid;
        @SerializedName("result")
        public int result;

        private SubscribeMsgResult() {
        }
    }

    private static class LaunchMiniProgramParams {
        @SerializedName("path")
        public String path;
        @SerializedName("type")
        public int type;
        @SerializedName("userName")
        public String userName;

        private LaunchMiniProgramParams() {
        }
    }

    /**
     * Drops the callback under key 18, so a reply arriving after teardown no longer reaches the
     * captured HybridContext.
     */
    @Override
    public void cleanup() {
        AppMethodBeat.x(8872);
        WXApiManager.removeRespCallback(18);
        AppMethodBeat.B(8872);
    }

    /**
     * Returns the empty response whether or not the launch happened; a missing WeChat install only
     * shows a toast.
     */
    @Action(paramClazz = LaunchMiniProgramParams.class)
    public HybridResponse launchMiniProgram(HybridContext<LaunchMiniProgramParams> hybridContext) {
        AppMethodBeat.x(8845);
        MiniProgramLauncher.launch(hybridContext.getFeature().getContext(), hybridContext.getData().userName, hybridContext.getData().path, hybridContext.getData().type);
        HybridResponse responseNow = HybridResponse.EMPTY;
        AppMethodBeat.B(8845);
        return responseNow;
    }

    @Action(paramClazz = SubscribeMsgParams.class)
    public HybridResponse subscribeMsg(HybridContext<SubscribeMsgParams> hybridContext) {
        AppMethodBeat.x(8869);
        Context context = hybridContext.getFeature().getContext();
        // Checked before registering the callback, so a missing install yields an immediate
        // exception response and leaves no callback behind.
        if (!AppInstallChecker.isInstalled(FeatureResponder.contextOf(hybridContext), "com.tencent.mm")) {
            HybridResponse responseNow = new HybridResponse.ExceptionResponse(hybridContext, "Wechat is not installed.");
            AppMethodBeat.B(8869);
            return responseNow;
        }
        // Registered before sendReq so the listener is in place before the reply can come back;
        // the lambda keeps hybridContext in order to answer later.
        WXApiManager.registerRespCallback(18, resp -> {
            try {
                AppMethodBeat.x(8900);
                // The cast assumes key 18 only carries subscribe replies; another response type
                // would throw ClassCastException, which the catch rethrows.
                SubscribeMessage.Resp subscribeResp = (SubscribeMessage.Resp) resp;
                String message = "WeiXin subscribe message response: errCode=" + resp.errCode + ", errStr=" + resp.errStr;
                String[] options = new String[0];
                JoinPoint point = Factory.makeJP(joinPoint, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] args = {message, options, point};
                // The args order (message, options, join point) must match the casts in
                // WeiXinCallClosure.run.
                aspect.aroundCallAutoTaggedMifiLog(new WeiXinCallClosure(args).linkClosureAndJoinPoint(0));
                SubscribeMsgResult subscribeMsgResult = new SubscribeMsgResult();
                subscribeMsgResult.openid = subscribeResp.openId;
                // 0 when the user confirmed the subscription, 1 otherwise
                subscribeMsgResult.result = !TextUtils.equals(subscribeResp.action, "confirm") ? 1 : 0;
                FeatureResponder.respond(hybridContext, new HybridResponse(subscribeMsgResult));
                AppMethodBeat.B(8900);
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        });
        IWXAPI iwxapi = WXApiManager.getApi(context);
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = hybridContext.getData().scene;
        req.templateID = hybridContext.getData().templateId;
        req.reserved = hybridContext.getData().reserved;
        iwxapi.sendReq(req);
        // The real answer is delivered later by FeatureResponder.respond inside the callback.
        HybridResponse responseNow2 = HybridResponse.EMPTY;
        AppMethodBeat.B(8869);
        return responseNow2;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
