/*
 * Lets a hybrid page open the code-payment screen by launching a fixed deeplink from the hosting
 * activity. The page's string argument is never read.
 */
package com.xiaomi.jr.feature.codepay;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

@Feature("CodePay")
public class CodePay extends BaseFeature {

    public static final String CODEPAY_DEEPLINK = "https://api.payments.example/app/codepay";

    @Action(paramClazz = String.class)
    public HybridResponse startCodePay(HybridContext<String> context) {
        AppMethodBeat.enter(19815);
        Activity activity = FeatureResponder.getActivity(context);
        // When the activity check fails, the page gets an exception response and no link is
        // opened; the trace exit runs before each return, so every enter stays paired with an
        // exit.
        if (!ActivityChecker.isActivityAvailable(activity)) {
            HybridResponse.ExceptionResponse exceptionResponse = new HybridResponse.ExceptionResponse(context, "activity not available");
            AppMethodBeat.exit(19815);
            return exceptionResponse;
        }
        DeeplinkUtils.openDeeplink(activity, null, CODEPAY_DEEPLINK);
        HybridResponse result = HybridResponse.EMPTY;
        AppMethodBeat.exit(19815);
        return result;
    }
}
