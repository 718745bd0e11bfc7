/*
 * Hands a process id and SMS code to a CodePayModel built on the app context's session, and passes
 * both of the model's outcomes to the caller's Callback unchanged. Pay exceptions go to
 * onCheckError and trade results go to onTradeResult.
 */
package com.xiaomi.jr.mipay.codepay.presenter;

import com.norlatix.codepay.data.DoPayResult;
import com.norlatix.codepay.data.TradeResult;
import com.norlatix.codepay.presenter.CodePayModel;
import com.norlatix.common.data.SessionManager;

import plugin.base.BundleApplication;

/**
 * Pays a confirmed code-pay trade with the SMS code the user typed and follows the trade to its
 * end (CodePayModel).
 */
public class CheckSmsPresenter {

    public interface Callback {
        void onTradeResult(int code, String message, TradeResult info);

        void onCheckError(int code, String message, DoPayResult errorInfo);
    }

    public void checkSms(String processId, String smsCaptcha, final Callback callback) {
        // Each call builds its own model and looks up the session again. The presenter holds no
        // fields, so one check shares nothing with another.
        new CodePayModel(SessionManager.getSession(BundleApplication.getAppContext()))
                .payBySmsCaptcha(processId, smsCaptcha, new CodePayModel.TradeCallback() {
                    @Override
                    public void onDoPayException(int code, String message, DoPayResult result) {
                        callback.onCheckError(code, message, result);
                    }

                    @Override
                    public void onResult(int code, String message, TradeResult result) {
                        callback.onTradeResult(code, message, result);
                    }
                });
    }
}
