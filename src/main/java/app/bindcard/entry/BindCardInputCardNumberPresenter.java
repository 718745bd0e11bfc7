/*
 * Drives the card-number step of binding a bank card. On init it reads processId and its options
 * from the arguments, sets an input hint based on whether NFC is switched on, starts an identity
 * check and may query supported banks. A card number can arrive by typing (checkCardNumber,
 * checkCardType), by an NFC tag read through SmartCardReader, or in an activity result; each path
 * ends by pushing data to the View. The fields marked @AutoSavable hold the state that later calls
 * reuse, and the check methods depend on onInit having set mProcessId. NFC polling is started in
 * onResume and stopped in onPause once initSmartCardReader has created the reader, which is shut
 * down in onRelease.
 */
package app.bindcard.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.messagecrypto.MessageCrypto;
import com.norlatix.bindcard.R;
import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.QueryCardTypeData;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.bindcard.model.BindCardQuerySupportBanksModel;
import com.norlatix.bindcard.model.CheckBankCardNumberModel;
import com.norlatix.bindcard.presenter.BindCardInputCardNumberContract;
import com.norlatix.common.base.IView;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.WalletUtils;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.dalmedor.smartcard.handler.BankCardHandler;
import com.dalmedor.smartcard.handler.SmartCardReader;
import com.dalmedor.smartcard.handler.TagReader;

import app.rx.RxUtils;
import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.util.WalletLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the card-number View. Its models are created lazily and then reused, and its
 * listener fields route each server result back to the View.
 */
