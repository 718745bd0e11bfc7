/*
 * Implements IVerificationAdapter over LoanVerificationApi, whose proxy comes from GlobalHolder in
 * the constructor, and every request uses Retrofit's blocking execute(). getNextProviderConfig
 * fetches the liveness detector route in up to three attempts, reporting each failure to
 * QualityMonitor and, after the last, to the callback and the log aspect. getBizToken fetches
 * token fields, and requestSystemVerify uploads the capture data built by the current provider and
 * tracks a success or failure event. invoke answers message type 1 with the remaining system
 * verification count.
 */
package loan.verification;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.QualityMonitor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.loanverification.LoanVerificationApi;
import com.xiaomi.jr.loanverification.R;
import com.xiaomi.jr.verification.IVerificationAdapter;
import com.xiaomi.jr.verification.VerificationCallback;

import app.antifraud.AntiFraudSdk;
import com.xiaomi.jr.http.model.ApiResponse;
import app.http2.GlobalHolder;
import app.trace.SessionTracker;
import verify.liveness.DetectorConfig;
import verify.liveness.LivenessManager;
import verify.liveness.VerificationResponse;
import verify.result.LoanVerifyParams;
import secondaryverify.SecondaryVerifyResult;
import token.BizTokenResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Verification adapter backed by the loan verification API.
 */
public class LoanVerificationAdapter implements IVerificationAdapter {

    /**
     * Set once by initStaticParts in the static initializer; getNextProviderConfig combines it
     * with this adapter and the log arguments to build the JoinPoint handed to MifiLogAspect.
     */
    private static JoinPoint.StaticPart logStaticPart;
    private LoanVerificationApi api;
    private Context context;

    static {
        AppMethodBeat.x(58431);
        initStaticParts();
        AppMethodBeat.B(58431);
    }

    public LoanVerificationAdapter(Context context) {
        AppMethodBeat.x(58237);
        this.context = context;
        // One API proxy per adapter, shared by every request below.
        api = GlobalHolder.getInstance().create(LoanVerificationApi.class);
        AppMethodBeat.B(58237);
    }

