/*
 * Turns a client-control string into request flags by searching for substrings, not by splitting
 * it into tokens.
 */
package com.norlatix.common.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class RequestOptions {
    private boolean encrypt;
    private boolean login;
    private boolean noUploadDevice;
    private boolean needCheckDevice;

    public static RequestOptions parse(String clientControl) {
        AppMethodBeat.x(22357);
        RequestOptions options = new RequestOptions();
        // Null or empty input means encrypted and logged in, with noUploadDevice and
        // needCheckDevice both off.
        if (TextUtils.isEmpty(clientControl)) {
            options.encrypt = true;
            options.login = true;
            options.noUploadDevice = false;
            options.needCheckDevice = false;
        } else {
            // "noLogin" also turns encryption off: "noLogin" gives encrypt and login both false,
            // while "noEncrypt" alone keeps login true. Any text containing these words counts as
            // a match.
            options.encrypt = !clientControl.contains("noLogin") && !clientControl.contains("noEncrypt");
            options.login = !clientControl.contains("noLogin");
            options.noUploadDevice = clientControl.contains("noUploadDevice");
            options.needCheckDevice = clientControl.contains("needCheckDevice");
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
