/*
 * Runs the one-click bind-card step where the user picks debit or credit for a chosen bank, may
 * enter a name and ID number, and accepts agreements before going on to the password page. The
 * presenter fills the screen through the View contract calls (updateBankInfo, updateBankCardTypes,
 * showIdentifyView, updateTags, updateFaqUrl) and starts the bank hand-off through loadBankUrl or
 * openBankApp. Results come back as EventBus ActivityResult events: request 17 from the H5 page
 * triggers a server callback, and request 18 from the bank app finishes the page with RESULT_OK.
 * initViews reads showSwitchBindMethod, so handleArguments must run before inflation for the
 * switch entry to appear. The view fields stay null until doInflateView runs.
 */
package com.norlatix.bindcard.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatix.bindcard.R;
import com.norlatix.bindcard.data.BankCardType;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.data.SupportOneClickBindBank;
import com.norlatix.bindcard.presenter.BindCardSelectCardTypeContract;
import com.norlatix.bindcard.view.BindCardAgreementCheckBox;
import com.norlatix.bindcard.view.BindCardTagGroup;
import com.norlatix.bindcard.view.CardTypeViewGroup;
import com.norlatix.bindcard.view.InputNumberView;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressDialogFragment;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.data.Image;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.component.pub.NorlatixCheckBox;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.wallet.data.IdentityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.click.SimpleClickListener;

import braneto.view.TitleBar;

import app.util.AmountFormatter;
import app.util.PermissionUtils2;
import app.util.WalletLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.eventbus.EventBusUtils;
import app.result.ActivityResult;
import app.bindcard.entry.BindCardSelectCardTypePresenter;

/**
 * 选择卡类型并填写身份信息的页面
 */
public class BindCardSelectCardTypeFragment extends BasePaymentProcessFragment implements BindCardSelectCardTypeContract.View, AutoSave {
    /**
     * View references bound once in initViews; presenter callbacks that touch them need the layout
     * to be inflated already.
     */
    private TitleBar titleBar;
    private ImageView bankIcon;
    private TextView bankNameText;
    private CardTypeViewGroup cardTypeGroup;
    private View nameLabel;
    private View idContainer;
    private View numTypeLayout;
    private View cardTypeArrow;
    private TextView typeNameText;
    private InputNumberView nameInput;
    private InputNumberView idInput;
    private InputNumberView otherIdInput;
    private BindCardTagGroup tagGroup;
    private BindCardAgreementCheckBox agreementCheckBox;
    private View switchBindMethodView;
    private TextView nextButton;

    /**
     * Built lazily on the first showProgressDialog(true) and reused for later shows and hides.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * processId taken from the arguments in handleArguments; only the submit event in
     * nextClickListener reports it, while navigation and the other stats call getProcessId().
     */
    private String argumentsProcessId;

    /**
     * 是否显示换绑方式input
     */
    private boolean showSwitchBindMethod;

    /**
     * Static method reference, so the listener keeps no fragment state; it is shared by the name
     * input and both ID inputs.
     */
    private final InputNumberView.OnTextChangeListener textChangeListener = BindCardSelectCardTypeFragment::updateClearView;

    private final InputNumberView.OnClearClickListener clearClickListener = BindCardSelectCardTypeFragment::clearInput;

    /**
     * Submit flow: the click is recorded before validation, so failed attempts are counted too;
     * bind data is saved to the presenter and the keyboard is closed before any navigation.
     */
    private final View.OnClickListener nextClickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            WalletLog.debugWithTag("BindCardSelectCardTypeFra", "next button clicked");

            statClick("consentContinue");

            if (!checkBeforeNext()) {
                return;
            }

            // Recorded only after checkBeforeNext passes, so it marks a real start of the
            // one-click bind.
            statPartnerBindResult("partnerBindCardResult", "bindStart_OneClick");

            // Runs before navigateToPassword so the presenter already holds the entered name, ID
            // and card type when getBindCardInfo is read for the password page.
            saveBindInfo();

