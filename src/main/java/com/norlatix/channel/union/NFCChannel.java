/*
 * Runs payment through a secure-element card wallet using the union pay assist SDK. Both prepare
 * and doPay query SE pay info with UPPayAssistEx.getSEPayInfo and judge the answer with
 * UPPayUtils. prepare only reports a boolean to its callback. doPay goes through startSEPay and
 * either launches UnionPayActivity in SE mode or reports an unsupported or cancelled result
 * through the base class setResult. A recoverable error description is shown as a toast before the
 * cancel result is sent.
 */
package com.norlatix.channel.union;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IPrepareChannel;
import com.norlatix.channel.unionpay.R;
import com.norlatix.sdk.common.utils.Utils;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

/**
 * Mi Pay SE(union pay) channel
 */
public class NFCChannel extends BaseUnionChannel implements IPrepareChannel {
    /**
     * Bundle key read by prepare; when the key or the whole bundle is absent, a no-card error
     * still counts as usable.
     */
    private static final String KEY_IGNORE_NORLATIX_NO_CARD = "ignoreNorlatixNoCard";

    private static final String TAG = "UPaySdk_NFCPayChannel";

    /**
     * Reports code 2 with the error description as the message.
     */
    private void returnCancel(String errorDesc) {
        setResult(2, errorDesc, "");
    }

    private void returnUnSupport() {
        setResult(1, "unsupport", "");
    }

    /**
     * Reached from startSEPay only when isIgnoreErrorDesc holds, so there msg is always one of
     * these four strings.
     */
    private void toastError(Context context, String errorDesc) {
        String msg = null;
        switch (errorDesc) {
            case UPPayUtils.ERROR_DESC_NFC_CLOSE:
                msg = context.getString(R.string.ucashier_uppay_error_nfc_close);
                break;
            case UPPayUtils.ERROR_DESC_SEARCH_PHONE_CLOSE:
                msg = context.getString(R.string.ucashier_uppay_error_search_phone_close);
                break;
            case UPPayUtils.ERROR_DESC_UNLOGIN:
                msg = context.getString(R.string.ucashier_uppay_error_unlogin);
                break;
            case UPPayUtils.ERROR_DESC_SETTINGS_NORLATIX_DEFAULT:
                msg = context.getString(R.string.ucashier_uppay_error_norlatix_undefault);
                break;
        }

        Utils.showToast(context, msg);
    }

    @Override
    public void prepare(final Context context, Bundle params, final IPrepareChannel.Callback callback) {
        if (callback == null) {
            Log.d(TAG, "prepare callback is null");
            return;
        }

        // Example: a null params gives true; params with the key set to false gives false.
        final boolean finalUseNorlatixIgnoreNoCard =
                params != null ? params.getBoolean(KEY_IGNORE_NORLATIX_NO_CARD, true) : true;
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int code, Bundle bundle) {
                boolean result = UPPayUtils.available(seName, seType);
                callback.call(result);
                Log.d(TAG, "prepare result : " + result);
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                // The SE name and type are not checked here, unlike in startSEPay. Example: code
                // "02" with the flag true gives true, and any code whose description is "[ 307 ]"
                // also gives true.
                boolean result = (UPPayUtils.isNoCardError(errorCode) && finalUseNorlatixIgnoreNoCard)
                        || UPPayUtils.isIgnoreErrorDesc(errorDesc);
                callback.call(result);
                Log.d(TAG, " prepare error, " + result + " ; errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
            }
        });
    }

    private void startSEPay(final Context context, final String tradeInfo) {
        UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int code, Bundle bundle) {
                if (UPPayUtils.available(seName, seType)) {
                    Log.e(TAG, "start union pay");
                    startUnionPayActivity(tradeInfo, seType, UnionPayActivity.PAY_TYPE_SE);
                } else {
                    Log.d(TAG, "union pay unsupported");
                    returnUnSupport();
                }
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                // A matching SE that reports the no-card code still launches the activity so a
                // card can be created. A matching SE with an ignored description toasts and
                // cancels. A mismatched SE name or type is unsupported.
                if (UPPayUtils.availableOnError(seName, seType, errorCode, errorDesc)) {
                    if (UPPayUtils.isNoCardError(errorCode)) {
                        Log.d(TAG, "no se card");
                        // no card, to create card
                        startUnionPayActivity(tradeInfo, seType, UnionPayActivity.PAY_TYPE_SE);
                    } else {
                        Log.d(TAG, "union pay error : " + errorDesc);
                        toastError(context, errorDesc);
                        returnCancel(errorDesc);
                    }
                } else {
                    returnUnSupport();
                }
            }
        });
    }

    @Override
    public void doPay(final String tradeInfo) {
        // start comes from the base class; if the fragment has no activity, the method returns
        // without reporting any result.
        start(fragment -> {
            Context context = fragment.getActivity();
            if (context == null) {
                Log.d(TAG, "start do pay but context is null");
                return;
            }

            // The application context is passed on, so the SDK callbacks and the toast do not hold
            // the fragment's activity.
            startSEPay(context.getApplicationContext(), tradeInfo);
        });
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.NORLATIX_NFC;
    }
}
