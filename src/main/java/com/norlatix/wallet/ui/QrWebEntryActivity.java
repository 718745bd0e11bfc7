/*
 * Entry activity for QR links. It accepts the intent's data URL only if it fully matches one of
 * two fixed https patterns and finishes at once otherwise. When the entry step reports success it
 * opens the trimmed URL as a deeplink, records statistics and a positive entry event, then
 * finishes. On failure it logs, records a negative event and finishes.
 */
package com.norlatix.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.stat.MiStatistics;

import app.stat.PageEventTracker;

import java.util.regex.Pattern;

public class QrWebEntryActivity extends BaseEntryActivity {
    private String qrUrl;

    private boolean isValidQrUrl() {
        AppMethodBeat.x(91138);
        if (TextUtils.isEmpty(qrUrl)) {
            AppMethodBeat.B(91138);
            return false;
        }

        // Trimming updates the field itself, so the deeplink later opens the trimmed URL.
        qrUrl = qrUrl.trim();
        // Pattern.matches must cover the whole string. The first pattern allows only letters and
        // digits after the fixed path, so an added "/x" or a query string is rejected. The second
        // pattern accepts any suffix after "paying".
        boolean isReduceValidUrl = Pattern.matches(
                "https://qr\\.95516\\.com/48690000/[0-9a-zA-Z]*", qrUrl);
        boolean isMerchant = Pattern.matches(
                "https://trade\\.shop\\.example/merchant/h5pay/paying.*", qrUrl);

        AppMethodBeat.B(91138);
        return isReduceValidUrl || isMerchant;
    }

    private void openQrDeeplink() {
        AppMethodBeat.x(91142);
        DeeplinkUtils.openDeeplink(this, null, qrUrl);
        AppMethodBeat.B(91142);
    }

    @Override
    protected void doEntryFailed(int errorCode, String errorDesc) {
        AppMethodBeat.x(91153);
        Log.e("QrWebEntryActivity", "login failed. error code = " + errorCode + " error message : "
                + errorDesc);
        PageEventTracker.trackEntry("QrWebEntry", "", "", false);
        finish();
        AppMethodBeat.B(91153);
    }

    @Override
    protected void doEntrySuccess() {
        AppMethodBeat.x(91148);
        openQrDeeplink();
        Log.d("QrWebEntryActivity", "open web");
        // Start and end are recorded back to back, which logs one page visit for this pass-through
        // screen.
        MiStatistics.recordPageStart(this, "QrWebEntry");
        MiStatistics.recordPageEnd(this, "QrWebEntry");
        PageEventTracker.trackEntry("QrWebEntry", "", "", true);
        finish();
        AppMethodBeat.B(91148);
    }

    @Override
    protected void doPreCreate(Bundle bundle) {
        AppMethodBeat.x(91133);
        super.doPreCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            qrUrl = intent.getDataString();
            if (!isValidQrUrl()) {
                Log.e("QrWebEntryActivity", "qr url is invalid, finish. qrUrl = " + qrUrl);
                finish();
            }
        } else {
            finish();
        }
        AppMethodBeat.B(91133);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
