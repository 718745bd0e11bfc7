/*
 * Runs the QR payment start-up. onInit reads the arguments, which must contain qrPayUrl, and on a
 * fresh start asks the platform to start a "PAY" process. That call's success stores processId and
 * chains into the trade-order request, which sends processId and qrPayUrl. The returned order is
 * packed into a Bundle for the view, after skipSuccess and resultDuration are saved in session
 * memory under processId. Failures from either call are passed to the view's handleError.
 */
package app.counter.qr;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.ui.qr.CreateQrOrderContract;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;

import app.rx.RxUtils;
import app.util.WalletLog;

import retrofit2.Call;

/**
 * Starts a pay process, requests the trade order for the scanned QR code and hands the order to the view.
 */
public class CreateQrOrderPresenter extends Presenter<CreateQrOrderContract.View> implements CreateQrOrderContract.Presenter {

    /**
     * Set only by the start-process success callback; requestQrOrder and gotoPay2 read it, so they
     * depend on that callback having run first.
     */
    private String processId;
    private String qrPayUrl;
    /**
     * Stays false unless the "extra" bundle sets it.
     */
    private boolean skipSuccess;
    /**
     * Stays 0 when no "extra" bundle is given, and is -1 when the bundle exists but lacks the key.
     */
    private long resultDuration;

    public CreateQrOrderPresenter() {
        super(CreateQrOrderContract.View.class);
    }

    @Override
    protected void onInit(Bundle bundle) {
        AppMethodBeat.x(79097);
        super.onInit(bundle);

        // Arguments are parsed on every init, including a restore, so an empty qrPayUrl always
        // aborts init.
        parseArguments();

        // A non-null saved bundle means a restore, and no new pay process is started then.
        if (bundle == null) {
            createPaymentProcess();
        }
        AppMethodBeat.B(79097);
    }

    private void parseArguments() {
        AppMethodBeat.x(79108);
        Bundle arguments = getArguments();
        qrPayUrl = arguments.getString("qrPayUrl");
        // Null and empty URLs both throw here, before any network call is made.
        if (TextUtils.isEmpty(qrPayUrl)) {
            IllegalArgumentException iae = new IllegalArgumentException("qrPayId is null");
            AppMethodBeat.B(79108);
            throw iae;
        }

        Bundle extras = arguments.getBundle("extra");
        if (extras != null) {
            skipSuccess = extras.getBoolean("skipSuccess", false);
            resultDuration = extras.getLong("resultDuration", -1);
        }
        AppMethodBeat.B(79108);
    }

    private void createPaymentProcess() {
        AppMethodBeat.x(79110);
        // Asks for a process of type "PAY" with an empty third argument; the result arrives in one
        // of the two callbacks below.
        PlatformApiUtil.startProcess(getSession(), "PAY", "",
                new NorlatixCallback<ProcessInfo>(getContext()) {
                    @Override
                    protected void handleSuccess(ProcessInfo response) {
                        AppMethodBeat.x(79008);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag("CreateQrOrderPresenter", "create qr order start process success, type: " + response.mProcessType);
                        // The process id must be stored before requestQrOrder, because its
                        // createCall reads the field.
                        processId = response.mProcessId;
                        requestQrOrder();
                        AppMethodBeat.B(79008);
                    }

                    @Override
                    protected void handleError(int code, String errDesc, Throwable error) {
                        AppMethodBeat.x(79018);
                        super.handleError(code, errDesc, error);
                        WalletLog.debugWithTagAndThrowable("CreateQrOrderPresenter", "create qr order start process failed code : " + code + " ; errDesc : " + errDesc, error);
                        // The start-process failure forwards the server code unchanged, while
                        // order failures below forward a page value in the same slot.
                        getView().handleError(code, errDesc, error);
                        AppMethodBeat.B(79018);
                    }
                });
        AppMethodBeat.B(79110);
    }

    private void requestQrOrder() {
        AppMethodBeat.x(79118);
        RxUtils.requestNorlatix(new ApiRequest<CounterOrderInfo>() {
            @NonNull
            @Override
            public Call<CounterOrderInfo> createCall() throws PaymentException {
                AppMethodBeat.x(79041);
                // Risk and device parameters are built fresh each time a call is created.
                AppInfo.BaseParams baseParams = AppInfo.BaseParams.create();
                Call<CounterOrderInfo> call = ServiceFactory.get(CounterApi.class)
                        .createQrTradeOrder(processId, qrPayUrl, 10,
                                baseParams.getRiskParams(),
                                baseParams.getDeviceParams());
                AppMethodBeat.B(79041);
                return call;
            }
        }, new NorlatixCallback<CounterOrderInfo>(getContext()) {
            @Override
            protected void handleSuccess(CounterOrderInfo response) {
                AppMethodBeat.x(79060);
                gotoPay2(response);
                AppMethodBeat.B(79060);
            }

            @Override
            protected void handleError(int code, String errDesc, Throwable error) {
                AppMethodBeat.x(79070);
                // Three specific server codes map to page 7 and every other code maps to 2; for
                // example, 2030001 gives 7 and 5000 gives 2.
                int nextPage = code == 2010001 ||
                        code == 2030001 ||
                        code == 2010016
                        ? 7 : 2;
                getView().handleError(nextPage, errDesc, error);
                AppMethodBeat.B(79070);
            }
        });
        AppMethodBeat.B(79118);
    }

    private void gotoPay2(CounterOrderInfo order) {
        AppMethodBeat.x(79136);
        Session.MemoryStorage sp = getSession().getStorage();
        // These values are stored under processId before the view navigates, so later steps of the
        // same process can read them from session memory.
        sp.put(processId, "skipSuccess", skipSuccess);
        sp.put(processId, "resultDuration", resultDuration);
        Bundle result = new Bundle();
        result.putString("processId", processId);
        // The whole order is stored, and its pay types, prompt, coupons and trade id are also
        // stored under separate keys.
        result.putSerializable("order", order);
        result.putSerializable("payTypes", order.mPayTypes);
        result.putSerializable("promptInfo", order.mPromptInfo);
        result.putSerializable("couponList", order.mCouponTypes);
        result.putSerializable("tradeId", order.mTradeId);
        getView().gotoPay(result);
        AppMethodBeat.B(79136);
    }
}
