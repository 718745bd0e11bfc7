/*
 * Keeps one process-wide holder for the signed-in session's auth token, account id and user name.
 * It is created lazily on first access, and each value stays null until its setter is called.
 */
package app.crypto;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class Session2 {
    private static Session2 instance = null;

    public static Session2 getInstance() {
        AppMethodBeat.x(89637);
        // Double-checked creation: the outer check skips the lock once the holder exists, and the
        // inner check stops a second thread that waited on the lock from building another one.
        if (instance == null) {
            synchronized (Session2.class) {
                if (instance == null) {
                    instance = new Session2();
                }
            }
        }
        Session2 session2 = instance;
        AppMethodBeat.B(89637);
        return session2;
    }

    private Session2() {
    }

    /**
     * Session values have plain, unsynchronized getters and setters, so a value written on one
     * thread has no locking that orders it for readers on another thread.
     */
    private String authToken;

    private String accountId;

    private String userName;

    public String getAuthToken() {
        return authToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
