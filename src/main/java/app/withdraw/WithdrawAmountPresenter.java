/*
 * Drives a withdrawal screen: onInit reads the balance argument and starts a server-side WITHDRAW
 * process, whose id and type are stored and then used to fetch the pay type list before the normal
 * view is shown. createWithdrawOrder runs an identity check for that process and, once it passes,
 * creates the withdrawal with the stored amount and sends the view to the payment counter with the
 * order. Results from the identity page and the counter come back through handleResult, which
 * retries a step or returns the result and closes. reInitialize resumes from whichever loading
 * step has not produced its data.
 */
package app.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.SupportBindCardType;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.PayTypeListData;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.norlatix.withdraw.WithdrawAmountContract;
import com.norlatix.withdraw.api.WithdrawApi;
import com.norlatix.withdraw.data.WithdrawCreateData;

import java.util.ArrayList;

import app.rx.RxUtils;

import app.util.WalletLog;

public class WithdrawAmountPresenter extends Presenter<WithdrawAmountContract.View> implements WithdrawAmountContract.Presenter, AutoSave {
    private static final String TAG = "Withdraw_Presenter";

    /**
     * payTypes and amount carry the AutoSavable mark, unlike processId and balance; payTypes stays
     * null until the list loads, which reInitialize checks to decide what to retry.
     */
    @AutoSave.AutoSavable
    private ArrayList<PayType> payTypes;
    /**
     * Read once in onInit from the myBalance argument, defaulting to -1, and used as the upper
     * bound for any accepted amount.
     */
    private long balance;
    /**
     * Set only through setProcess after the process starts; while it is null, reInitialize
     * restarts the process.
     */
    private String processId;
    private String processType;
    @AutoSave.AutoSavable
    private long amount = 0;

    /**
     * Needs processId and processType, so it is called only from startProcess's success path or
     * from reInitialize once processId exists.
     */
    private void loadPayTypes() {
        AppMethodBeat.i(1989);
        WalletLog.debugWithTag(TAG, "start get pay type");
        getView().startPageLoading();
        // handleSuccess below casts the response to PayTypeListData and forwards it to
        // onPayTypeSuccess, which passes the typed data on to the parent handleSuccess.
        PlatformApiUtil.fetchPayTypeList(processId, processType, false, new NorlatixCallback(getContext()) {
            protected void onPayTypeSuccess(PayTypeListData data) {
                AppMethodBeat.i(1813);
                super.handleSuccess(data);
                WalletLog.debugWithTag(TAG, "get payType success");
                getView().stopPageLoading();
                payTypes = data.mPayTypes;
                // Records under this process id in the session data that only debit cards may be
                // bound, stored as the enum's ordinal.
                getSession().getData().put(processId, "bankCardLimit", SupportBindCardType.DEBIT_CARD_ONLY.ordinal());
                getView().showNormalView();
                AppMethodBeat.o(1813);
            }

            @Override
            protected void handleError(int errCode, String msg, Throwable ext) {
                AppMethodBeat.i(1828);
                super.handleError(errCode, msg, ext);
                WalletLog.debugWithTagAndThrowable(TAG, "get pay type failed, errCode: " + errCode + ", msg: " + msg, ext);
                // Both failures show the error page; from there reInitialize retries the pay type
                // fetch, since processId is already set.
                getView().stopPageLoading();
                getView().showErrorPage(msg);
                AppMethodBeat.o(1828);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.i(1833);
                onPayTypeSuccess((PayTypeListData) response);
                AppMethodBeat.o(1833);
            }
        });
        AppMethodBeat.o(1989);
    }

    /**
     * Rejects a null or empty id or type before either field is written, so one field is never
     * updated without the other.
     */
    private void setProcess(String processId, String processType) {
        AppMethodBeat.i(1983);
        if (TextUtils.isEmpty(processId) || TextUtils.isEmpty(processType)) {
            IllegalArgumentException exception = new IllegalArgumentException("initProcess processId or processType is null");
            // The trace exit is recorded before throwing so the entry at the top still gets its
            // matching exit.
            AppMethodBeat.o(1983);
            throw exception;
        }
        this.processId = processId;
        this.processType = processType;
        AppMethodBeat.o(1983);
    }

