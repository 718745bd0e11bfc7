/*
 * Receives the Alipay OpenAuthTask result for one hybrid request. It logs the result code, message
 * and extra bundle, then answers that request with an OpenAuthResult built from the code and
 * message.
 */
package com.xiaomi.jr.alipay;

import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.HybridContext;

import java.util.Map;

public class AlipayOpenAuthCallback implements OpenAuthTask.Callback {
    /**
     * The hybrid request to answer; when it is null, results are only logged.
     */
    private HybridContext<Map<String, String>> request;

    public AlipayOpenAuthCallback(HybridContext<Map<String, String>> request) {
        this.request = request;
    }

    @Override
    public void onResult(int resultCode, String message, Bundle bundle) {
        AppMethodBeat.x(25050);

        MifiLog.d("AlipayWithholding", "resultCode=" + resultCode);
        MifiLog.d("AlipayWithholding", "message=" + message);
        MifiLog.d("AlipayWithholding", "data=" + bundleToString(bundle));

        // Logging happens before this check, so a callback with no request still records the
        // outcome.
        if (request == null) {
            AppMethodBeat.B(25050);
            return ;
        }

        // The bundle is only logged and is not included in the response.
        Alipay.OpenAuthResult authResult = new Alipay.OpenAuthResult();
        authResult.resultCode = resultCode;
        authResult.message = message;

        FeatureResponder.respond(request, new HybridResponse(authResult));

        AppMethodBeat.B(25050);
    }

    /**
     * Renders each bundle entry as key=>value followed by a newline. An empty bundle gives an
     * empty string, and a null bundle gives the text null.
     */
    private static String bundleToString(Bundle bundle) {
        AppMethodBeat.x(25064);

        if (bundle == null) {
            AppMethodBeat.B(25064);
            return "null";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String key: bundle.keySet()) {
            stringBuilder.append(key).append("=>");
            stringBuilder.append(bundle.get(key)).append("\n");
        }

        String ret = stringBuilder.toString();
        AppMethodBeat.B(25064);
        return ret;
    }
}
