/*
 * Lets the user pick a bank card, and finishes with a result Bundle that holds "bankCard" and
 * "isBindCard". A progress dialog is shown until the presenter calls back into showBankCardList,
 * bindNewCard or handleError. The list is handed to the "norlatix.counterChoosePayMethod" entry,
 * and the bind-card entry can also be started. Results from both entries come back through
 * doActivityResult, which either finishes with a card or finishes without setting a result.
 */
package com.norlatix.wallet.ui.choosecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.platform.R;

import app.bankcard.ChooseBankCardPresenter;

import app.util.AmountFormatter;

import java.util.ArrayList;

public class ChooseBankCardFragment extends BasePaymentFragment implements ChooseBankCardContract.View {
    private static final int REQUEST_BIND_NEW_CARD = 1;
    private static final int REQUEST_BIND_NEW_NFC_CARD = 2;

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        showProgressDialog(R.string.norlatix_handle_loading);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);

        // In the bind-card flow, a non-OK result or a missing intent closes this screen without
        // setting a result.
        if (requestCode == REQUEST_BIND_NEW_CARD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                finishWithBankCard(data);
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_BIND_NEW_NFC_CARD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The chooser returns the picked "payType". If it is a bind-card option, the card
                // is read from the intent's "bankCard" extra and marked isBindCard true. Otherwise
                // the PayType's own card is returned with isBindCard false.
                PayType newPayType = (PayType) data.getSerializableExtra("payType");
                if (newPayType.isPayTypeBindCard()) {
                    finishWithBankCard(data);
                } else {
                    returnBankCard(newPayType);
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Reads "bankCard" from the returned intent and flags it as coming straight from binding.
     */
    private void finishWithBankCard(Intent data) {
        setResult(
                Activity.RESULT_OK,
                buildResultBundle((BriefBankCard) data.getSerializableExtra("bankCard"), true)
        );
        finish();
    }

    /**
     * onCreatePresenter delegates to this method, so overriding it changes which presenter drives
     * the view.
     */
    public Presenter<?> onCreateChoosePresenter() {
        return new ChooseBankCardPresenter();
    }

    @Override
    public IPresenter onCreatePresenter() {
        return onCreateChoosePresenter();
    }

    @Override
    public void showBankCardList(ArrayList<PayType> payTypes, int pos, String processId) {
        dismissProgressDialog();
        Bundle params = new Bundle();
        params.putSerializable("payTypes", payTypes);
        params.putString("processId", processId);
        // pos is used only when the list is non-empty, and it must then be a valid index. An empty
        // list sends a null payTypeId.
        String payTypeId = payTypes.size() > 0 ? payTypes.get(pos).mPayTypeId : null;
        params.putString("payTypeId", payTypeId);

        // The chooser is started with REQUEST_BIND_NEW_NFC_CARD, so its result is handled in the
        // second branch of doActivityResult.
        EntryManager.getInstance().enterByIdFromFragment("norlatix.counterChoosePayMethod", this,
                params,
                REQUEST_BIND_NEW_NFC_CARD);
    }

    @Override
    public void handleError(int errorCode, String message, Throwable error) {
        // Every error shows the message, records it with markError and closes the screen, so the
        // screen never stays open after an error.
        dismissProgressDialog();

        AmountFormatter.showMessage(getActivity(), message);
        markError(errorCode, message);
        finish();
    }

    @Override
    public void bindNewCard(String processId) {
        Bundle params = new Bundle();
        params.putString("processId", processId);
        EntryManager.getInstance().enterByIdFromFragment(
                "norlatix.bindCard", this, params,
                REQUEST_BIND_NEW_CARD);
    }

    @Override
    public void returnBankCard(PayType payType) {
        // isBindCard is false because the card was picked from the existing list.
        setResult(Activity.RESULT_OK, buildResultBundle(payType.mBankCard, false));
        finish();
    }

    /**
     * 构造结果数据
     *
     * @param bankCard   需要返回的银行卡
     * @param isBindCard 是否是从绑定界面直接返回
     */
    private Bundle buildResultBundle(BriefBankCard bankCard, boolean isBindCard) {
        Bundle data = new Bundle();
        data.putSerializable("bankCard", bankCard);
        data.putBoolean("isBindCard", isBindCard);
        return data;
    }
}
