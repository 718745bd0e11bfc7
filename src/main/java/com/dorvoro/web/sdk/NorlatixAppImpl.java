/*
 * Starts a wallet app's payment counter for result, from an activity or a fragment. The
 * constructor records once whether the wallet and its TV variant are installed. Each pay call then
 * prefers the TV counter when the TV wallet was recorded and that counter is available, otherwise
 * the native counter, otherwise the financial counter. Order and extra travel as the "order" and
 * "extra" intent extras; when no counter is available, a "no support" toast is shown.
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

class NorlatixAppImpl implements INorlatix {

    private static final String TAG = "NorlatixWeb_PayApp";

    /**
     * The application context, so keeping it does not hold on to the activity passed to the
     * constructor.
     */
    private Context mContext;

    private boolean mUseWallet;

    /**
     * Read only in the constructor, so a TV wallet installed later is not seen by this instance
     * and the TV counter is skipped.
     */
    private boolean mUseWalletTv;

    NorlatixAppImpl(Context context) {
        mContext = context.getApplicationContext();
        this.mUseWallet = SdkUtils.isNorlatixWalletInstalled(context);
        this.mUseWalletTv = SdkUtils.isNorlatixWalletTVInstalled(context);

        XmpLog.INSTANCE.d(TAG, "create Norlatix instance, hasWallet: " + mUseWallet + ", isTV: " + mUseWalletTv);
    }

    @Override
    public void pay(Activity activity, String order, Bundle extra) {
        if (activity == null) {
            throw new InvalidParameterException("activity cannot be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new InvalidParameterException("order cannot be empty");
        }

        Intent intent = null;
        // Even with the TV wallet recorded, the TV counter is used only if SdkUtils reports it
        // available now; otherwise the native and then the financial counter are tried.
        if (mUseWalletTv && SdkUtils.isTVCounterAvailable(mContext)) {
            intent = SdkUtils.getTVCounterIntent();
        } else if (SdkUtils.isNativeCounterAvailable(mContext)) {
            intent = SdkUtils.getCounterIntent();
        } else if (SdkUtils.isFinancialCounterAvailable(mContext)) {
            intent = SdkUtils.getFinancialCounterIntent();
        }
        if (intent == null) {
            Toast.makeText(activity, "no support", Toast.LENGTH_SHORT).show();
            XmpLog.INSTANCE.d(TAG, "no support counter");
        } else {
            intent.putExtra("order", order);
            intent.putExtra("extra", extra);
            // Request code 424 marks this payment in onActivityResult, apart from the 1224 used by
            // both installment classes.
            activity.startActivityForResult(intent, 424);

            XmpLog.INSTANCE.d(TAG, "start pay using activity, extra is empty: " + (extra == null || extra.isEmpty()));
        }
    }

    @Override
    public void pay(Fragment fragment, String order, Bundle extra) {
        if (fragment == null) {
            throw new InvalidParameterException("fragment cannot be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new InvalidParameterException("order cannot be empty");
        }

        Intent intent = null;
        if (mUseWalletTv && SdkUtils.isTVCounterAvailable(mContext)) {
            intent = SdkUtils.getTVCounterIntent();
        } else if (SdkUtils.isNativeCounterAvailable(mContext)) {
            intent = SdkUtils.getCounterIntent();
        } else if (SdkUtils.isFinancialCounterAvailable(mContext)) {
            intent = SdkUtils.getFinancialCounterIntent();
        }
        if (intent == null) {
            // The fragment path shows the toast with the stored application context.
            Toast.makeText(mContext, "no support", Toast.LENGTH_SHORT).show();
            XmpLog.INSTANCE.d(TAG, "no support counter");
        } else {
            intent.putExtra("order", order);
            intent.putExtra("extra", extra);
            fragment.startActivityForResult(intent, 424);

            XmpLog.INSTANCE.d(TAG, "start pay using fragment, extra is empty: " + (extra == null || extra.isEmpty()));
        }
    }
}
