/*
 * Presenter for password-free payment: once initialised, it runs the parent setup and then starts
 * payment at once, without a user action.
 */
package com.dorvoro.counter.presenter;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.jetbrains.annotations.Nullable;

/**
 * <p>免密支付代参数处理</p>
 */
public final class PassFreePresenter extends PayPresenter<PassFreeContract.View> implements PassFreeContract.Presenter {

    /**
     * 初始化后直接发起支付
     */
    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(85702);
        super.onInit(savedInstanceState);
        // Runs after super.onInit, so the parent's setup is done before payment begins.
        doPay(null);
        AppMethodBeat.B(85702);

    }

    public PassFreePresenter() {
        // Passes the view interface class to the PayPresenter constructor.
        super(PassFreeContract.View.class);
    }

}
