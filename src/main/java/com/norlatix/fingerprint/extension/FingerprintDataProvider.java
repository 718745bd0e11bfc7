/*
 * Serves fingerprint payment data at the wallet's fingerprint extension point. Local state (pay
 * availability, bind ids, key removal, hardware) comes from FingerprintHelper, and server
 * validation goes through FingerprintApi. validateFingerprint ties these together: it checks local
 * availability, reads the local token and bind id, asks the server, and clears local bind data
 * when the server says the fingerprint is no longer bound. Each method wraps its work in
 * AppMethodBeat enter and exit calls and exits before every return.
 */
package com.norlatix.fingerprint.extension;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.fingerprint.api.FingerprintApi;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.extension.fingerprint.IFingerprintDataProvider;

import app.fingerprint.FingerBindStatus;

import com.xiaomi.jr.common.utils.Utils;

import fingerprint.FingerprintHelper;

@Entry(id = "entry.fingerprintData", extensionPoint = "com.norlatix.wallet.platform.fingerprint_provider")
public class FingerprintDataProvider implements IFingerprintDataProvider{

    @Override
    public boolean isFingerprintPayAvailable(Context context, String userId) {
        AppMethodBeat.enter(59391);
        boolean available = FingerprintHelper.isPayAvailable(context, userId);
        AppMethodBeat.exit(59391);
        return available;
    }

    @Override
    public String getFingerprintBindId(Context context, String key) {
        AppMethodBeat.enter(59383);
        String bindId = FingerprintHelper.getBindId(context, key);
        AppMethodBeat.exit(59383);
        return bindId;
    }

    @Override
    public void eraseBindedFingerprint(Context context, String alias) {
        AppMethodBeat.enter(59388);
        FingerprintHelper.eraseBindId(context, alias);
        AppMethodBeat.exit(59388);
    }

    /**
     * Reads the processType stored under processInfo in the session storage and maps it to the
     * label sent to the server. The checks run in the order pay, recharge, withdraw, transfer, and
     * a type that matches none of them gives an empty string. For example, a type that
     * ProcessInfo.isRecharge accepts yields "RECHARGE".
     */
    private String resolveProcessType(Session session, String processInfo) {
        AppMethodBeat.enter(59380);
        String type = session.getStorage().getString(processInfo, "processType");
        if (ProcessInfo.isPay(type)) {
            AppMethodBeat.exit(59380);
            return "PAY";
        } else if (ProcessInfo.isRecharge(type)) {
            AppMethodBeat.exit(59380);
            return "RECHARGE";
        } else if (ProcessInfo.isWithdraw(type)) {
            AppMethodBeat.exit(59380);
            return "WITHDRAW";
        } else if (ProcessInfo.isTransfer(type)) {
            AppMethodBeat.exit(59380);
            return "TRANSFER";
        } else {
            AppMethodBeat.exit(59380);
            return "";
        }
    }

    @Override
    public boolean validateFingerprint(Session session, String ticket, String method) {
        AppMethodBeat.enter(59369);
        // The server is asked synchronously below.
        Utils.ensureNotOnMainThread();
        // Stays false unless every check below passes.
        boolean validate = false;
        // Returns early when fingerprint pay is off locally for this user, so no server request is
        // made.
        if (!isFingerprintPayAvailable(session.getContext(), session.getUserId())) {
            AppMethodBeat.exit(59369);
            return false;
        }
        String token = FingerprintHelper.getFingerprintToken(session.getContext());
        String bindId = FingerprintHelper.getBindId(session.getContext(), session.getUserId());
        FingerBindStatus status;
        try {
            FingerprintApi api = ServiceFactory.get(FingerprintApi.class);
            // The ticket is both sent to the server and used as the storage key from which
            // resolveProcessType reads the process type.
            status = api.validateFingerprint(ticket,
                    bindId,
                    token,
                    method,
                    resolveProcessType(session, ticket)).execute().body();
            if (status != null && !status.isFingerBound()) {
                // 指纹开通状态失效，处理指纹数据不一致
                eraseBindedFingerprint(session.getContext(), session.getUserId());
                removeAllKey(session.getContext());
            }
        } catch (Exception e) {
            // Any exception from the request is treated like a missing response, so the method
            // ends with false.
            status = null;
        }
        // Validation needs a response that reports both a valid bind id and a bound fingerprint. A
        // not-bound response has already cleared the local data above and ends here as false.
        if (status != null && status.isFingerBindIdValid() && status.isFingerBound()) {
            validate = true;
        }
        AppMethodBeat.exit(59369);
        return validate;
    }

    @Override
    public boolean isFingerHardwareDetected(Context context) {
        AppMethodBeat.enter(59395);
        boolean detected = FingerprintHelper.hasFingerprintHardware(context);
        AppMethodBeat.exit(59395);
        return detected;
    }

    @Override
    public int removeAllKey(Context context) {
        AppMethodBeat.enter(59398);
        int result = FingerprintHelper.removeAllKeys(context);
        AppMethodBeat.exit(59398);
        return result;
    }

}
