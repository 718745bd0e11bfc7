/*
 * Stand-in for the eID secure-element SDK's answer to a sign request: the signing session the
 * element opened and the app and provider the request names, which the user confirms.
 */
package com.rongcard.eidapi;

public class SessionResult {
    private final long session;
    private final String appName;
    private final String appProvider;

    SessionResult(long session, String appName, String appProvider) {
        this.session = session;
        this.appName = appName;
        this.appProvider = appProvider;
    }

    public long getSession() {
        return session;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppProvider() {
        return appProvider;
    }
}
