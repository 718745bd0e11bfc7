/*
 * Drives a recharge screen through a fixed chain of remote steps: open a process, load the payment
 * types, verify identity, create the recharge order and hand off to the counter screen. Each step
 * reports progress to the view with its own code (101 through 104) and reports failures with its
 * own error code (1 through 4). The process id and type from the first step feed every later call,
 * and the pay types from the second step are reused when the order is built. An order can only be
 * created after the identity check passes, either directly or through the verification screen's
 * result.
 */
package app.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.rx.RxUtils;
import app.util.WalletLog;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.data.PayTypeHelper;
import com.norlatix.counter.model.PayType;
import com.norlatix.recharge.RechargeAmountContract;
import com.norlatix.recharge.api.RechargeApi;
import com.norlatix.recharge.data.RechargeCreateDate;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.PayTypeListData;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.model.CheckIdentityModel;

import java.util.ArrayList;

public class RechargeAmountPresenter extends Presenter<RechargeAmountContract.View>
        implements RechargeAmountContract.Presenter, AutoSave {

    private static final String TAG = "Recharge_Presenter";

    @AutoSavable
    private long rechargeAmount;

    private String processId;
    private String processType;
    private ArrayList<PayType> payTypes;
    /**
     * Filled only when the pay-type list loads, so it reads 0 until then.
     */
    private long rechargeOnceLimit;

    public RechargeAmountPresenter() {
        super(RechargeAmountContract.View.class);
    }

    @Override
    protected void onInit(Bundle args) {
        super.onInit(args);

        WalletLog.debugWithTag(TAG, "init presenter, bundle is null: " + (args == null));

        // A fresh start always opens a new process, and loading the pay types follows from its
        // success callback.
        startProcess();
    }

    @Override
    public void reInitialize() {
        // Resumes from the first step that has not finished: a failed process start leaves
        // processId null, and a failed pay-type load leaves payTypes null. When both are set,
        // nothing is refetched.
        if (processId == null) {
            startProcess();
        } else if (payTypes == null) {
            fetchPayTypes();
        }
    }

    @Override
    public long getRechargeAmount() {
        return rechargeAmount;
    }

    @Override
    public long getRechargeOnceLimit() {
        return rechargeOnceLimit;
    }

    @Override
    public void updateRechargeAmount(long amount) {
        // Must be called before createRechargeOrder, because createRecharge2 sends whatever value
        // is stored here at that moment.
        rechargeAmount = amount;
    }

    @Override
    public void createRechargeOrder() {
        // The order is never created directly here; the identity check runs first and leads to
        // createRecharge2 only on success.
        checkIdentity(processId);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);

        // request code 1 is the identity verification; result code 0 is ignored
        WalletLog.debugWithTag(TAG, "handle result, code: " + requestCode + " result； " + resultCode);
        // For example, a verification screen that returns RESULT_OK creates the order straight
        // away, while any other non-cancel result, such as a custom failure code, starts the
        // identity check again.
        if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                createRecharge2();
            } else {
                getView().handleProgress(103, true);
                // retry check identity.
                checkIdentity(processId);
            }
        }
    }

    private void startProcess() {
        WalletLog.debugWithTag(TAG, "start process");

        getView().handleProgress(101, true);
        PlatformApiUtil.startProcess(getSession(), "RECHARGE", "",
                new NorlatixCallback<ProcessInfo>(getContext()) {

                    @Override
                    protected void handleSuccess(ProcessInfo response) {
                        super.handleSuccess(response);

                        WalletLog.debugWithTag(TAG, "handleSuccess");

                        getView().handleProgress(101, false);

                        // If the server returns an empty id or type, initProcess throws here, so
                        // the pay types are never requested and processId stays null for
                        // reInitialize.
                        initProcess(response.mProcessId, response.mProcessType);

                        // Chained inside the success callback so the pay-type request always has a
                        // valid process id and type.
                        fetchPayTypes();
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                        WalletLog.debugWithTagAndThrowable(TAG,
                                "handleError errorCode : " + errorCode + " ; errorDesc : " + errorDesc,
                                throwable);

                        getView().handleProgress(101, false);
                        getView().handleError(1, errorDesc, throwable);
                    }
                });
    }

    private void initProcess(String processId, String processType) {
        if (TextUtils.isEmpty(processId) || TextUtils.isEmpty(processType)) {
            throw new IllegalArgumentException("initProcess processId or processType is null");
        }

        this.processId = processId;
        this.processType = processType;
    }

    private void fetchPayTypes() {
        WalletLog.debugWithTag(TAG, "start get payType");

        getView().handleProgress(102, true);
        // The false flag is passed through unchanged to the platform call.
        PlatformApiUtil.fetchPayTypeList(processId, processType, false,
                new NorlatixCallback<PayTypeListData>(getContext()) {
                    @Override
                    protected void handleSuccess(PayTypeListData response) {
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "get payType success");

                        getView().handleProgress(102, false);

                        // Kept for two later uses: the bind-card support type stored when the
                        // order is created, and the pay types on the counter order.
                        payTypes = response.mPayTypes;
                        rechargeOnceLimit = response.mRechargeOnceLimit;
                        String rechargeLimitHint = response.mRechargeLimitHint;
                        // The view receives the server's hint text, while the numeric limit is
                        // read separately through getRechargeOnceLimit.
                        getView().updateAmountEditViewState(rechargeLimitHint);
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                        super.handleError(errorCode, errorDesc, throwable);

                        WalletLog.debugWithTagAndThrowable(TAG,
                                "get pay type failed, errorCode: " + errorCode + ", errMsg: " + errorDesc,
                                throwable);

                        getView().handleProgress(102, false);
                        getView().handleError(2, errorDesc, throwable);
                    }
                });
    }

    private void checkIdentity(String processId) {
        WalletLog.debugWithTag(TAG, "check identity");

        getView().handleProgress(103, true);
        // The listener ends in one of four outcomes. Each outcome first clears progress 103 and
        // then either navigates, shows a dialog, creates the order or reports error 3.
        new CheckIdentityModel(getSession()).verifyIdentity(
                processId,
                new CheckIdentityModel.OnCheckIdentityResultListener() {
                    @Override
                    public void onNeedIdentity(boolean smsEnable, boolean smsFirst, String verifyUrl,
                                               String token) {
                        WalletLog.debugWithTag(TAG, "check identity: need verify");
                        getView().handleProgress(103, false);

                        // The field is read here rather than the method parameter, so the
                        // verification screen gets the presenter's current process id.
                        getView().navigateToIdentityVerify(RechargeAmountPresenter.this.processId,
                                smsEnable, smsFirst, verifyUrl, token);
                    }

                    @Override
                    public void onVerifyIdentityFailed(String faceVerifyFailLimited, String desc) {
                        WalletLog.debugWithTag(TAG, "verify identity failed, msg: " + desc);
                        getView().handleProgress(103, false);
                        getView().showVerifyIdentityErrorDialog(RechargeAmountPresenter.this.processId,
                                faceVerifyFailLimited, desc);
                    }

                    @Override
                    public void onVerifySuccess(IdentityInfo identityCard) {
                        WalletLog.debugWithTag(TAG, "check identity success");
                        getView().handleProgress(103, false);
                        // Passing verification with no extra screen goes straight to order
                        // creation, the same as a RESULT_OK in handleResult.
                        createRecharge2();
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc, Throwable throwable) {
                        WalletLog.debugWithTagAndThrowable(TAG,
                                "check identity, code: " + errorCode + ", msg: " + errorDesc,
                                throwable);
                        getView().handleProgress(103, false);
                        getView().handleError(3, errorDesc, throwable);
                    }
                });
    }

    private void createRecharge2() {
        WalletLog.debugWithTag(TAG, "start recharge");

        getView().handleProgress(104, true);
        RechargeApi rechargeApi = ServiceFactory.get(RechargeApi.class);
        // Sends the process id with the stored amount. For example, after
        // updateRechargeAmount(5000) the request carries 5000, and the counter order below repeats
        // that price.
        RxUtils.executeCall(rechargeApi.createRecharge(processId, rechargeAmount),
                new NorlatixCallback<RechargeCreateDate>(getContext()) {

                    @Override
                    protected void handleSuccess(RechargeCreateDate response) {
                        super.handleSuccess(response);

                        WalletLog.debugWithTag(TAG, "createRecharge handleSuccess called!");

                        getView().handleProgress(104, false);
                        // Saves the ordinal of the bind-card support type under the process id,
                        // using the key "bankCardLimit", in session storage so the counter flow
                        // can read it.
                        getSession()
                                .getStorage()
                                .put(processId,
                                        "bankCardLimit",
                                        PayTypeHelper.getBindCardSupportType(payTypes).ordinal()
                                );
                        // navigate counter
                        CounterOrderInfo counterOrderInfo = new CounterOrderInfo();
                        counterOrderInfo.mAnnouncement = response.mAnnouncement;
                        counterOrderInfo.mPayTypes = payTypes;
                        // The price comes from the locally stored amount, and the announcement and
                        // discount come from the server response.
                        counterOrderInfo.mPrice = rechargeAmount;
                        counterOrderInfo.mDiscountInfo = response.mDiscountInfo;

                        Bundle bundle = new Bundle();
                        bundle.putString("processId", processId);
                        // The counter screen receives the process id and the serialized order in
                        // one bundle under the keys "processId" and "order".
                        bundle.putSerializable("order", counterOrderInfo);

                        getView().navigateToCounter(bundle);
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                        super.handleError(errorCode, errorDesc, throwable);

                        WalletLog.errorWithTagAndThrowable(TAG,
                                "createRecharge handleError called." + "code:" + errorCode + ", desc:" + errorDesc,
                                throwable);

                        getView().handleProgress(104, false);
                        // Error code 4 marks a failed order creation. The user has already passed
                        // identity at this point, so calling createRechargeOrder again repeats the
                        // identity check.
                        getView().handleError(4, errorDesc,
                                throwable);
                    }
                });
    }
}
