/*
 * Runs the bind-card screen where the user types, scans or NFC-reads a card number, or picks a
 * bank from a recommended list, and a presenter checks it. As the contract's View, the fragment
 * forwards user events to the presenter (checkCardNumber, checkCardType, smart card tags), and the
 * presenter calls back into the update, show and handle methods to refresh input, title, tags and
 * bank list or move on. initViews picks one of two layouts in the same inflated view and rebinds
 * every shared field and listener to it. cardNumberChecked links handleNext with doStop to clear
 * the check's progress mask.
 */
package com.norlatix.bindcard.ui;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlatix.bindcard.R;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.bindcard.data.SupportOneClickBindBank;
import com.norlatix.bindcard.presenter.BindCardInputCardNumberContract;
import com.norlatix.bindcard.view.BindCardTagGroup;
import com.norlatix.bindcard.view.NewInputNumberView;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.VerifyDialogUtils;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import app.bank.RecommendBankAdapter;
import app.bindcard.entry.BindCardInputCardNumberPresenter;
import app.click.SimpleClickListener;
import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.util.MiuiUtils;
import app.util.WalletLog;

import braneto.view.TitleBar;

public class BindCardInputCardNumberFragment extends BasePaymentProcessFragment implements BindCardInputCardNumberContract.View, AutoSave {

    private static final String TAG = "BindCardInputCardNumber";

    //输入银行卡图片识别
    private static final int REQUEST_OCR = 27;

    /**
     * Static description of the requestOpenOCR call as a method-call join point with a
     * GrantState[] parameter; onCameraClick builds each runtime JoinPoint from it so the
     * permission aspect knows which method it is guarding.
     */
    private static final JoinPoint.StaticPart requestOpenOCRStaticPart;

