/*
 * Drives the step where a user confirms identity and card details before a bank card is bound.
 * onInit takes the process id, the process type (from session storage) and the card-number check
 * result, then picks the ID-card type to use. handleNext saves the entered fields and takes one of
 * three routes: upload identity data and go to password setup, go to password verification, or
 * check the card info at once. Results from other screens come back through handleResult by
 * request code and mostly re-enter checkBankCardInfo. The check listener then either shows a
 * notice or calls bindCard, whose listener reports success, SMS, UnionPay or expiry to the view.
 */
package app.bindcard.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.bindcard.data.CheckBankCardInfoResult;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.model.BindCardCheckInfoModel;
import com.norlatix.bindcard.model.BindCardModel;
import com.norlatix.bindcard.presenter.BindCardCheckInfoContract;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.exception.IdentityNeedHelpException;
import com.norlatix.wallet.exception.NeedExtraValidateException;

import app.fingerprint.guide.PasswordGuideModel;
import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.util.WalletLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each async model call reports through one of the listener fields below, and each listener drives
 * the view directly, so the view must still be attached when callbacks arrive.
 */
public class BindCardCheckInfoPresenter extends Presenter<BindCardCheckInfoContract.View> implements BindCardCheckInfoContract.Presenter, AutoSave {
    private BindCardCheckInfoModel checkInfoModel;
    private BindCardModel bindCardModel;
    private String processId;
    private String processType;
    /**
     * Chosen in onInit and replaceable through updateCurrentIdCardInfo; its type is sent with both
     * the card check and the identity upload. It stays null when there is no one-click info and
     * the card result carries no ID-type list, and those calls would then fail on getType().
     */
    private IDCardInfo currentIdCardInfo;
    @AutoSavable
    private String userName;
    @AutoSavable
    private String idCard;
    @AutoSavable
    private String validPeriod;
    @AutoSavable
    private String bankCardNo;
    @AutoSavable
    private String phone;
    @AutoSavable
    private FetchBankCardInfoResult oneClickCardInfo;
    @AutoSavable
    private CheckBankCardNumResult cardNumInfo;
    @AutoSavable
    private IdentityInfo identityInfo;
    /**
     * Every callback here hides the progress indicator before acting, so a failed or redirected
     * bind never leaves the spinner running.
     */
    private BindCardModel.OnBindCardResultListener bindCardResultListener = new BindCardModel.OnBindCardResultListener() {
        @Override
        public void onBindCardSuccess(BriefBankCard bankCard, EntryData entryData) {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "bind card success");
            trackEvent("partnerBindCardResult", "bindCardSuccess");
            getView().showProgress(false);

            // entryData is optional; when present the view navigates first, and the OK result with
            // the card is returned in both cases.
            if (entryData != null) {
                getView().navigateAfterBindSuccess(entryData);
            }

            // The caller gets the bind id as a plain string and the whole BriefBankCard as a
            // serializable, under the keys "bindId" and "bankCard".
            Bundle resultData = new Bundle();
            resultData.putString("bindId", bankCard.mBindId);
            resultData.putSerializable("bankCard", bankCard);
            getView().returnResult(Activity.RESULT_OK, resultData);
        }

        @Override
        public void onError(int errorCode, String errorDesc, Throwable e) {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "bind card error, errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
            getView().showProgress(false);
            getView().handleError(errorCode, errorDesc, e);
            trackEvent("Error_partnerBindCard", "[" + errorCode + "]" + errorDesc);
        }

