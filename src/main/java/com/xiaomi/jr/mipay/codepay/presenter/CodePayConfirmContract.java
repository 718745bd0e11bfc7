/*
 * Pairs the confirm page's View, which only displays things and asks for navigation, with its
 * Presenter. The Presenter gets the page's lifecycle calls through LifecycleListener and also
 * answers the pay-type queries and confirmPay.
 */
package com.xiaomi.jr.mipay.codepay.presenter;

import com.norlatix.codepay.data.PayType;
import com.xiaomi.jr.mipay.codepay.state.ViewState;

import java.util.List;

public interface CodePayConfirmContract {
    interface View {
        void setHeader(String message);

        void setConfirmEnabled(boolean enabled);

        void setViewState(ViewState state);

        void showAmount(String tradeName, long amount);

        void showTradeDetail(PayType item);

        /**
         * The presenter passes its codePayUuid as processId, together with the failed payment's
         * tail number.
         */
        void requestCheckSms(String processId, String tailNo);

        void showPassError(boolean isPswActive, String title, String msg);

        void showError(int code, String message);
    }

    interface Presenter extends LifecycleListener {
        List<PayType> getPayTypeList();

        PayType getSelectedPayType();

        void confirmPay(String payPass);
    }
}