    static {
        // Built once at class load; the strings describe requestOpenOCR by name, declaring class,
        // parameter type and void return.
        Factory factory = new Factory("BindCardInputCardNumberFragment.java", BindCardInputCardNumberFragment.class);
        requestOpenOCRStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("2", "requestOpenOCR",
                "com.norlatix.bindcard.ui.BindCardInputCardNumberFragment", "[Lcom.xiaomi.jr.permission.GrantState;",
                "grantStates", "", "void"), 0);
    }

    private View rootView;
    private ScrollView rootScrollView;
    private BindCardTagGroup tagGroup;
    private NewInputNumberView cardNumberInput;
    private View checkButton;
    /**
     * Full-screen mask shown only while a number check for page 32 is in progress.
     */
    private View maskView;

    private View recommendContainer;
    private View inputGuideView;
    private ListView recommendList;
    private View dividerTop;
    private View supportBanksDivider;
    private View supportBanksText;
    private TextView supportBanksCountText;

    private RecommendBankAdapter bankListAdapter;

    /**
     * Set in handleNext when the number passed the check and the next screen opens; doStop uses it
     * once to hide the mask and progress shown for that check, then clears it.
     */
    private boolean cardNumberChecked = false;
    /**
     * Stripped length seen on the previous text change, so onCardNumberTextChanged can tell typing
     * up to 10 digits apart from deleting back down to 10.
     */
    private int lastCardNumberLength = 0;
    /**
     * Digit count at which a card-type lookup fires; updateCheckButtonState uses the same 10 as a
     * literal to enable the check button.
     */
    private final int cardNumberLengthThreshold = 10;

    /**
     * Handles message 1, posted with a delay by scrollToTop, by opening the soft keyboard on the
     * card number input after the scroll; doDestroy removes pending messages.
     */
    private Handler showKeyboardHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                cardNumberInput.showSoftInput();
            }
        }
    };

    /**
     * Time in milliseconds of the last accepted recommend-list click, read by the list's
     * isFastClick to drop clicks within 1000 ms.
     */
    private long lastItemClickTime;

    /**
     * Latest non-empty bank list from updateRecommendBankList; its mABTestGroup picks the layout
     * in initViews, and its full list replaces the short one when the "more" item is clicked.
     */
    @AutoSave.AutoSavable
    private QuerySupportBanksResult supportBanksResult;

    private TitleBar titleBar;
    private TextView titleText;
    /**
     * Two alternative layouts in the same inflated view; initViews shows exactly one and points
     * the shared fields at that one's children.
     */
    private View normalLayout;
    private View installmentLayout;

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        //隐藏actionbar
        hideActionBar();
        // Reports the main page exposure once the activity exists; updateRecommendBankList reports
        // "oneStepBanklist" separately when a bank list arrives.
        statPageExpose("mainPage");
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Smart card reading is set up only when MiuiUtils.isMiui() is true; doNewActivityIntent
        // applies the same check before passing an NFC tag on.
        WalletLog.debugWithTag(TAG, "init smart card reader, isMiui : " + MiuiUtils.isMiui());
        // 初始化智能卡读卡
        if (MiuiUtils.isMiui()) {
            ((BindCardInputCardNumberContract.Presenter) getPresenter()).initSmartCardReader(getActivity());
        }
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        // Drops any keyboard message still queued by scrollToTop, so it cannot fire after the
        // screen is destroyed.
        showKeyboardHandler.removeCallbacksAndMessages(null);
        //清理键盘引用
        SafeKeyboard.setCurrentKeyboard(null);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without attaching to the parent; initViews then picks the layout from the
        // process type and supportBanksResult, and updateRecommendBankList may call initViews
        // again on this same root.
        rootView = inflater.inflate(R.layout.norlatix_bind_card_input_card_number, parent, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void doNewActivityIntent(Intent intent) {
        super.doNewActivityIntent(intent);
        WalletLog.debugWithTag(TAG, "do new intent, isMiui : " + MiuiUtils.isMiui());
        if (MiuiUtils.isMiui() && intent != null) {
            // The tag is read from the NfcAdapter.EXTRA_TAG extra and is null when the intent
            // carries none; the presenter receives it as is.
            Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            ((BindCardInputCardNumberContract.Presenter) getPresenter()).handleSmartCardTag(detectedTag);
        }
    }

    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "BindCard");
    }

    @Override
    public void doResume() {
        super.doResume();
        // Paired with recordPageEnd in doPause under the same "BindCard" name, so each resume
        // opens a span that the matching pause closes.
        MiStatistics.recordPageStart(getActivity(), "BindCard");
    }

    @Override
    public void doStop() {
        super.doStop();
        // Runs once after a successful check: handleNext set the flag before starting the next
        // screen, and stopping here hides the mask and progress for page 32. Clearing the flag
        // first keeps a later stop from repeating it.
        if (cardNumberChecked) {
            cardNumberChecked = false;
            WalletLog.debugWithTag(TAG, "doStop check card num success");
            handleProgress(32, false);
        }
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new BindCardInputCardNumberPresenter();
    }

    @Override
    public void handleError(int errorCode, String errorDesc, Throwable error) {
        WalletLog.debugWithTag(TAG, "handleError errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
        // The error is recorded before either branch. An expired process shows the process error
        // dialog and keeps the screen; any other error shows errorDesc as a toast and finishes the
        // fragment.
        markError(errorCode, errorDesc);
        if (error instanceof ProcessExpiredException) {
            showProcessErrorDialog();
        } else {
            showToast(errorDesc);
            finish();
        }
    }

    @Override
    public void handleNext(String processId, CheckBankCardNumResult result, IdentityInfo identityInfo) {
        WalletLog.debugWithTag(TAG, "navigateToIdentityVerify");
        // Marks the check as passed so doStop later removes the mask shown during it; the bundle
        // hands process id, check result, identity and the presenter's tags to the check-info
        // screen, started with request code 22.
        cardNumberChecked = true;
        Bundle bundle = new Bundle();
        bundle.putString("processId", processId);
        bundle.putSerializable("cardNumInfo", result);
        bundle.putSerializable("identityInfo", identityInfo);
        bundle.putSerializable("tags", ((BindCardInputCardNumberContract.Presenter) getPresenter()).getTags());
        startFragmentForResult(BindCardCheckInfoFragment.class,
                bundle, 22, null, BindCardActivity.class);
    }

    @Override
    public void handleProgress(int nextPage, boolean show) {
        WalletLog.debugWithTag(TAG, "handleProgress : " + show);
        if (show) {
            // Only page 32, the number check, also raises the mask, which takes taps and makes
            // updateCardNumber ignore incoming numbers. Hiding always clears the mask, whatever
            // the page.
            if (nextPage == 32) {
                maskView.setVisibility(View.VISIBLE);
            }
            showProgressDialog(R.string.norlatix_handle_loading);
        } else {
            maskView.setVisibility(View.INVISIBLE);
            dismissProgressDialog();
        }
    }

    @Override
    public void returnResult(int resultCode, Bundle result) {
        WalletLog.debugWithTag(TAG, "return result, res : " + resultCode);
        // Passes the code and bundle up as this screen's result, then closes it.
        setResult(resultCode, result);
        finish();
    }

    @Override
    public void showCardNumberError(String error) {
        WalletLog.debugWithTag(TAG, "card number invalid : " + error);
        // Shows the message in error state and clears any card type shown, so an invalid number is
        // not shown with a type.
        cardNumberInput.setErrMsg(error);
        cardNumberInput.showError(true);
        cardNumberInput.showExtendedInputType("", "", false);
    }

    @Override
    public void showCardType(String cardType, String cardTypeDesc) {
        // Only this update checks the input for null; when none is bound, the card type is
        // dropped.
        NewInputNumberView inputView = cardNumberInput;
        if (inputView != null) {
            inputView.showExtendedInputType(cardType, cardTypeDesc, true);
        }
    }

    @Override
    public void showVerifyIdentityError(String code, String title, String desc) {
        // Opens the identity verify dialog with request code 28; its button callback finishes this
        // screen.
        VerifyDialogUtils.showVerifyDialog(this, title, desc, code, true,
                false, null,
                28,
                (dialog, which) -> {
                    finish();
                });
    }

    @Override
    public void updateCardNumber(String cardNumber) {
        // Ignored while the mask is up during a page-32 check, so an incoming number cannot
        // replace the one being checked. Otherwise the number is formatted as a bank card, the
        // cursor moves to its end and any card type hint is cleared.
        if (maskView.getVisibility() != View.VISIBLE) {
            cardNumberInput.setInputText(FormatterUtils.format(cardNumber, FormatterUtils.FormatterType.TYPE_BANK_CARD));
            cardNumberInput.setInputSelection(cardNumberInput.getInputLength());
            cardNumberInput.showExtendedInputType("", "", false);
        }
    }

    @Override
    public void updateInputHint(String hint) {
        cardNumberInput.setInputHint(hint);
    }

    @Override
    public void updateRecommendBankList(QuerySupportBanksResult supportBanksResult) {
        //保存supportBanksResult，用于切换列表数据
        if (supportBanksResult != null && supportBanksResult.mSupportOneClickBindBanks != null && supportBanksResult.mSupportOneClickBindBanks.size() != 0) {

            // Only a non-null result with at least one bank counts: it is reported, stored and
            // used to fill the list. A null or empty result hides the recommend container instead.
            statPageExpose("oneStepBanklist");
            this.supportBanksResult = supportBanksResult;
            //根据abtest状态初始化页面
            if ("A".equals(this.supportBanksResult.mABTestGroup)) {
                // Group A re-runs initViews on the same root, which switches to the installment
                // layout and rebinds every field and listener, including a new adapter, before the
                // list is filled below.
                initViews(rootView);
            }

            // 更新支持的银行列表
            supportBanksCountText.setText(getResources().getString(R.string.norlatix_bind_card_support_banks_count, String.valueOf(supportBanksResult.mSupportOneClickBindBanks.size())));
            // Up to 3 banks are shown as they are. With more, the first 3 are copied and a
            // synthetic item flagged by setMore(true) is appended; e.g. 7 banks show 3 rows plus
            // "more", and clicking it swaps in all 7. The count text always shows the full size.
            if (supportBanksResult.mSupportOneClickBindBanks.size() <= 3) {
                bankListAdapter.setItems(supportBanksResult.mSupportOneClickBindBanks);
            } else {
                List<SupportOneClickBindBank> data = new ArrayList<>();
                data.addAll(supportBanksResult.mSupportOneClickBindBanks.subList(0, 3));

                SupportOneClickBindBank moreItem = new SupportOneClickBindBank();
                moreItem.setMore(true);
                data.add(moreItem);
                bankListAdapter.setItems(data);
            }
        } else {
            recommendContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTags(List<String> tags) {
        tagGroup.setTags(tags);
    }

    @Override
    public void updateTitle(String title) {
        WalletLog.debugWithTag(TAG, "update title : " + title);
        // The title resource takes the given title as a format argument.
        titleText.setText(getResources().getString(R.string.norlatix_bind_card_input_card_num_title, title));
    }

    private void initViews(View view) {
        WalletLog.debugWithTag(TAG, "processId is null ? " + (getProcessId() == null));
        // The flow's processType is read from session process data under the process id; it picks
        // the layout here and is captured by the FAQ listener.
        String processType = getSession().getProcessData().getString(getProcessId(), "processType");

        titleBar = view.findViewById(R.id.title_bar_bind_card);
        titleText = view.findViewById(R.id.tv_title_bind_card);
        rootScrollView = view.findViewById(R.id.sv_root_bind_card);
        maskView = view.findViewById(R.id.v_mask_bind_card);
        tagGroup = view.findViewById(R.id.tags_bind_card_input_card_num);
        normalLayout = view.findViewById(R.id.normal_layout_bind_card_input_card_num);
        installmentLayout = view.findViewById(R.id.installment_layout_bind_card_input_card_num);

        // Installment processes, or a stored bank list in test group A, get the installment
        // layout; every other case gets the normal one. Both branches assign the same fields, so
        // later code works the same whichever layout is shown.
        if (ProcessInfo.isCreditInstallment(processType) || (supportBanksResult != null && "A".equals(supportBanksResult.mABTestGroup))) {
            //信用卡分期或ABTest
            normalLayout.setVisibility(View.GONE);
            installmentLayout.setVisibility(View.VISIBLE);
            cardNumberInput = view.findViewById(R.id.inv_installment_bind_card);
            checkButton = view.findViewById(R.id.rl_installment_check_card_number_bind_card);
            recommendContainer = view.findViewById(R.id.installment_recommend_container_bind_card);
            recommendList = view.findViewById(R.id.ll_installment_recommend_list_bind_card);
            supportBanksCountText = view.findViewById(R.id.tv_installment_support_banks_count_bind_card);
            dividerTop = view.findViewById(R.id.v_installment_divider_top_bind_card);
            supportBanksDivider = view.findViewById(R.id.v_installment_line_support_banks_bind_card);
            supportBanksText = view.findViewById(R.id.tv_installment_support_banks_bind_card);
            //若ABTest，则隐藏输入提示
            if (supportBanksResult != null && "A".equals(supportBanksResult.mABTestGroup)) {
                // inputGuideView is only looked up in the normal branch, so here it is non-null
                // only if an earlier initViews pass took that branch; the null check covers a
                // first pass.
                if (inputGuideView != null) {
                    inputGuideView.setVisibility(View.GONE);
                }
            } else {
                // Outside group A the support-bank header views are hidden, posted to run after
                // the current work on the UI thread rather than at once.
                view.post(this::hideRecommendContainer);
            }
        } else {
            //默认
            normalLayout.setVisibility(View.VISIBLE);
            installmentLayout.setVisibility(View.GONE);
            cardNumberInput = view.findViewById(R.id.inv_bind_card);
            checkButton = view.findViewById(R.id.rl_check_card_number_bind_card);
            recommendContainer = view.findViewById(R.id.bottom_recommend_list_container_bind_card);
            inputGuideView = view.findViewById(R.id.tv_input_num_guide_bind_card);
            // Hidden through a post rather than at once, and shown again by the "more" list item;
            // clicking it scrolls to the top and opens the keyboard.
            inputGuideView.post(this::hideInputGuide);
            inputGuideView.setOnClickListener(this::onMoreBanksClick);
            recommendList = view.findViewById(R.id.ll_recommend_list_bind_card);
            supportBanksCountText = view.findViewById(R.id.tv_support_banks_count_bind_card);
            dividerTop = view.findViewById(R.id.v_divider_top_bind_card);
            supportBanksDivider = view.findViewById(R.id.v_line_support_banks_bind_card);
            supportBanksText = view.findViewById(R.id.tv_support_banks_bind_card);
        }

        // An empty string strips to length 0, below 10, so the button ends up disabled for a fresh
        // layout.
        updateCheckButtonState("");

        // Attaching a listener makes the mask clickable, so while it is shown it takes the taps
        // meant for the views beneath; the listener itself only logs.
        maskView.setOnClickListener(this::onMaskClick);

        //设置输入框信息
        cardNumberInput.setFormatterType(FormatterUtils.FormatterType.TYPE_BANK_CARD);
        cardNumberInput.setClearClickListener(this::onClearClick);
        cardNumberInput.setOnTextChangeListener(textChangeListener);
        cardNumberInput.setCameraClickListener(this::onCameraClick);
        // The FAQ listener captures this pass's processType, which decides between the installment
        // dialog and the support bank page.
        cardNumberInput.setFaqClickListener((extendedType, extendedText) -> onFaqClick(processType, extendedType, extendedText));

        //检查按钮
        checkButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The bind method is recorded as "inputBind" before the presenter receives the
                // current input text to check.
                WalletLog.debugWithTag(TAG, "check bank card number button clicked");
                statClick("verifyBankNo");
                CounterStatHelper.setStatValue(getSession(), getProcessId(), "bindMethod", "inputBind");
                ((BindCardInputCardNumberContract.Presenter) getPresenter()).checkCardNumber(cardNumberInput.getInputText());
            }
        });

        //推荐列表
        bankListAdapter = new RecommendBankAdapter(getContext());
        // A new adapter is made on each initViews pass, so its items stay empty until setItems
        // runs for it.
        recommendList.setAdapter(bankListAdapter);
        recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Rejects a click less than 1000 ms after the last accepted one; only accepted clicks
            // move lastItemClickTime. E.g. accepted at 0, taps at 600 and 1100 ms: 600 is dropped,
            // 1100 is accepted, since 1100 - 0 is not below 1000.
            private boolean isFastClick() {
                long nowClickTime = System.currentTimeMillis();
                long timeDiff = nowClickTime - lastItemClickTime;
                if (timeDiff < 1000L) {
                    return true;
                }
                lastItemClickTime = nowClickTime;
                return false;
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WalletLog.debugWithTag(TAG, "click recommend bank " + position);
                if (isFastClick()) {
                    WalletLog.debugWithTag(TAG, "fast click, ignore");
                    return;
                }

                // Position indexes the adapter's current items, either the short list plus "more"
                // or the full list.
                SupportOneClickBindBank bank = (SupportOneClickBindBank) bankListAdapter.getItems().get(position);
                // "More" swaps in every bank and shows the input guide again, except in group A,
                // where the second check hides it once more.
                if (bank.isMore()) {
                    statClick("viewAllbanks");
                    bankListAdapter.setItems(supportBanksResult.mSupportOneClickBindBanks);
                    if (inputGuideView != null) {
                        inputGuideView.setVisibility(View.VISIBLE);
                    }
                    if (inputGuideView != null && supportBanksResult != null && "A".equals(supportBanksResult.mABTestGroup)) {
                        inputGuideView.setVisibility(View.GONE);
                    }
                } else {
                    // A real bank opens the card type screen with request code 29, passing the
                    // chosen bank, the whole bank result, identity and tags; the choice is then
                    // recorded as a one-step bind and a separate event carries the process id.
                    Bundle selectCardTypeBundle = new Bundle();
                    String processId = ((BindCardInputCardNumberContract.Presenter) getPresenter()).getProcessId();
                    selectCardTypeBundle.putString("processId", processId);
                    selectCardTypeBundle.putSerializable("supportBankInfo", bank);
                    selectCardTypeBundle.putSerializable("supportBanksTaskResult", supportBanksResult);
                    selectCardTypeBundle.putSerializable("identityInfo", ((BindCardInputCardNumberContract.Presenter) getPresenter()).getIdentityInfo());
                    selectCardTypeBundle.putSerializable("tags", ((BindCardInputCardNumberContract.Presenter) getPresenter()).getTags());
                    startFragmentForResult(BindCardSelectCardTypeFragment.class, selectCardTypeBundle, 29, null, BindCardActivity.class);
                    statSelectBank("oneStepBanklist", bank.getBankName());
                    CounterStatHelper.setStatValue(getSession(), getProcessId(), "bindMethod", "oneStepBind");
                    EventBuilder eventBuilder = EventBuilder.create();
                    eventBuilder.setEventName("bindCard_oneStepBind_selectBankName");
                    eventBuilder.putString("processId", processId).putString("clientType", "01");
                    PageEventTracker.dispatch(eventBuilder);
                }
            }
        });

        //支持的银行列表
        titleBar.setOnRightClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The right title button opens the support bank entry, passing a fixed address
                // along with it, and records the click.
                EntryManager.getInstance().openUrlFromActivity("norlatix.supportBankUrl", getActivity(), "https://help.payments.example/?app=com.norlatix.wallet#/p/30", null, -1);
                statClick("clickBindQA");
            }
        });

        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            //返回
            @Override
            protected void onSingleClick(View view) {
                WalletLog.debugWithTag(TAG, "back clicked");
                // Back goes through the fragment's back handling rather than finishing directly.
                doBackPressed();
            }
        });
    }

    /**
     * Hides the divider, label, line and count above the recommend list; posted from initViews for
     * installment processes outside group A.
     */
    private void hideRecommendContainer() {
        dividerTop.setVisibility(View.GONE);
        supportBanksText.setVisibility(View.GONE);
        supportBanksDivider.setVisibility(View.GONE);
        supportBanksCountText.setVisibility(View.GONE);
    }

    private void onMoreBanksClick(View view) {
        // Scrolling to the top also queues the keyboard to open; the click is then recorded.
        scrollToTop();
        statClick("moreBankInputBind");
    }

    private void hideInputGuide() {
        inputGuideView.setVisibility(View.GONE);
    }

    private void onMaskClick(View view) {
        WalletLog.debugWithTag(TAG, "duplicate click");
    }

    private void onClearClick(NewInputNumberView inputView) {
        WalletLog.debugWithTag(TAG, "clear button clicked");
        // Empties the input and sets the icons for an empty field: camera shown, clear and FAQ
        // hidden.
        cardNumberInput.setInputText("");
        cardNumberInput.showClearView(false);
        cardNumberInput.showCameraView(true);
        cardNumberInput.showFaqView(false);
    }

    private void onCameraClick(NewInputNumberView inputView) {
        WalletLog.debugWithTag(TAG, "scan button clicked");
        // The call as the permission aspect weaves it: requestOpenOCR runs with the camera grant.
        GrantState[] state = new GrantState[0];
        // Builds the runtime join point for this call from the static part, with this fragment as
        // both this and target and the empty grant array as the argument.
        JoinPoint point = Factory.makeJP(requestOpenOCRStaticPart, this, this, new Object[] {state});
        try {
            // The aspect's around advice receives a closure holding the same four values, plus the
            // NeedPermission annotation read by reflection from requestOpenOCR, which names the
            // camera permission; as around advice it controls whether the call proceeds.
            PermissionAspect.aspectOf().aroundCallNeedPermissionMethod(
                    new InputCardNumberAdvice(new Object[] {this, this, state, point}).linkClosureAndJoinPoint(4112),
                    BindCardInputCardNumberFragment.class.getDeclaredMethod("requestOpenOCR", GrantState[].class)
                            .getAnnotation(NeedPermission.class));
        } catch (NoSuchMethodException e) {
            // getDeclaredMethod fails only if requestOpenOCR's name or parameter type no longer
            // match, so that case becomes an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    static void handleGrantStateAroundBody(BindCardInputCardNumberFragment fragment,
            BindCardInputCardNumberFragment target, GrantState[] grantStates, JoinPoint point) {
        // Body of the guarded call: passes the grant states it receives to requestOpenOCR on the
        // target fragment.
        target.requestOpenOCR(grantStates);
    }

    private void onFaqClick(String processtype, String extendedType, String extendedText) {
        WalletLog.debugWithTag(TAG, "faq button clicked");

        // Installment processes explain the shown card type in a dialog, with the extended type as
        // title and its text as message; other processes open the presenter's support bank URL
        // when it is set and only log otherwise.
        if (ProcessInfo.isCreditInstallment(processtype)) {
            // 信用卡分期
            WalletLog.debugWithTag(TAG, "installment");
            showInstallmentDialog(extendedType, extendedText);
        } else {
            String url = ((BindCardInputCardNumberContract.Presenter) getPresenter()).getSupportBankUrl();
            if (!TextUtils.isEmpty(url)) {
                EntryManager.getInstance().openUrlFromActivity("norlatix.supportBankUrl", getActivity(), url, null, -1);
            } else {
                WalletLog.debugWithTag(TAG, "support bank url is null");
            }
        }
    }

    @NeedPermission("android.permission.CAMERA")
    private void requestOpenOCR(GrantState... grantStates) {
        // Stops without opening OCR when the grant states do not show the permission granted.
        if (!GrantState.isGranted(grantStates)) {
            WalletLog.debugWithTag(TAG, "permission denied");
            return;
        }
        WalletLog.debugWithTag(TAG, "permission grant");
        // Opens the OCR entry for a result under REQUEST_OCR, then records the recognition start.
        EntryManager.getInstance().enterByIdFromFragment("norlatix.ocr",
            this,
            null,
            REQUEST_OCR);
        sendAnalyticsData("startRecognizeCardNumber");
    }

    private void showInstallmentDialog(String title, String desc) {
        Dialog installmentDialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(desc)
                .setNegativeButton(R.string.norlatix_i_know, null)
                .create();
        // Built every time but shown only while the fragment is resumed; otherwise the dialog is
        // dropped.
        if (isResumed()) {
            installmentDialog.show();
        }
    }

    private void onCardNumberTextChanged(NewInputNumberView inv, EditText editText, String cardNumber) {
        // For non-empty text, the typing icon set is applied only when the clear icon is not yet
        // visible, so it changes once per transition and not on each keystroke.
        if (cardNumber.length() > 0) {
            if (cardNumberInput.getClearViewVisibility() != View.VISIBLE) {
                cardNumberInput.showCameraView(true);
                cardNumberInput.showFaqView(false);
                cardNumberInput.showClearView(true);
            }
            // Formatting is stripped with the bank card formatter before the digits are counted.
            String strippedCardNumber = FormatterUtils.clean(cardNumber, FormatterUtils.FormatterType.TYPE_BANK_CARD);
            int text_current_length = strippedCardNumber.length();
            // The card type is requested once when the stripped length reaches exactly 10 while
            // growing. E.g. typing digit 10 after 9 fires; deleting from 11 to 10 does not, since
            // 11 is not below 10; pasting 16 digits at once skips 10 and does not fire.
            if (strippedCardNumber.length() == cardNumberLengthThreshold && lastCardNumberLength < text_current_length) {
                WalletLog.debugWithTag(TAG, "CardNumber ++ ,request card type");
                ((BindCardInputCardNumberContract.Presenter) getPresenter()).checkCardType(strippedCardNumber);
            }
            lastCardNumberLength = text_current_length;
        } else {
            // Emptied text restores the empty-field icons once, only when the clear icon was still
            // visible.
            if (cardNumberInput.getClearViewVisibility() == View.VISIBLE) {
                cardNumberInput.showCameraView(true);
                cardNumberInput.showFaqView(false);
                cardNumberInput.showClearView(false);
            }
        }

        // Every change re-evaluates the button and removes any error shown by showCardNumberError.
        updateCheckButtonState(cardNumber);
        cardNumberInput.showError(false);
    }

    private void updateCheckButtonState(String cardNumber) {
        boolean active = false;
        // Enabled once the stripped number has at least 10 characters; e.g. 9 digits keeps the
        // button off, 10 turns it on.
        if (FormatterUtils.clean(cardNumber, FormatterUtils.FormatterType.TYPE_BANK_CARD).length() >= 10) {
            active = true;
        }

        // Acts only when the state flips, and a flip in either direction also clears any card type
        // shown.
        if (active != checkButton.isEnabled()) {
            checkButton.setEnabled(active);
            cardNumberInput.showExtendedInputType("", "", false);
        }
    }

    private void scrollToTop() {
        WalletLog.debugWithTag(TAG, "scroll to top");
        // Smooth scroll to the top; message 1 then opens the keyboard 300 ms later through
        // showKeyboardHandler.
        rootScrollView.smoothScrollTo(0, 0);
        showKeyboardHandler.sendEmptyMessageDelayed(1, 300);
    }

    private void statClick(String page) {
        // Click events reuse the select-bank event with an empty bank code.
        statSelectBank(page, "");
    }

    private void statSelectBank(String pageClick, String bankCode) {
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("selectBindMethod");
        eventBuilder.putString("pageClick", pageClick);
        // The bank code is stored for the process before fillEvent runs, so a click event resets
        // it to empty.
        CounterStatHelper.setStatValue(getSession(), getProcessId(), "bankCode", bankCode);
        CounterStatHelper.fillEvent(eventBuilder, getSession(), getProcessId());
        PageEventTracker.dispatch(eventBuilder);
    }

    private void statPageExpose(String pageExpose) {
        if (TextUtils.isEmpty(pageExpose)) {
            return;
        }
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("selectBindMethod");
        eventBuilder.putString("pageExpose", pageExpose);
        // Same event name as the click events, told apart by a pageExpose key instead of
        // pageClick.
        CounterStatHelper.fillEvent(eventBuilder, getSession(), getProcessId());
        PageEventTracker.dispatch(eventBuilder);
    }

    private void sendAnalyticsData(String key) {
        // Group event under "bindCard", sent separately from the page events above.
        MiStatistics.recordGroupEvent("bindCard", key);
    }

    /**
     * Set from a method reference at construction, so the listener exists before initViews
     * registers it.
     */
    private NewInputNumberView.OnTextChangeListener textChangeListener = this::onCardNumberTextChanged;
}
