/*
 * Runs an installment payment selection screen. onInit reads the process id, the order details and
 * the raw order string from the fragment arguments. It then picks the default pay type, pushes the
 * list and a computed header to the view, tracks the page once and requests retain info.
 * onPayTypeChecked and onTermChecked update the shared payType field, which later feeds the
 * agreement fetch, the upload call and the counter bundle. onPay stores the agreement id in
 * session data and uploads the choice; on success it opens the counter either as a pay flow or a
 * bind-card flow. updateData and refresh can replace orderInfo afterwards.
 */
package app.installment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.data.InstallmentTerm;
import com.norlatix.counter.data.PayTypeHelper;
import com.norlatix.counter.model.BindCardDiscountItem;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;
import com.norlatix.installment.InstallmentTracker;
import com.norlatix.installment.InstallmentTracker.InstallmentEventBuilder;
import com.norlatix.installment.R;
import com.norlatix.installment.api.InstallmentApi;
import com.norlatix.installment.data.InstallmentAgreement;
import com.norlatix.installment.data.InstallmentHeader;
import com.norlatix.installment.data.InstallmentOrderInfo;
import com.norlatix.installment.data.RetainInfo;
import com.norlatix.installment.presenter.InstallmentListContract;
import com.norlatix.wallet.data.DialogInfo;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxUtils;

import app.util.AmountFormatter;
import app.util.WalletLog;

import org.json.JSONObject;

