/*
 * Validates an installment payment request, hands it to InstallmentActivity and passes the outcome
 * back to the caller. doPreCreate reads the order id, the source tag, an optional PaymentResponse
 * and extra options from the launching intent, and fails at once when the order is empty. When the
 * base entry flow reports success, doEntrySuccess starts InstallmentActivity with request code 1;
 * doEntryFailed instead returns a failure result. doActivityResult then answers request 1. If the
 * session closed meanwhile, it returns the session error. Otherwise it passes the result code and
 * data through to the caller and reports success or error through the PaymentResponse and an
 * InstallmentResponse event.
 */
package com.norlatix.installment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.PaymentResponse;
import com.norlatix.common.data.Session;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.installment.ui.CreateInstallmentOrderFragment;
import com.norlatix.wallet.ui.BaseEntryActivity;
import com.xiaomi.jr.common.utils.CommonConfig;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;

/**
 * 分期购支付入口
 */
public class InstallmentEntryActivity extends BaseEntryActivity {
    private static final String LOG_TAG = "installment_EntryAc";

    private String orderId;
    /**
     * Source tag used for entry tracking. It comes from the intent's miref extra and, only when
     * that is empty, from the extra bundle; it becomes parseFailed if reading the extras throws.
     */
    private String miref;
    /**
     * Optional reply channel unparcelled from the response bundle. Each reply checks isValid
     * first, and a null one only means no reply is sent.
     */
    private PaymentResponse paymentResponse;
    /**
     * Options forwarded to the order fragment: skipSuccess (default false) and resultDuration
     * (default -1).
     */
    private Bundle extraBundle;

    /**
     * 处理额外信息
     *
     * @param extras 额外数据
     */
    private void parseExtras(Bundle extras) {
        AppMethodBeat.x(37443);
        // Created before the null check, so doEntrySuccess always forwards a bundle, empty when no
        // extras came in.
        extraBundle = new Bundle();
        if (extras == null) {
            AppMethodBeat.B(37443);
            return;
        }

        // If reading the extras throws, miref is marked parseFailed; values already copied into
        // extraBundle stay there.
        try {
            if (TextUtils.isEmpty(miref)) {
                miref = extras.getString("miref");
            }

            boolean skipSuccess = extras.getBoolean("skipSuccess", false);
            long resultDuration = extras.getLong("resultDuration", -1);
            extraBundle.putBoolean("skipSuccess", skipSuccess);
            extraBundle.putLong("resultDuration", resultDuration);

            Log.d(LOG_TAG, "skip success: " + skipSuccess + ", duration: " + resultDuration + ", ref: " + miref);
        } catch (Exception e) {
            Log.e(LOG_TAG, "filterExtra error", e);
            miref = "parseFailed";
        }
        AppMethodBeat.B(37443);
    }

    /**
     * Returns true after finishing with RESULT_CANCELED and the session's error code and message
     * when the session is closed. Returns false and does nothing else while it is open.
     */
    private boolean handleSessionClose() {
        AppMethodBeat.x(37413);
        Log.d(LOG_TAG, "handle session close");
        Session session = getSession();
        synchronized (session) {
            if (getSession().isClosed()) {
                Intent resultIntent = new Intent();
                resultIntent.putExtras(CounterResults.failure(getSession().getErrorCode(), getSession().getErrorMessage()));
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
                AppMethodBeat.B(37413);
                return true;
            }
        }
        AppMethodBeat.B(37413);
        return false;
    }

    /**
     * Uses the activity result code as the error code. For example, a child that finishes without
     * setting a result gives RESULT_CANCELED (0) and null data, so the reply is 0 with the message
     * "canceled". With data present, its message extra is used, which may be null.
     */
    private void returnErrorResponse(int errorCode, Intent data) {
        AppMethodBeat.x(37462);
        Log.d(LOG_TAG, "return error response, code: " + errorCode);
        String message = data != null ? data.getStringExtra("message") : "canceled";
        if (paymentResponse != null && paymentResponse.isValid()) {
            paymentResponse.returnError(errorCode, message);
        }

        PageEventTracker.dispatch(EventBuilder.create().setEventName("InstallmentResponse")
                .putString("result", "error")
                .putInt("errorCode", errorCode));
        AppMethodBeat.B(37462);
    }

