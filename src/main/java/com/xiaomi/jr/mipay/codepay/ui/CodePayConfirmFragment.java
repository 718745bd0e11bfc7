/*
 * Shows the code-pay confirmation screen and passes the user's actions to CodePayConfirmPresenter,
 * which drives the screen back through the CodePayConfirmContract.View methods. The presenter
 * supplies the header, amount and pay-type details and decides whether the method row responds. It
 * also switches the footer between password input, a confirm button and a loading view. A
 * completed password entry or a confirm tap both call presenter.confirmPay, passing the password
 * or null. The presenter also serves as the lifecycle listener, and the method row reads the pay
 * types back from it to open a picker. The pay-method picker, agreements and the SMS check are all
 * opened by deeplink.
 */
package com.xiaomi.jr.mipay.codepay.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.norlatix.codepay.R;
import com.norlatix.counter.component.pub.AgreementCheckBox;
import com.xiaomi.jr.mipay.codepay.presenter.LifecycleListener;
import com.xiaomi.jr.mipay.codepay.util.CodePayNavigator;
import com.norlatix.wallet.component.edit.PasswordEditText;
import com.xiaomi.jr.mipay.safekeyboard.SafeKeyboardManager;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CodePayConfirmFragment extends BaseFragment
        implements com.xiaomi.jr.mipay.codepay.presenter.CodePayConfirmContract.View {
    /**
     * Built with this fragment as its view when the field is initialised; the view fields stay
     * null until onCreateView assigns them.
     */
    private com.xiaomi.jr.mipay.codepay.presenter.CodePayConfirmPresenter presenter
            = new com.xiaomi.jr.mipay.codepay.presenter.CodePayConfirmPresenter(this);
    /**
     * Starts true and is changed only by the presenter through setConfirmEnabled; while false,
     * method-row taps are tracked and do nothing else.
     */
    private boolean confirmEnabled = true;

    private TextView headerText;
    private TextView tradeInfoText;
    private TextView tradeAmountText;

    private View tradeMethodRow;
    private TextView tradeMethodText;
    private TextView tradeMethodSummaryText;

    private View extraInfoView;
    private TextView payTipText;
    private AgreementCheckBox agreementCheckBox;

    private ViewGroup footer;
    private PasswordEditText passwordEditText;
    private View loadingView;
    private TextView confirmButton;

    /**
     * Created by the first showPasswordInput and kept, so the keyboard is attached and bound to
     * the password field only once.
     */
    private SafeKeyboardView keyboardView;

    /**
     * onMethodRowClick casts this result to CodePayConfirmContract.Presenter, so it has to stay
     * the presenter object.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.jr_norlatix_code_pay_confirm_fragment, container, false);
        headerText = root.findViewById(R.id.header);

        tradeInfoText = root.findViewById(R.id.trade_info);
        tradeAmountText = root.findViewById(R.id.trade_amount);

        tradeMethodRow = root.findViewById(R.id.trade_method_row);
        tradeMethodText = root.findViewById(R.id.trade_method_txt);
        tradeMethodSummaryText = root.findViewById(R.id.trade_method_summary_txt);

        extraInfoView = root.findViewById(R.id.extra_info);
        payTipText = root.findViewById(R.id.pay_tip_text);
        agreementCheckBox = root.findViewById(R.id.agreement);

        footer = root.findViewById(R.id.footer);
        passwordEditText = root.findViewById(R.id.check_password_edit);
        loadingView = root.findViewById(R.id.loading);
        confirmButton = root.findViewById(R.id.confirm);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The footer starts enabled only if the agreement box is already checked;
        // onAgreementChecked keeps the two in step afterwards.
        footer.setEnabled(agreementCheckBox.isChecked());
        passwordEditText.setPassInputListener(this :: onPassInput);
        confirmButton.setOnClickListener(this :: onConfirmClick);

        // The listener receives only the checked state, so the box itself is passed on as the view
        // to track.
        agreementCheckBox.setOnCheckedChangeListener(checked -> onAgreementChecked(agreementCheckBox, checked));
        agreementCheckBox.setOnAgreementClickedListener(this :: openAgreement);

        tradeMethodRow.setOnClickListener(this :: onMethodRowClick);

    }

    /**
     * Partial input is ignored; only a completed entry sends the password to the presenter.
     */
    private void onPassInput(boolean isInputCompleted) {
        if (isInputCompleted) {
            presenter.confirmPay(passwordEditText.getPassword());
        }
    }

    private void onConfirmClick(View view) {
        // Confirms with a null password. The button is visible only in the BUTTON view state,
        // because the other states hide it.
        presenter.confirmPay(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unchecking disables the footer and shows a dialog that cannot be skipped past: Agree checks
     * the box again, and Cancel closes the screen.
     */
    private void onAgreementChecked(View button, boolean checked) {
        footer.setEnabled(checked);
        if (!checked) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.jr_norlatix_agreement_dialog_title)
                    .setMessage(R.string.jr_norlatix_agreement_dialog_message)
                    .setPositiveButton(R.string.jr_norlatix_button_agree,
                            CodePayConfirmFragment.this :: onAgreeDialogPositive)
                    .setNegativeButton(android.R.string.cancel,
                            CodePayConfirmFragment.this :: onAgreeDialogNegative)
                    .create().show(getFragmentManager(), "agreement");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    private void onAgreeDialogPositive(DialogInterface dialog, int which) {
        agreementCheckBox.setChecked(true);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onAgreeDialogNegative(DialogInterface dialog, int which) {
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void openAgreement(String title, String url) {
        Bundle extra = new Bundle();
        extra.putString("title", title);
        extra.putString("url", url);
        // Opens the agreement link by deeplink, using its title.
        DeeplinkUtils.openDeeplink(this, title, url);
    }

    private void onMethodRowClick(View view) {
        if (!confirmEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        List<com.norlatix.codepay.data.PayType> payTypeList = ((com.xiaomi.jr.mipay.codepay.presenter.CodePayConfirmContract.Presenter) getLifecycleListener()).getPayTypeList();
        // The picker opens only when there are at least two pay types; with a null list, an empty
        // list or one type, the tap is only tracked.
        if (payTypeList != null && payTypeList.size() >= 2) {
            Bundle extra = new Bundle();
            extra.putSerializable("selectedPayType",
                    ((com.xiaomi.jr.mipay.codepay.presenter.CodePayConfirmContract.Presenter) getLifecycleListener()).getSelectedPayType());
            // The list is copied into an ArrayList because Bundle.putSerializable needs a
            // Serializable, and the presenter's List type is not known to be one.
            ArrayList<com.norlatix.codepay.data.PayType> methodList = new ArrayList<>();
            methodList.addAll(payTypeList);
            extra.putSerializable("payTypeList", methodList);
            // Request code 1001 tags the picker's result, separate from the 1002 used for the SMS
            // check.
            extra.putInt("__mifi_request_code", 1001);
            CodePayNavigator.openDeeplink(this, "norlatix.payMethod", extra);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    @Override
    public void setHeader(String message) {
        headerText.setText(message);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        this.confirmEnabled = enabled;
    }

    @Override
    public void setViewState(com.xiaomi.jr.mipay.codepay.state.ViewState state) {
        // Each handled state shows exactly one of the password field, the confirm button and the
        // loading view; an unlisted state changes nothing.
        switch (state) {
            case PASSWORD:
                showPasswordInput();
                break;
            case BUTTON:
                passwordEditText.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            case LOADING:
                passwordEditText.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void showPasswordInput() {
        passwordEditText.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Clears any earlier entry so that a retry after a password error starts with an empty
        // field.
        passwordEditText.clearPassword();
        passwordEditText.requestFocus();

        if (keyboardView == null) {
            keyboardView = SafeKeyboardManager.createKeyboard(this.getActivity(),
                    "norlatixPassword");
            SafeKeyboardManager.attachKeyboard(keyboardView);
            SafeKeyboardManager.bindKeyboard(passwordEditText, keyboardView);
        }
        // Focus is asked for again after the keyboard is bound on the first call.
        passwordEditText.requestFocus();
    }

    @Override
    public void showAmount(String tradeName, long amount) {
        // amount is in hundredths of the currency unit; formatAmount turns it into text, which
        // fills the denomination string.
        String amountStr = getString(R.string.jr_norlatix_order_denom_value,
                formatAmount(amount));
        tradeAmountText.setText(amountStr);
        tradeInfoText.setText(tradeName);
    }

    @Override
    public void showTradeDetail(com.norlatix.codepay.data.PayType item) {
        tradeMethodText.setText(item.mSummary);
        // An empty sub-summary hides its row instead of leaving a blank line.
        if (TextUtils.isEmpty(item.mSubSummary)) {
            tradeMethodSummaryText.setVisibility(View.GONE);
        } else {
            tradeMethodSummaryText.setVisibility(View.VISIBLE);
            tradeMethodSummaryText.setText(item.mSubSummary);
        }

        boolean hasTips = !TextUtils.isEmpty(item.mTips);
        boolean hasAgreement = item.mAgreements != null && !item.mAgreements.isEmpty();
        // With tips or agreements the block is shown and each child is toggled on its own. With
        // neither, only the outer block is hidden, and the children keep whatever visibility they
        // had before.
        if (hasAgreement || hasTips) {
            // process tips and agreement
            extraInfoView.setVisibility(View.VISIBLE);
            if (hasTips) {
                payTipText.setVisibility(View.VISIBLE);
                payTipText.setText(item.mTips);
            } else {
                payTipText.setVisibility(View.GONE);
            }
            if (hasAgreement) {
                agreementCheckBox.setVisibility(View.VISIBLE);
                agreementCheckBox.setAgreement(item.mAgreements);
            } else {
                agreementCheckBox.setVisibility(View.GONE);
            }
        } else {
            extraInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestCheckSms(String processId, String tailNo) {
        Bundle extra = new Bundle();
        extra.putString("tailNo", tailNo);
        extra.putString("processId", processId);
        extra.putInt("__mifi_request_code", 1002);
        CodePayNavigator.openDeeplink(this, "norlatix.codepayCheckSms", extra);
    }

    @Override
    public void showPassError(boolean isPswActive, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title).setMessage(msg);
        // A retry label is given only while the password is still active; otherwise the positive
        // text is null and a cancel label is shown instead. The dialog cannot be cancelled, and
        // both buttons reopen the password input.
        String reinput = isPswActive ? this.getString(R.string.jr_norlatix_pass_err_reinput) : null;
        builder.setPositiveButton(reinput, this :: onPassErrRetry);
        builder.setNegativeButton(reinput == null ? this.getString(android.R.string.cancel) : null,
                this :: onPassErrCancel);
        Utils.showDialog(builder.setCancelable(false).create(), getFragmentManager(), "passErr");
    }

    private void onPassErrRetry(DialogInterface dialog, int which) {
        // 密码错误重试
        showPasswordInput();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onPassErrCancel(DialogInterface dialog, int which) {
        // 密码错误取消，重新显示密码输入
        showPasswordInput();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @Override
    public void showError(int code, String message) {
        // Example: code 500 with message "busy" shows "[500]busy", with no space after the
        // bracket.
        Utils.showToast(getActivity().getApplicationContext(), "[" + code + "]" + message);
    }

    /**
     * Drops trailing zero decimals, and String.format uses the default locale, so the separator
     * may be a comma. Examples: 1200 gives "12"; 1250 has remainder 50 by 100 and 0 by 10, so it
     * gives "12.5"; 1234 gives "12.34".
     */
    private static String formatAmount(long amount) {
        if (amount % 1_00 == 0) {
            // no fraction
            return String.format(Locale.getDefault(),
                    "%d", amount / 1_00);
        } else if (amount % 1_0 == 0) {
            // one fraction digit
            return String.format(Locale.getDefault(),
                    "%.1f", (double) amount / 1_00);
        } else {
            // two fraction digits
            return String.format(Locale.getDefault(),
                    "%.2f", (double) amount / 1_00);
        }
    }

}