        @Override
        public void onNeedOpenUnionPay(String info, String notice) {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "need open union pay");
            getView().showProgress(false);
            getView().navigateToOpenChinaUnionCard(info, notice);
            trackEvent("partnerBindCardResult", "openChinaUnion");
        }

        @Override
        public void onNeedSmsCaptcha(String notice) {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "need sms captcha");
            getView().showProgress(false);
            getView().navigateToSMSCheck();
            trackEvent("partnerBindCardResult", "needSmsCaptcha");
        }

        @Override
        public void onProcessExpired() {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "process expired");
            getView().showProgress(false);
            getView().showProcessExpire();
            trackEvent("partnerBindCardResult", "processExpired");
        }

        @Override
        public void onSmsError() {
            // Unlike the other callbacks, this one records no statistics event and does not
            // navigate.
            getView().showProgress(false);
            WalletLog.debugWithTag("BindCardCheckInfoPre", "onSmsError");
        }
    };
    /**
     * Error branches test the exception type first and only then the code, so code 2010033 shows
     * the age-limit dialog only when the throwable is none of the three handled exception types.
     */
    private BindCardCheckInfoModel.OnCheckBankCardInfoListener checkBankCardInfoListener = new BindCardCheckInfoModel.OnCheckBankCardInfoListener() {
        @Override
        public void onError(int errorCode, String errorDesc, Throwable e) {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "check bank card info failed . errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
            getView().showProgress(false);
            if (e instanceof ProcessExpiredException) {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "process expired");
                getView().showProcessExpire();
                trackEvent("Error_checkBankCardInfo", "processExpired");
            } else if (e instanceof IdentityNeedHelpException) {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "identity need help");
                IdentityNeedHelpException needHelpException = (IdentityNeedHelpException) e;
                String description = needHelpException.getDescription();
                EntryData identityStatusEntry = needHelpException.getIdentityStatusEntry();

                getView().showErrorWithFaq(description, errorCode, identityStatusEntry);
                trackEvent("Error_checkBankCardInfo", "FAQ[" + errorCode + "] " + errorDesc);
            } else if (e instanceof NeedExtraValidateException) {
                NeedExtraValidateException needExtraValidateException = (NeedExtraValidateException) e;
                WalletLog.debugWithTag("BindCardCheckInfoPre", "need extra validation, code : " + needExtraValidateException.getServerErrorCode() + " ; desc : " + needExtraValidateException.getServerErrorDesc());

                // The extra-validation screen receives the process id, the saved name and ID
                // number, and the current cert type. getCurrentIdCardInfo() must be non-null at
                // this point.
                Bundle arguments = new Bundle();
                arguments.putString("processId", processId);
                arguments.putString("userName", userName);
                arguments.putString("idCard", idCard);
                arguments.putString("certType", getCurrentIdCardInfo().getType());
                getView().handleExtraValidate(needExtraValidateException.mExtraEntrayData, arguments);
            } else if (2010033 == errorCode) {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "age limited");
                getView().showAgeLimitedDialog(errorDesc);
                trackEvent("Error_checkBankCardInfo", "FAQ[" + errorCode + "] " + errorDesc);
            } else {
                getView().showErrorWithFaq(errorDesc, errorCode, null);
                trackEvent("Error_checkBankCardInfo", "FAQ[" + errorCode + "] " + errorDesc);
            }
        }

        @Override
        public void onSuccess(CheckBankCardInfoResult data) {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "check bank card info success");
            // A non-empty notify content halts the flow: the notice is shown and bindCard is not
            // called. Otherwise the progress stays visible, because bindCard continues the same
            // request chain.
            if (!TextUtils.isEmpty(data.mNotifyContent)) {
                getView().showProgress(false);
                getView().showNotification(data.mNotifyContent);
            } else {
                bindCard();
            }
        }
    };

    /**
     * Both outcomes open password setup with false, so a failed upload does not block the user
     * from going on.
     */
    private BindCardCheckInfoModel.OnUploadIdInfoListener uploadIdInfoListener = new BindCardCheckInfoModel.OnUploadIdInfoListener() {
        @Override
        public void onFailed() {
            getView().navigateToPassword(false);
        }

        @Override
        public void onSuccess() {
            getView().navigateToPassword(false);
        }
    };

    public BindCardCheckInfoPresenter() {
        super(BindCardCheckInfoContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        Bundle args = getArguments();
        // A missing or empty processId fails fast, because every model call and storage lookup is
        // keyed by it.
        processId = args.getString("processId");
        if (TextUtils.isEmpty(processId)) {
            throw new IllegalArgumentException("BindCardCheckInfoPre" + " processId can not be null");
        }

        // processType is read from session storage under this process id; bindCard later uses it
        // to choose between binding at once and SMS verification.
        processType = getSession().getStorage().getString(processId, "processType");
        if (TextUtils.isEmpty(processType)) {
            throw new IllegalStateException("CheckBankCardInfo processType is null");
        }

        // cardNumInfo is required, while identityInfo may be absent and only guides which ID type
        // is preselected.
        cardNumInfo = (CheckBankCardNumResult) args.getSerializable("cardNumInfo");
        identityInfo = (IdentityInfo) args.getSerializable("identityInfo");
        if (cardNumInfo == null) {
            throw new IllegalArgumentException("BindCardCheckInfoPre" + "bank card info can not be null");
        }

        checkInfoModel = new BindCardCheckInfoModel(getSession());
        bindCardModel = new BindCardModel(getSession());
        oneClickCardInfo = (FetchBankCardInfoResult) args.getSerializable("oneClickCardInfo");
        // In one-click binding the cert type comes from the fetched card info rather than from the
        // card-number result's list.
        if (oneClickCardInfo != null) {// 一键绑卡
            WalletLog.debugWithTag("BindCardCheckInfoPre", "one click bind card check info");
            currentIdCardInfo = oneClickCardInfo.mCertType;
        } else {
            WalletLog.debugWithTag("BindCardCheckInfoPre", "normal bind card check info");// 非一键绑卡
            List<IDCardInfo> certTypes = cardNumInfo.mIDCardTypes;
            if (certTypes != null) {
                // A known identity cert type is looked up in the list. For example, with types [A,
                // B], identity type "B" selects B, and an unknown "C" falls back to A.
                if (identityInfo != null && !TextUtils.isEmpty(identityInfo.mCertType)) {
                    currentIdCardInfo = findIdCardInfo(certTypes, identityInfo.mCertType);
                } else {
                    // This throws if the list is empty, since index 0 must exist.
                    currentIdCardInfo = cardNumInfo.mIDCardTypes.get(0);
                }
            }
        }

        getView().updateBankCardInfo(cardNumInfo, oneClickCardInfo, identityInfo);
        // tags may be null and are passed to the view unchanged.
        ArrayList<String> tags = (ArrayList<String>) args.getSerializable("tags");
        getView().updateTags(tags);
    }

    /**
     * Scans in list order and returns the first entry whose type matches; if none matches it
     * returns the first entry, which throws on an empty list.
     */
    private IDCardInfo findIdCardInfo(List<IDCardInfo> allIdCardInfo, String certType) {
        for (IDCardInfo idCardInfo : allIdCardInfo) {
            if (TextUtils.equals(idCardInfo.getType(), certType)) {
                return idCardInfo;
            }
        }

        return allIdCardInfo.get(0);
    }

    private void checkBankCardInfo(String userName, String idCard, String validPeriod, String bankCardNo, String phone) {
        getView().showProgress(true);
        WalletLog.debugWithTag("BindCardCheckInfoPre", "checkBankCardInfo");
        String idCardType = this.currentIdCardInfo.getType();
        String validPeriodStart = "";
        String validPeriodEnd = "";
        // The first two characters become the end part and the last two the start part, so "0928"
        // gives validPeriodEnd "09" and validPeriodStart "28". The input needs at least two
        // characters. When the card needs no valid period, both parts are left empty.
        if (this.cardNumInfo.mBankCard.mNeedValidPeriod) {
            validPeriodEnd = validPeriod.substring(0, 2);
            validPeriodStart = validPeriod.substring(validPeriod.length() - 2);
        }

        checkInfoModel.checkBankCardInfo(processId, userName, idCard, idCardType, bankCardNo, validPeriodStart, validPeriodEnd, phone, checkBankCardInfoListener);
    }

    private void uploadIdInfo(String idCard, String phone) {
        WalletLog.debugWithTag("BindCardCheckInfoPre", "uploadIdInfo");
        String certType = this.currentIdCardInfo.getType();
        // Only the "IC" cert type has its number reformatted, while the phone is always formatted
        // before upload.
        if ("IC".equals(certType)) {
            idCard = FormatterUtils.format(idCard, FormatterUtils.FormatterType.TYPE_ID_CARD);
        }

        phone = FormatterUtils.format(phone, FormatterUtils.FormatterType.TYPE_PHONE);
        checkInfoModel.uploadIdInfo(processId, idCard, certType, phone, uploadIdInfoListener);
    }

    @Override
    public void handleNext(String userName, String idCard, String validPeriod, String bankCardNo, String phone) {
        // These assignments must come before the branch, because the password and extra-validation
        // results read them back later.
        this.userName = userName;
        this.idCard = idCard;
        this.validPeriod = validPeriod;
        this.bankCardNo = bankCardNo;
        this.phone = phone;

        // When no password is set yet, identity data and phone are uploaded and the user is then
        // sent to password setup, whatever the upload outcome.
        if (!cardNumInfo.mIsPassSet) { // 未设置密码，先上传证件信息和手机号码，再设置密码
            uploadIdInfo(idCard, phone);
        } else {
            // needPayPass defaults to true when storage has no value for this process, so
            // verification is required unless it was explicitly turned off.
            boolean needCheckPayPass = getSession().getStorage().getBoolean(processId, "needPayPass", true);
            WalletLog.debugWithTag("BindCardCheckInfoPre", "handleNext needCheckPayPass : " + needCheckPayPass);
            if (needCheckPayPass) {
                getView().navigateToPassword(true);
            } else { // 免密
                checkBankCardInfo(userName, idCard, validPeriod, bankCardNo, phone);
            }
        }
        // This event is dispatched on every call, whichever branch ran, before any async result is
        // known.
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("payVerify_submitPhoneNo");
        eventBuilder.putString("processId", processId).putString("clientType", "01").putString("payCardway", "201");
        PageEventTracker.dispatch(eventBuilder);
    }

    @Override
    public void handleNext(String validPeriod, String bankCardNo) {
        // This overload is for one-click binding: name, ID number and phone come from
        // oneClickCardInfo, which must be non-null here.
        FetchBankCardInfoResult result = oneClickCardInfo;
        handleNext(result.mOneClickRealName, result.mOneClickIdCard, validPeriod, bankCardNo, result.mOneClickMobileNo);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code: 23 is password set or verify, 24 is SMS
        // verification, 25 is UnionPay opening and 33 is extra validation. A non-OK result is only
        // logged, leaving the user on this screen.
        super.handleResult(requestCode, resultCode, data);
        WalletLog.debugWithTag("BindCardCheckInfoPre", "handleResult requestCode : " + requestCode + " ; resultCode : " + resultCode);
        if (requestCode == 23) { // 设置/验证密码
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "set or check password success");
                trackEvent("partnerBindCardResult", "checkPwdSuccess_Normal");
                checkBankCardInfo(userName, idCard, validPeriod, bankCardNo, phone);
                // The password guide handling starts only after the card check request has been
                // sent.
                new PasswordGuideModel(getSession()).handleUserSwitch(processId);
            } else {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "set or check password error resultCode : " + resultCode);
            }
        } else if (requestCode == 24) { // 短信验证
            if (resultCode == Activity.RESULT_OK) {
                // The SMS screen's extras are passed straight through as this screen's result;
                // data must be non-null here.
                getView().returnResult(resultCode, data.getExtras());
            } else {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "check sms failed resultCode : " + resultCode);
            }
        } else if (requestCode == 25) {// 跳转开通银联
            if (resultCode == Activity.RESULT_OK) {
                // This binds directly, without the processType check in bindCard and without
                // showing progress.
                bindCardModel.bindCard(processId, bindCardResultListener);
            } else {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "open china union pay card failed , resultCode : " + resultCode);
            }
        } else if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "extra validate success");
                checkBankCardInfo(userName, idCard, validPeriod, bankCardNo, phone);
            } else {
                WalletLog.debugWithTag("BindCardCheckInfoPre", "extra validate failed : " + resultCode);
            }
        }
    }

    @Override
    public void bindCard() {
        // Only "PARTNER_BANKCARD_CHOOSE" binds immediately; any other process type hides progress
        // and hands off to SMS verification.
        if (TextUtils.equals("PARTNER_BANKCARD_CHOOSE", processType)) {
            bindCardModel.bindCard(processId, bindCardResultListener);
        } else {
            getView().showProgress(false);
            getView().navigateToSMSCheck();
        }
    }

    @Override
    public IDCardInfo getCurrentIdCardInfo() {
        return currentIdCardInfo;
    }

    @Override
    public List<IDCardInfo> getIdCardTypes() {
        // Returns the card result's list as held, which may be null.
        return cardNumInfo.mIDCardTypes;
    }

    @Override
    public void updateCurrentIdCardInfo(IDCardInfo currentIdCardInfo) {
        // Lets the view switch ID type; the new value is used by later checks, uploads and
        // extra-validation arguments.
        this.currentIdCardInfo = currentIdCardInfo;
    }

    private void trackEvent(String eventName, String reason) {
        Map<String, String> values = new HashMap<>();
        // An empty reason is left out, but the event is still recorded with an empty map.
        if (!TextUtils.isEmpty(reason)) {
            values.put("reason", reason);
        }
        MiStatistics.recordNorlatixEventWithParams(eventName, values);
    }

}