public class InstallmentListPresenter
        extends Presenter<InstallmentListContract.View>
        implements InstallmentListContract.Presenter {
    private static final String TAG = "installmentPs";

    /**
     * Current order, read by the header, coupon lookups and the counter bundle; replaced by
     * updateData(String) and by a successful refresh.
     */
    private InstallmentOrderInfo orderInfo;
    /**
     * Currently selected pay type. It stays null when the default position is out of range;
     * uploadInstallment, startCounter and the callbacks that use it dereference it without a
     * check.
     */
    private InstallmentPayType payType;

    /**
     * Key for every server call here and for the session entry written in onPay.
     */
    private String processId;
    private String orderString;
    /**
     * Set only when queryRetainInfo succeeds, so it is null until then or after a failure.
     */
    private RetainInfo retainInfo;
    /**
     * A null value makes getAgreementId fall back to the default-all id; it is cleared on every
     * term change.
     */
    private InstallmentAgreement agreement;

    public InstallmentListPresenter() {
        super(InstallmentListContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // The arguments must carry "orderDetailInfo", otherwise showFaq below throws on the null
        // order.
        Bundle bundle = getArguments();
        processId = bundle.getString("processId");
        orderInfo = (InstallmentOrderInfo) bundle
                .getSerializable("orderDetailInfo");
        orderString = bundle.getString("order");
        getView().showFaq(orderInfo.getFaqUrl());

        List<InstallmentPayType> banksInfo = orderInfo.getBanksInfo();
        int defaultPos = orderInfo.getDefaultPos();
        // A default position of -1, or one past the end (for example 3 with three banks), leaves
        // payType null while the view still receives that position below.
        if (banksInfo != null && defaultPos >= 0 && defaultPos < banksInfo.size()) {
            payType = banksInfo.get(defaultPos);
        }
        getView().update(orderInfo.getBanksInfo(), orderInfo.getCoupons(), orderInfo.getDefaultPos());

        // Runs after the default selection because the header's coupon comes from the selected pay
        // type's term.
        refreshHeader();

        DialogInfo dialogInfo = orderInfo.getDialogInfo();
        if (dialogInfo != null) {
            getView().showDialog(dialogInfo);
        }

        // savedInstanceState is null only on first creation, so a recreated presenter does not
        // track the page again.
        if (savedInstanceState == null) {
            WalletLog.debugWithTag(TAG, "installment page track");

            InstallmentEventBuilder eventBuilder = new InstallmentEventBuilder("payConfirmPage")
                    .setProcessId(processId);
            if (payType != null) {
                // The card type code depends only on whether a bind id is present: an empty or
                // null id gives "002", anything else gives "001"; onConfirmButtonClicked uses the
                // same rule.
                eventBuilder.setPayCardType(TextUtils.isEmpty(payType.mBindId) ? "002" : "001");
                if (payType.mBankCard != null) {
                    eventBuilder.setBankType(payType.mBankCard.mBankName);
                }
            }
            InstallmentTracker.trackEvent(eventBuilder.build());
        }

        // Runs on every init, including recreation; the result is only stored for getRetainInfo.
        fetchRetainInfo(processId);
    }

    @Override
    public void updateData(String orderInfo) {
        WalletLog.debugWithTag(TAG, "data is empty : " + TextUtils.isEmpty(orderInfo));
        try {
            // The field is replaced only after parsing succeeds. A parse failure keeps the earlier
            // order in place.
            InstallmentOrderInfo parsedOrder = new InstallmentOrderInfo();
            // Parsing into a separate object means a malformed payload never leaves a half-filled
            // order in the field.
            parsedOrder.doParse(new JSONObject(orderInfo));
            // A default position of -1 or beyond the list throws here, so such a payload is
            // dropped by the catch and the previous order and pay type remain.
            InstallmentPayType parsedPayType = parsedOrder.getBanksInfo().get(parsedOrder.getDefaultPos());
            this.orderInfo = parsedOrder;
            payType = parsedPayType;
            // Only the list is pushed; the header and agreement count are not recomputed for the
            // new order.
            getView().update(this.orderInfo.getBanksInfo(), this.orderInfo.getCoupons(), this.orderInfo.getDefaultPos());
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "parse intallment list failed", e);
        }
    }

    @Override
    public void updateData(IncreaseDialogInfo dialogInfo) {
        if (orderInfo == null) {
            return;
        }

        List<InstallmentPayType> payTypes = orderInfo.getBanksInfo();
        if (payTypes == null || payTypes.isEmpty()) {
            return;
        }

        // Stays -1 when nothing qualifies, and -1 is then stored as the default position.
        int defaultCheckedType = -1;
        for (int index = 0; index < payTypes.size(); index++) {
            InstallmentPayType installmentPayType = payTypes.get(index);
            if (TextUtils.equals(installmentPayType.mPayTypeId, dialogInfo.getPayTypeId())) {
                if (dialogInfo.isIncreaseType()) {
                    // 支付方式金额不足时
                    installmentPayType.mAvailable = false;
                    installmentPayType.mIsLastUse = false;
                    installmentPayType.mContentHint =
                            getContext().getString(R.string.norlatix_counter_pay_type_amount_insufficient);
                } else {
                    defaultCheckedType = index;
                    break;
                }
            } else {
                // The == -1 check keeps only the first available non-matching entry as the
                // fallback.
                if (installmentPayType.mAvailable && defaultCheckedType == -1) {
                    defaultCheckedType = index;
                }
            }
        }
        // The payType field is not changed here, only the stored default position.
        orderInfo.setDefaultPos(defaultCheckedType);
        getView().update(orderInfo.getBanksInfo(), orderInfo.getCoupons(), orderInfo.getDefaultPos());
    }

    @Override
    public RetainInfo getRetainInfo() {
        return retainInfo;
    }

    @Override
    public void onConfirmButtonClicked() {
        // Only records a tracking event; the pay flow itself starts from onPay.
        InstallmentEventBuilder eventBuilder = new InstallmentEventBuilder("payConfirm_clickConfirmButton")
                .setProcessId(processId);
        if (payType != null) {
            eventBuilder.setPayCardType(TextUtils.isEmpty(payType.mBindId) ? "002" : "001");
            if (payType.mBankCard != null) {
                eventBuilder.setBankType(payType.mBankCard.mBankName);
            }
        }
        InstallmentTracker.trackEvent(eventBuilder.build());
    }

    @Override
    public void onPayTypeChecked(InstallmentPayType payType) {
        // Unlike onTermChecked, this does not clear the agreement or refresh the header.
        this.payType = payType;

    }

    @Override
    public void onTermChecked(InstallmentPayType payType, InstallmentTerm term) {
        this.payType = payType;
        // Any fetched agreement belonged to the previous bank or term, so it is cleared; the
        // header then reflects the new term's coupon.
        agreement = null;
        refreshHeader();
    }

    @Override
    public void onPay() {
        // Progress key -1 is shown again and hidden by uploadInstallment's callbacks.
        getView().handleProgress(-1, true);

        String agreementId = getAgreementId();
        // The id is stored before the upload, so it is already in the session whatever the upload
        // returns.
        getSession().getSessionData().put(processId, "agreementId", agreementId);
        uploadInstallment();
    }

    @Override
    public void fetchAgreement() {
        if (payType == null) {
            WalletLog.debugWithTag(TAG, "fetchAgreement, payType is null");
            return;
        }
        // Key 101 is hidden in both the success and the error callback.
        getView().handleProgress(101, true);
        RxUtils.executeCall(ServiceFactory.get(InstallmentApi.class).fetchAgreement(
            processId, payType.mBankId, payType.mBindId, payType.getSelectedTerm()),
                new NorlatixCallback(getContext()) {
            protected void onSuccess(InstallmentAgreement agreement) {
                getView().handleProgress(101, false);
                // An empty agreement list shows the failure toast, yet the object is still stored
                // below, so getAgreementId then uses its selected id rather than the default-all
                // id.
                if (agreement == null || agreement.getAgreements().isEmpty()) {
                    AmountFormatter.showToast(InstallmentListPresenter.this.getContext(),
                            R.string.norlatix_credit_load_agreement_failed_tips);
                } else {
                    getView().showAgreementListDialog(agreement);
                }
                InstallmentListPresenter.this.agreement = agreement;
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable tr) {
                super.handleError(errCode, errDesc, tr);
                getView().handleProgress(101, false);
                AmountFormatter.showToast(InstallmentListPresenter.this.getContext(),
                        R.string.norlatix_credit_load_agreement_failed_tips);
                WalletLog.debugWithTagAndThrowable(TAG, "fetchAgreement failed, errCode: "
                        + errCode + ", errDesc: " + errDesc, tr);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                // The response is cast, so a different response type throws ClassCastException
                // here.
                onSuccess((InstallmentAgreement) response);
            }
        });
    }

    @Override
    public void refresh() {
        WalletLog.debugWithTag(TAG, "refresh");

        String deviceId = AppInfo.getDeviceId();
        String version = AppInfo.get().getAppVersion();

        // Re-creates the order from the saved order string, sending the device id, the app version
        // and a true flag.
        RxUtils.executeCall(ServiceFactory.get(InstallmentApi.class)
                .createInstallmentOrder(processId, orderString, deviceId, version, true),
                new NorlatixCallback(getContext()) {
                    protected void onSuccess(InstallmentOrderInfo info) {
                        WalletLog.debugWithTag(TAG, "refresh success");
                        // The order is replaced before the dialog check, so when a dialog is shown
                        // the new order is kept while payType and the view keep their previous
                        // values.
                        orderInfo = info;
                        DialogInfo dialogInfo = info.getDialogInfo();
                        if (dialogInfo != null) {
                            getView().showDialog(dialogInfo);
                        } else {
                            // The same positional lookup as updateData, so a default position of
                            // -1 throws inside this callback.
                            payType = orderInfo.getBanksInfo().get(orderInfo.getDefaultPos());
                            getView().update(orderInfo.getBanksInfo(), orderInfo.getCoupons(), orderInfo.getDefaultPos());
                        }
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable tr) {
                        super.handleError(errCode, errDesc, tr);
                        WalletLog.debugWithTagAndThrowable(TAG,
                                "refresh failed, errCode: " + errCode + ", errDesc: " + errDesc, tr);

                        // On failure it reuses the dialog info of the order currently held.
                        getView().showDialog(orderInfo.getDialogInfo());
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        onSuccess((InstallmentOrderInfo) response);
                    }
                }
        );
    }

    private void fetchRetainInfo(String processId) {
        RxUtils.executeCall(ServiceFactory.get(InstallmentApi.class)
                .queryRetainInfo(processId),
                new NorlatixCallback(getContext()) {
            protected void onSuccess(RetainInfo info) {
                WalletLog.debugWithTag(TAG, "fetchRetainInfo success");
                retainInfo = info;
            }

            // Failures are only logged: super.handleError is not called, so no generic error
            // handling runs for this background request.
            @Override
            protected void handleError(int errCode, String errDesc, Throwable tr) {
                WalletLog.debugWithTag(TAG, "fetchRetainInfo failed, code: " + errCode
                        + ", msg: " + errDesc);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                onSuccess((RetainInfo) response);
            }
        });
    }

    private void refreshHeader() {
        // Traced with an order amount of 10000: a coupon of 1500 gives pay 8500; 12000 clamps pay
        // to 0; -200 clamps the coupon to 0 and pay stays 10000; the total is always the order
        // amount.
        InstallmentHeader headerInfo = new InstallmentHeader();
        CouponType couponType = PayTypeHelper.findCouponById(getCouponId(), orderInfo.getCoupons());
        headerInfo.setPayAmount(orderInfo.getOrderAmount());
        if (couponType != null) {
            long couponValue = Math.max(couponType.getValue(), 0L);
            long result = Math.max(0L, orderInfo.getOrderAmount() - couponValue);
            headerInfo.setCouponAmount(couponValue).setPayAmount(result);
        }
        headerInfo.setTitle(orderInfo.getOrderDesc()).setTotalAmount(orderInfo.getOrderAmount());

        getView().updateHeader(headerInfo);
        // -1 is sent as the agreement count when no pay type is selected.
        getView().updateAgreement(payType == null ? -1 : payType.mAgreementNum);
    }

    private void uploadInstallment() {
        // Requires a non-null payType; onPay already showed the same progress key.
        getView().handleProgress(-1, true);

        RxUtils.executeCall(ServiceFactory.get(InstallmentApi.class)
                .uploadInstallment(payType.mPayType, payType.getSelectedTerm(), processId,
                        payType.mBankId, payType.mBindId, getCouponId()),
                new NorlatixCallback<NorlatixResponse>(getContext()) {
                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable tr) {
                        super.handleError(errCode, errDesc, tr);

                        getView().handleProgress(-1, false);

                        WalletLog.debugWithTag(TAG, "check user selected installment "
                                + "failed, errCode: " + errCode + ", errDesc: " + errDesc);
                        AmountFormatter.showToast(InstallmentListPresenter.this.getContext(), errDesc);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "check user selected "
                                + "installment success, type: " + payType.mPayType);

                        getView().handleProgress(-1, false);

                        // The pay type decides the route: credit installment pays, credit
                        // installment bind binds a card, and anything else gets a server-error
                        // toast.
                        if (payType.isCreditInstallment()) {
                            handlePay();
                        } else if (payType.isCreditInstallmentBind()) {
                            handleBindCard();
                        } else {
                            WalletLog.debugWithTag(TAG, "pay type is error");
                            AmountFormatter.showToast(InstallmentListPresenter.this.getContext(), R.string.norlatix_error_server);
                        }
                    }
                }
        );
    }

    private void handleBindCard() {
        WalletLog.debugWithTag(TAG, "handle bind card");
        Bundle bundle = new Bundle();
        ArrayList<BindCardDiscountItem> bindCardDisCountList = payType.mBindCardDisCountList;
        // The discount list is added only when present; the one-click flag is always put.
        if (bindCardDisCountList != null) {
            bundle.putSerializable("bindCardDiscountList", bindCardDisCountList);
        }
        bundle.putBoolean("isDirectOneClickBank", payType.mIsDirectOneClickBind);
        startCounter(true, bundle);
    }

    private void handlePay() {
        WalletLog.debugWithTag(TAG, "handle pay");
        startCounter(false, new Bundle());
    }

    /**
     * The selected pay type object itself is modified, not a copy, so these settings stay on it
     * after the counter opens. Every call adds another 0 to mSupportCouponList, forces coupon
     * index 0 and clears its agreements.
     */
    private void startCounter(boolean bindCard, Bundle bundle) {
        //调用waller层收银台
        ArrayList<PayType> payTypes = new ArrayList<>();
        payTypes.add(payType);
        payType.mSupportCouponList.add(0);
        payType.mForceSelectCoupon = true;
        payType.mForceCouponIndex = 0;
        payType.mAgreements.clear();

        CounterOrderInfo counterOrderInfo = new CounterOrderInfo();
        counterOrderInfo.mPrice = orderInfo.getOrderAmount();
        counterOrderInfo.mPayTypes = payTypes;
        counterOrderInfo.mPreSelectedPayType = payType;

        // The coupon comes from the selected term's coupon id and is null when the term has none
        // or the id is not among the order coupons.
        CouponType currentCoupon = PayTypeHelper.findCouponById(getCouponId(), orderInfo.getCoupons());

        counterOrderInfo.mPreSelectedCoupon = currentCoupon;

        ArrayList<CouponType> couponList = new ArrayList<>();
        if (currentCoupon != null) {
            couponList.add(currentCoupon);
        }

        counterOrderInfo.mAnnouncement = orderInfo.getAnnouncement();
        // When no coupon matched, mCouponTypes is left unset and no "couponList" entry is added.
        if (!couponList.isEmpty()) {
            counterOrderInfo.mCouponTypes = couponList;
            bundle.putSerializable("couponList", couponList);
        }

        counterOrderInfo.mFaqUrl = orderInfo.getFaqUrl();
        counterOrderInfo.mTradeId = orderInfo.getTradeId();
        counterOrderInfo.mTitle = orderInfo.getOrderDesc();

        InstallmentTerm term = payType.getSelectedTermType();
        // The combination list is sent only when the term references more than one reduce coupon.
        if (term != null && term.mReduceCouponList.size() > 1) {
            bundle.putSerializable("combinationCouponList", getReduceCoupons(term));
        }

        bundle.putSerializable("order", counterOrderInfo);
        bundle.putString("processId", processId);
        bundle.putSerializable("payTypes", payTypes);
        bundle.putLong("amount", orderInfo.getOrderAmount());
        bundle.putString("tradeId", orderInfo.getTradeId());
        bundle.putString("orderDesc", orderInfo.getOrderDesc());
        bundle.putString("announcement", orderInfo.getAnnouncement());
        bundle.putString("bankId", payType.mBankId);
        bundle.putString("bankName", payType.mBankName);
        // Tags can be null when no term matches the selected term.
        bundle.putSerializable("tags", getTermTags(payType));
        bundle.putInt("installmentTerm", payType.getSelectedTerm());

        getView().gotoCounter(bindCard, bundle);
    }

    /**
     * Null when no pay type is selected or the selected term cannot be resolved.
     */
    private String getCouponId() {
        if (payType == null) {
            return null;
        }

        InstallmentTerm term = payType.getSelectedTermType();
        return term == null ? null : term.mCouponId;
    }

    /**
     * For a selected term of 6 whose reduce description is set and free-fee description is empty,
     * this returns a list holding only the reduce description. It returns an empty list when both
     * are empty and null when no term matches.
     */
    private ArrayList<String> getTermTags(InstallmentPayType installmentPayType) {
        if (installmentPayType == null) {
            return null;
        }

        List<InstallmentTerm> terms = installmentPayType.mTerms;
        for (InstallmentTerm term : terms) {
            if (term.mTerm == installmentPayType.getSelectedTerm()) {
                ArrayList<String> tags = new ArrayList<>();
                if (!TextUtils.isEmpty(term.mReduceDesc)) {
                    tags.add(term.mReduceDesc);
                }

                if (!TextUtils.isEmpty(term.mFreeFeeDesc)) {
                    tags.add(term.mFreeFeeDesc);
                }
                return tags;
            }
        }

        return null;
    }

    /**
     * Each entry is a position in the order's coupon list; [0, 2] yields coupons 0 and 2, and a
     * position past the end throws.
     */
    private ArrayList<CouponType> getReduceCoupons(InstallmentTerm term) {
        if (term == null) {
            return null;
        }

        ArrayList<CouponType> couponTypes = new ArrayList<>();
        for (int index = 0; index < term.mReduceCouponList.size(); index++) {
            int reduceCouponPos = term.mReduceCouponList.get(index);
            couponTypes.add(orderInfo.getCoupons().get(reduceCouponPos));
        }
        return couponTypes;
    }

    /**
     * Falls back to the default-all id when nothing was fetched or after a term change cleared the
     * agreement.
     */
    private String getAgreementId() {
        if (agreement == null) {
            return InstallmentAgreement.AGREEMENT_DEFAULT_ALL;
        }
        return agreement.getSelectedAgreementId();
    }
}
