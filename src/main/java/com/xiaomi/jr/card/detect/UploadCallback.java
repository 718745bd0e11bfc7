/*
 * Handles the reply to the OCR upload and reports back to IDCardPhotoActivity. Every response is
 * logged first through the logging aspect. A reply that succeeds at both the HTTP and API levels
 * is decrypted with the settings key into IdCardCommentInfo and passed to onUploadSuccess. Network
 * failures and rejected replies become an error dialog whose text describes the failure.
 */
package com.xiaomi.jr.card.detect;

import cardapi.CardConfig;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import com.xiaomi.jr.http.model.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<ApiResponse<String>> {
    static {
        AppMethodBeat.x(35036);
        initJoinPoints();
        AppMethodBeat.B(35036);
    }

    /**
     * Keeps the activity reference until the call completes.
     */
    final IDCardPhotoActivity activity;
    final CardConfig.Settings settings;

    UploadCallback(IDCardPhotoActivity activity, CardConfig.Settings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        AppMethodBeat.x(35033);
        // The message text may be null, in which case the dialog shows no message text.
        activity.showUploadErrorDialog(t.getMessage());
        AppMethodBeat.B(35033);
    }

    @Override
    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        try {
            AppMethodBeat.x(35029);
            String message = "onResponse,response:" + response;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, message, options);
            MifiLogAspect logAspect = MifiLogAspect.aspectOf();
            Object[] closureArgs = {this, message, options, joinPoint};
            logAspect.aroundCallAutoTaggedMifiLog(new PhotoAssistantClosure(closureArgs).linkClosureAndJoinPoint(4096));
            // Success needs all three conditions: an HTTP 2xx status, a body, and the body's own
            // success flag.
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                IdCardCommentInfo commentInfo = IdCardCommentInfo.fromEncryptedJson(
                        response.body().getData(), settings.key);
                activity.onUploadSuccess(commentInfo);
            } else {
                // Error text is built as message(code) from the body, for example "bad image(12)".
                // Without a body, the raw error body text is used, or the read exception's message
                // if reading fails. If neither exists, the text is empty.
                StringBuilder error = new StringBuilder();
                if (response.body() != null) {
                    error.append(response.body().getMessage()).append("(").append(response.body().getCode()).append(")");
                } else if (response.errorBody() != null) {
                    try {
                        error.append(response.errorBody().string());
                    } catch (Exception e) {
                        error.append(e.getMessage());
                    }
                }
                activity.showUploadErrorDialog(error.toString());
            }
            AppMethodBeat.B(35029);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the single static part for the MifiLog.d call that onResponse passes to the logging
     * aspect.
     */
    private static void initJoinPoints() {
        AppMethodBeat.x(35046);
        Factory factory = new Factory("IDCardPhotoActivity.java", UploadCallback.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 309);
        AppMethodBeat.B(35046);
    }

    static final void logResponseMessage(UploadCallback uploadCallback, String string, String[] stringArray, JoinPoint joinPoint) {
        AppMethodBeat.x(35038);
        MifiLog.d(string, stringArray);
        AppMethodBeat.B(35038);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
}
