package com.norlatix.wallet.api;

import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.WalletUtils;

import java.io.IOException;
import java.util.Map;

import app.rx.RxUtils;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls of the wallet platform that many parts make in one form.
 */
public class PlatformApiUtil {
    private PlatformApiUtil() {
    }

    /**
     * Starts a process of the given type (miref names the caller, may be empty); the callback gets
     * its ProcessInfo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProcess(Session session, String processType, String miref, NorlatixCallback callback) {
        RxUtils.executeCall(new ProcessCall(session, ServiceFactory.get(PlatformApi.class).startProcess(processType, miref, null)),
                callback);
    }

    /**
     * A process started inside another one, whose id the server links it to.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProcessWithParent(Session session, String processType, String miref,
                                              String parentProcessId, NorlatixCallback callback) {
        RxUtils.executeCall(new ProcessCall(session,
                ServiceFactory.get(PlatformApi.class).startProcess(processType, miref, parentProcessId)), callback);
    }

    /**
     * The pay types the process may use; termPay asks for those of an installment payment.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fetchPayTypeList(String processId, String processType, boolean termPay, NorlatixCallback callback) {
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).fetchPayTypeList(processId, processType, termPay), callback);
    }

    /**
     * Checks that the user of the process (logId) has verified their identity; the callback gets
     * the IdentityInfo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void checkIdentity(Session session, String logId, NorlatixCallback callback) {
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).checkIdentity(logId), callback);
    }

    /**
     * The user's wallet state: payment password set, identity verified, card bound...; the
     * callback gets its UserConfigInfo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getUserConfig(Session session, NorlatixCallback callback) {
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).getUserConfig(), callback);
    }

    /**
     * Checks the pay password typed for the process (as PasswordView hands it on), sealed as the
     * process asks (WalletUtils.buildEncryptedParams); the callback gets the PasswordInfo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void checkPassword(Session session, String processId, String password, NorlatixCallback callback) {
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).checkPassword(processId,
                WalletUtils.buildEncryptedParams(processId, password, session).getParams()), callback);
    }

    /**
     * Sets the process's new pay password, with extraParams beside it; the callback gets the
     * SetPwdResponse, whose entry (if any) asks for one more check.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setPassword(Session session, String processId, String password, RequestParams extraParams,
                                   NorlatixCallback callback) {
        RequestParams params = WalletUtils.buildEncryptedParams(processId, password, session);
        params.addAll(extraParams);
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).setPassword(processId, params.getParams()), callback);
    }

    /**
     * Checks the SMS code that a risk check of the process sent (with the card's cvv2 when it asked
     * for one); the callback gets the RiskInfo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void checkRiskSmsCaptcha(Session session, String processId, String cvv2, String smsCaptcha,
                                           NorlatixCallback callback) {
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).checkRiskSmsCaptcha(processId, cvv2, smsCaptcha), callback);
    }

    /**
     * A process start that keeps, in the session under the process id, how the process takes a
     * pay password (encryptPriority, pubKey, serverRandom) and its type, where the pages read them.
     */
    private static final class ProcessCall implements Call<ProcessInfo> {
        private final Session session;
        private final Call<ProcessInfo> call;

        ProcessCall(Session session, Call<ProcessInfo> call) {
            this.session = session;
            this.call = call;
        }

        @Override
        public Response<ProcessInfo> execute() throws IOException {
            Response<ProcessInfo> response = call.execute();
            ProcessInfo info = response.body();
            if (session != null && info != null && info.isSuccess()) {
                session.getStorage().put(info.mProcessId, "processType", info.mProcessType);
                session.getStorage().put(info.mProcessId, "encryptPriority", info.mEncryptPriority);
                session.getStorage().put(info.mProcessId, "pubKey", info.mPubKey);
                session.getStorage().put(info.mProcessId, "serverRandom", info.mServerRandom);
            }
            return response;
        }

        @Override
        public void enqueue(Callback<ProcessInfo> callback) {
            call.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<ProcessInfo> clone() {
            return new ProcessCall(session, call.clone());
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