    private void startProcess() {
        AppMethodBeat.i(1975);
        WalletLog.debugWithTag(TAG, "start process");
        getView().hideNormalView();
        getView().startPageLoading();
        // Starts a WITHDRAW process with an empty extra argument; on success the process is stored
        // and the pay type load is chained, on error the error page is shown.
        PlatformApiUtil.startProcess(getSession(), "WITHDRAW", "", new NorlatixCallback(getContext()) {
            protected void onProcessSuccess(ProcessInfo processInfo) {
                AppMethodBeat.i(1766);
                super.handleSuccess(processInfo);
                WalletLog.debugWithTag(TAG, "handleSuccess");
                getView().stopPageLoading();
                setProcess(processInfo.mProcessId, processInfo.mProcessType);
                loadPayTypes();
                AppMethodBeat.o(1766);
            }

            @Override
            protected void handleError(int errCode, String msg, Throwable ext) {
                AppMethodBeat.i(1780);
                WalletLog.debugWithTagAndThrowable(TAG, "handleError errorCode : " + errCode + " ; errorDesc : " + msg, ext);
                getView().stopPageLoading();
                getView().showErrorPage(msg);
                AppMethodBeat.o(1780);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.i(1787);
                onProcessSuccess((ProcessInfo) response);
                AppMethodBeat.o(1787);
            }
        });
        AppMethodBeat.o(1975);
    }

    /**
     * Maps each outcome of the identity check to the view: an error becomes a toast, a required
     * identity step opens the verify page, a failed verification shows a dialog, and success
     * continues straight to createWithdraw.
     */
    private void checkIdentity(String processId) {
        AppMethodBeat.i(2010);
        WalletLog.debugWithTag(TAG, "start check identity");
        getView().startWithdrawLoading();
        new CheckIdentityModel(getSession()).verifyIdentity(processId, new CheckIdentityModel.OnCheckIdentityResultListener() {
            @Override
            public void onError(int code, String message, Throwable e) {
                AppMethodBeat.i(1886);
                WalletLog.debugWithTagAndThrowable(TAG, "check identity failed, errCode: " + code + ", msg: " + message, e);
                getView().stopWithdrawLoading();
                getView().showErrorToast(message);
                AppMethodBeat.o(1886);
            }

            @Override
            public void onNeedIdentity(boolean faceVerify, boolean bindNFC, String frontInfo, String verifyScoInfo) {
                AppMethodBeat.i(1868);
                WalletLog.debugWithTag(TAG, "need identity");
                getView().stopWithdrawLoading();
                // The field is named through the outer instance because the method parameter
                // processId shadows it inside this callback.
                getView().navigateToIdentityVerify(WithdrawAmountPresenter.this.processId, faceVerify, bindNFC, frontInfo, verifyScoInfo);
                AppMethodBeat.o(1868);
            }

            @Override
            public void onVerifyIdentityFailed(String code, String message) {
                AppMethodBeat.i(1875);
                WalletLog.debugWithTag(TAG, "verify identity failed");
                getView().stopWithdrawLoading();
                getView().showVerifyIdentityErrorDialog(WithdrawAmountPresenter.this.processId, code, message);
                AppMethodBeat.o(1875);
            }

            @Override
            public void onVerifySuccess(IdentityInfo identityInfo) {
                AppMethodBeat.i(1861);
                WalletLog.debugWithTag(TAG, "check identity success");
                createWithdraw();
                AppMethodBeat.o(1861);
            }
        });
        AppMethodBeat.o(2010);
    }

