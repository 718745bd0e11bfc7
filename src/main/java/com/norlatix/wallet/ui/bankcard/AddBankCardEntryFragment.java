/*
 * Shows a screen with two buttons, and each button starts a card-binding flow through
 * EntryManager. Each launch carries its own request code and records its own statistics event.
 * doInflateView looks up the buttons, and doActivityCreated then attaches listeners to them, so
 * the views must be inflated first. When either flow returns, its result code is passed on as this
 * screen's result, and the screen closes only when binding succeeded.
 */
package com.norlatix.wallet.ui.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.platform.R;
import app.stat.MiStatistics;

public class AddBankCardEntryFragment extends BaseFragment {

    /**
     * Both buttons are assigned in doInflateView and stay null until it has run.
     */
    private Button norlatixCardButton;
    private Button fastPaymentButton;

    /**
     * These codes tell doActivityResult which of the two flows returned. The NFC flow is started
     * from norlatixCardButton and the quick flow from fastPaymentButton.
     */
    public static final int REQUEST_CODE_BIND_QUICK_CARD = 1;
    public static final int REQUEST_CODE_BIND_NFC_CARD = 2;

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        setTitle(getResources().getString(R.string.norlatix_bank_cards_add));

        norlatixCardButton.setOnClickListener(v -> {
            Bundle params = new Bundle();
            // The NFC flow gets an empty Bundle, while the fast-payment flow below gets null
            // params.
            EntryManager.getInstance().enterByIdFromFragment(
                    "norlatix.bindNfcCard", this, params,
                    REQUEST_CODE_BIND_NFC_CARD);
            MiStatistics.recordNorlatixEventWithParam("norlatix_bind_all_card_intro","action","bindNfc");
        });

        fastPaymentButton.setOnClickListener(v -> {
            EntryManager.getInstance().enterByIdFromFragment(
                    "norlatix.bindCard", this, null,
                    REQUEST_CODE_BIND_QUICK_CARD);
            MiStatistics.recordNorlatixEventWithParam("norlatix_bind_all_card_intro","action","bindFast");
        });
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);

        // Any other request code is ignored. A non-OK result, such as a cancel, is still
        // forwarded, but the screen stays open so the user can try the other option.
        if (requestCode == REQUEST_CODE_BIND_QUICK_CARD || requestCode == REQUEST_CODE_BIND_NFC_CARD) {
            // 绑卡流程结束后回传resultCode，成功时直接返回上一级页面
            setResult(resultCode);
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.norlatix_add_bankcard_fragment, container, false);
        norlatixCardButton = view.findViewById(R.id.add_norlatix_bankcard);
        fastPaymentButton = view.findViewById(R.id.add_fast_payment_bankcard);
        return view;
    }
}
