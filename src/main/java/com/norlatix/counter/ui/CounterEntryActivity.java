/*
 * Starts a counter payment from a caller's intent: doPreCreate reads an optional PaymentResponse
 * callback, a required order id, miref and a filtered set of extras, and finishes at once with a
 * canceled failure bundle if the order id is empty. doEntrySuccess then opens CreateOrderFragment
 * inside CommonActivity for result and preloads the counter layouts, while doEntryFailed ends with
 * the given error. The child's answer returns through doActivityResult, which first checks whether
 * the session was closed and otherwise passes the result back with setResult and also notifies the
 * PaymentResponse callback before finishing.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.PaymentResponse;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.R;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.model.LayoutViewCache;
import com.norlatix.wallet.ui.BaseEntryActivity;
import com.xiaomi.jr.common.utils.CommonConfig;

import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.stat.MiStatistics;

/**
 * Entry activity of the counter.
 */
public class CounterEntryActivity extends BaseEntryActivity {

    private PaymentResponse paymentResponse;

    // create order and open counter
    private String orderId;
    private String miref;
    private Bundle extraBundle;

    /**
     * Rebuilds extraBundle from scratch and copies only skipSuccess (default false) and
     * resultDuration (default -1), so any other keys in extras are dropped; a null input leaves an
     * empty bundle rather than null.
     */
    private void filterExtras(Bundle extras) {
        AppMethodBeat.x(76016);
        extraBundle = new Bundle();
        if (extras == null) {
            AppMethodBeat.B(76016);
            return;
        }

        try {
            // miref from the intent takes precedence: doPreCreate sets it before calling here, so
            // the extras value is used only when the intent carried none.
            if (TextUtils.isEmpty(miref)) {
                miref = extras.getString("miref");
            }
            boolean skipSuccess = extras.getBoolean("skipSuccess", false);
            long resultDuration = extras.getLong("resultDuration", -1);

            extraBundle.putBoolean("skipSuccess", skipSuccess);
            extraBundle.putLong("resultDuration", resultDuration);
        } catch (Exception e) {
            Log.e("counter_EntryAc", "filterExtra error", e);
        }
        AppMethodBeat.B(76016);
    }

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(75930);
        // Requests portrait on non-tablets, except on API 26 (Android 8.0), where no orientation
        // is requested.
        if (!CommonConfig.isTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.doPreCreate(savedInstanceState);
        // The callback is optional: without a "response" bundle paymentResponse stays null and the
        // outcome reaches the caller only through setResult.
        Bundle entryParams = getIntent().getBundleExtra("response");
        if (entryParams != null) {
            paymentResponse = entryParams.getParcelable("response");
        }
        orderId = getIntent().getStringExtra("order");
        // A missing or empty order id ends the activity here with a canceled failure bundle (code
        // 8), before miref or extras are read.
        if (TextUtils.isEmpty(orderId)) {
            Log.d("counter_EntryAc", "order is empty");
            Intent data = new Intent();
            data.putExtras(CounterResults.failure(8, "order is empty"));
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            AppMethodBeat.B(75930);
            return;
        }

        miref = getIntent().getStringExtra("miref");

        Bundle extras = getIntent().getBundleExtra("extra");

        filterExtras(extras);

        AppMethodBeat.B(75930);
    }

