/*
 * Carries the result of one API call, holding either a response or an ErrorInfo, and lets callers
 * chain handlers. handleError and handleSuccess each return the same object, and onFinally ends
 * the chain. A response counts as success only when its isSuccess is true.
 */
package com.norlatix.network

import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.ErrorInfo

class Callback<T : BaseResponse> {
    private var mApiError: ErrorInfo? = null
    private var mResponse: T? = null

    constructor(response: T) {
        mResponse = response
    }

    constructor(apiError: ErrorInfo) {
        mApiError = apiError
    }

    /**
     * The error code comes from ErrorInfo when present, else from the response's errCode, else -1.
     * The message falls back to errDesc, then to an empty string. The cause is null for failures
     * reported in the response.
     */
    fun handleError(action: (Int, String, Throwable?) -> Unit): Callback<T> {
        val errCode = if (mApiError != null) {
            mApiError!!.errorCode
        } else {
            mResponse?.errCode ?: -1
        }
        val errMsg = mApiError?.errorMessage ?: (mResponse?.errDesc ?: "")
        val cause = mApiError?.cause
        if (mApiError != null) {
            action(errCode, errMsg, cause)
        } else if (mResponse?.isSuccess != true) {
            action(errCode, errMsg, cause)
        }
        return this
    }

    /**
     * Uses the same selection, but also passes the response, which is null whenever this object
     * was built from an ErrorInfo.
     */
    fun handleError(action: (Int, String, Throwable?, T?) -> Unit): Callback<T> {
        val errCode = if (mApiError != null) {
            mApiError!!.errorCode
        } else {
            mResponse?.errCode ?: -1
        }
        val errMsg = mApiError?.errorMessage ?: (mResponse?.errDesc ?: "")
        val cause = mApiError?.cause
        if (mApiError != null) {
            action(errCode, errMsg, cause, mResponse)
        } else if (mResponse?.isSuccess != true) {
            action(errCode, errMsg, cause, mResponse)
        }
        return this
    }

    fun handleSuccess(action: (T) -> Unit): Callback<T> {
        if (mResponse?.isSuccess == true && mResponse != null) {
            action.invoke(mResponse!!)
        }
        return this
    }

    /**
     * Runs unconditionally and returns Unit, so it must be the last call in a chain.
     */
    fun onFinally(action: (T?, ErrorInfo?) -> Unit) {
        action.invoke(mResponse, mApiError)
    }

    fun asError(): ErrorInfo? {
        return mApiError
    }

    fun asResponse(): T? {
        return mResponse
    }
}