    /**
     * Requires non-null data. Only its result string is forwarded, wrapped in a new bundle under
     * the same key.
     */
    private void returnSuccessResponse(Intent data) {
        AppMethodBeat.x(37451);
        Log.d(LOG_TAG, "return success response");
        String result = data.getStringExtra("result");
        Bundle paymentResult = new Bundle();
        paymentResult.putString("result", result);
        if (paymentResponse != null && paymentResponse.isValid()) {
            paymentResponse.returnResult(paymentResult);
        }

        PageEventTracker.dispatch(EventBuilder.create().setEventName("InstallmentResponse")
                .putString("result", "success"));
        AppMethodBeat.B(37451);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(37389);
        super.doActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "do activity result, requestCode: " + requestCode
                + ", resultCode: " + resultCode
                + ", data is null: " + (data == null));

        // Only request code 1, the code doEntrySuccess uses, is handled here; other codes get only
        // the base class call above.
        switch (requestCode) {
            case 1:
                // A closed session takes priority over what the child returned: the caller gets
                // the session error, and the child's result is dropped.
                if (handleSessionClose()) {
                    break;
                }
                // Success needs both RESULT_OK and data. RESULT_OK with null data is reported as
                // an error with code -1.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    setResult(resultCode, data);
                    returnSuccessResponse(data);
                } else {
                    // In both branches the child's code and data go to the caller unchanged before
                    // the PaymentResponse is answered.
                    setResult(resultCode, data);
                    returnErrorResponse(resultCode, data);
                }

                finish();
                break;
            default:
                break;
        }
        AppMethodBeat.B(37389);
    }

    @Override
    protected void doEntryFailed(int errorCode, String errorMessage) {
        AppMethodBeat.x(37364);
        Log.d(LOG_TAG, "entry failed, code: " + errorCode + ", message: " + errorMessage);

        // Records the entry as failed with the current miref, then returns the base class's error
        // code and message to the caller.
        PageEventTracker.trackEntry("InstallmentEntry", "", miref, false);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(CounterResults.failure(errorCode, errorMessage));
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
        AppMethodBeat.B(37364);
    }

    @Override
    protected void doEntrySuccess() {
        AppMethodBeat.x(37357);
        Log.d(LOG_TAG, "entry success");

        // The target receives the fragment class name and its arguments (the order id plus
        // extraBundle) as extras. The result comes back to doActivityResult under request code 1.
        Intent intent = new Intent(this, InstallmentActivity.class);
        Bundle args = new Bundle();
        args.putString("order", orderId);
        args.putBundle("extra", extraBundle);
        intent.putExtra("fragment", CreateInstallmentOrderFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        startActivityForResult(intent, 1);

        // 打点
        MiStatistics.recordPageStart(this, "InstallmentEntry");
        MiStatistics.recordPageEnd(this, "InstallmentEntry");
        PageEventTracker.trackEntry("InstallmentEntry", "", miref, true);
        AppMethodBeat.B(37357);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(37339);
        if (!CommonConfig.isTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 8.0 上不锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.doPreCreate(savedInstanceState);

        // The response bundle is optional; without it, later replies are skipped.
        Bundle response = getIntent().getBundleExtra("response");
        if (response != null) {
            paymentResponse = (PaymentResponse) response.getParcelable("response");
        }

        orderId = getIntent().getStringExtra("order");
        // An empty or missing order ends the entry at once with failure code 8 and
        // RESULT_CANCELED, so miref and the extras are never read.
        if (TextUtils.isEmpty(orderId)) {
            Log.d(LOG_TAG, "order is empty");
            Intent resultIntent = new Intent();
            resultIntent.putExtras(CounterResults.failure(8, "order is empty"));
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
            AppMethodBeat.B(37339);
            return;
        }

        // Read before parseExtras, so the extra bundle's miref serves only as a fallback.
        miref = getIntent().getStringExtra("miref");
        Bundle extras = getIntent().getBundleExtra("extra");
        parseExtras(extras);
        Log.d(LOG_TAG, "entry activity pre create, from: " + miref);
        AppMethodBeat.B(37339);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