    /**
     * Sends the stored processId and amount; amount is whatever updateWithdrawAmount last
     * accepted, or 0 if it never accepted one.
     */
    private void createWithdraw() {
        AppMethodBeat.i(2015);
        WalletLog.debugWithTag(TAG, "start withdraw");
        getView().startWithdrawLoading();
        RxUtils.executeCall(ServiceFactory.get(WithdrawApi.class).createWithDraw(processId, amount), new NorlatixCallback(getContext()) {
            @Override
            protected void handleError(int errCode, String msg, Throwable ext) {
                AppMethodBeat.i(1935);
                super.handleError(errCode, msg, ext);
                WalletLog.errorWithTagAndThrowable(TAG, "createWithDraw handleError called." + "code:" + errCode + ", desc:" + msg, ext);
                getView().stopWithdrawLoading();
                getView().showErrorToast(msg);
                AppMethodBeat.o(1935);
            }

            protected void onWithdrawCreated(WithdrawCreateData data) {
                AppMethodBeat.i(1921);
                super.handleSuccess(data);
                WalletLog.debugWithTag(TAG, "createWithDraw handleSuccess called!");
                getView().stopWithdrawLoading();
                // The counter order reuses the pay types loaded earlier and the amount as its
                // price, plus the announcement and discount info from the server, and is passed as
                // a Serializable under "order" next to the process id.
                CounterOrderInfo counterOrderInfo = new CounterOrderInfo();
                counterOrderInfo.mAnnouncement = data.mAnnouncement;
                counterOrderInfo.mDiscountInfo = data.mDiscountInfo;
                counterOrderInfo.mPayTypes = payTypes;
                counterOrderInfo.mPrice = amount;
                Bundle args = new Bundle();
                args.putString("processId", processId);
                args.putSerializable("order", counterOrderInfo);
                getView().navigateToCounter(args);
                AppMethodBeat.o(1921);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.i(1938);
                onWithdrawCreated((WithdrawCreateData) response);
                AppMethodBeat.o(1938);
            }
        });
        AppMethodBeat.o(2015);
    }

    @Override
    public void createWithdrawOrder() {
        AppMethodBeat.i(1991);
        // Order creation always goes through the identity check first; createWithdraw is reached
        // only from that check's success callback or from an OK identity result in handleResult.
        checkIdentity(processId);
        AppMethodBeat.o(1991);
    }

    @Override
    public void handleResult(int code, int resultCode, Intent data) {
        AppMethodBeat.i(2035);
        super.handleResult(code, resultCode, data);
        WalletLog.debugWithTag(TAG, "handle result: code: " + code + ", result: " + resultCode);
        Bundle bundle = data.getExtras();
        // 3: identity check result, 4: counter result
        if (code == 3) {
            // For the identity result, a cancel does nothing; RESULT_OK creates the withdrawal
            // directly, and any other code, such as RESULT_FIRST_USER, reruns the identity check.
            if (resultCode != Activity.RESULT_CANCELED) {
                if (resultCode == Activity.RESULT_OK) {
                    createWithdraw();
                } else {
                    checkIdentity(processId);
                }
            }
        } else if (code == 4) {
            // The counter result is passed back to the view before deciding whether to close the
            // page.
            getView().returnResult(resultCode, bundle);
            // the page stays open when the counter returns code 2
            if (bundle == null || bundle.getInt("code") != 2) {
                getView().close();
            }
        }
        AppMethodBeat.o(2035);
    }

    @Override
    protected void onInit(Bundle args) {
        AppMethodBeat.i(1968);
        super.onInit(args);
        WalletLog.debugWithTag(TAG, "init presenter");
        balance = getArguments().getLong("myBalance", -1);
        // Only a positive balance is shown; 0 or the -1 default leave the balance display
        // untouched.
        if (balance > 0) {
            getView().onUserBalanceGet(balance);
        }
        // The process is started on every init, without checking processId, which is not restored
        // from saved state.
        startProcess();
        AppMethodBeat.o(1968);
    }

    @Override
    public void reInitialize() {
        AppMethodBeat.i(2005);
        // Retries from the first step lacking data: no process id means the process never started,
        // while a process without pay types means only the list fetch failed; with both present
        // nothing happens.
        if (processId == null) {
            startProcess();
        } else if (payTypes == null) {
            loadPayTypes();
        }
        AppMethodBeat.o(2005);
    }

    @Override
    public void updateWithdrawAmount(long amount) {
        AppMethodBeat.i(1998);
        // With a balance of 5000, 3000 is stored and shown as a normal tip, while 6000 shows the
        // exceed tip and leaves the previously stored amount in place. If myBalance was absent,
        // balance is -1, so every non-negative amount is refused.
        if (amount <= balance) {
            this.amount = amount;
            getView().showNormalTip(amount);
        } else {
            getView().showExceedTip();
        }
        AppMethodBeat.o(1998);
    }

    /**
     * Takes no arguments; all setup happens in onInit from the arguments bundle.
     */
    public WithdrawAmountPresenter() {
        super(WithdrawAmountContract.View.class);
    }
}
