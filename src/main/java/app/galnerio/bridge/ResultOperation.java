/*
 * Implements success and error by delegating to the OperationResult each subclass returns from
 * getResult, so each subclass decides whether outcomes are forwarded or stored.
 */
package app.galnerio.bridge;

import com.tekartik.galnerio.operation.OperationResult;

public abstract class ResultOperation extends BaseOperation {

    protected abstract OperationResult getResult();

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        getResult().error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void success(Object result) {
        getResult().success(result);
    }
}
