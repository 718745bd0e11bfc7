/*
 * Runs the payment-password page and its optional guide for turning on password-free or
 * fingerprint payment. onInit reads the guide info from the session store under the process id. It
 * then caches the guide type, the pay and credit-instalment flow flags and the back setting, so it
 * must run before the guide, tracking and payment methods, which all read those fields. A finished
 * password starts the payment and dispatches click and submit events. The guide switch records its
 * state and entrance in the same session store. Password errors and results from opened pages are
 * handled after the base presenter's own handling, and results are routed by request code.
 */
package app.counter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.counter.presenter.CheckPasswordContract;
import com.norlatix.wallet.data.ProcessInfo;

import java.util.HashMap;

import fingerprint.FingerprintHelper;
import app.pay.request.PayRequestBuilder;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.EmptyCheckUtils;
import app.util.WalletLog;

public class CheckPasswordPresenter extends BasePayPresenter<CheckPasswordContract.View> implements CheckPasswordContract.Presenter {

    private static final String TAG = "counter_passwordPS";

    /**
     * Guide info stored for this process under "guideOpen"; it is null when none was stored, and
     * then mGuidePayType stays null and matches neither guide type.
     */
    private GuideOpenInfo guideOpenInfo;
    private String mGuidePayType;
    /**
     * Both flags are fixed from the process type in onInit; later they select the entrance values
     * and the tracking labels.
     */
    private boolean isPayFlow;
    private boolean isCreditInstallFlow;
    /**
     * Whether the user may go back, read from the "checkPassCanBack" argument and defaulting to
     * true when that argument is absent; it is also a condition for showing the guide.
     */
    private boolean mCanBackEnabled;

    @Override
    protected void onInit(Bundle savedState) {
        AppMethodBeat.x(73272);
        super.onInit(savedState);
        Bundle args = getArguments();
        String processId = getProcessId();
        String processType = getProcessType();
        mCanBackEnabled = args.getBoolean("checkPassCanBack", true);
        guideOpenInfo = (GuideOpenInfo) getSession().getStore().get(processId,
                "guideOpen");
        if (guideOpenInfo != null) {
            mGuidePayType = guideOpenInfo.mGuidePayType;
        }

        isPayFlow = ProcessInfo.isPay(processType);
        isCreditInstallFlow = ProcessInfo.isCreditInstallment(processType);
        getView().initView(processId, guideOpenInfo);
        WalletLog.debugWithTag(TAG, "on init, savedState is null: " + (savedState == null));
        AppMethodBeat.B(73272);
    }

    @Override
    public boolean canShowGuide() {
        AppMethodBeat.x(73288);
        // The result starts as true, so only the fingerprint guide needs the availability check.
        // After that, the guide shows only in a pay or credit-instalment flow, with back allowed
        // and a non-empty protocol title and URL. Example: a PWD_FREE guide in a pay flow with
        // both protocol fields set returns true without any fingerprint check.
        boolean result = true;
        if (TextUtils.equals(mGuidePayType, "FINGER_PRINT")) {
            // 指纹引导需先确认指纹支付可用
            result = FingerprintHelper.isPayAvailable(getContext(), getSession().getUserId());
        }
        result = result && (isPayFlow || isCreditInstallFlow) && mCanBackEnabled && EmptyCheckUtils.isCharSequenceNotEmpty(guideOpenInfo.mProtocolTitle)
                && EmptyCheckUtils.isCharSequenceNotEmpty(guideOpenInfo.mProtocolUrl);
        AppMethodBeat.B(73288);
        return result;
    }

