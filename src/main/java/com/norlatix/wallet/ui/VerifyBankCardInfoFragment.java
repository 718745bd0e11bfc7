/*
 * Collects and checks the details of a bound bank card so that the card can be verified inside a
 * multi-step process. handleArguments stores the card summary, doInflateView binds the views, and
 * doActivityCreated shows or hides rows from the card's flags and attaches the input formatters. A
 * submit click clears the error tips and validates the fields in order, stopping at the first
 * failure. Otherwise it sends the cleaned values to the presenter's checkInfo. The presenter
 * answers through the contract's View callbacks, which stop the progress and then finish with a
 * result, show an error, open an SMS check or start face verification.
 */
package com.norlatix.wallet.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.data.Image;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.data.FormatterUtils.FormatterType;
import com.norlatix.common.data.ViewStateUtils;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.FloatingDialogActivity;
import app.util.WalletLog;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.component.edit.SafeEditText;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.presenter.VerifyBankCardInfoContract;

import app.bankcard.VerifyBankCardInfoPresenter;
import app.click.SimpleClickListener;
import app.stat.MiStatistics;

/**
 * Serves as the View side of the verification contract. The presenter comes from onCreatePresenter
 * and is reached through getPresenter, which is cast to the contract's Presenter type each time it
 * is used.
 */
