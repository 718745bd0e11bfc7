/*
 * Collects the cardholder's identity, card and phone details for binding a bank card and hands
 * them to a presenter, which drives the rest of the flow. The presenter calls back through the
 * view methods. updateBankCardInfo decides which input rows are visible and, when one-click data
 * is present, fills them masked and read-only. The navigation and dialog methods then move the
 * user on to the password, SMS check, union-pay or web screens. Tapping next checks only the
 * visible, user-typed rows in a fixed order and then calls one of two handleNext overloads, chosen
 * by hasOneClickInfo. Typed text is copied into AutoSavable fields on every pause and written back
 * on the first resume after the fragment is recreated.
 */
package com.norlatix.bindcard.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.presenter.BindCardCheckInfoContract;
import com.norlatix.bindcard.view.BindCardAgreementCheckBox;
import com.norlatix.bindcard.view.BindCardTagGroup;
import com.norlatix.bindcard.view.CardInfoView;
import com.norlatix.bindcard.view.InputNumberView;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.data.FormatterUtils.FormatterType;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.component.pub.NorlatixCheckBox;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.wallet.data.IdentityInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import bindcard.ui.BindCardFailureDialog;

import app.click.SimpleClickListener;

import braneto.view.TitleBar;

import app.bindcard.entry.BindCardCheckInfoPresenter;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;

import app.util.AmountFormatter;
import app.util.WalletLog;

/**
 * 核对身份信息
 */
public class BindCardCheckInfoFragment extends BasePaymentProcessFragment implements BindCardCheckInfoContract.View, AutoSave {

    private static final String TAG = "BindCardCheckInfoFra";

    /**
     * Request codes for the password, SMS check and union-pay screens; the doFragmentResult
     * override below only calls super and logs the code it receives.
     */
    private static final int REQUEST_CODE_PASSWORD = 23;
    private static final int REQUEST_CODE_CHECK_PHONE = 24;
    private static final int REQUEST_CODE_CHINA_UNION_PAY = 25;

    private TextView nameText; // 姓名
    private TextView typeNameText; // ID 类型
    /**
     * Acts as the next button: its click runs validation and submission, and its alpha reflects
     * whether the agreement box is checked.
     */
    private TextView nextText;
    private TextView validDateText; // 信用卡有效期
    private TextView cvv2Text; // 信用卡 cvv2
    private CardInfoView cardInfoView;
    private TextView tailNumText; // 银行卡尾号
    private BindCardAgreementCheckBox agreementCheckBox;
    private TitleBar titleBar;
    private BindCardTagGroup tagGroup;

    private InputNumberView nameInput;
    private InputNumberView idCardInput; // 身份证号码
    private InputNumberView otherIdInput; // 其他证件号码
    private InputNumberView validDateInput;
    private InputNumberView cvv2Input;
    private InputNumberView phoneInputView;

    private View summaryPhoneView;
    private View idContainer; //姓名及证件信息区域
    private View numTypeLayout;
    private View idTypeArrow; // 证件类型 arrow
    /**
     * The input that most recently lost focus. It is remembered so that its secure keyboard can be
     * hidden when the name or other-ID input gains focus next.
     */
    private View focusedView;

    private ScrollView scrollView;
    /**
     * Set in doCreate when the fragment is rebuilt from saved state, and cleared by the first
     * doResume after restoring the inputs.
     */
    private boolean hasSavedState = false;
    /**
     * Bank name from the card check result, shown in the card header and stored as the "bankCode"
     * stat value.
     */
    private String bankName = "";

    /**
     * The AutoSavable fields are written by saveInputs on pause and read by restoreInputs on the
     * first resume after recreation.
     */
    @AutoSave.AutoSavable
    private String savedName; //姓名
    @AutoSave.AutoSavable
    private String savedIdNo; //身份证号码
    @AutoSave.AutoSavable
    private String savedOtherId; //其他证件号码
    @AutoSave.AutoSavable
    private String savedValidDate; // 信用卡有效期
    @AutoSave.AutoSavable
    private String savedCvv2; //信用卡 Cvv2
    @AutoSave.AutoSavable
    private String savedPhoneNo; // 手机号
    /**
     * True when the presenter supplied one-click card info. It switches validation and the
     * next-button path to the reduced form in which identity and phone are read-only.
     */
    @AutoSave.AutoSavable
    private boolean hasOneClickInfo;
    /**
     * The phone number as shown to the user, first three and last four digits kept. It is set by
     * fillOneClickInfo or by the next click and passed to the SMS check screen.
     */
    @AutoSave.AutoSavable
    private String maskedPhoneNo;

    /**
     * The input listeners are held in fields so that one instance of each is shared by every input
     * view and routes to a single handler method.
     */
    private InputNumberView.OnTextChangeListener textChangeListener = (editText, digestText, originText) -> {
        onInputTextChanged(editText, digestText, originText);
    };

    private InputNumberView.OnEditTextFocusChangeListener focusChangeListener = (editText, view, hasFocus) -> {
        onInputFocusChanged(editText, view, hasFocus);
    };

    private InputNumberView.OnClearClickListener clearClickListener = view -> {
        onClearClick(view);
    };

    private InputNumberView.OnFaqClickListener faqClickListener = (title, desc) -> {
        onFaqClicked(title, desc);
    };

    private BindCardAgreementCheckBox.OnAgreementClickedListener agreementClickListener = (title, url) -> {
        openAgreement(title, url);
    };

