/*
 * Drives creation of an installment order. On a fresh init it reads the order id from the
 * arguments and starts a platform process of type "INSTALLMENT_PAY". When the process id comes
 * back, it asks InstallmentApi to create the order, sending the device brand and model. On success
 * it either shows the server's dialog message, when no banks came back, or stores the guide-open
 * info in session storage and hands the view a bundle for the installment list. Failures from
 * either call are passed to the view's handleError. processId is set only in the start-process
 * callback, so createOrder depends on that callback having run first.
 */
package app.installment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.installment.api.InstallmentApi;
import com.norlatix.installment.data.InstallmentOrderInfo;
import com.norlatix.installment.presenter.CreateOrderContract;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;

import app.rx.RxUtils;

import app.util.WalletLog;

import fingerprint.FingerprintHelper;

public class CreateOrderPresenter extends Presenter<CreateOrderContract.View> implements CreateOrderContract.Presenter {
    /**
     * Stays null after a restore, because onInit skips the process start when savedState is
     * non-null and this class assigns it nowhere else.
     */
    private String processId;
    private String orderId;

    /**
     * True only when the protocol title and URL are both non-empty and fingerprint payment is
     * available for the session user; the caller must pass a non-null guideOpenInfo.
     */
    private boolean needsGuideOpen(GuideOpenInfo guideOpenInfo) {
        AppMethodBeat.x(38656);
        boolean result = !TextUtils.isEmpty(guideOpenInfo.mProtocolTitle)
                && !TextUtils.isEmpty(guideOpenInfo.mProtocolUrl)
                && FingerprintHelper.isPayAvailable(getContext(), getSession().getUserId());
        AppMethodBeat.B(38656);
        return result;
    }

    private void createOrder() {
        AppMethodBeat.x(38643);
        WalletLog.debugWithTag("installment_createOrder", "create order");
        String brand = AppInfo.getBrand();
        String model = AppInfo.getModel();

        // The trailing true and the device brand/model go with the process and order ids; the
        // result arrives asynchronously in the callback below, after createOrder has already
        // returned.
        RxUtils.executeCall(ServiceFactory.get(InstallmentApi.class)
                        .createInstallmentOrder(processId, orderId, brand, model, true),
                new NorlatixCallback<InstallmentOrderInfo>(getContext()) {
                    @Override
                    protected void handleSuccess(InstallmentOrderInfo result) {
                        AppMethodBeat.x(38577);
                        WalletLog.debugWithTag("installment_createOrder", "create order success");
                        // A null bank list and an empty one are handled the same way: the dialog
                        // is shown and there is no navigation.
                        if (result.getBanksInfo() == null || result.getBanksInfo().isEmpty()) {
                            WalletLog.debugWithTag("installment_createOrder",
                                    "pay type list is empty, show message");

                            getView().showDialog(result.getDialogMessage());
                        } else {
                            GuideOpenInfo guideOpenInfo = result.mGuideOpenInfo;
                            if (guideOpenInfo != null) {
                                // A fingerprint guide that fails needsGuideOpen keeps its object
                                // but gets an empty mGuidePayType; for example, a title "X" with
                                // an empty URL gives false, so the pay type is blanked.
                                if (guideOpenInfo.isFingerPrint()
                                        && !needsGuideOpen(result.mGuideOpenInfo)) {
                                    result.mGuideOpenInfo.mGuidePayType = "";
                                }

                                // Stored under processId and "guideOpen" whether or not the pay
                                // type was cleared; non-fingerprint guides are stored unchanged.
                                getSession().getStorage().put(processId,
                                        "guideOpen",
                                        result.mGuideOpenInfo);
                            }

                            // Carries the process id, the whole order result and the order id to
                            // the installment list under these exact keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("processId", processId);
                            bundle.putSerializable("orderDetailInfo", result);
                            bundle.putString("order", orderId);

                            getView().gotoInstallmentList(bundle);
                        }
                        AppMethodBeat.B(38577);
                    }

                    @Override
                    protected void handleError(int code,
                                               String description,
                                               Throwable error) {
                        AppMethodBeat.x(38586);
                        // Runs the base callback's error handling before logging and forwarding
                        // the same code, description and throwable to the view.
                        super.handleError(code, description, error);
                        WalletLog.debugWithTagAndThrowable("installment_createOrder",
                                "create order failed, errCode: " + code + ", errDesc: " + description,
                                error);

                        getView().handleError(code, description, error);
                        AppMethodBeat.B(38586);
                    }
                });
        AppMethodBeat.B(38643);
    }

    private void readOrderArgument() {
        AppMethodBeat.x(38625);
        Bundle bundle = getArguments();
        // A missing "order" key and an empty value both lead to the IllegalArgumentException
        // below, so the presenter never proceeds without an order id.
        orderId = bundle.getString("order");
        if (TextUtils.isEmpty(orderId)) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
                    "order is null");
            // Closes the AppMethodBeat pair before throwing, matching the exit on the normal path.
            AppMethodBeat.B(38625);
            throw illegalArgumentException;
        }
        AppMethodBeat.B(38625);
    }

    private void startInstallmentProcess() {
        AppMethodBeat.x(38632);
        WalletLog.debugWithTag("installment_createOrder", "create order start process");
        // Starts the process with an empty second argument; the callback below continues the flow.
        PlatformApiUtil.startProcess(getSession(),
                "INSTALLMENT_PAY",
                "",
                new NorlatixCallback<ProcessInfo>(getContext()) {
                    @Override
                    protected void handleSuccess(ProcessInfo result) {
                        AppMethodBeat.x(38527);
                        super.handleSuccess(result);
                        WalletLog.debugWithTag("installment_createOrder",
                                "installment start process success, type: " +
                                        result.mProcessType);

                        // Must be assigned before createOrder runs, because createOrder reads the
                        // field when building its request.
                        CreateOrderPresenter.this.processId = result.mProcessId;

                        createOrder();
                        AppMethodBeat.B(38527);
                    }

                    @Override
                    protected void handleError(int code, String description,
                                               Throwable error) {
                        AppMethodBeat.x(38537);
                        super.handleError(code, description, error);
                        WalletLog.debugWithTagAndThrowable("installment_createOrder",
                                "installment start process failed code : " + code +
                                        " ; errDesc : " + description,
                                error);

                        getView().handleError(code, description, error);
                        AppMethodBeat.B(38537);
                    }
                });
        AppMethodBeat.B(38632);
    }

    public CreateOrderPresenter() {
        super(CreateOrderContract.View.class);
    }

    @Override
    public String getOrder() {
        return orderId;
    }

    @Override
    public String getProcessId() {
        return processId;
    }

    @Override
    protected void onInit(Bundle savedState) {
        AppMethodBeat.x(38613);
        super.onInit(savedState);
        WalletLog.debugWithTag("installment_createOrder",
                "create order init, savedState is null : " + (savedState == null));
        // Runs on every init, including a restore, so orderId is reloaded each time, while the
        // process start happens only on a fresh init.
        readOrderArgument();

        if (savedState == null) {
            startInstallmentProcess();
        }
        AppMethodBeat.B(38613);
    }
}
