/*
 * Turns a service-token Bundle into a plain holder of its string fields and keeps the source
 * bundle alongside them.
 */
package com.xiaomi.jr.account;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Utils;

public class ServiceTokenInfo {
    public String sid;
    public String serviceToken;
    public String security;
    public String userId;
    public String phone;
    public String secureLoginHash;

    /**
     * The bundle the fields were read from, kept so later code can reach entries not copied out.
     */
    Bundle bundle;
    /**
     * fromBundle never sets this, so it stays false until other code changes it.
     */
    boolean verified;

    @NonNull
    public static ServiceTokenInfo fromBundle(Bundle serviceTokenBundle) {
        AppMethodBeat.x(4561);
        // Precondition: callers must be off the main thread.
        Utils.ensureNotOnMainThread();
        ServiceTokenInfo info = new ServiceTokenInfo();
        // Bundle.getString yields null for a missing key, so any field may be null, and a null
        // bundle throws NullPointerException here.
        info.sid = serviceTokenBundle.getString("sid");
        info.serviceToken = serviceTokenBundle.getString("serviceToken");
        info.security = serviceTokenBundle.getString("security");
        info.userId = serviceTokenBundle.getString("cUserId");
        info.phone = serviceTokenBundle.getString("ph");
        info.secureLoginHash = serviceTokenBundle.getString("slh");
        info.bundle = serviceTokenBundle;
        AppMethodBeat.B(4561);
        return info;
    }
}
