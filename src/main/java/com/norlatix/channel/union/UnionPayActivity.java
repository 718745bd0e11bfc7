/*
 * Transparent activity that reads the trade info, SE type and pay type from its intent and starts
 * the matching UPPayAssistEx payment in product mode. It hands the SDK's result code and data back
 * as its own result, then finishes. Missing or unknown input closes it at once without starting a
 * payment.
 */
package com.norlatix.channel.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.sdk.common.ui.TranslucentStatusActivity;
import com.unionpay.UPPayAssistEx;

/**
 * Union pay activity start pay with union pay sdk
 */
public class UnionPayActivity extends TranslucentStatusActivity {
    /**
     * Values of the "type" extra; the default 0 matches neither value and closes the activity.
     */
    public static final int PAY_TYPE_SE = 1;
    public static final int PAY_TYPE_UNION = 2;

    private static final String TAG = "UPaySdk_UnionPayAc";

    /**
     * product mode
     */
    private static final String MODE_PRODUCT = "00";

    private void startPay(String tradeInfo) {
        if (TextUtils.isEmpty(tradeInfo)) {
            Log.d(TAG, "tradeInfo is empty, do return");
            finish();
        } else {
            // start union pay
            UPPayAssistEx.startPay(this, null, null, tradeInfo, MODE_PRODUCT);
        }
    }

    private void startSEPay(String tradeInfo, String seType) {
        // SE pay needs both the trade info and the SE type; if either is null or empty, the
        // activity finishes without calling the SDK.
        if (TextUtils.isEmpty(tradeInfo) || TextUtils.isEmpty(seType)) {
            Log.d(TAG, "tradeInfo or seType is empty, do return");
            finish();
        } else {
            // start SE pay
            UPPayAssistEx.startSEPay(this, null, null, tradeInfo, MODE_PRODUCT, seType);
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "doActivityResult req : " + requestCode + "; res : " + resultCode);
        // The SDK's result code and intent are passed through unchanged to the caller of this
        // activity.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        Log.d(TAG, "handle create, " + (savedInstanceState == null));
        // On re-creation the payment was already started, so it is not started twice and the
        // activity waits for the SDK result.
        if (savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();
        String tradeInfo = intent.getStringExtra("orderInfo");
        String seType = intent.getStringExtra("seType");
        int payType = intent.getIntExtra("type", 0);

        switch (payType) {
            case PAY_TYPE_SE:
                startSEPay(tradeInfo, seType);
                break;
            case PAY_TYPE_UNION:
                startPay(tradeInfo);
                break;
            default:
                finish();
                break;
        }
    }
}
