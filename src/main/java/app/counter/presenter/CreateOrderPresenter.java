/*
 * Starts a PAY process, creates a trade order for it, then opens either the term counter or the
 * regular counter with the order as arguments. onInit parses the required order id and the
 * optional extra flags, and only a fresh start calls startProcess; its success stores processId
 * and calls createOrder. processId and orderInfo are marked auto-savable, while orderId and the
 * flags are parsed again from the arguments on every init. skipSuccess and resultDuration are
 * copied into session storage under processId for the later pay steps.
 */
package app.counter.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.data.Session;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.model.ValidateFingerModel;
import com.norlatix.counter.presenter.CreateOrderContract;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.xiaomi.jr.common.utils.NetworkUtils;

import app.rx.RxUtils;
import app.util.WalletLog;

import fingerprint.FingerprintHelper;

import retrofit2.Call;

public class CreateOrderPresenter extends Presenter<CreateOrderContract.View>
        implements CreateOrderContract.Presenter {
    private static final String TAG = "Counter";

    /**
     * Null until startProcess succeeds; after that it keys every session-storage write and the
     * order request.
     */
    @AutoSave.AutoSavable
    private String processId;

    private String orderId;
    private boolean skipSuccess;
    @Deprecated
    private long resultDuration;
    /**
     * Holds the latest successful order response; both openCounter2 and openTermCounter2 read it.
     */
    @AutoSave.AutoSavable
    private CounterOrderInfo orderInfo;

    public CreateOrderPresenter() {
        super(CreateOrderContract.View.class);
    }

    private void createOrder() {
        WalletLog.debugWithTag(TAG, "create order");
        // The call is built inside createCall, so the fingerprint token and its availability for
        // the session user are read at request time. When fingerprint pay is unavailable the token
        // is replaced by "-1".
        RxUtils.requestNorlatix(new ApiRequest<CounterOrderInfo>() {
            @NonNull
            @Override
            public Call<CounterOrderInfo> createCall() throws PaymentException {
                String fingerprint = FingerprintHelper.getFingerprintToken(getContext());
                if (!FingerprintHelper.isPayAvailable(getContext(), getSession().getUserId())) {
                    WalletLog.debugWithTag(TAG, "Fingerprint switch close");
                    fingerprint = "-1";
                }
                return ServiceFactory.get(CounterApi.class).createTradeOrder(processId, orderId,
                        10, fingerprint, NetworkUtils.d(true), AppInfo.getWifiInfo().getMac());
            }
        }, new NorlatixCallback<CounterOrderInfo>(getContext()) {
            @Override
            protected void handleSuccess(CounterOrderInfo counterOrderInfo) {
                super.handleSuccess(counterOrderInfo);
                orderInfo = counterOrderInfo;
                // Term orders only open the term counter. Other orders open the regular counter
                // and then start fingerprint validation for the returned trade id.
                if (orderInfo.mIsMijinTerm) {
                    openTermCounter2();
                } else {
                    openCounter2();
                    validateFingerprint(processId, orderInfo.mTradeId);
                }

                WalletLog.debugWithTag(TAG, "create order success, has announcement: "
                        + !TextUtils.isEmpty(orderInfo.mAnnouncement)
                        + ", isMijinTerm: " + orderInfo.mIsMijinTerm);

                // partnerId is recorded for statistics after routing, on both paths.
                CounterStatHelper.setStatValue(getSession(), getProcessId(),
                        "partnerId", counterOrderInfo.mPartnerId);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable error) {
                super.handleError(errCode, errDesc, error);

                // these order error codes are reported with error type 7, all others with type 2
                int errorType = errCode == 2010001
                        || errCode == 2030001
                        || errCode == 2010016 ?
                        7 : 2;
                // Unlike startProcess, which passes its errCode through unchanged, this gives the
                // view only the mapped error type.
                getView().handleError(errorType, errDesc, error);

                WalletLog.debugWithTagAndThrowable(TAG, "create order failed, errCode: "
                        + errCode + " errDesc: " + errDesc, error);
            }
        });
    }

    private void parseArguments() {
        // A missing or empty "order" argument throws, aborting init.
        orderId = getArguments().getString("order");
        if (TextUtils.isEmpty(orderId)) {
            throw new IllegalArgumentException("order is null");
        }

        Bundle data = getArguments().getBundle("extra");
        // Without the extra bundle, skipSuccess stays false and resultDuration stays 0 (the field
        // default), not -1. With the bundle but no resultDuration key, it becomes -1.
        if (data != null) {
            WalletLog.debugWithTag(TAG, "handle arguments extra is null");
            skipSuccess = data.getBoolean("skipSuccess", false);
            resultDuration = data.getLong("resultDuration", -1);
        }

        WalletLog.debugWithTag(TAG, "create order init arg, skip: " + skipSuccess
                + " duration: " + resultDuration);
    }

    private void openCounter2() {
        WalletLog.debugWithTag(TAG, "create order finished, goto pay");
        Session.MemoryStorage sessionData = getSession().getSessionData();
        sessionData.put(processId, "skipSuccess", skipSuccess);
        sessionData.put(processId, "resultDuration", resultDuration);
        if (orderInfo.mGuideOpenInfo != null) {
            WalletLog.debugWithTag(TAG, "create order finished, GuidePayType: "
                    + orderInfo.mGuideOpenInfo.mGuidePayType);
            // A fingerprint guide is blanked to "" when no fingerprints are enrolled, so the later
            // step sees no guide type; the guide info is still stored in the session.
            if (orderInfo.mGuideOpenInfo.isFingerPrint()
                    && !FingerprintHelper.hasEnrolledFingerprints(getContext())) {
                WalletLog.debugWithTag(TAG, "create order finished, can not finger print");
                orderInfo.mGuideOpenInfo.mGuidePayType = "";
            }
            sessionData.put(processId, "guideOpen", orderInfo.mGuideOpenInfo);
        }

        Bundle payArguments = new Bundle();
        payArguments.putString("processId", processId);
        payArguments.putSerializable("order", orderInfo);
        payArguments.putSerializable("payTypes", orderInfo.mPayTypes);
        payArguments.putSerializable("promptInfo", orderInfo.mPromptInfo);
        payArguments.putSerializable("couponList", orderInfo.mCouponTypes);
        payArguments.putString("announcement", orderInfo.mAnnouncement);
        getView().openCounter(payArguments);
    }

    /**
     * Stores the same two flags as openCounter2, but passes only processId and the order. No
     * guideOpen entry is written on this path.
     */
    private void openTermCounter2() {
        WalletLog.debugWithTag(TAG, "create order finished, goto term pay");
        Session.MemoryStorage sessionData = getSession().getSessionData();
        sessionData.put(processId, "skipSuccess", skipSuccess);
        sessionData.put(processId, "resultDuration", resultDuration);

        Bundle arguments = new Bundle();
        arguments.putString("processId", processId);
        arguments.putSerializable("order", orderInfo);
        getView().openTermCounter(arguments);
    }

    private void startProcess() {
        WalletLog.debugWithTag(TAG, "create order start process");

        PlatformApiUtil.startProcess(getSession(), "PAY",
                "", new NorlatixCallback<ProcessInfo>(getContext()) {

            @Override
            protected void handleSuccess(ProcessInfo data) {
                super.handleSuccess(data);
                WalletLog.debugWithTag(TAG, "create order start process success, type: " + data.mProcessType);
                // processId must be set before createOrder, which reads the field when building
                // the request.
                processId = data.mProcessId;
                createOrder();
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable error) {
                super.handleError(errCode, errDesc, error);
                WalletLog.debugWithTagAndThrowable(TAG, "create order start process failed code : " + errCode
                        + " ; errDesc : " + errDesc, error);
                // The raw process error code goes to the view, not the mapped type used for order
                // errors.
                getView().handleError(errCode, errDesc, error);
            }
        });
    }

    /**
     * The processId parameter shadows the field; the caller passes the field's value.
     */
    private void validateFingerprint(final String processId, String tradeId) {
        ValidateFingerModel.getInstance().validateFinger(getSession(), processId, tradeId);
    }

    @Override
    public String getProcessId() {
        return processId;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        WalletLog.debugWithTag(TAG, "create order init, savedState is null : " + (savedInstanceState == null));
        // parseArguments runs on every init, so a restored presenter still needs a non-empty
        // "order" argument. startProcess runs only on a fresh start, because a restore relies on
        // the auto-saved processId and orderInfo.
        parseArguments();
        if (savedInstanceState == null) {
            startProcess();
        }
    }
}