    @Override
    protected void doEntrySuccess() {
        AppMethodBeat.x(75947);
        Log.d("counter_EntryAc", "entry success");
        // CommonActivity receives CreateOrderFragment by class name, with the order id and
        // filtered extras as its arguments.
        Intent intent = new Intent(this, CommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order", orderId);
        bundle.putBundle("extra", extraBundle);

        intent.putExtra("fragment", CreateOrderFragment.class.getName());
        intent.putExtra("fragmentArguments", bundle);
        // Both layouts are queued for background inflation through the shared cache before the
        // child activity is launched.
        LayoutViewCache layoutViewCache = LayoutViewCache.getInstance();
        layoutViewCache.inflateAsync(this, R.layout.norlatix_counter_create_order);
        layoutViewCache.inflateAsync(this, R.layout.norlatix_counter_main);
        // Request code 1 is the value doActivityResult matches to handle the child's answer.
        startActivityForResult(intent, 1);
        // Start and end are recorded back to back, so the entry page is logged as a visit with
        // almost no duration.
        MiStatistics.recordPageStart(this, "CounterEntry");
        MiStatistics.recordPageEnd(this, "CounterEntry");
        PageEventTracker.trackEntry("CounterEntry", "", miref, true);
        AppMethodBeat.B(75947);
    }

    @Override
    protected void doEntryFailed(int errorCode, String message) {
        AppMethodBeat.x(75958);
        Log.d("counter_EntryAc", "entry failed");
        PageEventTracker.trackEntry("CounterEntry", "", miref, false);
        Intent intent = new Intent();
        intent.putExtras(CounterResults.failure(errorCode, message));
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
        AppMethodBeat.B(75958);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    private boolean handleSessionClose() {
        AppMethodBeat.x(76000);
        Log.d("counter_EntryAc", "handle session close");
        // Holds the session's monitor so the closed flag, error code and message are read together
        // under the same lock as any other code synchronizing on that session.
        synchronized (getSession()) {
            if (getSession().isClosed()) {
                Intent intent = new Intent();
                intent.putExtras(CounterResults.failure(getSession().getErrorCode(), getSession().getErrorMessage()));
                setResult(Activity.RESULT_CANCELED, intent);
                // When the session was closed, its error replaces whatever the child returned, and
                // the caller returns at once.
                finish();
                AppMethodBeat.B(76000);
                return true;
            }
        }
        AppMethodBeat.B(76000);
        return false;
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(75983);
        super.doActivityResult(requestCode, resultCode, data);
        Log.d("counter_EntryAc",
                "handle result: requestCode: " + requestCode + ", resultCode: " + resultCode + ", data is null: " +
                        (data == null));
        // Only request code 1, the child launched in doEntrySuccess, is handled here; other codes
        // are passed only to the base class.
        if (requestCode == 1) {
            if (handleSessionClose()) {
                AppMethodBeat.B(75983);
                return;
            }

            EventBuilder builder = EventBuilder.create();
            builder.setEventName("counterResult");

            // Success needs both RESULT_OK and non-null data; RESULT_OK with null data is counted
            // as "result_failed" and goes to returnErrorByResponse, which then uses the message
            // "canceled".
            if (resultCode == Activity.RESULT_OK && data != null) {
                builder.putString("result", "result_ok");
                // In both branches the child's code and data are passed back to the caller
                // unchanged, and the callback is notified in addition.
                setResult(resultCode, data);
                returnSuccessByResponse(data);
            } else {
                builder.putString("result", "result_failed");
                setResult(resultCode, data);
                returnErrorByResponse(resultCode, data);
            }
            PageEventTracker.dispatch(builder);
            finish();
        }
        AppMethodBeat.B(75983);
    }

    private void returnErrorByResponse(int resultCode, Intent data) {
        AppMethodBeat.x(76042);
        Log.d("counter_EntryAc", "return error by response");
        // The default "canceled" applies only when data is null; data without a "message" extra
        // yields a null message.
        String message = "canceled";
        if (data != null) {
            message = data.getStringExtra("message");
        }
        // The callback is skipped when it was never supplied or reports itself invalid.
        if (paymentResponse != null && paymentResponse.isValid()) {
            paymentResponse.onError(resultCode, message);
        }
        AppMethodBeat.B(76042);
    }

    private void returnSuccessByResponse(Intent data) {
        AppMethodBeat.x(76029);
        Log.d("counter_EntryAc", "return success by response");
        // Only the "result" string is copied into the callback bundle; the full intent still goes
        // to the caller through setResult.
        String result = data.getStringExtra("result");
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        if (paymentResponse != null && paymentResponse.isValid()) {
            paymentResponse.onResult(bundle);
        }
        AppMethodBeat.B(76029);
    }
}