            hideKeyboard();

            // needSetPass is checked first, so a flow that needs both only opens the set-password
            // path; when neither holds, nothing is opened and only a log line is written.
            if (((BindCardSelectCardTypeContract.Presenter) getPresenter()).needSetPass()) {
                // 需要设置密码
                navigateToPassword(false);
            } else if (((BindCardSelectCardTypeContract.Presenter) getPresenter()).needVerifyPass()) {
                // 需要验证密码
                navigateToPassword(true);
            } else {
                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "no need to set/verify pass");
            }

            // Dispatched on every branch, including the one that opens no password page.
            EventBuilder builder = EventBuilder.create();
            builder.setEventName("bindCard_oneStepBind_submitCardType");
            builder.putString("processId", argumentsProcessId).putString("clientType", "01");
            builder.putString("payCardway", "101");

            PageEventTracker.dispatch(builder);
        }
    };

    /**
     * Rebuilds the agreement text each time the card type selection changes.
     */
    private final CardTypeViewGroup.OnCheckedChangeListener cardTypeCheckedListener =
            this::updateAgreement;

    private final InputNumberView.OnEditTextFocusChangeListener focusChangeListener =
            this::onInputFocusChanged;

    private final BindCardAgreementCheckBox.OnAgreementClickedListener agreementClickListener =
            this::openBankAgreement;

    private final NorlatixCheckBox.OnCheckedChangeListener agreementCheckedListener =
            this::onAgreementChecked;

    /**
     * Returns true only if the raw text is non-empty, formats to a non-empty ID-card string and
     * that formatted string passes the ID-card validity check; an empty field is treated as
     * invalid.
     */
    private boolean isValidIdCard(InputNumberView inputNumber) {
        String input = inputNumber.getInputText();

        if (TextUtils.isEmpty(input)) {
            // 主动验证认为必须要填
            return false;
        }

        String formatId = FormatterUtils.format(input, FormatterUtils.FormatterType.TYPE_ID_CARD);

        if (TextUtils.isEmpty(formatId)){
            return false;
        }

        return FormatterUtils.isValid(formatId, FormatterUtils.FormatterType.TYPE_ID_CARD);
    }

    /**
     * 是否IC卡
     *
     * @return true : 是 , false : 否
     */
    private boolean isIcCardType() {
        // Constant-first equals keeps a null type from throwing and counts it as not IC.
        IDCardInfo idCardInfo = ((BindCardSelectCardTypeContract.Presenter) getPresenter()).getCurrentIdCardInfo();
        return "IC".equals(idCardInfo.getType());
    }

    /**
     * Any edit hides the field error, so an error set by checkBeforeNext disappears as soon as the
     * user types again.
     */
    private static void updateClearView(InputNumberView view, EditText shareEt, String input) {
        view.showClearView(input.length() > 0);
        view.showError(false);
    }

    private static void clearInput(InputNumberView view) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "clear clicked");

        // The clear view is hidden directly as well as the text emptied.
        view.setInputText("");
        view.showClearView(false);
    }

    /**
     * The second flag follows creditChecked, and the agreement list is fetched from the presenter
     * on each toggle.
     */
    private void updateAgreement(boolean creditChecked) {
        if (creditChecked) {
            agreementCheckBox.setAgreement(true, true,
                    ((BindCardSelectCardTypeContract.Presenter) getPresenter()).getDebitAgreements());
        } else {
            agreementCheckBox.setAgreement(true, false,
                    ((BindCardSelectCardTypeContract.Presenter) getPresenter()).getCreditAgreements());
        }
    }

    /**
     * When a field gains focus it shows its clear button only if it already has text; losing focus
     * always hides it.
     */
    private void onInputFocusChanged(final InputNumberView view, View shareEt, final boolean hasFocus) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "onEditTextFocusChange hasFocus : " + hasFocus);

        if (hasFocus) {
            // Only idInput uses the secure keyboard here, so it is closed when focus moves to any
            // other input while idInput is on screen.
            if (idInput.getVisibility() == View.VISIBLE
                    && view != idInput) {
                SafeKeyboard.hide(idInput);
            }

            if (view.getInputText().length() > 0) {
                view.showClearView(true);
            }
        } else {
            view.showClearView(false);
        }
    }

    /**
     * Passes -1 as the request code, unlike the 17 used in loadBankUrl, so onEvent never reacts to
     * the agreement page closing.
     */
    private void openBankAgreement(String name, String url) {
        Bundle args = new Bundle();

        args.putString("title", name);
        args.putString("url", url);

        EntryManager.getInstance().openUrlFromFragment("norlatix.bindCardAgreement", this, url, args, -1);
    }

    /**
     * 是否同意协议变化后的状态
     *
     * @param isChecked 勾选状态
     */
    private void onAgreementChecked(boolean isChecked) {
        // The button alpha follows every change; unchecking also shows the agreement toast.
        updateNextButtonAlpha();

        if (!isChecked) {
            showAgreementDialog();
        }
    }

    private void onIdCardTypeSelected(final List<IDCardInfo> idCardInfoList, final IDCardInfo idCardInfo,
                                      DialogInterface dialog, int which) {
        // The dialog is dismissed first, whatever item was picked.
        dialog.dismiss();

        IDCardInfo newIdCardInfo = idCardInfoList.get(which);
        // Reference comparison: picking the object that was current when the dialog opened does
        // nothing, so inputs and keyboard stay as they are.
        if (newIdCardInfo != idCardInfo) {
            ((BindCardSelectCardTypeContract.Presenter) getPresenter())
                    .updateCurrentIdCardInfo(idCardInfoList.get(which));

            typeNameText.setText(newIdCardInfo.getName());

            // Both ID inputs keep their text when hidden. INVISIBLE keeps their layout space, so
            // the two inputs can swap in place.
            if (newIdCardInfo.getType().equals("IC")) {
                otherIdInput.setVisibility(View.INVISIBLE);
                idInput.setVisibility(View.VISIBLE);

                idInput.showSoftInput();
            } else {
                // The secure keyboard is closed before idInput is hidden so it does not stay open
                // over the other-ID field.
                SafeKeyboard.hide(idInput);
                idInput.setVisibility(View.INVISIBLE);
                otherIdInput.setVisibility(View.VISIBLE);
                otherIdInput.showSoftInput();
            }
        }
    }

    /**
     * Used as the FAQ handler of the read-only other-ID field set up in showIdentifyView.
     */
    private void showOtherIdFaq(CharSequence title, CharSequence content) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "other id faq clicked");

        showAlertDialog(title, content);
    }

    private void onSwitchIdTypeClicked(View view) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "switch id type clicked");

        showIdCardTypeDialog();
    }

    /**
     * 将应用置于栈顶
     */
    private void bringAppToFront() {
        // Does nothing without the REORDER_TASKS permission; otherwise moves this activity's task
        // to the front after the bank app returns.
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "move to front called");

        boolean isPermissionGranted = PermissionUtils2
                .arePermissionsGranted(getActivity(), Manifest.permission.REORDER_TASKS);
        if (isPermissionGranted) {
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getActivity().getTaskId(), 1);

            WalletLog.debugWithTag("BindCardSelectCardTypeFra", "move to front success");
        }
    }

    /**
     * Name and ID are sent only when the identity section is visible, and are empty strings
     * otherwise. An IC ID is sent in formatted form and another ID type as typed. The card type is
     * DEBIT_CARD when debit is checked, else CREDIT_CARD.
     */
    private void saveBindInfo() {
        String name = "";
        String idNo = "";
        if (nameInput.getVisibility() == View.VISIBLE) {
            name = nameInput.getInputText();
            idNo = isIcCardType() ? FormatterUtils.format(idInput.getInputText(), FormatterUtils.FormatterType.TYPE_ID_CARD)
                    : otherIdInput.getInputText();
        }

        String cardType = cardTypeGroup.isDebitChecked() ? "DEBIT_CARD" : "CREDIT_CARD";

        ((BindCardSelectCardTypeContract.Presenter) getPresenter()).saveInfo(name, idNo, cardType);
    }

    /**
     * 接入方绑卡过程中的相关事件，携带绑卡结果
     *
     * @param eventName    事件名称
     * @param partnerCount 绑卡结果
     */
    private void statPartnerBindResult(String eventName, String partnerCount) {
        // An empty reason is left out, but the event is still recorded, with an empty map.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(partnerCount)) {
            params.put("reason", partnerCount);
        }
        MiStatistics.recordNorlatixEventWithParams(eventName, params);
    }

    private void showAgreementDialog() {
        AmountFormatter.showToast(getActivity(), R.string.norlatix_agreement_dialog_message);
    }

    /**
     * The dialog is always built but shown only while the fragment is resumed; otherwise it is
     * dropped.
     */
    private void showAlertDialog(CharSequence title, CharSequence message) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.norlatix_i_know, null)
                .create();

        if (isResumed()) {
            dialog.show();
        }
    }

    /**
     * Returns without a dialog when the presenter has no ID type list.
     */
    private void showIdCardTypeDialog() {
        List<IDCardInfo> idCardInfoList = ((BindCardSelectCardTypeContract.Presenter) getPresenter()).getIdCardTypes();
        if (idCardInfoList == null) {
            return;
        }

        final int itemCount = idCardInfoList.size();
        String[] items = new String[itemCount];
        for (int i = 0; i < itemCount; ++i) {
            items[i] = idCardInfoList.get(i).getName();
        }

        IDCardInfo idCardInfo = ((BindCardSelectCardTypeContract.Presenter) getPresenter()).getCurrentIdCardInfo();
        // indexOf gives -1 when the current type is not in the list, and the check below turns
        // that into 0. Example: current at index 2 preselects item 2; not found preselects the
        // first item.
        int selectedItem = 0;
        if (idCardInfo != null) {
            selectedItem = idCardInfoList.indexOf(idCardInfo);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.norlatix_bank_card_select_id_type));
        builder.setSingleChoiceItems(items, selectedItem > 0 ? selectedItem : 0,
                (dialog1, which) -> onIdCardTypeSelected(idCardInfoList, idCardInfo, dialog1, which));
        builder.create().show();
    }

    /**
     * 上报曝光事件
     */
    private void statPageExpose(String pageExpose) {
        // Empty exposure names are skipped, so no event is sent without a pageExpose value.
        if (TextUtils.isEmpty(pageExpose)) {
            return;
        }
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("oneStepCardType");
        builder.putString("pageExpose", pageExpose);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
    }

    /**
     * 上报点击事件
     */
    private void statClick(String pageClick) {
        // Unlike statPageExpose, there is no empty check here; every call dispatches an event with
        // the session and process fields filled in.
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("oneStepCardType");
        builder.putString("pageClick", pageClick);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
    }

    /**
     * 显示信息收集
     */
    private void statLegalDescView(boolean isShow) {
        // Only the shown state is reported; hiding the legal description records nothing.
        if (isShow) {
            statClick("viewLegalDesc");
        }
    }

    /**
     * 服务协议点击
     */
    private void statServiceAgreementClick() {
        statClick("clickServiceAgreement");
    }

    private void updateNextButtonAlpha() {
        // A half-transparent button is still clickable; checkBeforeNext is what actually blocks a
        // submit without agreement.
        nextButton.setAlpha(agreementCheckBox.isChecked() ? 1.0f : 0.5f);
    }

    /**
     * Builds the password page arguments from this process's stored fingerprint flag and trade id
     * plus the presenter's bind bundle, and opens it with request code 16.
     */
    private void navigateToPassword(boolean hasSetPass) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "navigateToPassword " + hasSetPass);

        Bundle args = new Bundle();

        // Callers pass true from the needVerifyPass branch and false from the needSetPass branch.
        args.putBoolean("isPassSet", hasSetPass);
        // 为支付密码页面作准备：第三方 ProcessId
        args.putString("processId", getProcessId());
        boolean canUseFinger = getSession().getStore().getBoolean(getProcessId(), "canUseFinger");
        args.putBoolean("canUseFinger", canUseFinger);
        String tradeId = getSession().getStore().getString(getProcessId(), "tradeId");
        args.putString("tradeId", tradeId);
        // 这里是一键支付，用bundle Key标识一下
        args.putBundle("oneClickBindCardInfo",
                ((BindCardSelectCardTypeContract.Presenter) getPresenter()).getBindCardInfo());
        EntryManager.getInstance().enterByIdFromFragment("norlatix.authority", this, args, 16);

        // 无动画
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Validates in order name, ID, agreement, and stops at the first failure so only one problem
     * is flagged at a time. Name and ID are checked only when the identity section is visible.
     * Example: name filled, IC type, empty ID gives an error on idInput and returns false without
     * the agreement toast.
     */
    private boolean checkBeforeNext() {
        if (nameInput.getVisibility() == View.VISIBLE) {
            boolean nameValid = !TextUtils.isEmpty(nameInput.getInputText());
            nameInput.showError(!nameValid);

            if (!nameValid) {
                return false;
            }

            boolean idValid;
            // The rule depends on the current ID type: IC needs a valid ID-card number, other
            // types only need non-empty text.
            if (isIcCardType()) {
                idValid = isValidIdCard(idInput);
                idInput.showError(!idValid);
            } else {
                idValid = !TextUtils.isEmpty(otherIdInput.getInputText());
                otherIdInput.showError(!idValid);
            }

            if (!idValid) {
                return false;
            }
        }

        if (!agreementCheckBox.isChecked()) {
            showAgreementDialog();
            return false;
        }

        return true;
    }

    /**
     * Linear search that returns the first matching description, or null when the list has no
     * entry for that type.
     */
    private String findCardTypeDesc(String cardType, ArrayList<BankCardType> cardTypeList) {
        for (BankCardType bankCardType : cardTypeList) {
            if (bankCardType.getCardType().equals(cardType)) {
                return bankCardType.getCardTypeDesc();
            }
        }
        return null;
    }

    /**
     * 处理从银行App绑卡返回的结果
     */
    private void handleBankAppBindResult() {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "handleBankAppBindResult");

        bringAppToFront();

        statPartnerBindResult("partnerBindCardResult",
                ((BindCardSelectCardTypeContract.Presenter) getPresenter()).isAppPayBind() ? "bindCardSuccess_PayAPP" : "bindCardSuccess_BindAPP");

        AmountFormatter.showToast(getActivity(), R.string.norlatix_bind_card_result_prompt);

        Bundle bundle = new Bundle();
        bundle.putString("processId", getProcessId());

        setResult(Activity.RESULT_OK, bundle);
        finish();
    }

    private void hideKeyboard() {
        // Hides both the secure keyboard and the system soft input for whichever view holds focus;
        // with no focused view nothing is hidden.
        View focusView = getActivity().getWindow().getDecorView().findFocus();
        if (focusView != null) {
            // SafeKeyboard
            SafeKeyboard.hide(focusView);
            // Any SoftInput
            AmountFormatter.hideSoftInput(focusView.getContext(), focusView, false);
        }
    }

    private void initViews(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar_bind_card);
        // The FAQ button stays hidden until updateFaqUrl is called.
        titleBar.showRight(false);
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "back clicked");
                doBackPressed();
            }
        });

        bankIcon = rootView.findViewById(R.id.iv_icon_select_card_type);
        bankNameText = rootView.findViewById(R.id.tv_bank_name_select_card_type);
        cardTypeGroup = rootView.findViewById(R.id.ctvg_select_card_type);
        // The listeners are attached here, before the presenter pushes card types, so later card
        // type changes update the agreement.
        cardTypeGroup.setOnCheckedChangeListener(cardTypeCheckedListener);
        nameLabel = rootView.findViewById(R.id.tv_name_select_card_type);
        idContainer = rootView.findViewById(R.id.rl_id_container_select_card_type);
        numTypeLayout = rootView.findViewById(R.id.ll_num_type_select_card_type);
        cardTypeArrow = rootView.findViewById(R.id.iv_card_type_arrow_select_card_type);
        typeNameText = rootView.findViewById(R.id.tv_type_name_select_card_type);
        nameInput = rootView.findViewById(R.id.inv_name_select_card_type);
        idInput = rootView.findViewById(R.id.inv_id_select_card_type);
        otherIdInput = rootView.findViewById(R.id.inv_other_id_select_card_type);
        tagGroup = rootView.findViewById(R.id.tags_bind_card_select_card_type);
        agreementCheckBox = rootView.findViewById(R.id.acb_select_card_type);
        agreementCheckBox.setOnCheckedChangeListener(agreementCheckedListener);
        agreementCheckBox.setOnAgreementClickedListener(agreementClickListener);
        // Statistics hooks for the agreement text and for the legal-description panel showing.
        agreementCheckBox.setAgreementTextClickListener(this::statServiceAgreementClick);
        agreementCheckBox.setOnStateChangeListener(this::statLegalDescView);

        switchBindMethodView = rootView.findViewById(R.id.ll_switch_bind_method);
        // The switch entry is exposed and wired only when the arguments asked for it; otherwise it
        // keeps its layout visibility.
        if (showSwitchBindMethod) {
            statPageExpose("switchBindMethod");
            switchBindMethodView.setVisibility(View.VISIBLE);
            switchBindMethodView.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    super.onSingleClick(v);
                    WalletLog.debugWithTag("BindCardSelectCardTypeFra", "switch bind method btn clicked");

                    statClick("switchBindMethod");

                    // Copies this page's arguments and turns off the supported-bank list before
                    // opening the card-number page with request code 34.
                    Bundle bundle = new Bundle(getArguments());
                    bundle.putBoolean("showSupportBanks", false);
                    startFragmentForResult(BindCardInputCardNumberFragment.class, bundle,
                            34, null);
                }
            });
        }

        nextButton = rootView.findViewById(R.id.tv_next_select_card_type);
        nextButton.setOnClickListener(nextClickListener);

        // first update
        updateNextButtonAlpha();
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        hideActionBar();

        // The main-page exposure is recorded once the activity is created.
        statPageExpose("mainPage");
    }

    @Override
    public void doBackPressed() {
        super.doBackPressed();
        // The back click is recorded after the base class has handled the back action.
        statClick("ReturnButton");
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // Registers for ActivityResult events here; doDestroy unregisters, so events arrive for
        // the whole fragment lifetime.
        EventBusUtils.register(this);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "doDestroy");

        ((BindCardSelectCardTypeContract.Presenter) getPresenter()).cancelPolling();
        SafeKeyboard.release(null);
        EventBusUtils.unregister(this);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.norlatix_bind_card_select_card_type, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        argumentsProcessId = args.getString("processId");
        // Missing key reads as false, so the switch entry stays off by default.
        showSwitchBindMethod = args.getBoolean("showSwitchBindMethodView");
        // 记录CounterSession里记录绑定方式
        if (showSwitchBindMethod) {
            // Marks this session as a straight bind when the switch entry is offered.
            CounterStatHelper.setStatValue(getSession(), getProcessId(), "bindMethod", "straightBind");
        }
    }

    @Override
    public void loadBankUrl(String bankUrl) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "start load bank url");

        if (TextUtils.isEmpty(bankUrl)) {
            WalletLog.debugWithTag("BindCardSelectCardTypeFra", "invalid bank url(h5)");
            return;
        }

        EntryManager.getInstance().openUrlFromFragment("", this, bankUrl, null,
                17);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new BindCardSelectCardTypePresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityResult result) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "receive event : " + result.getFlags() + " ; req : " + result.getRequestCode() + " ; res : " + result.getResultCode());

        // Flag 2 with request 17 is the H5 return: the "result" extra goes to the presenter as the
        // callback URL, and no intent means no callback. Flag 1 with request 18 is the bank app
        // return. Any other combination is ignored.
        if (result.getFlags() == 2 && result.getRequestCode() == 17) {
            // 从H5返回，向后台发起回调
            Intent data = result.getIntent();
            if (data != null) {
                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "h5 one click bind success, start callback");
                String callbackUrl = data.getStringExtra("result");
                ((BindCardSelectCardTypeContract.Presenter) getPresenter()).doBindCardCallback(callbackUrl);
            } else {
                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "data is null");
            }
        } else if (result.getFlags() == 1 && result.getRequestCode() == 18) {
            // 从银行App返回，处理绑卡结果
            handleBankAppBindResult();
        }
    }

    @Override
    public void openBankApp(String bankUrl) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "start open bank app");

        if (TextUtils.isEmpty(bankUrl)) {
            WalletLog.debugWithTag("BindCardSelectCardTypeFra", "invalid bank url(app)");
            return;
        }

        try {
            Intent intent;

            if (bankUrl.startsWith("intent:")) {
                intent = Intent.parseUri(bankUrl, Intent.URI_INTENT_SCHEME);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bankUrl));
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // When no activity can handle the intent, the user gets a toast instead of a crash.
            if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "cannot open url, maybe bank-app not installed or unsupported");
                AmountFormatter.showToast(getActivity(), getString(R.string.norlatix_bind_card_bank_app_unsupported));
            } else {
                startActivity(intent);

                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "open bank app success");
            }
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable("BindCardSelectCardTypeFra", "open bank app failed : " + e.getMessage(), e);
        }
    }

    @Override
    public void returnResult(int resultCode, Bundle data) {
        // Passes the presenter's result code and data straight through and closes the page.
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "returnResult resultCode : " + resultCode);

        setResult(resultCode, data);
        finish();
    }

    @Override
    public void showAgeLimitedDialog(String message) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "show age limited dialog");

        // Not cancelable, so only the positive button closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.norlatix_bind_card_age_limited_dia_title))
                .setMessage(message)
                .setCancelable(false)
                .setLayoutType(2)
                .setPositiveButton(getResources().getString(R.string.norlatix_i_know_without_ug_bo), null)
                .create()
                .show();
    }

    @Override
    public void showIdentifyView(boolean isIdCardValidated, IdentityInfo identityInfo) {
        if (isIdCardValidated && identityInfo != null && "IC".equals(identityInfo.mCertType)) {
            return;
        }

        numTypeLayout.setVisibility(View.VISIBLE);

        nameLabel.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.VISIBLE);
        nameInput.setOnTextChangeListener(textChangeListener);
        nameInput.setClearClickListener(clearClickListener);
        nameInput.setOnEditTextFocusChangeListener(focusChangeListener);

        idContainer.setVisibility(View.VISIBLE);
        statPageExpose("ShowIDNo");
        // The label is read from the presenter's current ID type, so that type must be set before
        // this call.
        typeNameText.setText(((BindCardSelectCardTypeContract.Presenter) getPresenter()).getCurrentIdCardInfo().getName());
        // 没有实名认证
        if (!isIdCardValidated) {
            // 身份证号的输入框
            idInput.setFormatterType(FormatterUtils.FormatterType.TYPE_ID_CARD);
            idInput.setOnTextChangeListener(textChangeListener);
            idInput.setClearClickListener(clearClickListener);
            idInput.setOnEditTextFocusChangeListener(focusChangeListener);
            numTypeLayout.setOnClickListener(this::onSwitchIdTypeClicked);
            // 其他证件号的输入框
            otherIdInput.setClearClickListener(clearClickListener);
            otherIdInput.setOnEditTextFocusChangeListener(focusChangeListener);
            otherIdInput.setOnTextChangeListener(textChangeListener);

            idInput.showSoftInput();
        } else {
            // 已实名认证
            if (identityInfo != null && !TextUtils.isEmpty(identityInfo.mCertType)
                    && !"IC".equals(identityInfo.mCertType)) {
                // 禁用证件类型选择
                numTypeLayout.setEnabled(false);
                cardTypeArrow.setVisibility(View.GONE);
                // 身份证号的输入框
                idInput.setVisibility(View.INVISIBLE);

                // 其他证件号的输入框
                otherIdInput.setVisibility(View.VISIBLE);
                otherIdInput.enableInput(false);
                otherIdInput.showClearView(false);
                otherIdInput.showFaqView(true);

                nameInput.setInputText(identityInfo.mRealName);
                otherIdInput.setInputText(identityInfo.mIdCard);
                otherIdInput.setFaqClickListener(this::showOtherIdFaq);
                nameInput.showSoftInput();
            }
        }

    }

    @Override
    public void showProgressDialog(boolean show) {
        WalletLog.debugWithTag("BindCardSelectCardTypeFra", "show progress dialog : " + show);
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment.ProgressDialogFragmentBuilder()
                        .setMessage(getString(R.string.norlatix_handle_loading))
                        .build();
                progressDialog.setCancelable(false);
            }
            progressDialog.showDelayed(this, 0);
        } else if (progressDialog != null) {
            progressDialog.dismissDelayed(300);
        }
    }

    @Override
    public void updateBankCardTypes(String cardTypes, String bankCode, ArrayList<BankCardType> bankCardTypeList) {
        String debitCardType = findCardTypeDesc("DEBIT_CARD", bankCardTypeList);
        String creditCardType = findCardTypeDesc("CREDIT_CARD", bankCardTypeList);

        if (!cardTypes.contains("DEBIT_CARD")) {
            cardTypeGroup.selectCard(false);
            cardTypeGroup.setDebitViewEnabled(false);
        } else {
            cardTypeGroup.selectCard(true);
            if (!cardTypes.contains("CREDIT_CARD")) {
                cardTypeGroup.setCreditViewEnabled(false);
            }
        }

        // Labels come from the bank card type list and may be null when that list has no entry for
        // the type.
        cardTypeGroup.setDebitText(debitCardType);
        cardTypeGroup.setCreditText(creditCardType);
    }

    @Override
    public void updateBankInfo(SupportOneClickBindBank bindBank) {

        // Shows a placeholder until the bank logo loads.
        Image.with(getContext()).load(bindBank.getBankLogo()).placeholder(R.drawable.norlatix_default_icon).into(bankIcon);

        String bankName = bindBank.getBankName();
        bankNameText.setText(bankName);
        // The bank name is stored under the "bankCode" stat key for this process.
        CounterStatHelper.setStatValue(getSession(), getProcessId(), "bankCode", bankName);
    }

    @Override
    public void updateFaqUrl(String faqUrl) {
        // Each call shows the FAQ button and replaces its listener, which opens the faqUrl held by
        // that listener.
        titleBar.showRight(true);
        titleBar.setOnRightClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                WalletLog.debugWithTag("BindCardSelectCardTypeFra", "faq clicked");

                EntryManager.getInstance().openUrlFromFragment("", BindCardSelectCardTypeFragment.this, faqUrl, null, -1);

                statClick("clickBindQA");
            }
        });
    }

    @Override
    public void updateTags(List<String> tags) {
        tagGroup.setTags(tags);
    }
}
