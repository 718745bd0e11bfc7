package com.norlatix.codepay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatix.codepay.R;
import com.norlatix.codepay.access.AccessManager;
import com.norlatix.codepay.data.CodePayConfirmParams;
import com.norlatix.codepay.data.PayType;
import com.norlatix.codepay.presenter.CodePayContract;
import com.norlatix.codepay.presenter.CodePayPresenter;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.password.ui.InputPasswordFragment;
import com.xiaomi.jr.mipay.codepay.ui.CodePayConfirmFragment;
import com.xiaomi.jr.mipay.codepay.ui.FragmentStackActivity;

import java.util.ArrayList;

import app.util.AmountFormatter;

/**
 * The code page: the user's pay code for the chosen pay type, which a merchant scans. The
 * presenter asks what became of it; a scanned trade is confirmed with the pay password and its
 * result shown as the trade's record.
 */
public class CodePayFragment extends BasePaymentFragment implements CodePayContract.View {
    private View contentView;
    private TextView payCodeText;
    private TextView payTypeText;
    private TextView tradeText;

    @Override
    public IPresenter onCreatePresenter() {
        return new CodePayPresenter();
    }

    private CodePayContract.Presenter presenter() {
        return (CodePayContract.Presenter) getPresenter();
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_code_pay, container, false);
        contentView = root.findViewById(R.id.content);
        payCodeText = root.findViewById(R.id.pay_code);
        payTypeText = root.findViewById(R.id.pay_type);
        tradeText = root.findViewById(R.id.trade_info);
        root.findViewById(R.id.refresh).setOnClickListener(v -> presenter().fetchPayCode(true));
        return root;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_code_pay_title);
        showContent(false);
        // The code is shown only with the permissions it needs.
        AccessManager.requestAccess(getActivity(), granted -> {
            if (granted) {
                presenter().fetchPayCode(false);
            } else {
                presenter().closeCodePay();
            }
        });
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.doFragmentResult(requestCode, resultCode, data);
        if (requestCode == CodePayContract.REQUEST_CODE_CHOOSE_PAY_TYPE) {
            presenter().handleChoosePayTypeResult(resultCode, data);
        } else if (requestCode == CodePayContract.REQUEST_CODE_CHECK_PAY_PASS) {
            presenter().handleVerifyPayPassResult(resultCode);
        } else if (requestCode == CodePayContract.REQUEST_CODE_BIND_CARD) {
            presenter().handleBindCardResult(resultCode, data);
        }
    }

    @Override
    public void showContent(boolean show) {
        contentView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showPayCode(PayType payType) {
        payCodeText.setText(payType.mAuthCode);
        payTypeText.setText(payType.mSummary);
        tradeText.setVisibility(View.GONE);
    }

    @Override
    public void gotoResult(String tradeId) {
        Bundle args = new Bundle();
        args.putString("tradeId", tradeId);
        EntryManager.getInstance().enterByIdFromFragment("norlatix.tradeRecord", this, args, 0);
    }

    @Override
    public void gotoPayPass(String codePayUuid) {
        Bundle args = new Bundle();
        args.putString("processId", codePayUuid);
        args.putBoolean("isPassSet", true);
        startFragmentForResult(InputPasswordFragment.class, args, CodePayContract.REQUEST_CODE_CHECK_PAY_PASS, null);
    }

    @Override
    public void gotoBindCard(boolean needToBindCard) {
        Bundle args = new Bundle();
        args.putString("miref", "codePay");
        EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard", this, args,
                CodePayContract.REQUEST_CODE_BIND_CARD);
    }

    @Override
    public void setInstallmentEntry() {
        payTypeText.setEnabled(presenter().getPayTypes() != null && presenter().getPayTypes().size() > 1);
    }

    @Override
    public void handleRetryFail(String message) {
        showToast(message);
    }

    @Override
    public void handleRetrySuccess(int code) {
        showToast(R.string.norlatix_code_pay_refreshed);
    }

    /**
     * The scanned trade is shown and confirmed on its confirm page (CodePayConfirmFragment), which
     * answers like the pay password page.
     */
    @Override
    public void gotoConfirm(String codePayUuid, CodePayConfirmParams params) {
        if (params == null) {
            gotoPayPass(codePayUuid);
            return;
        }
        tradeText.setVisibility(View.VISIBLE);
        tradeText.setText(getString(R.string.norlatix_code_pay_trade, params.mTitle,
                AmountFormatter.formatAmount(params.mAmount)));
        Bundle args = new Bundle();
        args.putString("codePayUuid", codePayUuid);
        args.putSerializable("confirmParams", params);
        args.putSerializable("payTypeList", new ArrayList<>(presenter().getPayTypes()));
        Intent intent = new Intent(getActivity(), FragmentStackActivity.class);
        intent.putExtra("fragment", CodePayConfirmFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        startActivityForResult(intent, CodePayContract.REQUEST_CODE_CHECK_PAY_PASS);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        if (requestCode == CodePayContract.REQUEST_CODE_CHECK_PAY_PASS) {
            presenter().handleVerifyPayPassResult(resultCode);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void handleError(int errorCode, String errorMessage, Throwable throwable) {
        markError(errorCode, errorMessage);
        showToast(errorMessage);
        finish();
    }

    @Override
    public void handleProgress(int what, boolean show) {
        if (show) {
            showProgressDialog(R.string.norlatix_code_pay_loading);
        } else {
            dismissProgressDialog();
        }
    }
}
