/*
 * Stand-in for the TSM client SDK (com.miui.tsmclientsdk, the vendor SDK that talks to the NFC
 * card service app com.miui.dalmedor and the phone's secure element; not served, and a device
 * service that is not rebuilt). It plays a device whose secure element holds no cards: with the
 * card service app installed, card queries answer success with no cards and secure-element
 * operations answer "no secure element"; without it every call answers "client not installed".
 */
package com.miui.tsmclientsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public class MiTsmManager {
    public static final String CLIENT_PACKAGE = "com.miui.dalmedor";
    public static final int RESULT_OK = 0;
    public static final int ERROR_CLIENT_NOT_INSTALLED = -2;
    public static final int ERROR_NO_SECURE_ELEMENT = -3;
    public static final int ERROR_NO_SUCH_CARD = -4;

    private static final MiTsmManager INSTANCE = new MiTsmManager();

    /** A call's answer, ready at once. */
    public static final class Result<V> {
        private final V value;

        Result(V value) {
            this.value = value;
        }

        public V getResult(long timeout, TimeUnit unit) {
            return value;
        }
    }

    public static MiTsmManager getInstance() {
        return INSTANCE;
    }

    public static boolean canOpenTSMSettings(Context context) {
        return isClientInstalled(context);
    }

    private static boolean isClientInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Result<Bundle> answer(Context context, int code, String message) {
        Bundle bundle = new Bundle();
        if (!isClientInstalled(context)) {
            code = ERROR_CLIENT_NOT_INSTALLED;
            message = "TSM client not installed";
        }
        bundle.putInt("key_result_code", code);
        if (code != RESULT_OK) {
            bundle.putString("key_result_msg", message);
        }
        return new Result<>(bundle);
    }

    private static Result<Bundle> noCards(Context context) {
        Result<Bundle> result = answer(context, RESULT_OK, null);
        result.value.putInt("key_card_quantity", 0);
        return result;
    }

    public int isTSMServiceAvailable(Context context) {
        return isClientInstalled(context) ? RESULT_OK : ERROR_CLIENT_NOT_INSTALLED;
    }

    public Result<Bundle> getCardsState(Context context) {
        return noCards(context);
    }

    public Result<Bundle> getTransCardState(Context context) {
        return noCards(context);
    }

    public Result<Bundle> getCardsQuantity(Context context, MiTsmConstants.CardType cardType) {
        return noCards(context);
    }

    public void syncBankCardStatus(Context context) {
    }

    public Result<Bundle> isBankCardAvailable(Context context) {
        return answer(context, ERROR_NO_SECURE_ELEMENT, "no secure element");
    }

    public Result<Bundle> isNorlatixAvailable(Context context) {
        return answer(context, ERROR_NO_SECURE_ELEMENT, "no secure element");
    }

    public Result<Bundle> getCPLC(Context context) {
        return answer(context, ERROR_NO_SECURE_ELEMENT, "no secure element");
    }

    public Result<Bundle> manageBankCard(Context context, String instanceId, MiTsmConstants.OperationType type) {
        return answer(context, ERROR_NO_SUCH_CARD, "no card " + instanceId);
    }

    public Result<Bundle> loadNorlatixCard(Context context, String loadInfo) {
        return answer(context, ERROR_NO_SECURE_ELEMENT, "no secure element");
    }

    public Result<Bundle> addNorlatix(Context context, String enrollInfo) {
        return answer(context, ERROR_NO_SECURE_ELEMENT, "no secure element");
    }
}
