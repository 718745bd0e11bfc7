/*
 * Applies a user's earlier choice to switch to a faster payment method. handleUserSwitch reads
 * "preSwitch" and "guideOpen" from session memory for a process. It then either enables
 * fingerprint pay or calls the password-free payment API. Fingerprint pay is enabled directly if
 * the device is already bound for the user, and otherwise through a register-then-bind chain. In
 * that chain, startRegister and startBind set fingerprintState and start the manager, and
 * dataCallback routes the data the manager returns to the matching request. A successful
 * registration starts binding, and a successful bind stores the result locally, may show a toast
 * and sends a tracking event, using the processId and tradeInfo saved by handleUserSwitch.
 */
package app.fingerprint.guide;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.fingerprint.R;
import com.norlatix.fingerprint.api.FingerBindId;
import com.norlatix.fingerprint.api.FingerprintApi;
import com.norlatix.fingerprint.sdk.FingerprintManagerCreator;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;
import com.norlatix.operation.api.Api;
import com.norlatix.wallet.data.ProcessInfo;

import fingerprint.FingerprintHelper;
import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.rx.RxUtils;
import app.util.AmountFormatter;
import app.util.WalletLog;

import retrofit2.Call;

public class PasswordGuideModel extends SessionModel {

    /**
     * With this state, dataCallback drops any data it receives.
     */
    private final static int STATE_NONE = 0;
    private final static int STATE_REGISTER = 1;
    private final static int STATE_BIND = 3;

    /**
     * Set only when handleUserSwitch takes the switch branch; dataCallback and the tracking event
     * read it later.
     */
    private String processId;

    // Which fingerprint step the data delivered to dataCallback belongs to
    private int fingerprintState = STATE_NONE;
    private IFingerprintManager fingerprintManager;
    /**
     * Reloaded on every handleUserSwitch call, even when nothing is switched; only the success
     * tracking event reads it.
     */
    private TradeInfo tradeInfo;
    /**
     * Controls toasts for fingerprint register and bind results only; the password-free path never
     * toasts. The one-argument constructor passes false.
     */
    private boolean showResultToast;

    public PasswordGuideModel(Session session) {
        this(session, false);
    }

    public PasswordGuideModel(Session session, boolean showResultToast) {
        super(session);
        AppMethodBeat.x(83529);
        this.showResultToast = showResultToast;
        AppMethodBeat.B(83529);
    }

    public void handleUserSwitch(String processId) {
        AppMethodBeat.x(83573);
        Session session = getSession();
        Session.MemoryStorage sp = session.getStorage();
        // preSwitch defaults to false, so a process with nothing stored takes the logging branch.
        boolean preSwitch = sp.getBoolean(processId, "preSwitch", false);
        GuideOpenInfo guideOpenInfo = (GuideOpenInfo) session.getStorage()
                .get(processId, "guideOpen");
        tradeInfo = TradeInfo.getFromSession(session, processId);
        // All three must hold: preSwitch is true, guideOpen is stored, and it names a guide pay
        // type. Otherwise only a diagnostic line is logged.
        if (preSwitch && guideOpenInfo != null && !TextUtils.isEmpty(guideOpenInfo.mGuidePayType)) {
            this.processId = processId;
            if (guideOpenInfo.isFingerPrint()) {
                String openId = session.getUserId();
                // If the device is already bound for this user, fingerprint pay is only marked
                // enabled locally, with no network call.
                if (FingerprintHelper.isBound(session.getContext(), openId)) {
                    WalletLog.debugWithTag("PasswordGuideModel", "handle user switch: finger has prebind");
                    FingerprintHelper.saveFingerprintEnabled(session.getContext(), openId, true);
                } else {
                    WalletLog.debugWithTag("PasswordGuideModel", "handle user switch: start regist device");
                    initFingerprintManager();
                    // The manager must exist and have the callback registered before startRegister
                    // uses it.
                    startRegister();
                }
                // Only the fingerprint branch resets preSwitch to false; the password-free branch
                // leaves the stored value as it was.
                session.getStorage().put(processId, "preSwitch", false);
            } else if (guideOpenInfo.isPwdFree()) {
                pwdFreePay(processId);
            }
        } else {
            WalletLog.debugWithTag("PasswordGuideModel", "handle user switch: preOpen"+preSwitch+", info is null: "+(guideOpenInfo==null)+" guideTypeEmpty: "+(guideOpenInfo==null || TextUtils.isEmpty(guideOpenInfo.mGuidePayType)));
        }

        AppMethodBeat.B(83573);
    }

