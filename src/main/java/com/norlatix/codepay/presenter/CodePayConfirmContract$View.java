/*
 * Confirm-step view: shows the trade title, the amount and the chosen pay type. It then moves on
 * to SMS captcha entry, the result screen, an error message or a wrong-password dialog.
 */
package com.norlatix.codepay.presenter;

import com.norlatix.codepay.data.PayType;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;

public interface CodePayConfirmContract$View extends IView, IHandleProgress {

    void finish();
    void updateContentView(int state);
    void gotoSmsCaptcha(String codePayUuid, String tailNo);
    void gotoResult(String tradeId);
    void enableChoosePayType(boolean enable);
    void updateTradeInfo(String title, long amount);
    void updatePayType(PayType payType);
    void showError(int code, String message);
    void showPassErrDlg(String title, String desc, boolean canInput);
}