    @Override
    public void handleAgreementClick() {
        AppMethodBeat.x(73310);
        // The agreement opens as a web entry whose URL is the guide's protocol URL, and the title
        // and URL are also passed as extra data. Its result comes back with request code 110,
        // which handleResult sends to the navigateTo branch.
        HashMap<String, Object> extraData = new HashMap<>();
        extraData.put("title", guideOpenInfo.mProtocolTitle);
        extraData.put("url", guideOpenInfo.mProtocolUrl);

        EntryData entryData = EntryFactory.create("norlatix.agreement", EntryData.Type.WEB);
        entryData.mUrl = guideOpenInfo.mProtocolUrl;
        entryData.mExtraData = extraData;

        navigateEntry(110, entryData);
        WalletLog.debugWithTag(TAG, "click agreement detail");
        AppMethodBeat.B(73310);
    }

    @Override
    public void handleGuideSwitchChecked(boolean isChecked) {
        AppMethodBeat.x(73333);
        // The switch state is stored under "preSwitch" on every call, whether the switch was
        // turned on or off, so it follows the last toggle made here.
        getSession().getStore().put(getProcessId(),
                "preSwitch",
                isChecked);
        if (isChecked) {
            // An entrance is stored only when the switch is turned on. Password-free records
            // PAY_PASS_PAGE only in a pay flow. Fingerprint records PAY_PASS_PAGE in a pay flow or
            // CREDIT_INSTALL_PAY_PASS_PAGE in a credit-instalment flow.
            if (TextUtils.equals(mGuidePayType, "PWD_FREE")) {
                if (isPayFlow) {
                    getSession().getStore().put(getProcessId(),
                            "entrance",
                            "PAY_PASS_PAGE");
                }
                trackPageClick("ExemptPassword");
            } else if (TextUtils.equals(mGuidePayType, "FINGER_PRINT")) {
                if (isPayFlow) {
                    getSession().getStore().put(getProcessId(),
                            "entrance",
                            "PAY_PASS_PAGE");
                } else if (isCreditInstallFlow) {
                    getSession().getStore().put(getProcessId(),
                            "entrance",
                            "CREDIT_INSTALL_PAY_PASS_PAGE");
                }
                trackPageClick("Fingerprint");
            }
        }
        // The click variant of the guide tracking runs whether the switch was turned on or off.
        trackGuideSwitch(true);
        AppMethodBeat.B(73333);
    }

    @Override
    public boolean canBack() {
        return mCanBackEnabled;
    }

    public TradeInfo getTradeInfo() {
        return tradeInfo;
    }

    @Override
    public void trackGuideExpose() {
        AppMethodBeat.x(73335);
        // false selects the exposure labels in trackGuideSwitch instead of the click labels.
        trackGuideSwitch(false);
        AppMethodBeat.B(73335);
    }

