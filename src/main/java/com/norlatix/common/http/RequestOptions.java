package com.norlatix.common.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class RequestOptions {
    private boolean encrypt;
    private boolean login;
    private boolean noUploadDevice;
    private boolean needCheckDevice;

    /**
     * A null or empty string turns encrypt and login on. Matching is by substring, and "noLogin"
     * also disables encryption. For example, "noLogin,needCheckDevice" gives encrypt false, login
     * false and needCheckDevice true.
     */
    public static RequestOptions parse(String str) {
        AppMethodBeat.x(22357);
        RequestOptions options = new RequestOptions();
        if (TextUtils.isEmpty(str)) {
            options.encrypt = true;
            options.login = true;
            options.noUploadDevice = false;
            options.needCheckDevice = false;
        } else {
            options.encrypt = !str.contains("noLogin") && !str.contains("noEncrypt");
            options.login = !str.contains("noLogin");
            options.noUploadDevice = str.contains("noUploadDevice");
            options.needCheckDevice = str.contains("needCheckDevice");
        }
        AppMethodBeat.B(22357);
        return options;
    }

    public boolean getEncrypt() {
        return this.encrypt;
    }

    public boolean getLogin() {
        return this.login;
    }

    public boolean getNoUploadDevice() {
        return this.noUploadDevice;
    }
}
