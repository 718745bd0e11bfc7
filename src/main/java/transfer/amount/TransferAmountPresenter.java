/*
 * Drives a money transfer screen from amount entry to the payment counter. onInit reads and checks
 * the launch arguments, builds the two-person header and loads the arrival time choices, and the
 * view then reports the amount and the chosen arrival time. transfer checks the amount and may ask
 * the view to confirm sending to an account that is not set up, then runs identity verification,
 * first starting a "TRANSFER" process when no process id is held. A verified identity leads to
 * createOrder, then a pay type fetch, and finally navigation to the counter with a bundle built
 * from the order. The processId and processType fields are shared by every step and are cleared
 * once the counter returns.
 */
package transfer.amount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.data.DiscountInfo;
import com.norlatix.counter.data.PayTypeHelper;
import com.norlatix.transfer.R;
import com.norlatix.transfer.TransferAmountContract;
import com.norlatix.transfer.api.TransferApi;
import com.norlatix.transfer.data.CreateOrderData;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.PayTypeListData;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.TextTriple;
import com.norlatix.wallet.model.CheckIdentityModel;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxUtils;

import app.util.AmountFormatter;
import app.util.WalletLog;

public class TransferAmountPresenter
        extends Presenter<TransferAmountContract.View>
        implements TransferAmountContract.Presenter {
    private static final String TAG = "Transfer_presenter";

    /**
     * Values from the arrival time resource array, indexed by the positions the view reports
     * through updateCheckedArrivalTime.
     */
    private int[] arrivalTimeValues;
    private int arrivalTime;
    /**
     * -1 marks that no amount has been entered; transfer treats any value at or below zero as
     * invalid, so calling it before updateTransferAmount shows the amount notice.
     */
    private long transferAmount = -1;

    private String userName;

    private String processId;
    private String processType;
    private String transferUserId;
    private String transferUserName;
    private String transferId;
    private String transferXiaomiId;
    private String selfPhotoUrl;
    private String photoUrl;
    private String transferNotice;
    private String announcement;
    private DiscountInfo discountInfo;

    /**
     * Read from the arguments; false makes transfer ask for confirmation before sending to an
     * account that is not set up, and the same value drives the notice shown at init.
     */
    private boolean isSetted;

    public TransferAmountPresenter() {
        super(TransferAmountContract.View.class);
    }

    /**
     * Throws IllegalArgumentException when any of the four required id and name arguments is null
     * or empty, so the screen cannot start without them; the photo urls and the notice may be
     * missing.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        WalletLog.debugWithTag(TAG, "init presenter");

        Bundle args = getArguments();

        transferUserId = args.getString("transferUserId");
        if (TextUtils.isEmpty(transferUserId)) {
            throw new IllegalArgumentException("transferUserId is wrong");
        }
        userName = args.getString("userName");
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("userName is wrong");
        }
        transferUserName = args.getString("transferUserName");
        getView().setPageTitle(transferUserName);
        if (TextUtils.isEmpty(transferUserName)) {
            throw new IllegalArgumentException("transferUserName is wrong");
        }
        selfPhotoUrl = args.getString("selfPhotoUrl");
        photoUrl = args.getString("photoUrl");
        transferXiaomiId = args.getString("transferXiaomiId");
        if (TextUtils.isEmpty(transferXiaomiId)) {
            throw new IllegalArgumentException("transferUserXiaomiId is wrong");
        }
        isSetted = args.getBoolean("isSetted");
        getView().showUnsetAccountNotice(isSetted);
        transferNotice = args.getString("transferNotice");

        // These locals shadow the fields; an existing process is adopted only when both values are
        // non-empty, otherwise the fields stay null and transfer starts a new process later.
        String processId = args.getString("processId");
        String processType = args.getString("processType");
        if (AmountFormatter.isAllNotEmpty(processId, processType)) {
            initProcess(processId, processType);
        }

        // Header entries are built in order, self then payee, each with a photo url in firstText,
        // a display name in secondText and an id in thirdText.
        ArrayList<TextTriple> datas = new ArrayList<TextTriple>();
        TextTriple data = new TextTriple();
        data.secondText = userName;
        data.firstText = selfPhotoUrl;
        data.thirdText = getSession().getUserId();
        datas.add(data);
        data = new TextTriple();
        // When the payee name equals the payee's account id, a localized account label is shown
        // instead of repeating the raw id.
        data.secondText = TextUtils.equals(transferUserName, transferXiaomiId) ?
                getContext().getString(R.string.norlatix_mi_account) : transferUserName;
        data.firstText = photoUrl;
        data.thirdText = transferXiaomiId;
        datas.add(data);
        getView().initHeader(datas);

        arrivalTimeValues = getContext().getResources().getIntArray(
                R.array.norlatix_transfer_arrival_time_value);
        // The first array entry is the default until the view reports a selection; an empty
        // resource array would throw here.
        arrivalTime = arrivalTimeValues[0];
        getView().initTransferArrivalTimeList(arrivalTimeValues);
    }

    @Override
    public void transfer() {
        if (transferAmount <= 0) {
            getView().showTransferAmountInvalid(
                    getContext().getString(R.string.norlatix_transfer_amount_notice));
        } else {
            // Accounts that are not set up go through a confirmation dialog, and
            // transferToUnsetUser is the path that continues after it, skipping the amount and
            // setup checks done here.
            if (!isSetted) {
                getView().showAgreeTransferToUnsetDialog(transferNotice, transferUserName);
            } else {
                verifyIdentity();
            }
        }
    }

    @Override
    public void transferToUnsetUser() {
        verifyIdentity();
    }

    @Override
    public void updateTransferAmount(long amount) {
        transferAmount = amount;
    }

    @Override
    public void updateCheckedArrivalTime(int position) {
        // Out-of-range positions, including -1, are ignored, so the last valid choice stays
        // selected.
        if (position > -1 && position < arrivalTimeValues.length) {
            arrivalTime = arrivalTimeValues[position];
        }
    }

    private void initProcess(String processId, String processType) {
        // Also guards the values taken from the start-process response, so a response without both
        // ids throws here.
        if (TextUtils.isEmpty(processId) || TextUtils.isEmpty(processType)) {
            throw new IllegalArgumentException("initProcess processId or processType is null");
        }
        this.processId = processId;
        this.processType = processType;
    }

    private boolean hasProcessId() {
        return !TextUtils.isEmpty(processId);
    }

    /**
     * Run after the counter returns, so the next transfer starts a new process instead of reusing
     * this one.
     */
    private void clearProcess() {
        processId = null;
        processType = null;
    }

    private void verifyIdentity() {
        // With a process in hand, verification runs against it directly; without one, startProcess
        // creates it and verifies in its success callback, so both paths reach the same identity
        // listener.
        if (hasProcessId()) {
            getView().showProgressStart();
            new CheckIdentityModel(getSession()).verifyIdentity(processId,
                    createIdentityListener());
        } else {
            startProcess("TRANSFER");
        }
    }

    private void startProcess(String processType) {
        WalletLog.debugWithTag(TAG, "start process");
        getView().showProgressStart();
        PlatformApiUtil.startProcess(getSession(), processType, "",
                new NorlatixCallback<ProcessInfo>(getContext()) {
                    @Override
                    protected void handleSuccess(ProcessInfo data) {
                        super.handleSuccess(data);
                        WalletLog.debugWithTag(TAG, "handleSuccess");
                        getView().showProgressEnd();
                        // The returned ids go into the fields before verifying, because the
                        // listener and the later order and pay type calls read processId from
                        // there.
                        initProcess(data.mProcessId, data.mProcessType);
                        new CheckIdentityModel(getSession()).verifyIdentity(processId,
                                createIdentityListener());
                    }

                    @Override
                    protected void handleError(int errorCode,
                                               String errorDesc,
                                               Throwable t) {
                        WalletLog.debugWithTagAndThrowable(
                                TAG, "handleError "
                                        + "errorCode : " + errorCode + " ; errorDesc : "
                                        + errorDesc,
                                t);
                        getView().showProgressEnd();
                        // On failure no process id is kept, so tapping transfer again retries from
                        // startProcess.
                        getView().showProgressError(errorCode, errorDesc);
                    }
                });
    }

    /**
     * Each outcome ends the progress indicator; only success moves on to createOrder, while the
     * others hand the process id to the view so it can run verification or show the failure.
     */
    private CheckIdentityModel.OnCheckIdentityResultListener createIdentityListener() {
        return new CheckIdentityModel.OnCheckIdentityResultListener() {
            @Override
            public void onVerifySuccess(IdentityInfo info) {
                getView().showProgressEnd();
                startTransfer();
            }

            @Override
            public void onNeedIdentity(boolean needRealName, boolean needFace, String username,
                                       String userId) {
                getView().showProgressEnd();
                getView().navigateToIdentityVerify(processId, needRealName, needFace, username,
                        userId);
            }

            @Override
            public void onVerifyIdentityFailed(String errMsg, String errCode) {
                getView().showProgressEnd();
                getView().showVerifyIdentityFailedDialog(processId, errMsg, errCode);
            }

            @Override
            public void onError(int errCode, String errMsg, Throwable throwable) {
                WalletLog.debugWithTagAndThrowable(TAG,
                        "check identity failed, code: " + errCode + ", msg: " + errMsg,
                        throwable);
                getView().showProgressEnd();
                getView().showProgressError(errCode, errMsg);
            }
        };
    }

    private void startTransfer() {
        WalletLog.debugWithTag(TAG, "start transfer");
        getView().showProgressStart();
        String userId = getSession().getUserId();
        RxUtils.executeCall(ServiceFactory
                .get(TransferApi.class)
                .createOrder(processId, transferUserId, transferAmount,
                        true, arrivalTime * 60 * 60,
                        userId), new NorlatixCallback<CreateOrderData>(getContext()) {
            @Override
            public void handleSuccess(CreateOrderData data) {
                super.handleSuccess(data);
                WalletLog.debugWithTag(TAG, "transfer success");
                getView().showProgressEnd();

                // These order details are kept in fields because the pay type callback builds the
                // counter order from them.
                transferId = data.mTransferId;
                announcement = data.mAnnouncement;
                discountInfo = data.mDiscountInfo;
                loadPayTypes();
            }

            @Override
            public void handleError(int errorCode, String errorDesc, Throwable t) {
                super.handleError(errorCode, errorDesc, t);
                WalletLog.debugWithTagAndThrowable(TAG,
                        "transfer failed, code: " + errorCode + ", msg: " + errorDesc, t);

                switch (errorCode) {
                    // these codes are handled again as error code 2
                    case 1010001:
                    case 2000001:
                    case 2040003:
                    case 2040004:
                        // The recursive call runs super.handleError and the log again with code 2,
                        // then takes the default branch, so the view sees error code 2 with the
                        // original description.
                        handleError(2, errorDesc, t);
                        break;
                    default:
                        getView().showProgressEnd();
                        getView().showProgressError(errorCode, errorDesc);
                }
            }
        });
    }

    /**
     * Reached here only after an order is created; it reads processId, processType, transferId and
     * the stored order fields, so they must already be set.
     */
    public void loadPayTypes() {
        WalletLog.debugWithTag(TAG, "start get pay types");
        getView().showProgressStart();
        PlatformApiUtil.fetchPayTypeList(processId, processType, false,
                new NorlatixCallback<PayTypeListData>(getContext()) {
                    @Override
                    protected void handleSuccess(PayTypeListData data) {
                        super.handleSuccess(data);
                        WalletLog.debugWithTag(TAG, "get pay type success");
                        getView().showProgressEnd();

                        // Both values are stored under the current process id, so they belong to
                        // this process alone; the bank card support type is saved as its enum
                        // ordinal.
                        getSession().getMemoryStorage().put(processId,
                                "bankCardLimit",
                                PayTypeHelper.getBindCardSupportType(data.mPayTypes).ordinal());
                        getSession().getMemoryStorage().put(
                                processId,
                                "transferNotice",
                                transferNotice);

                        CounterOrderInfo orderInfo = new CounterOrderInfo();
                        orderInfo.mAnnouncement = announcement;
                        orderInfo.mDiscountInfo = discountInfo;
                        orderInfo.mPayTypes = data.mPayTypes;
                        // The price is the same long that was sent to createOrder, passed to the
                        // counter unchanged.
                        orderInfo.mPrice = transferAmount;

                        // The counter receives the process and payee ids plus the serialized
                        // order; processType is not included.
                        Bundle bundle = new Bundle();
                        bundle.putString("processId", processId);
                        bundle.putSerializable("order",orderInfo);
                        bundle.putString("transferId", transferId);
                        bundle.putString("transferXiaomiId", transferXiaomiId);
                        bundle.putString("transferUserId", transferUserId);
                        bundle.putString("transferUserName", transferUserName);

                        getView().navigateToCounter(bundle);
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable t) {
                        super.handleError(errorCode, errorDesc, t);
                        WalletLog.debugWithTagAndThrowable(TAG,
                                "get pay type failed, code: " + errorCode + ", msg: " + errorDesc,
                                t);
                        getView().showProgressEnd();
                        getView().showProgressError(errorCode, errorDesc);
                    }
                });
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);

        WalletLog.debugWithTag(TAG, "handle result: code: " + requestCode
                + ", result: " + resultCode);

        // 1: identity verification, 2: counter
        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                startTransfer();
            } else if (resultCode != Activity.RESULT_CANCELED) {
                getView().showProgressStart();
                new CheckIdentityModel(getSession()).verifyIdentity(processId,
                        createIdentityListener());
            }
        } else if(requestCode == 2) {
            // Whatever the result code, the view gets it with the extras and the process is
            // dropped.
            getView().showNavigateToCounterEnd(resultCode, data.getExtras());
            clearProcess();
        }
    }
}
