/*
 * Supplies share settings and handles share responses. getShareConfig builds a Bundle of share
 * keys from AopSupportConfig fields plus a fixed scope list, and shareWeixin registers a response
 * callback with WXApiManager. When a response arrives, onWeixinResponse formats its error code and
 * text and logs the message through MifiLogAspect's around advice. That path uses the static
 * join-point part prepared at class load and a LogClosure that ends in logMessage.
 */
package app.share.logging;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiaomi.jr.app.AopSupportConfig;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.weixin.WXApiManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareManager {
    /**
     * Built once by initPointcuts; onWeixinResponse needs it to be non-null before it can create a
     * join point.
     */
    private static JoinPoint.StaticPart logPoint;

    private static void initPointcuts() {
        AppMethodBeat.x(12423);
        Factory factory = new Factory("ShareManager.java", ShareManager.class);
        // Describes the MifiLog.i(String, String[]) call site so that each logged response can
        // build its join point from it.
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 36);
        AppMethodBeat.B(12423);
    }

    static {
        AppMethodBeat.x(12408);
        initPointcuts();
        AppMethodBeat.B(12408);
    }

    public static Bundle getShareConfig() {
        AppMethodBeat.x(12380);
        Bundle bundle = new Bundle();
        bundle.putString("wechat_app_id", AopSupportConfig.settingsUrl);
        bundle.putString("weibo_app_key", AopSupportConfig.privacyUrl);
        bundle.putString("weibo_scope", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        bundle.putString("weibo_redirect_url", AopSupportConfig.defaultUrl);
        bundle.putString("qq_app_id", AopSupportConfig.helpUrl);
        AppMethodBeat.B(12380);
        return bundle;
    }

    public static void shareWeixin() {
        AppMethodBeat.x(12388);
        // Each call registers a new callback; the lambda only forwards the response to
        // onWeixinResponse.
        WXApiManager.registerRespCallback(2, resp -> onWeixinResponse(resp));
        AppMethodBeat.B(12388);
    }

    /**
     * The call the advice ultimately runs when it proceeds through LogClosure; the join point
     * argument goes unused.
     */
    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(12413);
        MifiLog.i(message, options);
        AppMethodBeat.B(12413);
    }

    private static void onWeixinResponse(BaseResp resp) {
        try {
            AppMethodBeat.x(12405);
            String message = "WeiXin share response: errCode=" + resp.errCode + ", errStr=" + resp.errStr;
            String[] options = new String[0];
            // The MifiLog call is routed through MifiLogAspect's around advice
            JoinPoint joinPoint = Factory.makeJP(logPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            // The advice receives the closure linked to this join point; if it proceeds,
            // LogClosure.run calls logMessage with the same message and options.
            aspect.aroundCallAutoTaggedMifiLog(new LogClosure(state).linkClosureAndJoinPoint(0));
            AppMethodBeat.B(12405);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged. rethrow never returns, so this
            // throw is only reached syntactically.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates as-is
        // without a throws clause for checked types.
        throw (T) thrown;
    }
}