    // join point describing the woven MifiLog call
    private static void initStaticParts() {
        AppMethodBeat.x(58438);
        Factory factory = new Factory("LoanVerificationAdapter.java", LoanVerificationAdapter.class);
        // Static part describing a call to MifiLog.e with parameters message and options and a
        // void result, the same call logMessage makes.
        logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 112);
        AppMethodBeat.B(58438);
    }

    static final void logMessage(LoanVerificationAdapter adapter, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(58434);
        MifiLog.e(message, options);
        AppMethodBeat.B(58434);
    }

    @Override
    public VerificationResponse requestVerification(boolean birthdayRequired, Object actionPassport, Object[] params) {
        AppMethodBeat.x(58430);
        SecondaryVerifyResult result = requestSystemVerify(birthdayRequired, actionPassport, params);
        AppMethodBeat.B(58430);
        return result;
    }

    @Override
    public DetectorConfig getNextProviderConfig(boolean birthdayRequired, VerificationCallback callback) {
        AppMethodBeat.x(58339);
        // Filled in and returned on the first successful attempt; after three failures it is
        // returned untouched.
        DetectorConfig config = new DetectorConfig();
        // desc is overwritten on each failed attempt, so it holds only the last attempt's text,
        // while code keeps the last HTTP error code seen. For example, a 500 on attempt 0 followed
        // by two exceptions gives code 500 with the final exception's text.
        VerificationResponse failResult = new SecondaryVerifyResult();
        // Attempts 0, 1 and 2 run back to back with no delay, and the index is reported as
        // retryCount.
        for (int i = 0; i < 3; i++) {
            StringBuilder sb = new StringBuilder();
            try {
                // fetch the current route; slow or failed requests are reported
                long startTime = System.currentTimeMillis();
                Response<ApiResponse<LivenessConfigResponse>> response = api
                        .getLivenessDetectorConfig(LivenessManager.getTencentDetectorIdString(), birthdayRequired)
                        .execute();
                // Success needs HTTP success, a body and the body's own success flag; any other
                // case is described in the else branch.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    LivenessConfigResponse configResponse = response.body().getData();
                    config.detectorId = configResponse.faceProvider;//detect route id
                    config.options.put("license", configResponse.license);
                    long duration = System.currentTimeMillis() - startTime;
                    // Durations are milliseconds measured from before the request. For example,
                    // 6200 ms still returns the config but also reports livenessDetector_v4_slow
                    // with time 6200.
                    if (duration > 5000) {
                        QualityMonitor.reportEvent(
                                "face_verify",
                                "livenessDetector_v4_slow",
                                "time", String.valueOf(duration));
                    }
                    AppMethodBeat.B(58339);
                    return config;
                } else {
                    // The error text reads like "code=200; body=<message>; " when HTTP succeeded
                    // but the body flagged failure, or like "code=500; errorBody=<raw text>; "
                    // otherwise.
                    sb.append("code=").append(response.code()).append("; ");
                    if (response.body() != null) {
                        sb.append("body=").append(response.body().getMessage()).append("; ");
                    } else if (response.errorBody() != null) {
                        sb.append("errorBody=");
                        try {
                            // Reading the error body can itself fail, in which case its exception
                            // message is appended in place of the body.
                            sb.append(response.errorBody().string());
                        } catch (Exception e) {
                            sb.append(e.getMessage());
                        }
                        sb.append("; ");
                    }
                    failResult.code = response.code();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exception text followed by at most the first 20 stack frames, one per line, so a
                // 45-frame trace contributes 20.
                sb.append("exception:").append(e.getMessage()).append("\n");
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                int traceCount = Math.min(stackTraceElements.length, 20);
                for (int i1 = 0; i1 < traceCount; i1++) {
                    sb.append(stackTraceElements[i1].toString()).append("\n");
                }
            }

            //log
            failResult.desc = sb.toString();
            // Runs only for attempts that did not return, so every failed attempt is reported with
            // its text and attempt index.
            QualityMonitor
                    .reportEvent(
                            "face_verify",
                            "livenessDetector_v4_fail",
                            "error", sb.toString(), "retryCount", String.valueOf(i));
        }
        //callback
        if (!TextUtils.isEmpty(failResult.desc) && callback != null) {
            // Every failure path appends text, so after three failures desc is never empty and
            // only a null callback skips this block.
            callback.onResult(context, failResult, failResult.desc);
            String msg = "Fail to get route for loan verification component: " + failResult.desc;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(logStaticPart, this, null, msg, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // The order must match the casts in LogClosure.run: adapter, message, options, join
            // point.
            Object[] closureState = {this, msg, options, joinPoint};
            try {
                aspect.aroundCallAutoTaggedMifiLog(new LogClosure(closureState).linkClosureAndJoinPoint(4096));
            } catch (Throwable thrown) {
                // Any Throwable from the advice escapes unchecked, after the callback has already
                // received the failure.
                throw new RuntimeException(thrown);
            }
        }
        AppMethodBeat.B(58339);
        return config;
    }

    @Override
    public BizTokenResult getBizToken(String currentFaceProviderId, boolean birthdayRequired) {
        AppMethodBeat.x(58397);
        BizTokenResult result = new BizTokenResult();
        try {
            Response<ApiResponse<BizTokenResponse>> response = api.getBizToken(LivenessManager.getCurrentDetectorId(), currentFaceProviderId, birthdayRequired).execute();
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                BizTokenResponse bodyResult = response.body().getData();
                // Needs both the envelope's and the payload's success flags; otherwise, and on
                // IOException, the empty BizTokenResult is returned, never null.
                if (bodyResult.success) {
                    result.bizToken = bodyResult.bizToken;
                    result.bizId = bodyResult.bizId;
                    result.salvage = bodyResult.salvage;
                    result.extras = new HashMap<>();
                    result.extras.put("userId", bodyResult.userId);
                    result.extras.put("nonce", bodyResult.nonce);
                    result.extras.put("sign", bodyResult.sign);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(58397);
        return result;
    }

    @Override
    public boolean isAuthorized() {
        // No check is made; the adapter always reports itself authorized.
        return true;
    }

    @Override
    public Object invoke(int msgType, Object... params) {
        AppMethodBeat.x(58403);
        // Only message type 1 is handled; every other type returns null.
        switch (msgType) {
            // fetch the remaining system verification times
            case 1:
                Integer counter = fetchVerifyTimesLeft();
                AppMethodBeat.B(58403);
                return counter;
        }
        AppMethodBeat.B(58403);
        return null;
    }

    private int fetchVerifyTimesLeft() {
        AppMethodBeat.x(58417);
        Integer count = null;
        try {
            Response<ApiResponse<Integer>> response = api.getSystemVerifyTimesLeft().execute();
            count = extractBody(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is returned for an IOException, an HTTP error, a body whose success flag is false, or
        // null data.
        int returnValue = count != null ? count : -1;
        AppMethodBeat.B(58417);
        return returnValue;
    }

    /**
     * Returns the envelope's data only when the response exists, is HTTP-successful and reports
     * success, and null otherwise; the data itself may also be null.
     */
    private <T> T extractBody(Response<ApiResponse<T>> response) {
        AppMethodBeat.x(58427);
        if (response != null && response.isSuccessful()) {
            ApiResponse<T> body = response.body();
            if (body != null && body.isSuccess()) {
                T returnValue = body.getData();
                AppMethodBeat.B(58427);
                return returnValue;
            }
        }
        AppMethodBeat.B(58427);
        return null;
    }


    /** A Base64 image as a file part of the multipart request; none when there is no image. */
    private static MultipartBody.Part imagePart(String name, String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Malformed Base64 throws IllegalArgumentException, and since requestSystemVerify builds
        // its parts inside its try, that ends as a logged failure result. The file name is the
        // part name plus .jpg, for example image.jpg.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return MultipartBody.Part.createFormData(name, name + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
    }

    /**
     * Requests system verification and returns the verification result.
     */
    public SecondaryVerifyResult requestSystemVerify(boolean birthdayRequired, Object actionPassport, Object... params) {
        AppMethodBeat.x(58374);
        // The current provider turns the capture params into request fields, and detectorId and
        // actionPassport are then set here. actionPassport must be a String or null, because this
        // cast runs outside the try and a ClassCastException would escape.
        LoanVerifyParams param = LivenessManager.getCurrentProvider().composeLoanVerifyParam(params);
        param.detectorId = LivenessManager.getCurrentDetectorId();
        param.actionPassport = (String) actionPassport;
        SecondaryVerifyResult result = new SecondaryVerifyResult();

        String deviceId = AntiFraudSdk.getDeviceId();
        try {
            Response<ApiResponse<CertStatusResponse>> certStatusResponse = api.requestSystemVerify(deviceId == null ? "" : deviceId,
                    new SessionTracker(context).withEnvironment().withDeviceInfo().toJson().toString(),
                    param.detectorId, Build.VERSION.SDK_INT, param.extraInfo, param.bizToken,
                    param.livenessData, param.bizId, param.bizId, imagePart("image", param.faceImage),
                    param.delta, imagePart("deltaImage", param.envImage), birthdayRequired)
                    .execute();

            // An HTTP error is treated like a missing body and leaves result untouched.
            ApiResponse<CertStatusResponse> bodyResult = certStatusResponse.isSuccessful() ? certStatusResponse.body() : null;
            if (bodyResult != null) {
                if (bodyResult.isSuccess()) {
                    // bizSuccess records that the server accepted the request, while status
                    // carries the value checked against 2003 below.
                    result.bizSuccess = true;
                    result.status = bodyResult.getData().status;
                } else {
                    // On a business failure only code is set, and it becomes errorCode in the
                    // tracked event.
                    result.code = bodyResult.getCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> results = new HashMap<>();
        results.put("errorCode", String.valueOf(result.code));
        LivenessManager.trackCurrentDetectorEvent(context,
                result.status == 2003 ? R.string.stat_verification_success : R.string.stat_verification_failure,
                results);
        AppMethodBeat.B(58374);
        return result;
    }
}