    private void pwdFreePay(String processId) {
        AppMethodBeat.x(83581);
        Session session = getSession();

        WalletLog.debugWithTag("PasswordGuideModel", "start do pwdFreePayment");
        // The entrance stored for the process is sent with the request, or an empty string if none
        // is stored.
        String entrance = session.getStorage()
                .getString(processId, "entrance", "");
        // The result is only logged; the base callback handles anything else.
        RxUtils.executeCall(ServiceFactory.get(Api.class).pwdFreePayment(processId, entrance),
                new NorlatixCallback<NorlatixResponse>(session.getContext()) {
                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        AppMethodBeat.x(83413);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag("PasswordGuideModel", "pwdFreePayment success");
                        AppMethodBeat.B(83413);
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable error) {
                        AppMethodBeat.x(83421);
                        super.handleError(errCode, errDesc, error);
                        WalletLog.debugWithTag("PasswordGuideModel", "pwdFreePayment failed common error, errorCode: "+errCode+", errorDesc: "+errDesc);
                        AppMethodBeat.B(83421);
                    }
                });
        AppMethodBeat.B(83581);
    }

    private void registerFingerprint(String processId, String data) {
        AppMethodBeat.x(83587);
        Context context = getSession().getContext();
        MiStatistics.recordGroupEvent("fingerprint", "reg_finger");
        RxUtils.requestNorlatix(new ApiRequest<NorlatixResponse>() {
            @NonNull
            @Override
            public Call<NorlatixResponse> createCall() {
                AppMethodBeat.x(83452);
                Call<NorlatixResponse> call = ServiceFactory.get(FingerprintApi.class)
                        .registeFingerprint(processId, AppInfo.getDeviceId(), AppInfo.getDeviceModel(), data);
                AppMethodBeat.B(83452);
                return call;
            }
        }, new NorlatixCallback<NorlatixResponse>(context) {
            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.x(83464);
                WalletLog.debugWithTag("PasswordGuideModel", "registerFingerprint success");
                // Binding starts only if the device has enrolled fingerprints; otherwise the chain
                // ends after registration and nothing is saved locally.
                if (FingerprintHelper.hasEnrolledFingerprints(context)) {
                    startBind();
                }
                AppMethodBeat.B(83464);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable error) {
                AppMethodBeat.x(83469);
                super.handleError(errCode, errDesc, error);
                WalletLog.errorWithTag("PasswordGuideModel", "registerFingerprint errorDesc:" + errDesc);
                // Shows the server's error text only when the model was built with showResultToast
                // set to true.
                if (showResultToast) {
                    AmountFormatter.showToast(context, errDesc);
                }
                AppMethodBeat.B(83469);
            }
        });
        AppMethodBeat.B(83587);
    }

    private void bindFingerprint3(String processId, String data) {
        AppMethodBeat.x(83596);
        Session session = getSession();
        MiStatistics.recordGroupEvent("fingerprint", "bind_finger");
        RxUtils.requestNorlatix(new ApiRequest<FingerBindId>() {
            @NonNull
            @Override
            public Call<FingerBindId> createCall() {
                AppMethodBeat.x(83483);
                // The entrance is read when the call is created, so it reflects session memory at
                // that moment.
                String entrance = session.getStorage()
                        .getString(processId, "entrance", "");
                Call<FingerBindId> call = ServiceFactory.get(FingerprintApi.class)
                        .bindFingerprint(processId, AppInfo.getDeviceId(), data, entrance);
                AppMethodBeat.B(83483);
                return call;
            }
        }, new NorlatixCallback<FingerBindId>(session.getContext()) {
            @Override
            protected void handleSuccess(FingerBindId data) {
                AppMethodBeat.x(83504);
                WalletLog.debugWithTag("PasswordGuideModel", "bindFingerprint success");
                // The enabled flag and the bind id are both keyed by the session's user id, the
                // same id that isBound checks.
                FingerprintHelper.saveFingerprintEnabled(session.getContext(), session.getUserId(), true);
                FingerprintHelper.saveFingerBindId(session.getContext(), session.getUserId(), data.getFingerBindId());
                if (showResultToast) {
                    AmountFormatter.showToast(session.getContext(), session.getContext().getResources().getString(R.string.norlatix_open_fingerprint_result_ok));
                }
                // Tracking runs only after a successful bind, not after registration.
                trackOpenFingerprintSuccess();
                AppMethodBeat.B(83504);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable error) {
                AppMethodBeat.x(83511);
                WalletLog.errorWithTag("PasswordGuideModel", "registerFingerprint errorDesc:" + errDesc);
                super.handleError(errCode, errDesc, error);
                if (showResultToast) {
                    AmountFormatter.showToast(session.getContext(), errDesc);
                }
                AppMethodBeat.B(83511);
            }
        });
        AppMethodBeat.B(83596);
    }

    /**
     * One callback serves both steps, and fingerprintState chooses whether the data is sent for
     * registration or binding. Empty data is logged and dropped, any other state ignores the data,
     * and signatures are not used.
     */
    private final FPDataCallback dataCallback = new FPDataCallback() {
        @Override
        public void onDataAcquired(String data) {
            AppMethodBeat.x(83444);
            WalletLog.debugWithTag("PasswordGuideModel", "onDataAcquired");
            if (fingerprintState == STATE_REGISTER) {
                if (!TextUtils.isEmpty(data)) {
                    WalletLog.debugWithTag("PasswordGuideModel", "onDataAcquired regFingerprint");
                    registerFingerprint(processId, data);
                } else {
                    WalletLog.errorWithTag("PasswordGuideModel", " regFingerprint data is null");
                }
            } else if (fingerprintState == STATE_BIND) {
                if (!TextUtils.isEmpty(data)) {
                    WalletLog.debugWithTag("PasswordGuideModel", "onDataAcquired bindFingerprint");
                    bindFingerprint3(processId, data);
                } else {
                    WalletLog.errorWithTag("PasswordGuideModel", " bindFingerprint data is null");
                }

            }
            AppMethodBeat.B(83444);
        }

        @Override
        public void onSignAcquired(String s, String s1) {
        }
    };

    /**
     * The manager is created once per model from the device's product name. Both handleUserSwitch
     * and startBind call this method, so the callback is registered again on each call.
     */
    private void initFingerprintManager() {
        AppMethodBeat.x(83632);
        if (fingerprintManager == null) {
            fingerprintManager = FingerprintManagerCreator.create(getSession().getContext(), Build.PRODUCT);
        }
        fingerprintManager.registerDataCallback(dataCallback);
        AppMethodBeat.B(83632);
    }

    private void startRegister() {
        AppMethodBeat.x(83636);
        // The state must be set before the manager starts, so data it delivers is routed to
        // registration.
        fingerprintState = STATE_REGISTER;
        fingerprintManager.startRegister();
        AppMethodBeat.B(83636);
    }

    private void startBind() {
        AppMethodBeat.x(83639);
        // Called from the registration success callback, so the manager is made sure to exist
        // before binding.
        initFingerprintManager();
        // The state switches to bind before the manager starts, so the next data goes to
        // bindFingerprint3.
        fingerprintState = STATE_BIND;
        fingerprintManager.startBind(getSession().getUserId());
        AppMethodBeat.B(83639);
    }

    private void trackOpenFingerprintSuccess() {
        AppMethodBeat.x(83630);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("payVerify_openFingerprint_success");
        // processId and a client type of "01" are always sent; payType and card fields are added
        // only when tradeInfo has them.
        builder.putString("processId", processId)
                .putString("clientType", "01");
        if (tradeInfo != null) {
            String processType = tradeInfo.getProcessType();
            // Pay processes are tagged "0001" and credit-installment processes "0002"; other
            // process types add no payType.
            if (ProcessInfo.isPay(processType)) {
                builder.putString("payType", "0001");
            } else if (ProcessInfo.isCreditInstallment(processType)) {
                builder.putString("payType", "0002");
            }
        }
        PayType payType;
        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            payType = tradeInfo.getCurPayType();
            // A bind-card pay type is checked first and tagged "002", a bank card is tagged "001",
            // and the bank name is added whenever the pay type carries a card.
            if (payType.isPayTypeBindCard()) {
                builder.putString("payCardType", "002");
            } else if (payType.isPayTypeBankCard()) {
                builder.putString("payCardType", "001");
            }
            BriefBankCard bankCard = payType.mBankCard;
            if (bankCard != null) {
                builder.putString("bankType", bankCard.mBankName);
            }
        }
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(83630);
    }

}
