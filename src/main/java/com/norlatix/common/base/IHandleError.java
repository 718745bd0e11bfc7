package com.norlatix.common.base;

/**
 * A view that shows an error reported by its presenter.
 */
public interface IHandleError {
    void handleError(int errorCode, String errorMessage, Throwable throwable);
}
