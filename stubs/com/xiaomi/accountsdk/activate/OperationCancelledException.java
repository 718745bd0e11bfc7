// Stand-in for the account SDK's OperationCancelledException: the request was cancelled or timed out.
package com.xiaomi.accountsdk.activate;

public class OperationCancelledException extends Exception {
    public OperationCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
