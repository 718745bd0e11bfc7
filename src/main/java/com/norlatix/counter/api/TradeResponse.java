/*
 * Models the reply to the pay, withdraw, recharge and transfer calls; its fields are bound to the
 * JSON keys named by the SerializedName annotations. Plain getters expose the ids, password error
 * texts, tail number and flags. The entry and dialogInfo objects are kept as raw JsonObject and
 * become EntryData or DialogInfo only when their getters run. The is-predicates each compare the
 * inherited getErrorCode() with one CommonConstants.Mgc constant.
 */
package com.norlatix.counter.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.data.DialogInfo;

public class TradeResponse extends NorlatixResponse {
    private static final String TAG = "counter_PayResponse";

    @SerializedName("entry")
    private JsonObject entryData;

    @SerializedName("dialogInfo")
    private JsonObject dialogInfo;

    @SerializedName("chargeId")
    private String chargeId;

    @SerializedName("withdrawId")
    private String withdrawId;

    @SerializedName("passErrTitle")
    private String passErrorTitle;

    @SerializedName("passErrDesc")
    private String passErrorDesc;

    /**
     * Absent keys leave these booleans false.
     */
    @SerializedName("passCanInput")
    private boolean canInputPass;

    @SerializedName("pwdCheckPassed")
    private boolean pwdCheckPassed;

    @SerializedName("tailNo")
    private String tailNum;

    public EntryData getExtraValidateEntryData() {
        AppMethodBeat.x(70594);
        JsonElement entryData = this.entryData;
        if (entryData == null) {
            AppMethodBeat.B(70594);
            return null;
        } else {
            // The Gson object is turned back into JSON text for EntryFactory.fromJson, so null
            // comes back only when the key was absent or that parser returns null.
            EntryData data = EntryFactory.fromJson(entryData.toString());
            AppMethodBeat.B(70594);
            return data;
        }
    }


    public DialogInfo getDialogInfo() {
        AppMethodBeat.x(70650);
        if (dialogInfo == null) {
            AppMethodBeat.B(70650);
            return null;
        }
        // When dialogInfo is present but DialogInfo.parse returns null, an empty DialogInfo is
        // returned instead, so null from this method always means the key was absent.
        DialogInfo info = DialogInfo.parse(dialogInfo.toString());
        if (info == null) {
            AppMethodBeat.B(70650);
            return new DialogInfo();
        } else {
            AppMethodBeat.B(70650);
            return info;
        }
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getPassErrorDesc() {
        return passErrorDesc;
    }

    public boolean isCanInputPass() {
        return canInputPass;
    }

    public String getPassErrorTitle() {
        return passErrorTitle;
    }

    public boolean isPwdCheckPassed() {
        return pwdCheckPassed;
    }

    public String getTailNum() {
        return tailNum;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public boolean isNeedSmsCaptcha() {
        AppMethodBeat.x(70608);
        // Each of these predicates tests one code by exact equality, reading getErrorCode() afresh
        // and never looking at the fields above.
        boolean needSmsCaptcha = getErrorCode() == CommonConstants.Mgc.THROTTING_NEED_SMS_CAPTCHA;
        AppMethodBeat.B(70608);
        return needSmsCaptcha;
    }

    public boolean isNeedCvv() {
        AppMethodBeat.x(70624);
        boolean needCvv = getErrorCode() == CommonConstants.Mgc.THROTTING_NEED_CVV2;
        AppMethodBeat.B(70624);
        return needCvv;
    }

    public boolean isNeedPayPass() {
        AppMethodBeat.x(70616);
        boolean needPayPass = getErrorCode() == CommonConstants.Mgc.THROTTING_NEED_PAYPASS;
        AppMethodBeat.B(70616);
        return needPayPass;
    }

    public boolean isCaptchaValidateError() {
        AppMethodBeat.x(70638);
        boolean captchaValidateError = getErrorCode() == CommonConstants.Mgc.USER_CAPTCHA_VALIDATE_ERROR;
        AppMethodBeat.B(70638);
        return captchaValidateError;
    }

    public boolean isPayPassValidateError() {
        AppMethodBeat.x(70633);
        boolean payPassValidateError = getErrorCode() == CommonConstants.Mgc.USER_PAYPASS_VALIDATE_ERROR;
        AppMethodBeat.B(70633);
        return payPassValidateError;
    }

    public boolean isFingerprintChanged() {
        AppMethodBeat.x(70630);
        boolean fingerprintChanged = getErrorCode() == CommonConstants.Mgc.THROTTING_FINGERPRINT_CHANGED;
        AppMethodBeat.B(70630);
        return fingerprintChanged;
    }

    public boolean isNeedExtraValidate() {
        AppMethodBeat.x(70642);
        boolean needExtraValidate = getErrorCode() == CommonConstants.Mgc.THROTTING_NEED_EXTRA_INFO;
        AppMethodBeat.B(70642);
        return needExtraValidate;
    }

}
