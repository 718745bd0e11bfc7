// Stand-in for the account SDK's CloudServiceFailureException: the SIM activation service answered
// with an error.
package com.xiaomi.accountsdk.activate;

public class CloudServiceFailureException extends Exception {
    public final int errorCode;

    public CloudServiceFailureException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
