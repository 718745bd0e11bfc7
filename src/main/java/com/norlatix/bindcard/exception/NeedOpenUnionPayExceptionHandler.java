/*
 * ExceptionDispatcher handler for NeedOpenUnionPayException. It unpacks the summary and link URL
 * and passes them to the listener given at construction. Without a listener it returns false and
 * so leaves the exception unhandled.
 */
package com.norlatix.bindcard.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class NeedOpenUnionPayExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private OnNeedOpenUnionPayListener listener;

    public interface OnNeedOpenUnionPayListener {
        void onNeedOpenUnionPay(String summary, String url);
    }

    public NeedOpenUnionPayExceptionHandler(OnNeedOpenUnionPayListener listener) {
        this.listener = listener;
    }

    @Override // com.norlatix.common.exception.ExceptionDispatcher.ExceptionHandler
    public Class<? extends Throwable> registeredException() {
        return NeedOpenUnionPayException.class;
    }

    @Override // com.norlatix.common.exception.ExceptionDispatcher.ExceptionHandler
    public boolean handle(Throwable throwable, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(63453);
        if (this.listener == null) {
            AppMethodBeat.B(63453);
            return false;
        }
        // The cast assumes throwable is a NeedOpenUnionPayException, the type named in
        // registeredException(). Any other type would throw ClassCastException here. The method
        // returns true only after the listener has been called.
        NeedOpenUnionPayException e = (NeedOpenUnionPayException) throwable;
        String unionPaySummary = e.getUnionPaySummary();
        String unionPayLinkUrl = e.getUnionPayLinkUrl();
        this.listener.onNeedOpenUnionPay(unionPaySummary, unionPayLinkUrl);
        AppMethodBeat.B(63453);
        return true;
    }
}
