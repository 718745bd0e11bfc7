/*
 * Drives a checkout screen that can pay by installments. On first start it builds the trade model
 * from the arguments. Init then picks the current or last-used pay type, applies that type's
 * coupon and pushes the amounts to the view. The confirm button takes one of three paths: an
 * ID-card dialog, a server query for term info that opens the term pay dialog, or password
 * validation. Results from child screens come back through handleResult, keyed by request code,
 * and either update the coupon, continue verification or start payment. termBindId keeps the card
 * bound during term verification so statistics can tell a new card from an existing one.
 */
package app.counter.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.api.QueryTermInfo;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.data.CouponHelper;
import com.norlatix.counter.data.DialogNavigator;
import com.norlatix.counter.data.OrderAmountInfo;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayModel;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.TermPayType;
import com.norlatix.counter.presenter.CounterTermContract;
import com.norlatix.counter.type.CHANGE_REASON;

import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.AmountFormatter;
import app.util.WalletLog;

import java.util.Iterator;

import counter.trade.TradeModelManager;

import com.norlatix.common.http.ServiceFactory;

/**
 * tradeInfo, tradeModel, tradeListener, showProgress, startPay, validatePass and buildTradeRequest
 * all come from BasePayPresenter; this class only adds the term and coupon flow on top of them.
 */