public class BindCardInputCardNumberPresenter extends Presenter<BindCardInputCardNumberContract.View>
        implements BindCardInputCardNumberContract.Presenter, AutoSave {
    private final static String TAG = "BindCardInputCardNumPre";
    /**
     * Flow id taken from the arguments in onInit. Every model call, process-store lookup and
     * submit event is keyed by it.
     */
    @AutoSavable
    private String mProcessId;
    private CheckIdentityModel mCheckIdentityModel;
    /**
     * Set only when the identity check succeeds; otherwise it stays null, and handleNext and
     * getIdentityInfo pass that null on.
     */
    @AutoSavable
    private IdentityInfo mIdentityInfo;
    private CheckBankCardNumberModel mCheckBankCardNumberModel;
    /**
     * Cache for getSupportBankUrl, filled on its first call from the process store.
     */
    @AutoSavable
    private String mSupportBankUrl;
    @AutoSavable
    private String mCouponId;
    /**
     * True when, at init, the device had an NFC adapter that was switched on. It also stops the
     * identified-name hint from replacing the NFC hint.
     */
    @AutoSavable
    private boolean mHasNfc;
    /**
     * Filled only for credit-installment processes. Otherwise it stays null and is still passed to
     * updateTags.
     */
    @AutoSavable
    private ArrayList<String> mTags;
    /**
     * Created by initSmartCardReader and null until then, which is why the lifecycle hooks test it
     * before use.
     */
    private SmartCardReader mSmartCardReader;
    /**
     * Left null when createInstance throws in onInit. Its only use is encrypting the checkCardType
     * parameters.
     */
    private MessageCrypto mMessageCrypto;

    /**
     * Receives the results that SmartCardReader produces for tags passed to handleSmartCardTag.
     * Only a successful bundle whose account_num is non-empty and all digits reaches the input
     * field; everything else is just logged.
     */
    private TagReader.SmartCardReaderListener mSmartCardListener = new TagReader.SmartCardReaderListener() {
        @Override
        public void onStartHandleTag() {

        }

        @Override
        public void onCompleteHandle(Bundle cardData) {
            WalletLog.debugWithTag(TAG, "smart completeHandle");
            if (cardData == null) {
                WalletLog.debugWithTag(TAG, "smart card data is null");
                return;
            }
            if (cardData.getBoolean("success")) {
                String accountNum = cardData.getString("account_num");
                // A value such as "1234 5678" fails isDigitsOnly because of the space and is
                // dropped, so only a digit-only string is sent to updateCardNumber.
                if (!TextUtils.isEmpty(accountNum) && TextUtils.isDigitsOnly(accountNum)) {
                    getView().updateCardNumber(accountNum);
                    recordEvent("nfcReadCardSuccess");
                } else {
                    WalletLog.debugWithTag(TAG, "bank card number invalid, is null ? " + TextUtils.isEmpty(accountNum));
                }
            } else {
                WalletLog.debugWithTag(TAG, "handle smart card failed");
            }
        }
    };

    /**
     * Each of the four outcomes ends by clearing progress slot 31, which checkIdentity switched
     * on, so the View's indicator never stays on after the check returns.
     */
    private CheckIdentityModel.OnCheckIdentityResultListener mOnCheckIdentityResultListener = new CheckIdentityModel.OnCheckIdentityResultListener() {
        @Override
        public void onVerifySuccess(IdentityInfo identityInfo) {
            Log.v(TAG, "check identity success");

            mIdentityInfo = identityInfo;
            // The name hint replaces the default hint only when NFC is off, so the NFC hint set in
            // onInit is kept on NFC devices.
            if (!TextUtils.isEmpty(identityInfo.mRealName) && !mHasNfc) {
                getView().updateInputHint(getContext().getResources().getString(
                        R.string.norlatix_bind_card_bank_card_number_hint_identified,
                        identityInfo.mRealName));
            }

            recordEventWithReason("checkIdentityVerifyResult", "verifySuccess");
            getView().handleProgress(31, false);
        }

        @Override
        public void onNeedIdentity(boolean success, boolean enrolled,
                                   String description, String verifyType) {
            recordEventWithReason("checkIdentityVerifyResult", "needIdentity");
            getView().handleProgress(31, false);
        }

        @Override
        public void onVerifyIdentityFailed(String title, String subTitle) {
            Log.v(TAG, "verify identity failed");
            // mProcessId is passed so the View can tie the error to the current bind flow.
            getView().showVerifyIdentityError(mProcessId, title, subTitle);
            recordEventWithReason("checkIdentityVerifyResult", "verifyIdentityFailed");
            getView().handleProgress(31, false);
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            Log.v(TAG, "check identity error, errorDesc: " + message, throwable);
            getView().handleError(code, message, throwable);
            recordEventWithReason("Error_checkIdentityVerify", "[" + code + "]" + message);
            getView().handleProgress(31, false);
        }
    };

    /**
     * On success the View moves on with the check result and whatever identity info has been
     * gathered so far. Progress slot 32 is cleared here only on error.
     */
    private CheckBankCardNumberModel.OnCheckBankCardNumListener mOnCheckBankCardNumListener =
            new CheckBankCardNumberModel.OnCheckBankCardNumListener() {
                @Override
                public void onSuccess(String next, CheckBankCardNumResult result) {
                    Log.v(TAG, "check bank card number success");
                    getView().handleNext(mProcessId, result, mIdentityInfo);
                    recordEvent("checkBankCardNumSuccess");
                }

                @Override
                public void onError(int code, String message, Throwable throwable) {
                    Log.v(TAG, "check bank card number error, errorDesc: "
                            + message, throwable);
                    getView().showCardNumberError(message);
                    recordEventWithReason("Error_checkBankCardNum", "[" + code + "]" + message);
                    getView().handleProgress(32, false);
                }
            };

    public BindCardInputCardNumberPresenter() {
        super(BindCardInputCardNumberContract.View.class);
    }

    /**
     * Switches on progress slot 32 first. The invalid branch clears it at once, while the valid
     * branch leaves it on until the card-number listener reports back.
     */
    @Override
    public void checkCardNumber(String cardNum) {
        getView().handleProgress(32, true);
        // format card number
        String cardNumFormatted = FormatterUtils.format(cardNum,
                FormatterUtils.FormatterType.TYPE_BANK_CARD);
        boolean valid = FormatterUtils.isValid(cardNumFormatted,
                FormatterUtils.FormatterType.TYPE_BANK_CARD);
        if (valid) {
            WalletLog.debugWithTag(TAG, "card num is valid");
            recordEventWithReason("reason", "bindStart_Normal");
            doCheckCardNumber(cardNumFormatted);
        } else {
            WalletLog.debugWithTag(TAG, "card num is invalid");
            getView().handleProgress(32, false);
            getView().showCardNumberError(getContext().getResources().getString(R.string.norlatix_bind_card_bank_card_number_err_msg));
        }
        {
            // This submit event is dispatched whether or not the number passed validation.
            EventBuilder builder = EventBuilder.create();
            builder.setEventName("bindCard_inputBind_submitCardNo");
            builder.putString("processId", mProcessId).putString("clientType", "01").putString("payCardway", "201");
            PageEventTracker.dispatch(builder);
        }
    }

    /**
     * The model is built on the first call and reused afterwards, and the same listener field
     * handles every result.
     */
    private void checkIdentity() {
        WalletLog.debugWithTag(TAG, "checkIdentity");
        getView().handleProgress(31, true);
        if (mCheckIdentityModel == null) {
            mCheckIdentityModel = new CheckIdentityModel(getSession());
        }
        mCheckIdentityModel.verifyIdentity(mProcessId, mOnCheckIdentityResultListener);
        recordEvent("startCheckIdentityVerify");

    }

    private void doCheckCardNumber(String cardNumber) {
        WalletLog.debugWithTag(TAG, "checkCardNumber");
        // Built once and reused by later submits, all of which report to
        // mOnCheckBankCardNumListener.
        if (mCheckBankCardNumberModel == null) {
            mCheckBankCardNumberModel = new CheckBankCardNumberModel(getSession());
        }
        mCheckBankCardNumberModel.checkBankCardNum(mProcessId, cardNumber, mCouponId,
                mOnCheckBankCardNumListener);
        recordEvent("startCheckBankCardNumber");
    }

    /**
     * Returns true only when the NFC service gives a default adapter that reports itself enabled.
     * A null context, a missing adapter or any exception thrown while looking it up all give
     * false.
     */
    private boolean isNfcEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            NfcAdapter mNfcAdapter = ((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
            StringBuilder builder = new StringBuilder();
            builder.append(mNfcAdapter == null ? "device not support nfc" : "device support nfc ; ");
            if (mNfcAdapter != null) {
                builder.append(mNfcAdapter.isEnabled() ? " nfc is open" : "nfc is close");
            }

            WalletLog.debugWithTag(TAG, builder.toString());
            return mNfcAdapter != null && mNfcAdapter.isEnabled();
        } catch (Exception e) {
            WalletLog.errorWithTag(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * The order of steps matters. Crypto is created first, then the arguments are checked, then
     * the hint is set before checkIdentity runs so that a successful check can replace it.
     */
    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);
        try {
            mMessageCrypto = MessageCrypto.createInstance(getContext());
        } catch (CodeException e) {
            WalletLog.debugWithTagAndThrowable(TAG, "init crypto failed", e);
        }
        WalletLog.debugWithTag(TAG, "onInit savedState == null ? "
                + (savedState == null));
        Bundle argument = getArguments();
        // Missing arguments or an empty processId throw IllegalArgumentException, because every
        // later step needs processId.
        if (argument == null) {
            WalletLog.debugWithTag(TAG, "argument is null");
            throw new IllegalArgumentException("argument is null");
        }

        mProcessId = argument.getString("processId");
        if (TextUtils.isEmpty(mProcessId)) {
            WalletLog.debugWithTag(TAG, "processId is null");
            throw new IllegalArgumentException("processId is null");
        }

        mCouponId = argument.getString("couponId");
        mHasNfc = isNfcEnabled(getContext());
        if (mHasNfc) {
            getView().updateInputHint(getContext().getResources().getString(
                    R.string.norlatix_bind_card_bank_card_number_hint_nfc));
        } else {
            getView().updateInputHint(getContext().getResources().getString(
                    R.string.norlatix_bind_card_bank_card_number_hint));
        }
        checkIdentity();

        // Defaults for non-installment processes; term 0 and an empty bank id are passed unchanged
        // to the support-bank query.
        int installmentTerm = 0;
        String bankId = "";
        // The process type comes from the shared process store under this flow's id, not from the
        // arguments.
        String type = getSession().getProcessStore().getString(mProcessId, "processType");
        if (ProcessInfo.isCreditInstallment(type)) {
            installmentTerm = argument.getInt("installmentTerm");
            bankId = argument.getString("bankId");
            String title = argument.getString("bankName");
            if (!TextUtils.isEmpty(title)) {
                getView().updateTitle(title);
            }
            mTags = argument.getStringArrayList("tags");
        }
        // Called even when mTags is still null, so the View must accept a null list.
        getView().updateTags(mTags);

        // A missing flag counts as true. When the flag is false the View gets a null list, the
        // same as a failed query.
        boolean showSupportBanks = argument.getBoolean("showSupportBanks", true);
        WalletLog.debugWithTag(TAG, "show support banks : " + showSupportBanks);
        if (showSupportBanks) {
            querySupportBanks(mCouponId, bankId, installmentTerm);
        } else {
            getView().updateRecommendBankList(null);
        }
        // Marks this flow's bind source in the counter statistics before the init events are
        // recorded.
        CounterStatHelper.setStatValue(getSession(), getProcessId(), "bindSource", "paying");
        recordEvent("onInit");
        {
            EventBuilder builder = EventBuilder.create();
            builder.setEventName("bindCard_selectBindMethod");
            builder.putString("processId", getProcessId()).putString("clientType", "01");
            PageEventTracker.dispatch(builder);
        }
    }

    /**
     * Each outcome calls updateRecommendBankList, with the result on success and null on failure.
     * The "1,2" literal and the empty string are passed as they stand.
     */
    private void querySupportBanks(String couponId, String bankId, int term) {
        WalletLog.debugWithTag(TAG, "start query support banks");
        new BindCardQuerySupportBanksModel(getSession()).querySupportBanks(mProcessId, "1,2",
                bankId, "", false, couponId, term,
                new BindCardQuerySupportBanksModel.OnQueryListener() {
                    @Override
                    public void onSuccess(QuerySupportBanksResult data) {
                        WalletLog.debugWithTag(TAG, "query support banks success");
                        getView().updateRecommendBankList(data);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable throwable) {
                        WalletLog.debugWithTagAndThrowable(TAG, "query support banks failed code : " + code + " ; desc : " + message, throwable);
                        getView().updateRecommendBankList(null);
                    }
                });
    }

    @Override
    protected void onResume(IView view) {
        super.onResume(view);
        recordEvent("resume");
        // The reader exists only after initSmartCardReader; before that, resuming does not start
        // polling.
        if (mSmartCardReader != null) {
            mSmartCardReader.startPoll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordEvent("pause");
        // Stops polling while paused, mirroring onResume.
        if (mSmartCardReader != null) {
            mSmartCardReader.stopPoll();
        }
    }

    /**
     * Builds a reader for the given activity, registers one BankCardHandler and routes results to
     * mSmartCardListener. If this runs after onResume, polling waits for the next onResume.
     */
    @Override
    public void initSmartCardReader(Activity activity) {
        WalletLog.debugWithTag(TAG, "initSmartCardReader");
        mSmartCardReader = new SmartCardReader(activity);
        mSmartCardReader.addSmartCardHandler(new BankCardHandler()); //register card handler
        mSmartCardReader.setListener(mSmartCardListener);
    }

    @Override
    public void handleSmartCardTag(Tag tag) {
        // Null tags are ignored. Other tags go to the reader, and its result arrives in
        // onCompleteHandle.
        if (tag != null) {
            mSmartCardReader.handleTag(tag);
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Shuts the reader down only if one was ever created.
        if (mSmartCardReader != null) {
            mSmartCardReader.shutdown();
        }
    }

    /**
     * Puts the number under cardNo, then encrypts the parameters into a map using the session,
     * processId and mMessageCrypto before the API call. The outcome only updates the card-type
     * label or logs.
     */
    @Override
    public void checkCardType(String cardNumber) {
        WalletLog.debugWithTag(TAG, "checkCardType called");
        RequestParams params = new RequestParams();
        params.put("cardNo", cardNumber);

        RxUtils.executeCall(ServiceFactory.get(BindCardApi.class).checkBankCardType(WalletUtils.encryptParamsToMap(
                getSession(), mProcessId, params, mMessageCrypto)),
                new NorlatixCallback(getContext()) {

                    @Override
                    protected void handleError(int code, String desc, Throwable throwable) {
                        super.handleError(code, desc, throwable);
                        WalletLog.debugWithTagAndThrowable(TAG, "query checkCardType failed : " + desc, throwable);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        // The response is cast to QueryCardTypeData before it is handled.
                        handleCardTypeSuccess((QueryCardTypeData) response);
                    }

                    protected void handleCardTypeSuccess(QueryCardTypeData response) {
                        // The base success handling runs first. The label then joins name and
                        // type, so name "X" and type "Y" show as "X | Y".
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "query checkCardType success");
                        getView().showCardType(response.mBankIconUrl, response.mName + " | " + response.mType);
                    }
                });
    }

    @Override
    public String getSupportBankUrl() {
        // Read-once lookup: the first call copies the URL from the process store and removes the
        // entry there, so later calls use the cached field. If the store held nothing, each call
        // looks again.
        if (TextUtils.isEmpty(mSupportBankUrl)) {
            mSupportBankUrl = getSession().getProcessStore().getString(mProcessId, "supportBankUrl");
            getSession().getProcessStore().remove(mProcessId, "supportBankUrl");
        }
        return mSupportBankUrl;
    }


    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);
        // This branch logs a return from OCR. On RESULT_OK a non-empty "result" extra replaces the
        // number in the input.
        if (requestCode == 27) {
            WalletLog.debugWithTag(TAG, "handleResult, return from ocr resultCode : " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                String bankCard = data.getExtras().getString("result");
                if (!TextUtils.isEmpty(bankCard)) {
                    WalletLog.debugWithTag(TAG, "recognizeCardNumberSuccess");
                    getView().updateCardNumber(bankCard);
                    recordEvent("recognizeCardNumberSuccess");
                }
            }
        } else if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) { // bind card success
                WalletLog.debugWithTag(TAG, "bind card success");
                // For both 22 and 29, RESULT_OK hands the returned extras back to the View; any
                // other result code is only logged.
                getView().returnResult(resultCode, data.getExtras());
            } else {
                WalletLog.debugWithTag(TAG, "bind card failed resultCode : " + resultCode);
            }
        } else if (requestCode == 29) {
            if (resultCode == Activity.RESULT_OK) { // bind card by one click success
                WalletLog.debugWithTag(TAG, "one click bind card success");
                getView().returnResult(resultCode, data.getExtras());
            } else {
                WalletLog.debugWithTag(TAG, "one click bind card failed : " + resultCode);
            }
        }
    }

    private void recordEvent(String action) {
        recordEventWithReason(action, null);
    }

    /**
     * A blank reason adds no attribute, so recordEvent sends an empty map under the bindCard
     * group.
     */
    private void recordEventWithReason(String action, String reason) {
        Map<String, String> attributes = new HashMap<>();
        if (!TextUtils.isEmpty(reason)) {
            attributes.put("reason", reason);
        }
        MiStatistics.trackGroupEvent("bindCard", action, attributes);
    }

    @Override
    public IdentityInfo getIdentityInfo() {
        return mIdentityInfo;
    }

    @Override
    public String getProcessId() {
        return mProcessId;
    }

    @Override
    public ArrayList<String> getTags() {
        return mTags;
    }
}