    /**
     * Held as a field so that the same instance can be passed both to add and to remove on the
     * view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayoutChanged;

    private NorlatixCheckBox.OnCheckedChangeListener checkedChangeListener = checked -> {
        onAgreementCheckedChanged(checked);
    };

    /**
     * Hides the system action bar because the layout supplies its own title bar, then records the
     * "mainPage" exposure event.
     */
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(67620);
        super.doActivityCreated(savedInstanceState);
        hideActionBar(); // 隐藏系统的 ActionBar
        statPageExpose("mainPage");
        AppMethodBeat.B(67620);
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(67624);
        super.doCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so doResume must restore the
        // saved input text once.
        hasSavedState = savedInstanceState != null;
        AppMethodBeat.B(67624);
    }

    /**
     * Looks up every view before calling initView, because initView uses the title bar, next
     * button, agreement box and scroll view found here.
     */
    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(67659);
        View v = inflater.inflate(R.layout.norlatix_bind_card_check_info, container, false);

        agreementCheckBox = v.findViewById(R.id.acb_check_identity);

        nameText = v.findViewById(R.id.tv_name_check_info);
        validDateText = v.findViewById(R.id.tv_valid_date_check_info);
        cvv2Text = v.findViewById(R.id.tv_cvv2_check_info);
        cardInfoView = v.findViewById(R.id.civ_check_info);
        tailNumText = v.findViewById(R.id.tv_tail_num_check_info);

        nameInput = v.findViewById(R.id.inv_name_check_info);
        idCardInput = v.findViewById(R.id.inv_id_check_info);
        otherIdInput = v.findViewById(R.id.inv_other_id_check_info);
        validDateInput = v.findViewById(R.id.inv_valid_date_check_info);
        cvv2Input = v.findViewById(R.id.inv_cvv2_check_info);
        phoneInputView = v.findViewById(R.id.inv_phone_check_info);

        numTypeLayout = v.findViewById(R.id.ll_num_type_check_info);
        idTypeArrow = v.findViewById(R.id.iv_id_type_arrow_check_info);
        typeNameText = v.findViewById(R.id.tv_type_name_check_info);

        nextText = v.findViewById(R.id.tv_next_check_info);
        idContainer = v.findViewById(R.id.rl_id_container_check_info);
        scrollView = v.findViewById(R.id.sv_check_info);
        summaryPhoneView = v.findViewById(R.id.tv_summary_phone_check_info);

        titleBar = v.findViewById(R.id.title_bar_check_info);
        tagGroup = v.findViewById(R.id.tags_bind_card_check_info);
        initView();

        AppMethodBeat.B(67659);
        return v;
    }

    /**
     * Copies the current input text into the AutoSavable fields on every pause, so the values are
     * in place before any state save.
     */
    @Override
    public void doPause() {
        AppMethodBeat.x(67894);
        super.doPause();
        WalletLog.debugWithTag(TAG, "doPause");
        saveInputs();
        AppMethodBeat.B(67894);
    }

    /**
     * Restores only on the first resume after recreation. Clearing the flag first keeps later
     * resumes from overwriting what the user has typed since.
     */
    @Override
    public void doResume() {
        AppMethodBeat.x(67891);
        super.doResume();
        if (hasSavedState) {
            hasSavedState = false;
            restoreInputs();
            focusFirstInput();
        }
        AppMethodBeat.B(67891);
    }

    @Override
    public void doDestroy() {
        AppMethodBeat.x(67886);
        super.doDestroy();
        WalletLog.debugWithTag(TAG, "doDestroy");
        SafeKeyboard.setCurrent(null);
        AppMethodBeat.B(67886);
    }

    @Override
    public void doFragmentResult(int fromFragmentRequestCode, int resultCode, Bundle resultBundle) {
        AppMethodBeat.x(67881);
        super.doFragmentResult(fromFragmentRequestCode, resultCode, resultBundle);
        WalletLog.debugWithTag(TAG, "doFragmentResult  requestCode : " + fromFragmentRequestCode + " ; resultCode : " + resultCode);
        AppMethodBeat.B(67881);
    }

    /**
     * Lets the presenter show or dismiss a modal loading dialog around its requests.
     */
    @Override
    public void showProgress(boolean show) {
        AppMethodBeat.x(68110);
        WalletLog.debugWithTag(TAG, "show progress : " + show);
        if (show) {
            showProgressDialog(R.string.norlatix_handle_loading);
        } else {
            dismissProgressDialog();
        }
        AppMethodBeat.B(68110);
    }

    @Override
    public void updateTags(List<String> tags) {
        AppMethodBeat.x(68112);
        tagGroup.setTags(tags);
        AppMethodBeat.B(68112);
    }

    /**
     * Sets up the form from the card check result. The identity rows appear only when
     * mIdentityVisible is true; cvv2 and valid date each appear when the card needs them.
     * One-click data, when present, fills the form read-only. A fixed non-"IC" certificate in
     * identityInfo then locks the ID type and pre-fills name, ID and phone. Last, it fills the
     * card header and agreement, focuses the first visible input and records the bank code.
     */
    @Override
    public void updateBankCardInfo(CheckBankCardNumResult bankCardResult, FetchBankCardInfoResult oneClickInfo, IdentityInfo identityInfo) {
        AppMethodBeat.x(68013);
        hasOneClickInfo = oneClickInfo != null;
        if (bankCardResult.mIdentityVisible) {
            nameText.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.VISIBLE);
            numTypeLayout.setVisibility(View.VISIBLE);
            idContainer.setVisibility(View.VISIBLE);
            // Listeners are attached to the name and ID inputs only when the user must type them;
            // with one-click data those rows are filled read-only by fillOneClickInfo.
            if (!hasOneClickInfo) {
                setupNameInput();
                setupNameInput();
                setupIdInputs();
            }
            // The ID type label comes from the presenter's current ID card selection, which
            // isIcIdCard and the type dialog also read.
            setIdCardTypeName(((BindCardCheckInfoContract.Presenter) getPresenter()).getCurrentIdCardInfo());
            statPageExpose("showIDNo");
        }

        if (bankCardResult.mBankCard.mNeedCvv2) {
            cvv2Text.setVisibility(View.VISIBLE);
            cvv2Input.setVisibility(View.VISIBLE);
            setupCvv2Input();
            statPageExpose("validDateCvv2");
        }

        if (bankCardResult.mBankCard.mNeedValidPeriod) {
            validDateText.setVisibility(View.VISIBLE);
            validDateInput.setVisibility(View.VISIBLE);
            setupValidDateInput();
        }

        // With one-click data the phone is filled masked and its FAQ icon is hidden. Otherwise the
        // phone input gets its listeners and formatter.
        if (hasOneClickInfo) {
            phoneInputView.showFaqView(false);
            fillOneClickInfo(oneClickInfo);
        } else {
            setupPhoneInput();
        }

        // This runs after fillOneClickInfo, so when both sources are present the name and phone
        // text set here are the values left in the inputs.
        if (identityInfo != null && !TextUtils.isEmpty(identityInfo.mCertType) && !"IC".equals(identityInfo.mCertType)){
            // 证件类型固定，不显示选择类型
            idTypeArrow.setVisibility(View.GONE);
            numTypeLayout.setEnabled(false);
            idCardInput.setVisibility(View.INVISIBLE);
            otherIdInput.setVisibility(View.VISIBLE);
            // The fixed ID is shown but cannot be edited or cleared; only its FAQ icon stays
            // active.
            otherIdInput.enableInput(false);
            otherIdInput.setInputText(identityInfo.mIdCard);
            otherIdInput.showFaqView(true);
            otherIdInput.setFaqClickListener(faqClickListener);
            otherIdInput.showClearView(false);
            nameInput.setInputText(identityInfo.mRealName);
            phoneInputView.setInputText(identityInfo.mMobileNo);
        }

        bankName = bankCardResult.mBankCard.mBankName;
        cardInfoView.setBankName(bankName);
        cardInfoView.setCardType(bankCardResult.mBankCard.mCardTypeName);
        cardInfoView.setIcon(bankCardResult.mBankCard.mBankIcon);

        tailNumText.setTypeface(MiuiDigitFontManager.getTypeface(getActivity(), MiuiDigitFontManager.DigitType.MITYPE.toInt()));
        // For a tail number of "1234" this shows "**** 1234".
        tailNumText.setText(String.format("**** %s", bankCardResult.mBankCard.mCardTailNum));

        agreementCheckBox.setAgreement(false, bankCardResult.mBankCard.isDebitCard(), bankCardResult.mAgreements);
        // Called after all visibility changes above, because focusFirstInput picks its target by
        // visibility.
        focusFirstInput();
        // Stored in the session stats under the process id, where CounterStatHelper.fillEvent can
        // read it for later events.
        CounterStatHelper.setStatValue(getSession(), getProcessId(), "bankCode", bankName);
        AppMethodBeat.B(68013);
    }

    /**
     * Opens the authority entry with whether a password is already set. The canUseFinger and
     * tradeId values are read from session data keyed by this process id.
     */
    @Override
    public void navigateToPassword(boolean isPassSet) {
        AppMethodBeat.x(68036);
        WalletLog.debugWithTag(TAG, "navigateToPassword " + isPassSet);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPassSet", isPassSet);
        bundle.putString("processId", getProcessId());
        bundle.putBoolean("canUseFinger", getSession().getData().getBoolean(getProcessId(), "canUseFinger"));
        bundle.putString("tradeId", getSession().getData().getString(getProcessId(), "tradeId"));
        EntryManager.getInstance().enterByIdFromFragment("norlatix.authority", this, bundle, REQUEST_CODE_PASSWORD);
        getActivity().overridePendingTransition(0, 0); // Disable screen transition.
        AppMethodBeat.B(68036);
    }

    /**
     * The SMS screen receives only the masked number held in maskedPhoneNo, so this must run after
     * fillOneClickInfo or the next click has set it.
     */
    @Override
    public void navigateToSMSCheck() {
        AppMethodBeat.x(68048);
        WalletLog.debugWithTag(TAG, "navigate to sms check");
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumberWithMask", maskedPhoneNo);
        startFragmentForResult(CheckSmsFragment.class, bundle, REQUEST_CODE_CHECK_PHONE, null, BindCardActivity.class);
        AppMethodBeat.B(68048);
    }

    /**
     * The presenter created here is the one that getPresenter returns and that the rest of this
     * class casts to BindCardCheckInfoContract.Presenter.
     */
    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(67873);
        BindCardCheckInfoPresenter presenter = new BindCardCheckInfoPresenter();
        AppMethodBeat.B(67873);
        return presenter;
    }

    /**
     * Sets the result for the caller and then closes this screen.
     */
    @Override
    public void returnResult(int resultCode, Bundle result) {
        AppMethodBeat.x(68056);
        WalletLog.debugWithTag(TAG, "returnResult resultCode : " + resultCode);
        setResult(resultCode, result);
        finish();
        AppMethodBeat.B(68056);
    }

    /**
     * A null bundle is replaced so that the process id can always be added before the extra
     * validation entry opens with request code 33.
     */
    @Override
    public void handleExtraValidate(EntryData info, Bundle data) {
        AppMethodBeat.x(68118);
        WalletLog.debugWithTag(TAG, "handle extra validation");
        if (data == null) {
            data = new Bundle();
        }
        data.putString("processId", getProcessId());
        EntryManager.getInstance().enterFromFragment(this, info, data, 33);
        AppMethodBeat.B(68118);
    }

    /**
     * Shows the bind-card failure dialog with a fixed title and the presenter's error text, code
     * and entry.
     */
    @Override
    public void showErrorWithFaq(String errorDesc, int errorCode, EntryData entryData) {
        AppMethodBeat.x(68078);
        WalletLog.debugWithTag(TAG, "showErrorWithFaq errDesc : " + errorDesc + " ; errorCode : " + errorCode);
        BindCardFailureDialog.show(this, getString(R.string.norlatix_bank_card_check_error_title), errorDesc, errorCode, entryData);
        AppMethodBeat.B(68078);
    }

    /**
     * The dialog cannot be cancelled, and its only button has no click listener.
     */
    @Override
    public void showAgeLimitedDialog(String msg) {
        AppMethodBeat.x(68084);
        WalletLog.debugWithTag(TAG, "show age limited dialog");

        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.norlatix_bind_card_age_limited_dia_title))
                .setMessage(msg)
                .setCancelable(false)
                .setLayoutType(2)
                .setPositiveButton(getResources().getString(R.string.norlatix_i_know_without_ug_bo), null)
                .create().show();
        AppMethodBeat.B(68084);
    }

    /**
     * Binding continues only when the user taps the confirm button, which calls
     * onNotificationConfirmed and so the presenter's bindCard. An analytics event is recorded as
     * soon as the dialog is shown.
     */
    @Override
    public void showNotification(String noticeContent) {
        AppMethodBeat.x(68066);
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.norlatix_honey_tip))
                .setMessage(noticeContent)
                .setPositiveButton(getString(R.string.norlatix_i_know),
                        (dialog, which) -> onNotificationConfirmed(dialog, which))
                .create().show();
        sendAnalyticsData("checkBankCardPromtNotifyDialog");
        AppMethodBeat.B(68066);
    }

    /**
     * Opens the entry's URL from the activity with no extras and request code -1.
     */
    @Override
    public void navigateAfterBindSuccess(EntryData entry) {
        AppMethodBeat.x(68092);
        WalletLog.debugWithTag(TAG, "bind card success, go to web");
        EntryManager.getInstance().openUrlFromActivity(entry.mId, getActivity(), entry.mUrl, null, -1);
        AppMethodBeat.B(68092);
    }

    @Override
    public void showProcessExpire() {
        AppMethodBeat.x(68070);
        showProcessErrorDialog();
        AppMethodBeat.B(68070);
    }

    /**
     * Opens the union-pay screen in a CommonActivity with the given title and URL and waits for
     * its result under REQUEST_CODE_CHINA_UNION_PAY.
     */
    @Override
    public void navigateToOpenChinaUnionCard(String title, String url) {
        AppMethodBeat.x(68101);
        WalletLog.debugWithTag(TAG, "open union-card");
        Bundle bundle = new Bundle();
        bundle.putString("chinaUnionPayTitle", title);
        bundle.putString("chinaUnionPayUrl", url);
        startFragmentForResult(OpenChinaUnionCardFragment.class, bundle, REQUEST_CODE_CHINA_UNION_PAY, null, CommonActivity.class);
        AppMethodBeat.B(68101);
    }

    /**
     * No-argument constructor that does no setup; every view and all state are set up in the
     * lifecycle callbacks and by the presenter.
     */
    public BindCardCheckInfoFragment() {
        AppMethodBeat.x(67617);
        AppMethodBeat.B(67617);
    }

    /**
     * 检验所有信息是否填写正确
     */
    private boolean validateInputs() {
        AppMethodBeat.x(67797);
        // The agreement is checked first. When it is unchecked the agreement message is shown, and
        // no field is checked or marked.
        if (!agreementCheckBox.isChecked()) {
            showAgreementDialog();
            AppMethodBeat.B(67797);
            return false;
        }

        // The identity rows are checked only when they are visible and typed by the user; masked
        // one-click values would not pass the formatters.
        boolean isNameVisible = nameInput.getVisibility() == View.VISIBLE;
        if (isNameVisible && !hasOneClickInfo) {
            if (!isInputValid(nameInput)) {
                nameInput.showError(true);
                AppMethodBeat.B(67797);
                return false;
            }
            // The ID check follows the presenter's current ID type, and only the matching input
            // has its error state updated.
            boolean hasId;
            if (isIcIdCard()) {
                hasId = isInputValid(idCardInput);
                idCardInput.showError(!hasId);
            } else {
                hasId = isInputValid(otherIdInput);
                otherIdInput.showError(!hasId);
            }
            if (!hasId) {
                AppMethodBeat.B(67797);
                return false;
            }
        }

        // Valid date and cvv2 are checked only when their rows were made visible by
        // updateBankCardInfo.
        if (validDateInput.getVisibility() == View.VISIBLE) {
            if (!isInputValid(validDateInput)) {
                validDateInput.showError(true);
                AppMethodBeat.B(67797);
                return false;
            }
        }

        if (cvv2Input.getVisibility() == View.VISIBLE) {
            if (!isInputValid(cvv2Input)) {
                cvv2Input.showError(true);
                AppMethodBeat.B(67797);
                return false;
            }
        }

        // The phone is checked whenever there is no one-click data; the visibility of the phone
        // row is not tested.
        if (!hasOneClickInfo) {
            if (!isInputValid(phoneInputView)) {
                phoneInputView.showError(true);
                AppMethodBeat.B(67797);
                return false;
            }
        }
        AppMethodBeat.B(67797);
        return true;
    }

    /**
     * Fills the form from one-click data, masking every value and disabling input. The identity
     * part runs only when the name row is visible. Either the ID card input or the other-ID input
     * is shown, matching the certificate type.
     */
    private void fillOneClickInfo(FetchBankCardInfoResult result) {
        AppMethodBeat.x(67958);
        WalletLog.debugWithTag(TAG, "set input info ");
        if (nameInput.getVisibility() == View.VISIBLE) {
            nameInput.enableInput(false);
            nameInput.setInputText(maskName(result.mOneClickRealName));
            numTypeLayout.setEnabled(false);
            // mCertType is an IDCardInfo here, so the label and the input choice below both follow
            // the type from the one-click data.
            setIdCardTypeName(result.mCertType);

            if ("IC".equals(result.mCertType.getType())) {
                idCardInput.setVisibility(View.VISIBLE);
                otherIdInput.setVisibility(View.INVISIBLE);
                idCardInput.enableInput(false);
                idCardInput.setInputText(maskIdCard(result.mOneClickIdCard));
            } else {
                idCardInput.setVisibility(View.INVISIBLE);
                otherIdInput.setVisibility(View.VISIBLE);
                otherIdInput.enableInput(false);
                otherIdInput.setInputText(maskIdCard(result.mOneClickIdCard));
            }
        }

        phoneInputView.enableInput(false);
        // The masked phone is kept in maskedPhoneNo so that navigateToSMSCheck can pass it on.
        maskedPhoneNo = maskPhone(result.mOneClickMobileNo);
        phoneInputView.setInputText(maskedPhoneNo);
        AppMethodBeat.B(67958);
    }

    /**
     * Reads the presenter's current ID selection; the type string "IC" is the one that uses
     * idCardInput with the ID card formatter.
     */
    private boolean isIcIdCard() {
        AppMethodBeat.x(67805);
        boolean isIc = "IC".equals(((BindCardCheckInfoContract.Presenter) getPresenter()).getCurrentIdCardInfo().getType());
        AppMethodBeat.B(67805);
        return isIc;
    }

    /**
     * Empty text always fails, and any non-empty name passes. The other inputs are mapped to a
     * formatter type, their text is cleaned and the cleaned text is checked. otherIdInput has no
     * formatter type, so any non-empty text passes there. Text that cleans to empty fails.
     */
    private boolean isInputValid(InputNumberView inputView) {
        AppMethodBeat.x(67860);
        String input = inputView.getInputText();
        if (TextUtils.isEmpty(input)) {
            AppMethodBeat.B(67860);
            return false;
        }

        if (inputView == nameInput) {
            // 真实姓名暂不校验
            AppMethodBeat.B(67860);
            return true;
        }

        FormatterType formatterType = null;
        if (inputView == idCardInput) {
            formatterType = FormatterType.TYPE_ID_CARD;
        } else if (inputView == phoneInputView) {
            formatterType = FormatterType.TYPE_PHONE;
        } else if (inputView == validDateInput) {
            formatterType = FormatterType.TYPE_VALID_DATE;
        } else if (inputView == cvv2Input) {
            formatterType = FormatterType.TYPE_CVV2;
        }

        if (formatterType == null) {
            AppMethodBeat.B(67860);
            return true;
        }
        String plainText = FormatterUtils.clean(input, formatterType);
        if (TextUtils.isEmpty(plainText)) {
            AppMethodBeat.B(67860);
            return false;
        }

        boolean valid = FormatterUtils.isValid(plainText, formatterType);
        AppMethodBeat.B(67860);
        return valid;
    }

    /**
     * Only these three inputs switch their FAQ icon with their text, on when empty or unfocused
     * and off while focused with text. The name and ID inputs are left alone.
     */
    private boolean isFaqVisibleView(InputNumberView inputView) {
        return inputView == validDateInput || inputView == cvv2Input || inputView == phoneInputView;
    }

    /**
     * Sends an "inputFourFactors" event with a pageExpose value and the session fields from
     * CounterStatHelper. An empty page name sends nothing.
     */
    private void statPageExpose(String page) {
        AppMethodBeat.x(68209);
        if (TextUtils.isEmpty(page)) {
            AppMethodBeat.B(68209);
            return;
        }
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("inputFourFactors");
        builder.putString("pageExpose", page);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(68209);
    }

    private void sendAnalyticsData(String event) {
        AppMethodBeat.x(68200);
        MiStatistics.recordNorlatixEvent(event);
        AppMethodBeat.B(68200);
    }

    /**
     * Same event name as statPageExpose, but the value is sent under pageClick.
     */
    private void statClick(String clickType) {
        AppMethodBeat.x(68215);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("inputFourFactors");
        builder.putString("pageClick", clickType);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(68215);
    }

    private String maskIdCard(String idCard) {
        // For 10 or more characters, keeps the first 6 and last 4 and stars the rest; shorter IDs
        // are starred in full. For example, an 18-character
        // ID becomes 6 characters, 8 stars and 4 characters. A 10-character ID gets no stars. Null
        // or empty input is returned unchanged.
        AppMethodBeat.x(68181);
        if (TextUtils.isEmpty(idCard)) {
            AppMethodBeat.B(68181);
            return idCard;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int headLen = idCard.length() < 10 ? 0 : 6;
        int tailLen = idCard.length() < 10 ? 0 : 4;
        stringBuilder.append(idCard.substring(0, headLen));
        int repeatCount = idCard.length() - headLen - tailLen;
        for (int i = 0; i < repeatCount; i++) {
            stringBuilder.append("*");
        }
        // When tailLen is 0 this substring starts at the end, so nothing is appended after the
        // stars.
        stringBuilder.append(idCard.substring(idCard.length() - tailLen));
        String masked = stringBuilder.toString();
        AppMethodBeat.B(68181);
        return masked;
    }

    /**
     * Names under two characters are returned as they are. A two-character name keeps its first
     * character, and a longer name keeps its first and last; for example "Alice" becomes "A***e"
     * and "Li" becomes "L*".
     */
    private String maskName(String name) {
        AppMethodBeat.x(68161);
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            AppMethodBeat.B(68161);
            return name;
        }

        if (name.length() == 2) {
            String masked = name.charAt(0) + "*";
            AppMethodBeat.B(68161);
            return masked;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            stringBuilder.append("*");
        }
        stringBuilder.append(name.charAt(name.length() - 1));
        String masked = stringBuilder.toString();
        AppMethodBeat.B(68161);
        return masked;
    }

    /**
     * Only an 11-character number is masked: "13812345678" becomes "138****5678". Any other length
     * is returned unchanged.
     */
    private String maskPhone(String phoneNumber) {
        AppMethodBeat.x(68192);
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            AppMethodBeat.B(68192);
            return phoneNumber;
        }
        String masked = (new StringBuilder()).append(phoneNumber.subSequence(0, 3)).append("****")
                .append(phoneNumber.substring(phoneNumber.length() - 4)).toString();
        AppMethodBeat.B(68192);
        return masked;
    }

    private void initView() {
        AppMethodBeat.x(67673);
        titleBar.showRight(false);
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.x(67521);
                super.onSingleClick(view);
                WalletLog.debugWithTag(TAG, "back clicked");
                doBackPressed();
                AppMethodBeat.B(67521);
            }
        });

        // Sets the initial button alpha from the checkbox state before the user can change it.
        updateNextButtonAlpha();
        nextText.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.x(67574);
                WalletLog.debugWithTag(TAG, "next view clicked");
                statClick("consentContinue");
                hideKeyboard();
                if (validateInputs()) {
                    // Both values are cleaned from whatever text these inputs hold, even when
                    // their rows are hidden.
                    String cvv2 = FormatterUtils.clean(cvv2Input.getInputText(), FormatterType.TYPE_CVV2);
                    String validDate = FormatterUtils.clean(validDateInput.getInputText(), FormatterType.TYPE_VALID_DATE);

                    // With one-click data only the date and cvv2 go to the presenter; the identity
                    // and phone shown on screen are masked and are not sent.
                    if (hasOneClickInfo) {
                        ((BindCardCheckInfoContract.Presenter) getPresenter()).handleNext(validDate, cvv2);
                    } else {

                        String name;
                        String idCard;
                        // An ID for the "IC" type is cleaned through its formatter; any other ID
                        // type is sent exactly as typed.
                        if (isIcIdCard()) {
                            idCard = FormatterUtils.clean(idCardInput.getInputText(), FormatterType.TYPE_ID_CARD);
                        } else {
                            idCard = otherIdInput.getInputText();
                        }
                        name = nameInput.getInputText();

                        String phoneNo = FormatterUtils.clean(phoneInputView.getInputText(),
                                FormatterType.TYPE_PHONE);

                        // Builds the masked number from the cleaned phone, the first three and
                        // last four characters around four stars; for example "13812345678" gives
                        // "138****5678".
                        maskedPhoneNo =
                                phoneNo.substring(0, 3) + "****" + phoneNo.substring(phoneNo.length() - 4);
                        ((BindCardCheckInfoContract.Presenter) getPresenter()).handleNext(name, idCard, validDate, cvv2, phoneNo);
                    }
                }
                AppMethodBeat.B(67574);
            }
        });

        agreementCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        agreementCheckBox.setOnAgreementClickedListener(agreementClickListener);
        agreementCheckBox.setAgreementTextClickListener(this::onServiceAgreementClicked);
        agreementCheckBox.setOnStateChangeListener(this::onLegalDescVisible);
        // The layout listener goes on the root view's observer when the scroll view attaches, so
        // keyboard-driven relayouts of the window trigger the scroll to the focused input.
        scrollView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        AppMethodBeat.B(67673);
    }

    /**
     * Empty fields are left without an error on blur, so a field the user skipped is not marked
     * until next is tapped.
     */
    private void validateOnFocusLost(InputNumberView inputView) {
        AppMethodBeat.x(67832);
        if (!TextUtils.isEmpty(inputView.getInputText())) {
            inputView.showError(!isInputValid(inputView));
        }
        AppMethodBeat.B(67832);
    }

    /**
     * Prefers the ID card input, then name, then valid date, and falls back to the phone input
     * when none of those is visible.
     */
    private void focusFirstInput() {
        AppMethodBeat.x(68021);
        if (idCardInput.getVisibility() == View.VISIBLE) {
            idCardInput.showSoftInput();
        } else if (nameInput.getVisibility() == View.VISIBLE) {
            nameInput.showSoftInput();
        } else if (validDateInput.getVisibility() == View.VISIBLE) {
            validDateInput.showSoftInput();
        } else {
            phoneInputView.showSoftInput();
        }
        AppMethodBeat.B(68021);
    }

    /**
     * Lists the presenter's ID types by name with the current one preselected. indexOf gives -1
     * for a selection not in the list, and that falls back to the first item. The selection at
     * open time is passed to the handler so that it can detect a real change.
     */
    private void showIdTypeDialog() {
        AppMethodBeat.x(68146);
        List<IDCardInfo> cardInfoList = ((BindCardCheckInfoContract.Presenter) getPresenter()).getIdCardTypes();
        if (cardInfoList == null) {
            AppMethodBeat.B(68146);
            return;
        }

        String[] types = new String[cardInfoList.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = cardInfoList.get(i).getName();
        }

        IDCardInfo selectedId = ((BindCardCheckInfoContract.Presenter) getPresenter()).getCurrentIdCardInfo();
        int itemPos = 0;
        if (selectedId != null) {
            itemPos = cardInfoList.indexOf(selectedId);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.norlatix_bank_card_select_id_type));
        final IDCardInfo finalSelectedId = selectedId;
        builder.setSingleChoiceItems(types, itemPos > 0 ? itemPos : 0,
                (dialog, which) -> onIdCardTypeSelected(cardInfoList, finalSelectedId, dialog, which));
        builder.create().show();
        AppMethodBeat.B(68146);
    }

    private void setIdCardTypeName(IDCardInfo idCardInfo) {
        AppMethodBeat.x(67961);
        typeNameText.setText(idCardInfo.getName());
        AppMethodBeat.B(67961);
    }

    /**
     * setSaveEnabled(false) stops the EditText from restoring its own text, so after recreation
     * restoreInputs is the only source of these values. The same is done for every input.
     */
    private void setupNameInput() {
        AppMethodBeat.x(67707);
        nameInput.getEditText().setSaveEnabled(false);
        nameInput.setOnTextChangeListener(textChangeListener);
        nameInput.setOnEditTextFocusChangeListener(focusChangeListener);
        nameInput.setClearClickListener(clearClickListener);
        AppMethodBeat.B(67707);
    }

    /**
     * Only idCardInput gets a formatter; otherIdInput takes free text. The type row is made
     * clickable here, which opens the type dialog.
     */
    private void setupIdInputs() {
        AppMethodBeat.x(67703);
        idCardInput.getEditText().setSaveEnabled(false);
        idCardInput.setOnTextChangeListener(textChangeListener);
        idCardInput.setClearClickListener(clearClickListener);
        idCardInput.setFormatterType(FormatterType.TYPE_ID_CARD);
        idCardInput.setOnEditTextFocusChangeListener(focusChangeListener);

        otherIdInput.getEditText().setSaveEnabled(false);
        otherIdInput.setOnTextChangeListener(textChangeListener);
        otherIdInput.setClearClickListener(clearClickListener);
        otherIdInput.setOnEditTextFocusChangeListener(focusChangeListener);
        numTypeLayout.setOnClickListener(this::onSwitchCardTypeClick);
        AppMethodBeat.B(67703);
    }

    private void setupValidDateInput() {
        AppMethodBeat.x(67715);
        validDateInput.getEditText().setSaveEnabled(false);
        validDateInput.setOnTextChangeListener(textChangeListener);
        validDateInput.setClearClickListener(clearClickListener);
        validDateInput.setFormatterType(FormatterType.TYPE_VALID_DATE);
        validDateInput.setOnEditTextFocusChangeListener(focusChangeListener);
        validDateInput.setFaqClickListener(faqClickListener);
        AppMethodBeat.B(67715);
    }

    private void setupCvv2Input() {
        AppMethodBeat.x(67725);
        cvv2Input.getEditText().setSaveEnabled(false);
        cvv2Input.setOnTextChangeListener(textChangeListener);
        cvv2Input.setClearClickListener(clearClickListener);
        cvv2Input.setFormatterType(FormatterType.TYPE_CVV2);
        cvv2Input.setOnEditTextFocusChangeListener(focusChangeListener);
        cvv2Input.setFaqClickListener(faqClickListener);
        AppMethodBeat.B(67725);
    }

    /**
     * Besides wiring the phone input, this records the "showPhoneNo" exposure; it runs only when
     * there is no one-click data.
     */
    private void setupPhoneInput() {
        AppMethodBeat.x(67737);
        phoneInputView.getEditText().setSaveEnabled(false);
        phoneInputView.setOnTextChangeListener(textChangeListener);
        phoneInputView.setClearClickListener(clearClickListener);
        phoneInputView.setFormatterType(FormatterType.TYPE_PHONE);
        phoneInputView.setOnEditTextFocusChangeListener(focusChangeListener);
        phoneInputView.setFaqClickListener(faqClickListener);
        statPageExpose("showPhoneNo");
        AppMethodBeat.B(67737);
    }

    /**
     * Rows are saved only while visible, and the phone is always saved. Name, ID and other ID are
     * saved together because they share the identity area.
     */
    private void saveInputs() {
        AppMethodBeat.x(67915);
        if (nameInput.getVisibility() == View.VISIBLE) {
            savedName = nameInput.getInputText();
            savedIdNo = idCardInput.getInputText();
            savedOtherId = otherIdInput.getInputText();
        }

        if (cvv2Input.getVisibility() == View.VISIBLE) {
            savedCvv2 = cvv2Input.getInputText();
        }

        if (validDateInput.getVisibility() == View.VISIBLE) {
            savedValidDate = validDateInput.getInputText();
        }
        savedPhoneNo = phoneInputView.getInputText();
        AppMethodBeat.B(67915);
    }

    /**
     * Uses the same visibility checks as saveInputs, so a row hidden at restore time keeps its
     * current text.
     */
    private void restoreInputs() {
        AppMethodBeat.x(67932);
        WalletLog.debugWithTag(TAG, "restore Input");
        if (nameInput.getVisibility() == View.VISIBLE) {
            nameInput.setInputText(savedName);
            idCardInput.setInputText(savedIdNo);
            otherIdInput.setInputText(savedOtherId);
        }

        if (cvv2Input.getVisibility() == View.VISIBLE) {
            cvv2Input.setInputText(savedCvv2);
        }

        if (validDateInput.getVisibility() == View.VISIBLE) {
            validDateInput.setInputText(savedValidDate);
        }
        phoneInputView.setInputText(savedPhoneNo);
        AppMethodBeat.B(67932);
    }

    /**
     * Scrolls so that the focused input sits high enough above the next button to leave room below
     * it. The needed gap is the summary height plus two phone rows. For example, with a 40 px
     * summary and 60 px rows the gap is 160; if the button is 100 px below the focused view, the
     * scroll is 60 px. It does nothing when the gap is already large enough.
     */
    private void scrollToFocusedView() {
        AppMethodBeat.x(68283);
        // Skipped when the fragment is detached or the activity is finishing, because the delayed
        // call can arrive after either.
        if (!isAdded() || getActivity().isFinishing()) {
            AppMethodBeat.B(68283);
            return;
        }

        View rootView = getActivity().getWindow().getDecorView();
        View currFocusView = rootView.findFocus();
        if (currFocusView == null) {
            AppMethodBeat.B(68283);
            return;
        }

        int scrollBy = summaryPhoneView.getHeight() + phoneInputView.getHeight() * 2;
        int[] focusPos = new int[2];
        currFocusView.getLocationOnScreen(focusPos);
        int[] heightPos = new int[2];
        nextText.getLocationOnScreen(heightPos);

        int realScrollBy = scrollBy - (heightPos[1] - focusPos[1]);

        if (realScrollBy > 0) {
            scrollView.smoothScrollBy(0, realScrollBy);
        }
        AppMethodBeat.B(68283);
    }

    /**
     * The 100 ms delay lets the layout settle before positions are measured. Each global layout
     * posts another call.
     */
    private void scheduleScrollToFocus() {
        AppMethodBeat.x(67813);
        scrollView.postDelayed(this::scrollToFocusedView, 100);
        AppMethodBeat.B(67813);
    }

    /**
     * Hides both the secure keyboard and the system soft input for whichever view currently has
     * focus.
     */
    private void hideKeyboard() {
        AppMethodBeat.x(67747);
        View focusedView = getActivity().getWindow().getDecorView().findFocus();
        if (focusedView != null) {
            SafeKeyboard.hide(focusedView);
            AmountFormatter.setSoftInputVisible(focusedView.getContext(), focusedView, false);
        }
        AppMethodBeat.B(67747);
    }

    /**
     * Opens the agreement URL through the bind-card agreement entry, passing the title and URL in
     * the extras.
     */
    private void openAgreement(String title, String url) {
        AppMethodBeat.x(68230);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        //绑卡 协议
        EntryManager.getInstance().openUrlFromFragment("norlatix.bindCardAgreement", this, url, bundle, -1);
        AppMethodBeat.B(68230);
    }

    /**
     * The button stays clickable at half alpha; an unchecked agreement is handled by
     * validateInputs when it is tapped.
     */
    private void updateNextButtonAlpha() {
        AppMethodBeat.x(67680);
        nextText.setAlpha(agreementCheckBox.isChecked()?1f:0.5f);
        AppMethodBeat.B(67680);
    }

    private void showAgreementDialog() {
        AppMethodBeat.x(68197);
        AmountFormatter.showMessage(getActivity(), R.string.norlatix_agreement_dialog_message );
        AppMethodBeat.B(68197);
    }

    /**
     * The dialog is built every time but shown only while the fragment is resumed.
     */
    private void showFaqDialog(CharSequence title, CharSequence description) {
        AppMethodBeat.x(67869);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.norlatix_i_know, null)
                .create();

        if (isResumed()) {
            dialog.show();
        }
        AppMethodBeat.B(67869);
    }

    /**
     * Unchecking the agreement shows the agreement message right away, and the button alpha is
     * updated either way.
     */
    private void onAgreementCheckedChanged(boolean checked) {
        AppMethodBeat.x(68222);
        updateNextButtonAlpha();
        if (!checked) {
            showAgreementDialog();
        }
        AppMethodBeat.B(68222);
    }

    // 处理 edittext 的输入
    private void onInputTextChanged(InputNumberView inputView, EditText editText, String digestText) {
        AppMethodBeat.x(68322);
        int length = digestText.length();
        inputView.showClearView(length > 0);
        if (isFaqVisibleView(inputView)) {
            inputView.showFaqView(digestText.length() <= 0);
        }
        inputView.showError(false);
        AppMethodBeat.B(68322);
    }

    // 处理焦点改变事件
    private void onInputFocusChanged(InputNumberView inputView, View view, boolean hasFocus) {
        AppMethodBeat.x(68305);
        WalletLog.debugWithTag(TAG, "onEditTextFocusChange hasFocus : " + hasFocus);
        if (hasFocus) {
            if (inputView == nameInput || inputView == otherIdInput) {
                // 关闭上一个失去焦点的输入框的安全键盘
                if (focusedView != null) {
                    SafeKeyboard.hide(focusedView);
                }
                if (nameInput.getVisibility() != View.VISIBLE && otherIdInput.getVisibility() != View.VISIBLE){
                    WalletLog.debugWithTag(TAG, "there's no focused system edit view, hide system keyboard");
                    view.clearFocus();
                    AmountFormatter.setSoftInputVisible(view.getContext(), view, false);
                }
            }

            // Clear and FAQ icons both follow whether the input already holds text when it gains
            // focus.
            if (inputView.getInputText().length() > 0) {
                // 获取焦点的时候，根据输入框有无输入来决定是否显示 clearView
                inputView.showClearView(true);
                inputView.showFaqView(false);
            }
        } else {
            // 隐藏键盘
            AmountFormatter.setSoftInputVisible(view.getContext(), view, false);
            inputView.showClearView(false);
            if (isFaqVisibleView(inputView)){
                inputView.showFaqView(true);
            }
            validateOnFocusLost(inputView);
            focusedView = inputView;
        }
        AppMethodBeat.B(68305);
    }

    // 处理点击清除按钮的事件
    private void onClearClick(InputNumberView inputView) {
        AppMethodBeat.x(68266);
        WalletLog.debugWithTag(TAG, "clear clicked");
        inputView.setInputText("");
        inputView.showClearView(false);
        if (isFaqVisibleView(inputView)) {
            inputView.showFaqView(true);
        }
        AppMethodBeat.B(68266);
    }

    // 处理 faq 按钮点击事件
    private void onFaqClicked(CharSequence title, CharSequence desc) {
        AppMethodBeat.x(68263);
        WalletLog.debugWithTag(TAG, "faq clicked. title : " + title);
        hideKeyboard();
        showFaqDialog(title, desc);
        AppMethodBeat.B(68263);
    }

    /**
     * 将整个滑动布局滑动到焦点的 view 之下，避免键盘遮住焦点 view
     */
    private void onLayoutChanged() {
        // Runs on every global layout pass, so a scroll is scheduled each time the layout changes.
        AppMethodBeat.x(68329);
        scheduleScrollToFocus();
        AppMethodBeat.B(68329);
    }

    /**
     * Records a "viewLegalDesc" click only when the legal description becomes visible.
     */
    private void onLegalDescVisible(boolean visible) {
        AppMethodBeat.x(68332);
        if (visible) {
            statClick("viewLegalDesc");
        }
        AppMethodBeat.B(68332);
    }

    private void onServiceAgreementClicked() {
        AppMethodBeat.x(68335);
        statClick("clickServiceAgreement");
        AppMethodBeat.B(68335);
    }

    /**
     * Opens the ID type dialog from the type row; this click listener is attached only in
     * setupIdInputs.
     */
    @SensorsDataInstrumented
    private void onSwitchCardTypeClick(View view) {
        AppMethodBeat.x(68326);
        WalletLog.debugWithTag(TAG, "switch card type clicked");
        showIdTypeDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(68326);
    }

    /**
     * Compares by reference with the type selected when the dialog opened, so choosing the same
     * entry only dismisses the dialog. A new type updates the presenter and label and swaps which
     * ID input is visible, leaving the text in the hidden input untouched. When leaving the "IC"
     * type, its secure keyboard is hidden first.
     */
    @SensorsDataInstrumented
    private void onIdCardTypeSelected(List cardInfoList, IDCardInfo selectedId, DialogInterface dialog, int which) {
        AppMethodBeat.x(68245);
        dialog.dismiss();
        IDCardInfo cardInfo = (IDCardInfo)cardInfoList.get(which);
        if (cardInfo != selectedId) {
            ((BindCardCheckInfoContract.Presenter) getPresenter()).updateCurrentIdCardInfo((IDCardInfo)cardInfoList.get(which));
            typeNameText.setText(cardInfo.getName());

            if (cardInfo.getType().equals("IC")) {
                otherIdInput.setVisibility(View.INVISIBLE);
                idCardInput.setVisibility(View.VISIBLE);
                idCardInput.showSoftInput();
            } else {
                SafeKeyboard.hide(idCardInput);
                idCardInput.setVisibility(View.INVISIBLE);
                otherIdInput.setVisibility(View.VISIBLE);
                otherIdInput.showSoftInput();
            }
        }

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(68245);
    }

    /**
     * Starts the presenter's bindCard before recording the confirmation event and dismissing the
     * dialog.
     */
    @SensorsDataInstrumented
    private void onNotificationConfirmed(DialogInterface dialog, int which) {
        AppMethodBeat.x(68252);
        ((BindCardCheckInfoContract.Presenter) getPresenter()).bindCard();
        sendAnalyticsData("confirmBindCard");

        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(68252);
    }
}