public class VerifyBankCardInfoFragment extends BasePaymentProcessFragment
        implements VerifyBankCardInfoContract.View {
    private static final String TAG = "VerifyBankCardInfoFragment";

    private ScrollView scrollView;
    private LinearLayout cvv2Row;
    private LinearLayout validDateRow;
    private EditText cardNumEdit;
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText cvv2Edit;
    private EditText phoneEdit;
    private SafeEditText validDateEdit;
    private ProgressButton submitButton;
    private ImageView bankIcon;
    private TextView bankInfo;
    private View cvv2Divider;
    private TextView bankNumberErrorTip;
    private TextView nameErrorTip;
    private TextView idCardErrorTip;
    private TextView phoneErrorTip;
    private TextView cvv2ErrorTip;
    private TextView validDateErrorTip;
    private View faceVerifyButton;
    /**
     * Set once in handleArguments and read by every later step. Its card type and need-flags
     * decide which rows are shown, which fields are validated and which values are sent.
     */
    private BriefBankCard bankCard;

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A missing card throws here, so no later method has to null-check bankCard.
        BriefBankCard bankCard = (BriefBankCard) bundle.getSerializable("bankCard");
        if (bankCard == null) {
            throw new IllegalArgumentException("bankCard is null");
        }
        this.bankCard = bankCard;
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Passing false for attachToRoot inflates with the container's layout params but leaves
        // attaching to the caller, which receives rootView.
        View rootView = inflater.inflate(R.layout.norlatix_verify_bank_info, container, false);
        scrollView = rootView.findViewById(R.id.scroll);
        cvv2Row = rootView.findViewById(R.id.cvv2_row);
        validDateRow = rootView.findViewById(R.id.valid_date_row);
        cardNumEdit = rootView.findViewById(R.id.card_num);
        nameEdit = rootView.findViewById(R.id.name);
        idCardEdit = rootView.findViewById(R.id.id_card);
        cvv2Edit = rootView.findViewById(R.id.cvv2);
        phoneEdit = rootView.findViewById(R.id.phone_num);
        validDateEdit = rootView.findViewById(R.id.valid_date);
        submitButton = rootView.findViewById(R.id.button);
        bankIcon = rootView.findViewById(R.id.bank_icon);
        bankInfo = rootView.findViewById(R.id.bank_info);
        cvv2Divider = rootView.findViewById(R.id.cvv2_divider);
        bankNumberErrorTip = rootView.findViewById(R.id.bank_number_error_tip);
        nameErrorTip = rootView.findViewById(R.id.name_error_tip);
        idCardErrorTip = rootView.findViewById(R.id.id_card_error_tip);
        phoneErrorTip = rootView.findViewById(R.id.phone_num_error_tip);
        cvv2ErrorTip = rootView.findViewById(R.id.cvv2_error_tip);
        validDateErrorTip = rootView.findViewById(R.id.valid_date_error_tip);
        faceVerifyButton = rootView.findViewById(R.id.tv_face_verify_bank_info);
        return rootView;
    }

    @Override
    public void doActivityCreated(Bundle bundle) {
        super.doActivityCreated(bundle);
        setTitle(R.string.norlatix_setting_forget_password);
        // A card type of 1 picks the debit label. Any other value, including 2, picks the credit
        // label.
        boolean isDebit = bankCard.mCardType == 1;
        String bankTypeStr =
                isDebit ? getString(R.string.norlatix_bank_card_type_debit) : getString(R.string.norlatix_bank_card_type_credit);
        // The divider and the CVV2 row share one flag, so they are always shown or hidden
        // together.
        cvv2Divider.setVisibility(bankCard.mNeedCvv2 ? View.VISIBLE : View.GONE);
        cvv2Row.setVisibility(bankCard.mNeedCvv2 ? View.VISIBLE : View.GONE);
        validDateRow.setVisibility(bankCard.mNeedValidPeriod ? View.VISIBLE : View.GONE);
        Image.with(getActivity()).load(bankCard.mBankIcon)
                .placeholder(getResources().getDrawable(R.drawable.norlatix_default_icon))
                .into(bankIcon);
        // For example, a bank name "B" with scheme "S" gives "B(S)". An empty or null scheme
        // leaves just "B".
        String bankName = !TextUtils.isEmpty(bankCard.mCardScheme)
                ? (bankCard.mBankName + "(" + bankCard.mCardScheme + ")")
                : bankCard.mBankName;
        String bankInfoStr =
                getString(R.string.norlatix_bank_card_info, bankName, bankTypeStr, bankCard.mCardTailNum);
        bankInfo.setText(bankInfoStr);
        idCardEdit.setHint(getString(R.string.norlatix_bank_card_id_card_hint, bankCard.mCertType));
        cardNumEdit.requestFocus();

        // Clicking the expiry field hides only its own error tip. The other tips stay until the
        // next submit clears them.
        validDateEdit.setOnClickListener(new SimpleClickListener() {

            @Override
            public void onSingleClick(View v) {
                validDateErrorTip.setVisibility(View.GONE);
            }
        });
        // Each formatted field also gets a FormatTextWatcher, so the view state is refreshed from
        // the trimmed text after every edit.
        FormatterUtils.setFormatter(cardNumEdit, FormatterType.TYPE_BANK_CARD);
        FormatterUtils.setFormatter(phoneEdit, FormatterType.TYPE_PHONE);
        FormatterUtils.setFormatter(validDateEdit, FormatterType.TYPE_VALID_DATE);
        cardNumEdit.addTextChangedListener(new FormatTextWatcher(cardNumEdit));
        phoneEdit.addTextChangedListener(new FormatTextWatcher(phoneEdit));
        validDateEdit.addTextChangedListener(new FormatTextWatcher(validDateEdit));
        submitButton.setOnClickListener(submitClickListener);
        // The button is enabled at once because validation runs on click, not while the user
        // types.
        submitButton.setEnabled(true);
    }

    @Override
    protected void onSafeKeyboardVisibilityChanged(boolean visible) {
        super.onSafeKeyboardVisibilityChanged(visible);
        if (phoneEdit.isFocused()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                }
            }, 200);
        }
    }

    /**
     * The tips are cleared before validation, so after a failed submit only the first failing
     * field's tip is visible. Passing false keeps the phone check active.
     */
    private View.OnClickListener submitClickListener = new SimpleClickListener() {

        @Override
        public void onSingleClick(View v) {
            hideErrorTips();
            if (!validateInputs(false)) {
                return;
            }
            submitBankCardInfo();
        }
    };

    /**
     * This is reached only after validateInputs has passed. The card and phone numbers are
     * stripped of their display formatting. When CVV2 or expiry are not required, they go to the
     * presenter as empty strings.
     */
    private void submitBankCardInfo() {
        String bankCardNum = FormatterUtils.clean(cardNumEdit.getText()
                .toString().trim(), FormatterType.TYPE_BANK_CARD);
        String cvv2 = "";
        String month = "";
        String year = "";
        String name = nameEdit.getText().toString().trim();
        String idCardNum = idCardEdit.getText().toString().trim();

        // CVV2 and expiry are read only for card type 2, even if the need-flags are set on another
        // type. This mirrors the gate in validateInputs.
        if (bankCard.mCardType == 2) {
            if (bankCard.mNeedCvv2) {
                cvv2 = cvv2Edit.getText().toString().trim();
            }
            if (bankCard.mNeedValidPeriod) {
                String validDate = validDateEdit.getText().toString();
                // Example: "12/25" has its slash at index 2, which gives month "12" and year "25".
                int slashIndex = validDate.indexOf('/');
                month = validDate.substring(0, slashIndex);
                year = validDate.substring(slashIndex + 1);
                // If either part is empty, both are cleared, so the presenter never receives a
                // month without a year or a year without a month.
                if (TextUtils.isEmpty(month) || TextUtils.isEmpty(year)) {
                    month = "";
                    year = "";
                }
            }
        }

        String phoneNum = FormatterUtils.clean(phoneEdit.getText()
                .toString().trim(), FormatterType.TYPE_PHONE);
        // Progress starts before the presenter call. handleError, checkSms, onProcessExpired and
        // handleSuccess each stop it again.
        submitButton.startProgress();
        ((VerifyBankCardInfoContract.Presenter) getPresenter()).checkInfo(getProcessId(), bankCard.mBindId, bankCardNum,
                name, idCardNum, cvv2, month, year, phoneNum);
    }

    /**
     * Returns false at the first failing field after showing that field's tip. When forDebit is
     * true the phone check is skipped; the only caller passes false.
     */
    private boolean validateInputs(boolean forDebit) {
        String bankNum = cardNumEdit.getText().toString().trim();
        if (!FormatterUtils.isValid(FormatterUtils.clean(bankNum, FormatterType.TYPE_BANK_CARD),
                FormatterType.TYPE_BANK_CARD)) {
            showError(InputError.BANK_CARD_NO_INVALID);
            return false;
        }
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showError(InputError.NAME_INVALID);
            return false;
        }

        if (bankCard.mCardType == 2) {
            if (bankCard.mNeedCvv2) {
                String cardSecurityCode = cvv2Edit.getText().toString().trim();
                if (!FormatterUtils.isValid(cardSecurityCode, FormatterType.TYPE_CVV2)) {
                    showError(InputError.CVV2_INVALID);
                    return false;
                }
            }
            if (bankCard.mNeedValidPeriod) {
                String validDate = validDateEdit.getText().toString();
                // An empty expiry is rejected before the formatter's own validity check runs.
                if (TextUtils.isEmpty(validDate)
                        || !FormatterUtils.isValid(validDate, FormatterType.TYPE_VALID_DATE)) {
                    showError(InputError.VALID_DATA_INVALID);
                    return false;
                }
                // Even text that passes isValid is split on the slash and both halves are checked.
                // For example, "/25" gives an empty month and is rejected.
                int slashIndex = validDate.indexOf('/');
                String month = validDate.substring(0, slashIndex);
                String year = validDate.substring(slashIndex + 1);
                if (TextUtils.isEmpty(month) || TextUtils.isEmpty(year)) {
                    showError(InputError.VALID_DATA_INVALID);
                    return false;
                }
            }
        }

        if (!forDebit) {
            String mobile = phoneEdit.getText().toString().trim();
            if (!FormatterUtils.isValid(
                    FormatterUtils.clean(mobile, FormatterType.TYPE_PHONE), FormatterType.TYPE_PHONE)) {
                showError(InputError.PHONE_NUM_INVALID);
                return false;
            }
        }
        return true;
    }

    /**
     * Pushes each edit of one field into ViewStateUtils. Only afterTextChanged does work, and a
     * null Editable is treated as empty text.
     */
    private class FormatTextWatcher implements TextWatcher {
        private View view;

        public FormatTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable source) {
            ViewStateUtils.updateViewState(view,
                    source == null ? "" : source.toString().trim());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    /**
     * Hides all six error tips so that showError can then reveal exactly one.
     */
    private void hideErrorTips() {
        bankNumberErrorTip.setVisibility(View.GONE);
        nameErrorTip.setVisibility(View.GONE);
        idCardErrorTip.setVisibility(View.GONE);
        phoneErrorTip.setVisibility(View.GONE);
        cvv2ErrorTip.setVisibility(View.GONE);
        validDateErrorTip.setVisibility(View.GONE);
    }

    /**
     * Only makes the matching tip visible and never hides the others, so callers clear the tips
     * first, as submitClickListener does.
     */
    private void showError(InputError error) {
        switch (error) {
            case BANK_CARD_NO_INVALID:
                bankNumberErrorTip.setVisibility(View.VISIBLE);
                break;
            case NAME_INVALID:
                nameErrorTip.setVisibility(View.VISIBLE);
                break;
            case ID_CARD_NUM_INVALID:
                idCardErrorTip.setVisibility(View.VISIBLE);
                break;
            case PHONE_NUM_INVALID:
                phoneErrorTip.setVisibility(View.VISIBLE);
                break;
            case CVV2_INVALID:
                cvv2ErrorTip.setVisibility(View.VISIBLE);
                break;
            case VALID_DATA_INVALID:
                validDateErrorTip.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(boolean show) {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "show progress : " + show);
        faceVerifyButton.setEnabled(!show);
    }

    @Override
    public void returnResult(int resultCode, Bundle bundle) {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "returnResult code : " + resultCode);
        setResult(resultCode, bundle);
        finish("verifybankinfo", false);
    }

    @Override
    public void startFaceVerify(String userName, String idCard, String certType) {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "start face verify");
        Bundle param = new Bundle();
        param.putString("processId", getProcessId());
        param.putString("userName", userName);
        param.putString("idCard", idCard);
        param.putString("certType", certType);
        param.putInt("faceVerifyScene", 1);
        EntryManager.getInstance().enterByIdFromFragment("norlatix.faceVerify", this, param, 2);
        showProgress(false);
    }

    @Override
    public void showFaceVerifyButton() {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "show face verify button");
        faceVerifyButton.setVisibility(View.VISIBLE);
        faceVerifyButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                WalletLog.debugWithTag("VerifyBankCardInfoFragment", "face verify button clicked");
                ((VerifyBankCardInfoContract.Presenter) getPresenter()).requestFaceVerifyParams(getProcessId());
                MiStatistics.recordGroupEventWithParam("password", "ScanfaceClick","from","resetPassword_bankCard");
            }
        });
    }

    @Override
    public void handleError(int code, String desc) {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "handle error, code : " + code + " ; desc : " + desc);
        submitButton.stopProgress();
        markError(code, desc);
        showDialogError(getString(R.string.norlatix_bank_card_error_title), desc,
                getString(R.string.norlatix_i_know));
    }

    @Override
    public void checkSms(String source) {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "check sms");
        submitButton.stopProgress();
        Bundle param = new Bundle();
        param.putString("tailNo", source);
        startFragmentForResult(CheckRiskSmsFragment.class, param, 1, null, FloatingDialogActivity.class);
    }

    @Override
    public void onProcessExpired() {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "on process expired");
        submitButton.stopProgress();
        showProcessErrorDialog();
    }

    @Override
    public void handleSuccess() {
        WalletLog.debugWithTag("VerifyBankCardInfoFragment", "handle scucess");
        submitButton.stopProgress();
        Bundle result = new Bundle();
        result.putString("processId", getProcessId());
        setResult(BasePaymentFragment.RESULT_OK, result);
        finish("verifybankinfo", false);
    }

    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "VerifyBankCardInfo");
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new VerifyBankCardInfoPresenter();
    }

    /**
     * Each value selects one error tip in showError.
     */
    enum InputError {
        BANK_CARD_NO_INVALID, NAME_INVALID, ID_CARD_NUM_INVALID, PHONE_NUM_INVALID, CVV2_INVALID, VALID_DATA_INVALID
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "VerifyBankCardInfo");
    }
}
