/*
 * Launches installment payment in another app. After checking its arguments it asks SdkUtils for
 * the native installment intent, falls back to the financial one, and starts the chosen intent for
 * result from an activity or a fragment. The order and the extra bundle travel as the "order" and
 * "extra" intent extras. When neither intent is available, a short "no support" toast is shown and
 * nothing starts.
 */
package com.dorvoro.web.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norlatix.sdk.SdkUtils;
import com.dorvoro.common.utils.XmpLog;

import java.security.InvalidParameterException;

class InstallmentAppImpl implements ICreditInstallment {

    private static final String TAG = "NorlatixWeb_installmentApp";

    /**
     * Stored as given and used for the availability checks and the fragment-path toast; unlike
     * NorlatixAppImpl, it is not turned into the application context.
     */
    private Context mContext;

    InstallmentAppImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void pay(Activity activity, String order, Bundle extra) {
        // Argument errors are thrown as InvalidParameterException, a RuntimeException, so callers
        // are not forced to catch them.
        if (activity == null) {
            throw new InvalidParameterException("activity cannot be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new InvalidParameterException("installment order cannot be empty");
        }

        Intent intent = null;
        // When both are available the native installment wins; the financial intent is only a
        // fallback.
        if (SdkUtils.isNativeInstallmentAvailable(mContext)) {
            intent = SdkUtils.getInstallmentIntent();
        } else if (SdkUtils.isFinancialInstallmentAvailable(mContext)) {
            intent = SdkUtils.getFinancialInstallmentIntent();
        }
        if (intent == null) {
            Toast.makeText(activity, "no support", Toast.LENGTH_SHORT).show();
            XmpLog.INSTANCE.d(TAG, "no support installment");
        } else {
            intent.putExtra("order", order);
            intent.putExtra("extra", extra);
            // The result reaches this activity's onActivityResult under request code 1224.
            activity.startActivityForResult(intent, 1224);

            XmpLog.INSTANCE.d(TAG, "start installment using activity, extra is empty: " + (extra == null || extra.isEmpty()));
        }

        // Logged on every call, including the unsupported path.
        XmpLog.INSTANCE.d(TAG, "launch installment pay from activity");
    }

    @Override
    public void pay(Fragment fragment, String order, Bundle extra) {
        if (fragment == null) {
            throw new InvalidParameterException("fragment cannot be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new InvalidParameterException("installment order cannot be empty");
        }

        Intent intent = null;
        if (SdkUtils.isNativeInstallmentAvailable(mContext)) {
            intent = SdkUtils.getInstallmentIntent();
        } else if (SdkUtils.isFinancialInstallmentAvailable(mContext)) {
            intent = SdkUtils.getFinancialInstallmentIntent();
        }
        if (intent == null) {
            // The toast uses the stored context rather than anything from the fragment.
            Toast.makeText(mContext, "no support", Toast.LENGTH_SHORT).show();
            XmpLog.INSTANCE.d(TAG, "no support installment");
        } else {
            intent.putExtra("order", order);
            intent.putExtra("extra", extra);
            // The result reaches the fragment's onActivityResult under request code 1224.
            fragment.startActivityForResult(intent, 1224);

            XmpLog.INSTANCE.d(TAG, "start installment using fragment, extra is empty: " + (extra == null || extra.isEmpty()));
        }

        XmpLog.INSTANCE.d(TAG, "launch installment pay from fragment");
    }
}
