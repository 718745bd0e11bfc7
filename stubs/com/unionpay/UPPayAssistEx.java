// Stand-in for the UnionPay payment SDK's UPPayAssistEx (payment processing is billing and is not
// rebuilt). A payment opens the UnionPay stand-in page, which answers like the UnionPay app with
// "pay_result": "cancel" (unpaid) unless test code has called setPaid(true) ("success"). This
// device has no secure-element pay and no UnionPay direct apps.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {
    public static final int REQUEST_CODE_PAY = 10;
    public static final String KEY_PAY_RESULT = "pay_result";

    private static volatile boolean sPaid;

    /** For tests only: whether the stand-in answers a payment as paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    static boolean isPaid() {
        return sPaid;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayStandInActivity.class)
                .putExtra("orderInfo", orderInfo).putExtra("mode", mode), REQUEST_CODE_PAY);
        return 0;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        activity.startActivityForResult(new Intent(activity, UPPayStandInActivity.class)
                .putExtra("orderInfo", orderInfo).putExtra("mode", mode).putExtra("seType", seType), REQUEST_CODE_PAY);
        return 0;
    }

    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError("", "", "01", "secure-element pay is not available on this device"));
    }

    public static void getDirectApps(Context context, String spId, String sysProvider, final IUnionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError("-1", "no UnionPay app on this device"));
    }
}
