package com.norlatix.wallet.api;

import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;

import app.rx.RxUtils;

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
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).startProcess(processType, miref, null), callback);
    }

    /**
     * A process started inside another one, whose id the server links it to.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProcessWithParent(Session session, String processType, String miref,
                                              String parentProcessId, NorlatixCallback callback) {
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).startProcess(processType, miref, parentProcessId),
                callback);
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
}
