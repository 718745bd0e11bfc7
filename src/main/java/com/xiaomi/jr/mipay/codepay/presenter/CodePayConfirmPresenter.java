/*
 * Data moves one way: onViewCreated reads the page arguments once into fields, confirmPay builds
 * the payment from them, and the model's callback either returns the view to password entry or
 * ends the page. The view is cast to Fragment and to BaseFragment, so it must be both.
 * onViewCreated has to run before confirmPay, because confirmPay reads params.
 */
package com.xiaomi.jr.mipay.codepay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norlatix.codepay.R;
import com.norlatix.codepay.data.CodePayConfirmParams;
import com.norlatix.codepay.data.DoPayResult;
import com.norlatix.codepay.data.PayType;
import com.norlatix.codepay.data.TradeResult;
import com.norlatix.codepay.presenter.CodePayModel;
import com.norlatix.common.data.SessionManager;
import com.xiaomi.jr.mipay.codepay.state.ViewState;
import com.xiaomi.jr.mipay.codepay.ui.BaseFragment;
import com.xiaomi.jr.mipay.codepay.util.CodePayNavigator;

import java.util.List;

/**
 * Confirms a scanned code-pay trade: shows it (arguments "codePayUuid", "confirmParams",
 * "payTypeList"), pays it with the pay password (CodePayModel), hands an SMS check to its page
 * (request 1002) and ends the page with the trade's result. A picked pay method comes back under
 * request 1001.
 */
public class CodePayConfirmPresenter implements CodePayConfirmContract.Presenter {
    private static final int REQUEST_PAY_METHOD = 1001;
    private static final int REQUEST_CHECK_SMS = 1002;

    private final CodePayConfirmContract.View view;
    private String codePayUuid;
    private CodePayConfirmParams params;
    private List<PayType> payTypes;
    /**
     * Null when the argument list is absent or empty. In that case confirmPay falls back to
     * params.mPayTypeId and sends no auth code.
     */
    private PayType selected;

    public CodePayConfirmPresenter(CodePayConfirmContract.View view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated() {
        Fragment page = (Fragment) view;
        Bundle args = page.getArguments();
        codePayUuid = args.getString("codePayUuid");
        params = (CodePayConfirmParams) args.getSerializable("confirmParams");
        payTypes = (List<PayType>) args.getSerializable("payTypeList");
        // The first pay type is the default; the loop then replaces it with any entry whose id
        // equals params.mPayTypeId, and the last match wins. For example, ids [3, 7] with params
        // id 7 select the second entry.
        selected = payTypes == null || payTypes.isEmpty() ? null : payTypes.get(0);
        for (int i = 0; payTypes != null && i < payTypes.size(); i++) {
            if (payTypes.get(i).mPayTypeId == params.mPayTypeId) {
                selected = payTypes.get(i);
            }
        }
        view.setHeader(page.getString(R.string.jr_norlatix_code_pay_confirm_header));
        view.showAmount(params.mTitle, params.mAmount);
        if (selected != null) {
            view.showTradeDetail(selected);
        }
        view.setConfirmEnabled(true);
        view.setViewState(ViewState.PASSWORD);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled or failed result is ignored, so the selection and the page stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHECK_SMS) {
            // A completed SMS check ends this page and passes the check page's result data
            // through.
            CodePayNavigator.finishWithResult((BaseFragment) view, data);
        } else if (requestCode == REQUEST_PAY_METHOD && data != null
                && data.getSerializableExtra("payType") instanceof PayType) {
            // Only a PayType extra replaces the selection. It is shown, but no payment is started.
            selected = (PayType) data.getSerializableExtra("payType");
            view.showTradeDetail(selected);
        }
    }

    @Override
    public List<PayType> getPayTypeList() {
        return payTypes;
    }

    @Override
    public PayType getSelectedPayType() {
        return selected;
    }

    /** payPass null: the confirm button, no password. */
    @Override
    public void confirmPay(String payPass) {
        // Confirm is disabled and loading is shown before the request. Each failure branch below
        // restores PASSWORD with confirm enabled.
        view.setConfirmEnabled(false);
        view.setViewState(ViewState.LOADING);
        Fragment page = (Fragment) view;
        CodePayModel model = new CodePayModel(SessionManager.getSession(page.getContext()));
        // A null payPass sends flag 0 and any password sends 1. With no selection, the pay type
        // comes from params and the auth code is null.
        model.payByPassword(codePayUuid, payPass, selected == null ? params.mPayTypeId : selected.mPayTypeId,
                params.mTradeId, payPass == null ? 0 : 1, selected == null ? null : selected.mAuthCode, false,
                new CodePayModel.TradeCallback() {
                    @Override
                    public void onDoPayException(int code, String message, DoPayResult result) {
                        // The answer may arrive after the fragment is detached; it is then dropped
                        // without touching the view.
                        if (!page.isAdded()) {
                            return;
                        }
                        view.setConfirmEnabled(true);
                        view.setViewState(ViewState.PASSWORD);
                        // A tail number comes first and leads to the SMS check. Failing that, a
                        // password error title shows the password error, with mPassCanInput passed
                        // as isPswActive. Anything else shows the raw code and message.
                        if (result != null && !TextUtils.isEmpty(result.mTailNo)) {
                            view.requestCheckSms(codePayUuid, result.mTailNo);
                        } else if (result != null && !TextUtils.isEmpty(result.mPassErrTitle)) {
                            view.showPassError(result.mPassCanInput, result.mPassErrTitle, result.mPassErrDesc);
                        } else {
                            view.showError(code, message);
                        }
                    }

                    @Override
                    public void onResult(int code, String message, TradeResult result) {
                        if (!page.isAdded()) {
                            return;
                        }
                        // Only code 200 with status TRADE_SUCCESS ends the page. Code 200 with any
                        // other status stays on the page and shows mTradeStatusDesc, or the
                        // callback's message if there is no result.
                        if (code == 200 && TextUtils.equals(result.mTradeStatus, "TRADE_SUCCESS")) {
                            CodePayNavigator.finishWithResult((BaseFragment) view, result.toResult());
                        } else {
                            view.setConfirmEnabled(true);
                            view.setViewState(ViewState.PASSWORD);
                            view.showError(code, result == null ? message : result.mTradeStatusDesc);
                        }
                    }
                });
    }
}