public class CounterTermPresenter extends BasePayPresenter<CounterTermContract.View>
        implements CounterTermContract.Presenter, AutoSave {
    private static final String TAG = "counter_TermPresenter";

    /**
     * Bind id of the card returned by term verification. It stays null until
     * handleTermVerifyResult receives a bankCard, and addStatBaseParam compares it with the
     * current card's bind id.
     */
    private String termBindId;

    public CounterTermPresenter() {
        super(CounterTermContract.View.class);
    }

    /**
     * processId is read once into a final local, so the success callback puts the id that was
     * current when the request was sent into the dialog arguments. Progress is shown here and
     * hidden in both callbacks.
     */
    private void requestTermInfo() {
        WalletLog.debugWithTag(TAG, "handleTermNextStep");
        showProgress(true);
        final String processId = tradeInfo.getProcessId();
        int term = tradeInfo.getTerm();
        ServiceFactory.get(CounterApi.class).queryTermInfo(processId, term)
                .enqueue(new NorlatixCallback<QueryTermInfo>(getContext()) {
                    @Override
                    protected void handleSuccess(QueryTermInfo queryTermInfo) {
                        WalletLog.debugWithTag(TAG, "query term info success");
                        showProgress(false);

                        Bundle termPayArguments = new Bundle();
                        termPayArguments.putString("processId", processId);
                        // getCurPayType() is not null-checked here; this path is only reached from
                        // handleButtonClick, which has already dereferenced the current pay type.
                        TermPayType termPayType = tradeInfo.getCurPayType().mTermPayType;
                        // opStatus is put in the bundle only when the current pay type carries a
                        // term pay type, so the dialog can receive it absent.
                        if (termPayType != null) {
                            termPayArguments.putSerializable("opStatus", termPayType.mTermUserType);
                        }
                        termPayArguments.putSerializable("entry", queryTermInfo.getTermEntry());
                        termPayArguments.putString("installmentDesc",
                                queryTermInfo.getInstallmentDesc());
                        termPayArguments.putString("installmentTitle",
                                queryTermInfo.getInstallmentTitle());
                        termPayArguments.putString("buttonText", queryTermInfo.getButtonText());

                        getView().showTermPayDialog(termPayArguments);

                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable error) {
                        // The error path also hides progress, so a failed query does not leave the
                        // spinner up; the user only sees the server's description as a toast.
                        AmountFormatter.showToast(getContext(), errDesc);
                        showProgress(false);
                        WalletLog.debugWithTag(TAG, "query term info failed, errCode: "
                                + errCode + ", errDesc: " + errDesc);
                    }
                });
    }

    /**
     * Returns false when the result bundle is null, or when termPayByJr is set but tradeModel is
     * not a PayModel; every other path returns true. handleResult ignores this value.
     */
    private boolean handleTermVerifyResult(Bundle data) {
        if (data == null) {
            Log.d(TAG, "handle term verify result, data is null");
            return false;
        }

        boolean termPayByJr = data.getBoolean("termPayByJr");
        Log.d(TAG, "handle term verify result, term pay by jr: " + termPayByJr);
        // With termPayByJr set, no password step follows: fingerprint pay is turned off and the
        // payment result is queried directly, logged as Pay/TermC/Pass.
        if (termPayByJr) {
            TradeLogKey tradeLogKey = new TradeLogKey();
            tradeLogKey.setTradeType("Pay")
                    .setPayType("TermC")
                    .setValidateType("Pass");
            if (tradeModel instanceof PayModel) {
                showProgress(true);
                tradeInfo.setUseFingerPay(false);
                ((PayModel) tradeModel).queryPayResult(tradeListener, tradeLogKey);
            } else {
                Log.d(TAG, "term pay type is not pay");
                return false;
            }
        } else {
            boolean isBindCard = data.getBoolean("isBindCard");
            BriefBankCard bankCard = (BriefBankCard) data.getSerializable("bankCard");
            // The bank card is optional; without it, both tradeInfo's term bind id and the
            // termBindId field keep their previous values.
            if (bankCard != null) {
                tradeInfo.setTermBindId(bankCard.mBindId);
                termBindId = bankCard.mBindId;
            }

            // A newly bound card goes straight to startPay with a fresh trade request. A chosen
            // existing card re-selects the current pay type, which refreshes its view and coupon,
            // and then runs password validation.
            if (isBindCard) {
                Log.d(TAG, "handle term verify result, handle bind new card");
                startPay(buildTradeRequest());
            } else {
                Log.d(TAG, "handle term verify result, handle choose card");
                selectPayType(tradeInfo.getCurPayType());
                validatePass(CHANGE_REASON.NORMAL);
            }
        }
        return true;
    }

    /**
     * Computes the force-coupon flag from the pay type and the coupon count, builds the discount
     * view data including the coupon list bundle, stores the choice, then shows the final pay
     * amount. couponType may be null when selectPayType found no default, and it is passed on
     * unchanged.
     */
    private void selectCoupon(CouponType couponType) {
        boolean allowForce = CouponHelper.hasForcedCoupon(tradeInfo.getCurPayType(), tradeInfo.getCoupons().size());
        OrderAmountInfo amountInfo = CouponHelper.buildAmountInfo(getContext(), tradeInfo.getAmount(),
                couponType, allowForce, tradeInfo.getDiscountInfo());
        amountInfo.setCouponListArguments(CouponHelper.buildCouponBundle(getContext(),
                tradeInfo.getCoupons(), tradeInfo.getFaqUrl(), couponType, tradeInfo.getCurPayType()
        ));
        amountInfo.setCombinationCouponList(tradeInfo.getCombinationCouponList());
        WalletLog.debugWithTag(TAG, "update discount, force use: " + allowForce);
        getView().updateDiscountView(amountInfo);

        tradeInfo.setSelectedCoupon(couponType);

        long payAmount = CouponHelper.getPayAmount(tradeInfo.getAmount(), couponType,
                tradeInfo.getDiscountInfo());
        getView().updateAmount(payAmount);
    }

    /**
     * A null type returns early, leaving the current pay type, the view and the coupon untouched.
     * Otherwise the type's own previously selected coupon wins, and the default coupon from the
     * order's list is used only when it has none.
     */
    private void selectPayType(PayType type) {
        if (type == null) {
            WalletLog.debugWithTag(TAG, "update pay type null");
            return;
        }
        tradeInfo.setCurPayType(type);
        getView().updatePayType(type);

        CouponType couponType = type.mSelectedCoupon;
        if (couponType == null) {
            couponType = CouponHelper.getDefaultCoupon(type, tradeInfo.getCoupons());
        }

        selectCoupon(couponType);

        WalletLog.debugWithTag(TAG, "update type id: " + type.mPayTypeId
                + ", coupon id: " + (couponType == null ? null : couponType.getCouponId())
                + ", has agreement: "
                + (type.mAgreements != null && !type.mAgreements.isEmpty()));
    }

    /**
     * Only called when the coupon list returned RESULT_OK with non-null data; a missing couponType
     * extra selects a null coupon.
     */
    private void handleCouponResult(Intent data) {
        Log.d(TAG, "back from coupon list");
        selectCoupon((CouponType) data.getSerializableExtra("couponType"));
    }

    /**
     * Stat values are written only when a current pay type exists, but fillEvent always runs and
     * copies whatever values are already stored for this process into the event.
     */
    @Override
    public void addStatBaseParam(EventBuilder eventBuilder) {
        if (tradeInfo.getCurPayType() != null) {
            PayType curPayType = tradeInfo.getCurPayType();
            String bankBindId;
            if (curPayType.mBankCard != null) {
                CounterStatHelper.setStatValue(getSession(), getProcessId(),
                        "bankCode", curPayType.mBankCard.mBankName);
                bankBindId = curPayType.mBankCard.mBindId;
            } else {
                bankBindId = "";
            }

            // newCard stays as the default for bind-card and installment-bind types; term and
            // unrecognised types clear it to "".
            String payCardType = "newCard";
            String payType = "";
            // TextUtils.equals treats null and "" as different. So with no card (bankBindId "")
            // and no term-bound card (termBindId null) the result is existingCard. A card whose
            // bind id equals termBindId is reported as newCard.
            if (curPayType.isPayTypeBankCard()) { // 银行卡类型
                payType = "quickPay";
                if (TextUtils.equals(termBindId, bankBindId)) {
                    payCardType = "newCard";
                } else {
                    payCardType = "existingCard";
                }
            } else if (curPayType.isPayTypeBindCard()) {
                payType = "quickPay";
            } else if (curPayType.isInstallment()) { // 信用分期类型
                payType = "creditInstallmentPay";
                payCardType = "existingCard";
            } else if (curPayType.isInstallmentBind()) { // 信用分期-新卡类型
                payType = "creditInstallmentPay";
            } else if (curPayType.isPayTypeTerm()) { // 借款分期类型
                payType = "mifiInstallmentPay";
                payCardType = "";
            } else {
                payCardType = "";
            }
            CounterStatHelper.setStatValue(getSession(), getProcessId(),
                    "payType", payType);
            CounterStatHelper.setStatValue(getSession(), getProcessId(),
                    "payCardType", payCardType);
        }
        CounterStatHelper.fillEvent(eventBuilder, getSession(), getProcessId());
    }

    /**
     * Back is consumed only for pay trades whose current pay type exists, is not a term type and
     * has retention info; returning false leaves back handling to the caller.
     */
    @Override
    public boolean handleBackPress() {
        if (tradeInfo.isPay()) {
            if (tradeInfo.getCurPayType() != null && !tradeInfo.getCurPayType().isPayTypeTerm()
                    && tradeInfo.getUserRetentionInfo() != null) {
                getView().showUserRetentionDialog(tradeInfo.getUserRetentionInfo());
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleButtonClick() {
        // Assumes a current pay type is always set when the button is clickable; a null here
        // throws.
        final PayType curPayType = tradeInfo.getCurPayType();
        WalletLog.debugWithTag(TAG, "onclick confirm button, type: " + curPayType.mPayType);
        // The dialog listener only logs. The flow continues in handleResult under request code
        // 116, which clears the flags and calls this method again.
        if (curPayType.mNeedVerifyIDCard && tradeInfo.getOrderInfo().mDialogInfo != null) {
            WalletLog.debugWithTag(TAG, "current paytype need verify id-card, show dialog");
            navigateDialog(116,
                    tradeInfo.getOrderInfo().mDialogInfo,
                    new DialogNavigator.IDialogListener() {
                        @Override
                        public void onPositiveBtnClicked() {
                            WalletLog.debugWithTag(TAG, "positive button clicked");
                        }

                        @Override
                        public void onNegativeBtnClicked() {
                            WalletLog.debugWithTag(TAG, "negative button clicked");
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
        } else {
            // isTermPay is stored in session data under the process id before either branch runs,
            // so later steps can read it.
            getSession().getSessionData().put(getProcessId(),
                    "isTermPay", curPayType.isPayTypeTerm());
            // Term types paid by bank card or by scan need server term info first; every other
            // type goes straight to password validation.
            if (curPayType.isTermTypeBankCard() || curPayType.isTermTypeMifiScan()) {
                WalletLog.debugWithTag(TAG, "onclick confirm button, term next step");
                requestTermInfo();
            } else {
                validatePass(CHANGE_REASON.NORMAL);
                WalletLog.debugWithTag(TAG, "onclick confirm button, handle mPayPassModel");
            }
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. The branches below then handle 102 (coupon
        // list), 108 (extra validation, any result code), 109 (term verification), 115 (dialog
        // confirm, startPay with null) and 116 (ID-card verification).
        super.handleResult(requestCode, resultCode, data);
        WalletLog.debugWithTag(TAG, "handle result: requestCode: " + requestCode
                + ", resultCode: " + resultCode + ", data is null: " + (data == null));
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            handleCouponResult(data);
        } else if (requestCode == 108) {
            handleExtraValidateResult(resultCode, data != null ? data.getExtras() : null);
        } else if (requestCode == 109
                && resultCode == Activity.RESULT_OK && data != null) {
            handleTermVerifyResult(data.getExtras());
        } else if (requestCode == 115) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "dialog return ok dopay now");
                startPay(null);
            }
        } else if (requestCode == 116) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "id-card verify success");
                // Clearing the dialog info and every pay type's flag makes the repeated
                // handleButtonClick take the payment branch instead of reopening the dialog.
                tradeInfo.getOrderInfo().mDialogInfo = null;
                Iterator<PayType> iterator = tradeInfo.getOrderInfo().mPayTypes.iterator();
                while (iterator.hasNext()) {
                    iterator.next().mNeedVerifyIDCard = false;
                }
                handleButtonClick();
            }
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Log.d(TAG, "init save instance is null: " + (savedInstanceState == null));

        // The trade model is built from arguments only on a fresh start; a restored presenter
        // relies on its saved state. This runs before super.onInit, and the view updates after it
        // read tradeInfo.
        Bundle bundle = getArguments();
        if (savedInstanceState == null) {
            TradeModelManager.initModel(getSession(), bundle);
        }

        super.onInit(savedInstanceState);

        getView().updateActionBar(tradeInfo.getFaqUrl());
        getView().showAnnouncement(tradeInfo.getAnnouncement());
        getView().updateTradeDesc(tradeInfo.getDesc());
        getView().showTermPromptDialog(tradeInfo.getPayPromptInfo());

        PayType selectedPayType = tradeInfo.getCurPayType();
        // If no pay type is current, the last-used one is taken from the list. That may still be
        // null, in which case selectPayType does nothing and the list is shown with no selected
        // id.
        if (selectedPayType == null) {
            selectedPayType = CouponHelper.getLastUsePayType(tradeInfo.getPayTypes());
        }
        selectPayType(selectedPayType);

        getView().updatePayTypeList(tradeInfo.getPayTypes(), selectedPayType == null ?
                null : selectedPayType.mPayTypeId);

        Log.d(TAG, "init counter, type: " + getProcessType());

        // A "counter" page event tagged with the process type is sent once per init, including
        // after a restore.
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("counter");
        eventBuilder.putString("type", getProcessType());
        PageEventTracker.dispatch(eventBuilder);
    }

    @Override
    public void onSelectPayType(PayType payType) {
        selectPayType(payType);
    }
}
