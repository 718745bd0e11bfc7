/*
 * Presenter for the payment counter page: it prepares the trade model, decides whether the page is
 * shown or skipped, and keeps the selected pay type, its coupon and the shown amount in step with
 * the view. User actions (confirm, pick pay type or coupon, bind card, fingerprint pass) and
 * results returned from pages it opened all feed into the shared tradeInfo, then end in startPay,
 * validatePass or a navigation. Request codes passed to navigateForward or navigateDialog come
 * back through handleResult, which routes each to a handler. selectedBindId and showCounter
 * persist across these calls and steer later flow and statistics.
 */
package app.counter.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.pay.request.PayRequestBuilder;
import app.rx.RxUtils;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.WalletLog;
import counter.trade.CounterPayTypeViewData;
import counter.trade.TradeModelManager;
import fingerprint.FingerprintHelper;
import rx.Subscriber;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.counter.R;
import com.norlatix.counter.data.CouponHelper;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.data.DialogNavigator;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.data.PayTypeHelper;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayModel;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.ValidateFingerModel;
import com.norlatix.counter.presenter.CounterContract;
import com.norlatix.counter.type.CHANGE_REASON;
import com.norlatix.wallet.data.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class CounterPresenter extends BasePayPresenter<CounterContract.View>
        implements CounterContract.Presenter, AutoSave {
    private static final String TAG = "counter_Presenter";

    /**
     * Bind id of the card most recently bound through the bind-card page; addStatBaseParam
     * compares it with the current card to report "newCard" versus "existingCard".
     */
    private String selectedBindId;
    /**
     * False when a pre-selected pay type without agreements lets the page skip itself and confirm
     * automatically; also read by canShowPageView and by the bind-card and increase-dialog paths.
     */
    private boolean showCounter;

    public CounterPresenter() {
        super(CounterContract.View.class);
    }

    /**
     * A null arguments bundle means a fresh start, and a non-null one means restored saved state.
     * Only a fresh start builds the trade model, marks fingerprint usable and auto-confirms, so a
     * restore does not start a second payment.
     */
    @Override
    protected void onInit(Bundle arguments) {
        AppMethodBeat.x(73722);
        Log.d(TAG, "init save instance is null: " + (arguments == null));
        Bundle data = getArguments();
        if (arguments == null) {
            TradeModelManager.initModel(getSession(), data);
        }
        super.onInit(arguments);

        if (arguments == null) {
            // first init for this presenter
            tradeInfo.setUIFingerPrintAvailable(true);
        } else {
            // On restore the fingerprint flag is ANDed with a fresh device check, so it can only
            // turn off and never back on; for example, a saved true plus a now-unavailable sensor
            // gives false.
            boolean fingerAvailable = FingerprintHelper
                    .isPayAvailable(getContext(), getSession().getUserId());
            tradeInfo.setUIFingerPrintAvailable(fingerAvailable && tradeInfo.isUIFingerprintAvailable());
            Log.d(TAG,
                    "init saveState is not null, fingerAvailable: " + fingerAvailable + ", origin can use finger: " + tradeInfo.isUIFingerprintAvailable());
        }

        // Example: no pre-selected type gives true; a pre-selected type with one agreement gives
        // true; a pre-selected type with a null or empty agreement list gives false and the page
        // stays hidden.
        PayType preselectedPayType = tradeInfo.getPreSelectedPayType();
        // a preselected pay type without agreements skips the counter page
        showCounter = preselectedPayType == null || (preselectedPayType.mAgreements != null
                && !preselectedPayType.mAgreements.isEmpty());
        getView().showPageView(showCounter);
        if (showCounter) {
            getView().updateActionBar(tradeInfo.isTransfer() ? getContext().getString(R.string.norlatix_transfer) : "",
                    tradeInfo.getFaqUrl());
            getView().showAnnouncement(tradeInfo.getAnnouncement());
            getView().updateTradeDesc(tradeInfo.getDesc());
        } else {
            // When the page is hidden, the pre-selected type and coupon become current so the
            // auto-confirm below pays with them.
            tradeInfo.setCurPayType(preselectedPayType);
            tradeInfo.setSelectedCoupon(tradeInfo.getPreSelectedCoupon());
        }

        // Falls back to the last-used type from the list when nothing is current yet; if that is
        // also null, updatePayTypeWithCoupon returns early.
        PayType selectedPayType = tradeInfo.getCurPayType();
        if (selectedPayType == null) {
            selectedPayType = CouponHelper.getLastUsePayType(tradeInfo.getPayTypes());
        }
        // The position-caching flag is true only when the chosen type is the pre-selected object
        // itself.
        updatePayTypeWithCoupon(selectedPayType,
                CouponHelper.findSelectedCoupon(getContext(), selectedPayType, tradeInfo.getSelectedCoupon(),
                        tradeInfo.getCoupons()),
                selectedPayType == preselectedPayType);
        // Auto-confirm runs after the current type is set, because handleButtonClick reads
        // tradeInfo.getCurPayType() without a null check.
        if (!showCounter && arguments == null) {
            handleButtonClick();
        }
        updatePayTypeList2(tradeInfo.getPayTypes(),
                selectedPayType == null ? null : selectedPayType.mPayTypeId, tradeInfo.getCoupons());
        Log.d(TAG, "init counter, type: " + getProcessType() + ", show counter: " + showCounter);
        CounterStatHelper.setStatValue(getSession(), getProcessId(), "serviceType", tradeInfo.getProcessType());

        // A "counter" page event carrying the process type goes out once per onInit, including on
        // restore.
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("counter");
        eventBuilder.putString("type", getProcessType());
        PageEventTracker.dispatch(eventBuilder);
        AppMethodBeat.B(73722);
    }

    /**
     * The first pay type flagged as one-click bind wins; if none is flagged, it falls back to the
     * last-used type. Callers pass a non-empty list.
     */
    private PayType preferedPayType(List<PayType> payTypes) {
        AppMethodBeat.x(74144);
        PayType defaultPayType = null;
        for (PayType payType : payTypes) {
            if (payType.mIsOneClickBind) {
                AppMethodBeat.B(74144);
                return payType;
            }
        }

        defaultPayType = CouponHelper.getLastUsePayType(payTypes);
        AppMethodBeat.B(74144);
        return defaultPayType;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(74073);
        super.handleResult(requestCode, resultCode, data);
        // Result 1016 from request 104, 105 or 106 counts as a cancelled increase dialog and
        // returns before the other branches, so throttling handling is skipped for it.
        if (resultCode == 1016) {
            boolean isDirectedSwitchThrottlingType = requestCode == 104
                    || requestCode == 105
                    || requestCode == 106;
            if (isDirectedSwitchThrottlingType) {
                IncreaseDialogInfo info = data == null ? null : (IncreaseDialogInfo) data.getSerializableExtra("increaseDialogInfo");
                onIncreaseDialogCancelled(info);
                AppMethodBeat.B(74073);
                return;
            }
        }
        WalletLog.debugWithTag(TAG, "handle result: requestCode: " + requestCode + ", resultCode: " + resultCode
                + ", data is null: " + (data == null));
        boolean handle = false;
        // 102 is the request code navigateSelectCoupon uses, and 103 is the one gotoBindCard uses.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            handleCouponResult(data);
            handle = true;
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {
            handle = handleBindCardResult(data);
        } else if (requestCode == 104
                || requestCode == 105) {
            handleThrottingResult(resultCode, data == null ? null : data.getExtras());
            handle = true;
        } else if (requestCode == 108) {
            handleExtraValidateResult(resultCode, data == null ? null : data.getExtras());
            handle = true;
        } else if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            WalletLog.debugWithTag(TAG, "id-card verify success");
            tradeInfo.getOrderInfo().mDialogInfo = null;
            for (PayType payType : tradeInfo.getOrderInfo().mPayTypes) {
                payType.mNeedVerifyIDCard = false;
            }
            handleButtonClick();
            handle = true;
        } else if (requestCode == 115) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "dialog return ok dopay now");
                startPay(null);
            }
            handle = true;
        } else if (requestCode == 109 && resultCode == Activity.RESULT_OK && data != null) {
            handle = handleTermVerifyResult(data.getExtras());
        }
        getView().onHandleResult(handle);
        AppMethodBeat.B(74073);
    }

    /**
     * Returns false for a null bundle or when a pay-by-Jr term result arrives with a model that is
     * not a PayModel; every other path returns true.
     */
    private boolean handleTermVerifyResult(Bundle data) {
        AppMethodBeat.x(74177);
        if (data == null) {
            Log.d(TAG, "handle term verify result, data is null");
            AppMethodBeat.B(74177);
            return false;
        }

        boolean isTermPayByJr = data.getBoolean("termPayByJr");
        Log.d(TAG, "handle term verify result, term pay by jr: " + isTermPayByJr);
        // In the pay-by-Jr case the payment is already finished elsewhere, so the code only
        // queries the result and clears the finger-pay flag first so the query is not attributed
        // to fingerprint.
        if (isTermPayByJr) {
            TradeLogKey tradeLogKey = new TradeLogKey();
            tradeLogKey.setTradeType("Pay").setPayType("TermC")
                    .setValidateType("Pass");

            if (tradeModel instanceof PayModel) {
                showProgress(true);
                tradeInfo.setUseFingerPay(false);
                ((PayModel) tradeModel).queryPayResult(tradeListener, tradeLogKey);
            } else {
                Log.d(TAG, "term pay type is not pay");
                AppMethodBeat.B(74177);
                return false;
            }
        } else {
            boolean isBindNewCard = data.getBoolean("isBindCard");
            BriefBankCard selectBankCard =
                    (BriefBankCard) data.getSerializable("bankCard");
            // The returned card's bind id is kept as the term bind id even when the user picked an
            // existing card.
            if (selectBankCard != null) {
                tradeInfo.setTermBindId(selectBankCard.mBindId);
            }
            if (isBindNewCard) {
                Log.d(TAG, "handle term verify result, handle bind new card");
                startPay(buildTradeRequest());
            } else {
                Log.d(TAG, "handle term verify result, handle choose card");
                // update info as click confirm
                updatePayType2(tradeInfo.getCurPayType());
                validatePass(CHANGE_REASON.NORMAL);
            }
        }
        AppMethodBeat.B(74177);
        return true;
    }

    private void handleCouponResult(Intent data) {
        AppMethodBeat.x(74084);
        Log.d(TAG, "back from coupon list");
        // The row position comes back from the extra navigateSelectCoupon stored; a missing extra
        // defaults to -1 and is ignored, although handleResult still reports the result as
        // handled.
        CouponType couponType = (CouponType) data.getSerializableExtra("couponType");
        int posSelectedPayType = data.getIntExtra("selectedPayTypePos", -1);
        if (posSelectedPayType < 0) {
            AppMethodBeat.B(74084);
            return;
        }
        getView().notifyCouponChanged(couponType, posSelectedPayType);
        AppMethodBeat.B(74084);
    }

    /**
     * Returns false when a one-click result carries an empty or null pay-type list, or a normal
     * bind returns no card; otherwise true.
     */
    private boolean handleBindCardResult(Intent data) {
        AppMethodBeat.x(74131);
        boolean isOneClickBind = data.getBooleanExtra("isOneClickBind", false);
        WalletLog.debugWithTag(TAG, "back from bind card : " + isOneClickBind);
        if (isOneClickBind) {
            // Credit installment flows hand the bind result string back to the previous page
            // instead of refreshing this one.
            if (ProcessInfo.isCreditInstallment(getProcessType())) {
                WalletLog.debugWithTag(TAG, "credit installment oneclick bind, return to intallment list page");
                String result = data.getStringExtra("installmentBindCardResult");
                Bundle bundle = new Bundle();
                bundle.putString("installmentBindCardResult", result);
                navigateJumpBack(Activity.RESULT_OK, bundle);
            } else {
                WalletLog.debugWithTag(TAG, "update pay type list");
                // The returned list replaces tradeInfo's list, and the preferred entry (first
                // one-click bind, else last used) becomes current and selected in the view.
                ArrayList<PayType> payTypes = (ArrayList<PayType>) data.getSerializableExtra("result");
                if (payTypes != null && payTypes.size() > 0) {
                    tradeInfo.updatePayTypeList(payTypes);
                    PayType defaultType = preferedPayType(payTypes);
                    if (defaultType.mBankCard != null) {
                        selectedBindId = defaultType.mBankCard.mBindId;
                    }
                    updatePayType2(defaultType);
                    updatePayTypeList2(payTypes, defaultType.mPayTypeId, tradeInfo.getCoupons());
                    // When the page is hidden there is nothing for the user to confirm, so payment
                    // continues at once.
                    if (!showCounter) {
                        // auto confirm
                        handleButtonClick();
                    }

                } else {
                    WalletLog.debugWithTag(TAG, "pay type list is empty");
                    AppMethodBeat.B(74131);
                    return false;
                }
            }
        } else {
            // A normal bind pays straight away with the new card wrapped as a bank-card pay type
            // flagged as bind card.
            BriefBankCard selectBankCard =
                    (BriefBankCard) data.getSerializableExtra("bankCard");
            if (selectBankCard == null) {
                AppMethodBeat.B(74131);
                return false;
            }
            selectedBindId = selectBankCard.mBindId;
            PayRequestBuilder requestBuilder = new PayRequestBuilder();
            requestBuilder.setPayType(PayTypeHelper.createBankCardPayType(selectBankCard))
                    .setBindCard(true);
            startPay(requestBuilder);
        }
        AppMethodBeat.B(74131);
        return true;
    }

    @Override
    protected void onIncreaseDialogCancelled(IncreaseDialogInfo info) {
        AppMethodBeat.x(74001);
        if (ProcessInfo.isCreditInstallment(getProcessType()) || !showCounter) {
            Bundle bundle = new Bundle();
            if (info != null) {
                bundle.putSerializable("increaseDialogInfo", info);
            }
            navigateTo(1016, bundle);
        } else {
            PayType defaultPayType = tradeInfo.getCurPayType();
            updatePayType2(defaultPayType);
            updatePayTypeList2(tradeInfo.getPayTypes(),
                    defaultPayType == null ? null : defaultPayType.mPayTypeId, tradeInfo.getCoupons());
        }
        AppMethodBeat.B(74001);
    }

    @Override
    public void onBindCard(PayType curPayType) {
        AppMethodBeat.x(73823);
        updatePayType2(curPayType);
        gotoBindCard();
        AppMethodBeat.B(73823);
    }

    /**
     * The bundle carries process, coupon, bank and installment details, and the bind-card page's
     * reply returns through handleResult as request 103.
     */
    private void gotoBindCard() {
        AppMethodBeat.x(73969);
        PayType curPayType = tradeInfo.getCurPayType();
        Bundle bundle = new Bundle();
        bundle.putString("processId", tradeInfo.getProcessId());
        bundle.putString("couponId", tradeInfo.getSelectedCouponId());
        bundle.putString("bankId", tradeInfo.getBankId());
        bundle.putString("bankName", tradeInfo.getBankName());
        bundle.putString("cardType", getCardTypeCode(curPayType));
        bundle.putSerializable("tags", tradeInfo.getInstallmentTags());
        bundle.putInt("installmentTerm", tradeInfo.getInstallmentTerm());
        if (curPayType.mBindCardDisCountList != null) {
            bundle.putSerializable("bindCardDiscountList",
                    curPayType.mBindCardDisCountList);
        }
        bundle.putString("summary", curPayType.getPayTypeSummary());
        bundle.putBoolean("isDirectOneClickBank",
                curPayType.mIsDirectOneClickBind);
        navigateForward(103, bundle);
        WalletLog.debugWithTag(TAG, "goto bind card");
        AppMethodBeat.B(73969);
    }

    /**
     * Only card types 1 and 2 map to a code; for example, 2 gives "2" and 3 gives an empty string.
     * Requires payType.mBankCard to be non-null.
     */
    public String getCardTypeCode(PayType payType) {
        AppMethodBeat.x(73978);
        int cardType = payType.mBankCard.mCardType;
        String cardTypeCode = "";
        if (cardType == 1 || cardType == 2) {
            cardTypeCode = String.valueOf(cardType);
        }
        AppMethodBeat.B(73978);
        return cardTypeCode;
    }

    @Override
    public void onSelectCoupon(PayType payTypeCanUseCoupon) {
        AppMethodBeat.x(73819);
        PayType payType = tradeInfo.getCurPayType();
        if (payTypeCanUseCoupon == null || payType == null) {
            AppMethodBeat.B(73819);
            return;
        }
        if (TextUtils.equals(payTypeCanUseCoupon.mPayTypeId, payType.mPayTypeId)) {
            updateAmountWithCoupon(payTypeCanUseCoupon.mSelectedCoupon);
        }
        AppMethodBeat.B(73819);
    }

    @Override
    public void onSelectPayType(PayType payType) {
        AppMethodBeat.x(73812);
        updatePayType2(payType);
        AppMethodBeat.B(73812);
    }

    @Override
    public void navigateSelectCoupon(PayType payType, int posSelectedPayType) {
        AppMethodBeat.x(73809);
        // The builder can return null; an empty bundle is used then, so the row position still
        // travels to the coupon page and back to handleCouponResult.
        Bundle bundle = CouponHelper.buildCouponBundle(getContext(), tradeInfo.getCoupons(), tradeInfo.getFaqUrl(),
                payType.mSelectedCoupon, payType);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("selectedPayTypePos", posSelectedPayType);
        navigateForward(102, bundle);
        AppMethodBeat.B(73809);
    }

    @Override
    public boolean handleBackPress() {
        AppMethodBeat.x(73843);
        if (tradeInfo.isPay() && (tradeInfo.getCurPayType() == null || !tradeInfo.getCurPayType().isPayTypeTerm())
                && tradeInfo.getUserRetentionInfo() != null) {
            getView().showUserRetentionDialog(tradeInfo.getUserRetentionInfo());
            AppMethodBeat.B(73843);
            return true;
        }
        AppMethodBeat.B(73843);
        return false;
    }

    /**
     * Re-applies a type with its own stored coupon and no position caching; a null argument would
     * fail here on the field read, before updatePayTypeWithCoupon's null check.
     */
    private void updatePayType2(PayType updatePayType) {
        AppMethodBeat.x(73741);
        updatePayTypeWithCoupon(updatePayType, updatePayType.mSelectedCoupon, false);
        AppMethodBeat.B(73741);
    }

    private void updatePayTypeList2(List<PayType> payTypes, String selectedPayTypeId,
            List<CouponType> couponTypes) {
        AppMethodBeat.x(73729);
        // Every row gets a default coupon before rendering, so the list never shows a row without
        // its best coupon.
        fillSelectedCoupons(payTypes);
        getView().updatePayTypeList(payTypes, selectedPayTypeId, couponTypes);
        AppMethodBeat.B(73729);
    }

    /**
     * Order matters: the type becomes current before the view data is built from tradeInfo, and
     * the amount is updated last so updateAmountWithCoupon reads the new current type.
     */
    private void updatePayTypeWithCoupon(PayType updatePayType, CouponType couponToUse,
            boolean cachePosition) {
        AppMethodBeat.x(73774);
        if (updatePayType == null) {
            WalletLog.debugWithTag(TAG, "update pay type null");
            AppMethodBeat.B(73774);
            return;
        }
        tradeInfo.setCurPayType(updatePayType);
        tradeInfo.setBankId(updatePayType.mBankCard.mBankId);
        CounterPayTypeViewData payTypeViewData = CounterPayTypeViewData
                .create(getContext(), updatePayType, cachePosition, tradeInfo);
        getView().updatePayType(payTypeViewData);
        // Without an explicit coupon, the default coupon for this type is used, which may itself
        // be null, meaning no coupon.
        if (couponToUse == null) {
            couponToUse = CouponHelper.getDefaultCoupon(updatePayType, tradeInfo.getCoupons());
        }
        updateAmountWithCoupon(couponToUse);
        boolean hasAgreement = updatePayType.mAgreements != null
                && !updatePayType.mAgreements.isEmpty();
        WalletLog.debugWithTag(TAG, "update type id: " + updatePayType.mPayTypeId + ", coupon id: "
                + (couponToUse == null ? null : couponToUse.getCouponId()) + ", has agreement: "
                + hasAgreement + ", finger available : " + payTypeViewData.isFingerprintAvailable());
        AppMethodBeat.B(73774);
    }

    /**
     * Sums the coupon value and any trade discount amount and clamps the result at zero. For
     * example, coupon 500 plus discount 200 gives 700; coupon -100 is first clamped to 0, then a
     * discount of -50 gives -50, which is clamped to 0.
     */
    private void updateAmountWithCoupon(CouponType couponType) {
        AppMethodBeat.x(73795);
        long amount = couponType != null ? couponType.getValue() : 0;
        if (amount < 0) {
            amount = 0;
        }
        if (tradeInfo.getDiscountInfo() != null) {
            amount += tradeInfo.getDiscountInfo().amount;
        }
        if (amount < 0) {
            amount = 0;
        }
        PayType payType = tradeInfo.getCurPayType();
        getView().updateAmount(payType, tradeInfo.getAmount(), amount);
        AppMethodBeat.B(73795);
    }

    /**
     * Only rows whose coupon is null are filled, so a coupon the user chose earlier is kept.
     */
    private void fillSelectedCoupons(List<PayType> payTypes) {
        AppMethodBeat.x(73737);
        if (payTypes == null || payTypes.isEmpty()) {
            AppMethodBeat.B(73737);
            return;
        }
        for (PayType payType : payTypes) {
            if (payType.mSelectedCoupon == null) {
                payType.mSelectedCoupon = CouponHelper.getDefaultCoupon(payType, tradeInfo.getCoupons());
            }
        }
        AppMethodBeat.B(73737);
    }

    @Override
    public String getFingerProcessId() {
        AppMethodBeat.x(73826);
        String challenge = tradeInfo.getChallenge();
        AppMethodBeat.B(73826);
        return challenge;
    }

    @Override
    public boolean canUseFinger() {
        AppMethodBeat.x(73834);
        boolean uiFingerprintAvailable = tradeInfo.isUIFingerprintAvailable();
        AppMethodBeat.B(73834);
        return uiFingerprintAvailable;
    }

    @Override
    public void disableFinger() {
        AppMethodBeat.x(73830);
        tradeInfo.setUIFingerPrintAvailable(false);
        getView().updateValidMethod(false);
        AppMethodBeat.B(73830);
    }

    @Override
    public void handleFingerPayPass(String transInfo, String vmcode, String modulus) {
        AppMethodBeat.x(73870);
        WalletLog.debugWithTag(TAG, "on finger pay pass");
        PayRequestBuilder requestBuilder = buildTradeRequest();
        requestBuilder.setFingerInfo(transInfo, vmcode, modulus);
        tradeInfo.setUseFingerPay(true);
        startPay(requestBuilder);

        EventBuilder builder = EventBuilder.create();
        builder.setEventName("payVerify_submitFingerprint");
        builder.putString("processId", getProcessId())
                .putString("clientType", "01");

        if (ProcessInfo.isPay(getProcessType())) {
            builder.putString("payType", "0001");
        } else if (ProcessInfo.isCreditInstallment(getProcessType())) {
            builder.putString("payType", "0002");
        }

        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            PayType payType = tradeInfo.getCurPayType();
            if (payType.isPayTypeBindCard()) {
                builder.putString("payCardType", "002");
            } else if (payType.isPayTypeBankCard()) {
                builder.putString("payCardType", "001");
            }
            if (payType.mBankCard != null) {
                builder.putString("bankType", payType.mBankCard.mBankName);
            }
        }

        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(73870);
    }

    @Override
    public void handleButtonClick() {
        AppMethodBeat.x(73917);
        PayType type = tradeInfo.getCurPayType();
        WalletLog.debugWithTag(TAG, "onclick confirm button, type: " + type.mPayType);
        if (type.mNeedVerifyIDCard && tradeInfo.getOrderInfo().mDialogInfo != null) {
            WalletLog.debugWithTag(TAG, "current paytype need verify id-card, show dialog");
            // The dialog uses request 116, and a confirmed result returns through handleResult,
            // which clears the flag and calls this method again; the positive listener therefore
            // only logs.
            navigateDialog(116,
                    tradeInfo.getOrderInfo().mDialogInfo, new DialogNavigator.IDialogListener() {
                        @Override
                        public void onPositiveBtnClicked() {
                            AppMethodBeat.x(73580);
                            WalletLog.debugWithTag(TAG, "positive button clicked");
                            AppMethodBeat.B(73580);
                        }

                        @Override
                        public void onNegativeBtnClicked() {
                            AppMethodBeat.x(73575);
                            WalletLog.debugWithTag(TAG, "negative button clicked");
                            // Cancelling tells the view the click went unhandled.
                            getView().onHandleResult(false);
                            AppMethodBeat.B(73575);
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
            AppMethodBeat.B(73917);
            return;
        }
        // Whether the type is a term type is stored in session memory under this process id for
        // later steps to read.
        getSession().getMemoryStorage().put(getProcessId(), "isTermPay", type.isPayTypeTerm());
        if (type.isTermTypeBankCard() || type.isTermTypeMifiScan()) {
            WalletLog.debugWithTag(TAG, "onclick confirm button, term next step");
        } else if (type.isPayTypeBindCard() || type.isInstallmentBind()) {
            gotoBindCard();
            WalletLog.debugWithTag(TAG, "onclick confirm button, handle bind card");
        } else if (!type.mNeedPassword) {
            WalletLog.debugWithTag(TAG, "onclick confirm button, handle no pay pass");
            startPay(buildTradeRequest());

        } else {
            // The fingerprint check result comes back asynchronously, and the progress shown here
            // is cleared in onFingerCheckResult.
            getView().handleProgress(-1, true);
            RxUtils.<Boolean>subscribeWithLog(subscriber -> fetchFingerPayToken(subscriber),
                    result -> onFingerCheckResult(result));
        }

        // The click statistic depends on whether agreements were shown, which reads mAgreements
        // without a null check.
        if (type.mAgreements.size() > 0) {
            getView().statClick("consentContinue");
        } else {
            getView().statClick("confirmPay");
        }
        AppMethodBeat.B(73917);
    }

    /**
     * Waits on ValidateFingerModel for this process, then emits exactly one Boolean and completes,
     * which is what onFingerCheckResult expects.
     */
    private void fetchFingerPayToken(Subscriber subscriber) {
        AppMethodBeat.x(74247);
        ValidateFingerModel validateFingerModel = ValidateFingerModel.getInstance();
        boolean fingerAvailable = validateFingerModel.awaitResult(getProcessId());
        subscriber.onNext(fingerAvailable);
        subscriber.onCompleted();
        AppMethodBeat.B(74247);
    }

    private void onFingerCheckResult(Boolean calllbackResult) {
        AppMethodBeat.x(74243);
        getView().handleProgress(-1, false);
        // The finger dialog appears only when both the model check and the UI flag allow it;
        // otherwise the flow falls back to password validation.
        if (calllbackResult && tradeInfo.isUIFingerprintAvailable()) {
            getView().showFingerDialog();
        } else {
            validatePass(CHANGE_REASON.NORMAL);
            WalletLog.debugWithTag(TAG, "onclick confirm button, handle mPayPassModel");
        }
        AppMethodBeat.B(74243);
    }

    @Override
    protected void startPay(PayRequestBuilder requestBuilder) {
        AppMethodBeat.x(73935);
        super.startPay(requestBuilder);
        if (requestBuilder != null) {
            // set stat param
            PayType payType = tradeInfo.getCurPayType();
            String verifyMethod = "";
            if (requestBuilder.hasFingerInfo()) {
                verifyMethod = "fingerprint";
            } else if (requestBuilder.hasPassword()) {
                verifyMethod = "Password";
            } else if (payType == null || payType.mNeedPassword) {
                verifyMethod = "";
            } else {
                verifyMethod = "exemptPassword";
            }
            CounterStatHelper.setStatValue(getSession(), getProcessId(), "verifyType", verifyMethod);
        }
        AppMethodBeat.B(73935);
    }

    @Override
    public void addStatBaseParam(EventBuilder builder) {
        AppMethodBeat.x(74227);
        if (tradeInfo.getCurPayType() != null) {
            String payType = "";
            String cardType = "newCard";
            PayType curType = tradeInfo.getCurPayType();
            String bindId = "";
            if (curType.mBankCard != null) {
                CounterStatHelper
                        .setStatValue(getSession(), getProcessId(), "bankCode", curType.mBankCard.mBankName);
                bindId = curType.mBankCard.mBindId;
            }
            // A bank-card type counts as "newCard" only when its bind id equals the one just
            // bound; for example, after binding card A, paying with A reports newCard and paying
            // with B reports existingCard.
            if (curType.isPayTypeBankCard()) {
                payType = "quickPay";
                if (TextUtils.equals(selectedBindId, bindId)) {
                    cardType = "newCard";
                } else {
                    cardType = "existingCard";
                }
            } else if (curType.isPayTypeBindCard()) {
                payType = "quickPay";
            } else if (curType.isInstallment()) {
                payType = "creditInstallmentPay";
                cardType = "existingCard";
            } else if (curType.isInstallmentBind()) {
                payType = "creditInstallmentPay";
            } else if (curType.isPayTypeTerm()) {
                payType = "mifiInstallmentPay";
                cardType = "";
            } else {
                cardType = "";
            }
            CounterStatHelper.setStatValue(getSession(), getProcessId(), "payType", payType);
            CounterStatHelper.setStatValue(getSession(), getProcessId(), "payCardType", cardType);
        }

        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        AppMethodBeat.B(74227);
    }

    @Override
    public boolean hasDialogShowing() {
        // openDialogCount belongs to the base presenter; any positive count means a dialog is
        // open.
        return openDialogCount > 0;
    }

    @Override
    public boolean canShowPageView() {
        return showCounter;
    }
}