    @Override
    public void onPasswordInputFinished(String payPass) {
        AppMethodBeat.x(73381);
        // The request is built from the current trade plus the password, and finger pay is cleared
        // on the trade before startPay.
        PayRequestBuilder builder = buildTradeRequest().setPassword(payPass);
        tradeInfo.setUseFingerPay(false);
        WalletLog.debugWithTag(TAG, "password input finished");
        startPay(builder);
        trackPageClick("SubmitPassword");
        EventBuilder event = EventBuilder.create();
        event.setEventName("payVerify_submitPassword");
        event.putString("processId", getProcessId())
                .putString("clientType", "01");

        // Same fields as the other payment submit events: payType 0001 for pay or 0002 for credit
        // instalment, and card type 002 checked before 001.
        if (ProcessInfo.isPay(getProcessType())) {
            event.putString("payType", "0001");
        } else if (ProcessInfo.isCreditInstallment(getProcessType())) {
            event.putString("payType", "0002");
        }

        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            PayType current = tradeInfo.getCurPayType();
            if (current.isPayTypeBindCard()) {
                event.putString("payCardType", "002");
            } else if (current.isPayTypeBankCard()) {
                event.putString("payCardType", "001");
            }
            if (current.mBankCard != null) {
                event.putString("bankType", current.mBankCard.mBankName);
            }
        }
        PageEventTracker.dispatch(event);
        AppMethodBeat.B(73381);
    }

    @Override
    protected void handlePayPassError(boolean useFriendlyError, String newCode, String codeDesc) {
        AppMethodBeat.x(73389);
        // The base handling runs first; after it, the view marks the input as failed and shows the
        // dialog with the same code, description and friendly-error flag.
        super.handlePayPassError(useFriendlyError, newCode, codeDesc);
        getView().showError();
        getView().showPasswordErrorDialog(newCode, codeDesc, useFriendlyError);
        AppMethodBeat.B(73389);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(73413);
        super.handleResult(requestCode, resultCode, data);
        WalletLog.debugWithTag(TAG, "handle result, requestCode: " + requestCode + " resultCode: " + resultCode);
        Bundle extras = data == null ? null : data.getExtras();
        // 104 and 105 go to throttling and 108 to extra validation. 115 restarts the payment only
        // on RESULT_OK. Anything else, including 110 from the agreement page, navigates by the
        // result code.
        if (requestCode == 104
                || requestCode == 105) {
            handleThrottingResult(resultCode, extras);
        } else if (requestCode == 108) {
            handleExtraValidateResult(resultCode, extras);
        } else if (requestCode == 115) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "dialog return ok dopay now");
                startPay(null);
            }
        } else {
            navigateTo(resultCode, extras);
        }
        AppMethodBeat.B(73413);
    }

    @Override
    protected void onIncreaseDialogCancelled(IncreaseDialogInfo dialogInfo) {
        AppMethodBeat.x(73426);
        Bundle result = new Bundle();
        // The cancelled dialog's info is passed on under "increaseDialogInfo", with 1016 as the
        // navigation target.
        result.putSerializable("increaseDialogInfo", dialogInfo);
        navigateTo(1016, result);
        AppMethodBeat.B(73426);
    }

    /**
     * Sends an expose event whose labels depend on the guide type, the flow and isClick.
     * Password-free is tracked only in a pay flow, while fingerprint labels are set for a pay or
     * credit-instalment flow. isClick chooses the switch-button label over the guide-switch label.
     * A null or other guide type sends nothing.
     */
    private void trackGuideSwitch(boolean isClick) {
        AppMethodBeat.x(73360);
        String eventTitle = "";
        String page = "";
        String btnTitle = "";
        String eventType = "";
        if (TextUtils.equals(mGuidePayType, "PWD_FREE")) {
            if (isPayFlow) {
                page = "现金收银台输入密码页_开启免密";
                eventType = "password_pay_free_switch";
                btnTitle = isClick ? "开启免密开关按钮" : "免密引导开关";
                eventTitle = "1";
                PageEventTracker.trackExpose(page, eventType, btnTitle, eventTitle);
            }
        } else if (TextUtils.equals(mGuidePayType, "FINGER_PRINT")) {
            if (isPayFlow) {
                page = "现金收银台输入密码页_开启指纹";
                eventType = "password_pay_finger_switch";
                btnTitle = isClick ? "开启指纹开关按钮" : "指纹引导开关";
                eventTitle = "1";
            } else if (isCreditInstallFlow) {
                page = "信用卡分期输入密码页_开启指纹";
                eventType = "installment_password_pay_finger_switch";
                btnTitle = isClick ? "开启指纹开关按钮" : "指纹引导开关";
                eventTitle = "1";
            }
            PageEventTracker.trackExpose(page, eventType, btnTitle, eventTitle);
        }
        AppMethodBeat.B(73360);
    }

    private void trackPageClick(String pageClick) {
        AppMethodBeat.x(73420);
        // Every click event here has the name CounterPasswordPage and differs only in pageClick;
        // CounterStatHelper adds the shared session and process fields before dispatch.
        EventBuilder ev = EventBuilder.create();
        ev.setEventName("CounterPasswordPage");
        ev.putString("pageClick", pageClick);
        CounterStatHelper.fillEvent(ev, getSession(), getProcessId());
        PageEventTracker.dispatch(ev);
        AppMethodBeat.B(73420);
    }

    public CheckPasswordPresenter() {
        super(CheckPasswordContract.View.class);
    }
}
