/*
 * Drives a payment confirmation screen that shows the order amount and description, a collapsible
 * grid of pay types, a coupon and discount row, an agreement checkbox and a confirm button. It
 * implements a presenter contract view: user actions go to the presenter, and the presenter pushes
 * state back through the update and show methods. doInflateView must run before doActivityCreated,
 * which wires the listeners and creates the grid adapter; both must run before any update call.
 * Two flags are shared across methods: inProgress makes every click handler ignore input while the
 * presenter is busy, and hasNavigated is set when another screen is opened and cleared when its
 * result returns. Clicks and page exposures are reported as "payConfirmPage" events.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IStepActivity;
import com.norlatix.common.base.IStepFragment;
import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.model.Agreement;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.R;
import com.norlatix.counter.component.TermItem;
import com.norlatix.counter.component.pub.AgreementCheckBox;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.Navigator;
import com.norlatix.counter.data.OrderAmountInfo;
import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.TermPayType;
import com.norlatix.counter.model.UserRetentionInfo;
import com.norlatix.counter.presenter.CounterTermContract;
import com.norlatix.wallet.component.JRDigitalView;
import com.norlatix.wallet.component.LeftDrawableProgressButton;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.norlatix.wallet.ui.pub.CouponCombinationFragment;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.click.SimpleClickListener;
import app.counter.presenter.CounterTermPresenter;
import app.util.AmountFormatter;
import app.util.WalletLog;

import java.util.List;

import braneto.view.NoticeView;
import braneto.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterTermFragment extends BasePaymentFragment
        implements CounterTermContract.View, AutoSave {
    private static final String TAG = "counter_TermFragment";

    /**
     * Marked for saving and restoring through AutoSave. It is set when this fragment starts
     * another activity or fragment and cleared when that screen's result arrives. Here it is only
     * read for logging in navigate and doResume.
     */
    @AutoSavable
    private boolean hasNavigated = false;
    /**
     * Mirrors the last progressing value passed to handleProgress, but only while the next button
     * is visible. The title bar, help icon, coupon, notice and agreement handlers all return early
     * while it is true.
     */
    private boolean inProgress;
    private LeftDrawableProgressButton nextButton;
    private TitleBar titleBar;
    private NoticeView noticeView;

    private JRDigitalView amountView;
    private TextView descriptionView;

    private TextView payTypeDescription;
    private TextView subSummary;

    private ImageView payTypeArrow;
    private GridView termGrid;
    /**
     * Created in doActivityCreated, so it is null until then; updatePayTypeList relies on that
     * having run.
     */
    private PayTypeAdapter payTypeAdapter;
    private Layer payTypeClickLayer;
    private Group discountGroup;
    private TextView orderAmountTitle;
    private TextView orderAmountValue;
    private TextView discountTitle;
    private ImageView discountArrow;
    private TextView discountValue;
    private TextView termTips;

    private AgreementCheckBox agreementCheckBox;

    /**
     * Set by showTermPayDialog and released and nulled in doDestroy.
     */
    private TermPayDialogHelper termPayDialog;

    /**
     * Reused across showUserRetentionDialog calls. cancelAndFinish and the confirm button reset it
     * to null, so the next call builds a fresh dialog.
     */
    private UserRetentionDialog retentionDialog;

    /**
     * Casts whatever getPresenter returns; this is only valid because onCreatePresenter always
     * builds a CounterTermPresenter.
     */
    public CounterTermPresenter getCounterPresenter() {
        CounterTermPresenter counterTermPresenter = (CounterTermPresenter) getPresenter();
        return counterTermPresenter;
    }

    @Override
    public IPresenter onCreatePresenter() {
        CounterTermPresenter presenter = new CounterTermPresenter();
        return presenter;
    }

    @Override
    public View doInflateView(LayoutInflater loayoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false returns the inflated root without attaching it to container, leaving
        // placement to the caller of doInflateView.
        View contentView = loayoutInflater.inflate(R.layout.norlatix_term_counter_main, container,
                false);
        // Every view lookup happens here, once; later methods use these fields without null
        // checks, so each id must exist in this layout.
        titleBar = contentView.findViewById(R.id.title_bar);
        noticeView = contentView.findViewById(R.id.notice_view);
        amountView = contentView.findViewById(R.id.amount);
        descriptionView = contentView.findViewById(R.id.description);

        payTypeDescription = contentView.findViewById(R.id.pay_type_description);
        subSummary = contentView.findViewById(R.id.sub_summary);
        payTypeArrow = contentView.findViewById(R.id.pay_type_arrow);
        payTypeClickLayer = contentView.findViewById(R.id.pay_type_click);
        termGrid = contentView.findViewById(R.id.term_grid);

        // 券相关
        discountGroup = contentView.findViewById(R.id.discount_group);
        orderAmountTitle = contentView.findViewById(R.id.order_amount_title);
        orderAmountValue = contentView.findViewById(R.id.order_amount_value);
        discountTitle = contentView.findViewById(R.id.discount_title);
        discountValue = contentView.findViewById(R.id.discount_value);
        discountArrow = contentView.findViewById(R.id.discount_arrow);
        termTips = contentView.findViewById(R.id.term_tips);

        agreementCheckBox = contentView.findViewById(R.id.agreement);

        nextButton = contentView.findViewById(R.id.btn_next);
        return contentView;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        // The in-layout TitleBar takes the place of the hidden action bar, so its left button has
        // to route back presses itself.
        hideActionBar();

        titleBar.showLogo(false);

        titleBar.setTitle(R.string.norlatix_counter_title);
        // Ignored while a request is in progress; otherwise it goes through doBackPressed so the
        // presenter can handle back first.
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                WalletLog.debugWithTag(TAG, "action bar left clicked, isProgress: " + inProgress);
                if (inProgress) {
                    return;
                }
                doBackPressed();
            }
        });

        nextButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The presenter decides what the confirm button does. The "confirmPay" click is
                // reported after that call, regardless of what the presenter did.
                getCounterPresenter().handleButtonClick();
                statClick("confirmPay");
            }
        });

        payTypeAdapter = new PayTypeAdapter(getActivity());
        termGrid.setAdapter(payTypeAdapter);
        // Single choice mode lets updatePayTypeList mark one grid position as checked.
        termGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        termGrid.setOnItemClickListener(this::onPayTypeItemClick);
        payTypeClickLayer.setOnClickListener(v -> {
            togglePayTypeList(v);
        });

        nextButton.setText(R.string.norlatix_term_counter_btn_text);
        reportPageExpose("termMainPage");
    }

    private void onPayTypeItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only forwards the tapped PayType to the presenter; the visible selection changes when
        // the presenter calls updatePayTypeList or updatePayType.
        if (position >= 0 && position <= payTypeAdapter.getCount()) {
            PayType payType = (PayType) payTypeAdapter.getItem(position);
            getCounterPresenter().onSelectPayType(payType);
        }

    }

    /**
     * Tapping the pay-type row shows or hides the grid; a down arrow means collapsed and an up
     * arrow means expanded.
     */
    private void togglePayTypeList(View v) {
        if (termGrid.getVisibility() == View.VISIBLE) {
            termGrid.setVisibility(View.GONE);
            payTypeArrow.setImageResource(R.drawable.norlatix_term_counter_arrow_down);

        } else {
            termGrid.setVisibility(View.VISIBLE);
            payTypeArrow.setImageResource(R.drawable.norlatix_term_counter_arrow_up);
        }
    }

    /**
     * Refusing the agreement ends the whole screen: it dismisses the dialog and finishes with
     * RESULT_CANCELED and failure code 2.
     */
    private void onAgreementDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(2, "canceled"));
        cancelAndFinish();
    }

    /**
     * Agreeing puts the checkbox back to checked, which the user had just cleared to open this
     * dialog.
     */
    private void onAgreementDialogAgree(DialogInterface dialog, int which) {
        dialog.dismiss();
        agreementCheckBox.setChecked(true);
    }

    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the user must pick agree or cancel and cannot dismiss the dialog
        // without choosing.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.norlatix_agreement_dialog_title));
        builder.setMessage(getString(R.string.norlatix_agreement_dialog_message));
        builder.setPositiveButton(R.string.norlatix_button_agree, (dialog, which) -> {
            onAgreementDialogAgree(dialog, which);
        }).setNegativeButton(R.string.norlatix_button_cancel, (dialog, which) -> {
            onAgreementDialogCancel(dialog, which);
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        WalletLog.debugWithTag(TAG, "show announcement dialog");
    }

    /**
     * Shared exit path for back, agreement refusal and the retention dialog's cancel. It sets a
     * RESULT_CANCELED result with failure code 2, drops the retention dialog reference, then
     * finishes.
     */
    private void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED,
                CounterResults.failure(2, "canceled"));
        retentionDialog = null;
        finish();
    }

    @Override
    public void handleProgress(int progressType, boolean progressing) {
        // Does nothing while the button is hidden, and inProgress then keeps its old value.
        if (nextButton.getVisibility() == View.VISIBLE) {
            inProgress = progressing;
            if (progressing) {
                nextButton.startProgress();
                nextButton.setEnabled(false);
            } else {
                nextButton.stopProgress();
                // When progress ends the button is enabled only if no agreement is shown or the
                // agreement is checked. Example: agreement visible and unchecked, so visible !=
                // VISIBLE is false and isChecked is false, and the button stays disabled.
                nextButton.setEnabled(agreementCheckBox.getVisibility() != View.VISIBLE
                        || agreementCheckBox.isChecked());
            }
        }
        WalletLog.debugWithTag(TAG, "progress loading: " + progressing);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Every activity started for a result marks the fragment as navigated away;
        // doActivityResult clears it again.
        super.startActivityForResult(intent, requestCode, options);
        setHasNavigated(true);
    }

    private void setHasNavigated(boolean hasNavigated) {
        this.hasNavigated = hasNavigated;
    }

    @Override
    public void doPause() {
        super.doPause();
        WalletLog.debugWithTag(TAG, "on pause");
        MiStatistics.recordPageEnd(getActivity(), "termCounter");
    }

    @Override
    public void doResume() {
        super.doResume();
        WalletLog.debugWithTag(TAG,
                "on resume, hasnavigated: " + hasNavigated + ", isProcessing: " + inProgress);
        MiStatistics.recordPageStart(getActivity(), "termCounter");
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks the return animation for request code 106 and clears hasNavigated before the base
        // class handles the result.
        applyRequestAnimator(requestCode);
        setHasNavigated(false);
        super.doActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doBackPressed() {
        // The presenter gets the first chance to consume back. If it returns false the screen is
        // cancelled and finished. The "returnButton" click is reported in both cases.
        if (!getCounterPresenter().handleBackPress()) {
            WalletLog.debugWithTag(TAG, "pressed back, finish with cancel");
            cancelAndFinish();
        }

        statClick("returnButton");
    }

    @Override
    public void navigate(Navigator navigator) {
        // A repeated navigation is only logged; the navigator still runs even when hasNavigated is
        // already true.
        if (hasNavigated) {
            WalletLog.debugWithTag(TAG, "call navigate, but has navigated");
        }
        boolean result = navigator.navigate(this);
        WalletLog.debugWithTag(TAG, "call navigate, result: " + result);
    }

    @Override
    public void startFragmentForResult(Class<? extends IStepFragment> fragment, Bundle args,
            int requestCode, String title, Class<? extends IStepActivity> activity) {
        // Request code 106 opens with the open animator; applyRequestAnimator pairs it with the
        // close animator when the result comes back.
        if (requestCode == 106) {
            setAnimatorFactory(new StepFragment.OpenAnimatorFactory());
        }
        super.startFragmentForResult(fragment, args, requestCode, title, activity);
        setHasNavigated(true);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        setHasNavigated(true);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        applyRequestAnimator(requestCode);
        setHasNavigated(false);
        super.doFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        WalletLog.debugWithTag(TAG, "do destroy");
        // The dialog helper is released so it does not outlive the fragment; nulling the field
        // makes a second destroy call harmless.
        if (termPayDialog != null) {
            termPayDialog.release();
            termPayDialog = null;
        }
    }

    /**
     * 某些特定的页面返回时，需要使用专门的动画
     */
    private void applyRequestAnimator(int requestCode) {
        // Only request code 106 changes the animator; any other code keeps the current factory.
        switch (requestCode) {
            case 106:
                setAnimatorFactory(new StepFragment.CloseAnimatorFactory());
                break;
            default:
                break;
        }
    }

    @Override
    public void updateActionBar(String helpUrl) {
        // A null or empty help URL hides the right icon. Otherwise the icon opens the URL with
        // request code 111 and is ignored while in progress.
        if (TextUtils.isEmpty(helpUrl)) {
            titleBar.showRight(false);
        } else {
            WalletLog.debugWithTag(TAG, "show faq");
            titleBar.showRight(true);
            titleBar.setRightImageResource(R.drawable.miui_pub_action_bar_help);
            titleBar.setRightImageContentDescription(
                getResources().getString(R.string.norlatix_setting_faq));
            titleBar.setOnRightClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    WalletLog.debugWithTag(TAG, "faq click, isProgress: " + inProgress);
                    if (inProgress) {
                        return;
                    }

                    // The click listener captures helpUrl, so a later call with a new URL installs
                    // a new listener rather than changing this one.
                    EntryManager.getInstance().openUrlFromFragment("faq.payTypeList",
                            CounterTermFragment.this, helpUrl, null, 111);
                }
            });
        }
    }

    @Override
    public void updateTradeDesc(String desc) {
        descriptionView.setText(desc);
        WalletLog.debugWithTag(TAG, "update order description");
    }

    @Override
    public void updateAmount(long amount) {
        // The raw long is shown only through AmountFormatter; its unit is defined by that
        // formatter.
        amountView.setDigit(AmountFormatter.format(amount));
        WalletLog.debugWithTag(TAG, "update order amount");
    }

    @Override
    public void updateAgreement(List<Agreement> agreements) {
        // With no agreements the checkbox is hidden and the button is enabled right away.
        // Otherwise the button's enabled state follows the checkbox, and both listeners are
        // reattached on each call.
        if (agreements == null || agreements.isEmpty()) {
            agreementCheckBox.setVisibility(View.GONE);
            nextButton.setEnabled(true);
            WalletLog.debugWithTag(TAG, "update agreement, no agreement");
        } else {
            WalletLog.debugWithTag(TAG, "update agreement show agreement, size: " + agreements.size());
            agreementCheckBox.setVisibility(View.VISIBLE);
            agreementCheckBox.setCancelable(true);
            agreementCheckBox.setAgreement(agreements);
            agreementCheckBox.setOnCheckedChangeListener(this::onAgreementCheckedChanged);
            agreementCheckBox.setOnAgreementClickedListener(this::openAgreementDetail);
            nextButton.setEnabled(agreementCheckBox.isChecked());
        }
    }

    @Override
    public void updatePayType(PayType payType) {

        String payTypeTitle = PayTypeTexts.getPayTypeTitle(getContext(), payType);
        String subTitle = PayTypeTexts.getPayTypeSubtitle(getContext(), payType);

        // 支付方式标题
        payTypeDescription.setText(payTypeTitle);

        subSummary.setText(subTitle);
        // Each pay type carries its own agreements, so selecting a pay type also re-decides
        // whether the confirm button is enabled.
        updateAgreement(payType.mAgreements);

        // 更新提示
        String tips = null;
        TermPayType termPayType = payType.mTermPayType;
        // Tips come only from the term data. A null term pay type or empty tips hides the tips
        // line.
        if (termPayType != null) {
            tips = termPayType.mTermTips;
        }

        if (TextUtils.isEmpty(tips)) {
            termTips.setVisibility(View.GONE);
        } else {
            termTips.setVisibility(View.VISIBLE);
            termTips.setText(tips);
        }

    }

    @Override
    public void updateDiscountView(OrderAmountInfo info) {
        // A null info, or one without a coupon, hides the whole discount group and skips the rest.
        if (info == null || !info.hasCoupon()) {
            discountGroup.setVisibility(View.GONE);
            return;
        }
        discountGroup.setVisibility(View.VISIBLE);
        // The server-sent order title wins; the built-in string is used only when it is null or
        // empty.
        if (TextUtils.isEmpty(info.getOrderTitle())) {
            orderAmountTitle.setText(R.string.norlatix_counter_order_amount_title);
        } else {
            orderAmountTitle.setText(info.getOrderTitle());
            WalletLog.debugWithTag(TAG, "set order title from server");
        }
        orderAmountValue.setText(info.getOrderValue());
        discountTitle.setText(info.getCouponTitle());
        discountValue.setText(info.getCouponValue());

        // Three cases, checked in order. A combination coupon opens a list fragment in a bottom
        // sheet and wins even if the coupon is also selectable. A selectable coupon asks the
        // presenter to navigate forward with code 102. Otherwise the coupon is not interactive.
        if (info.hasCombinationCoupon()) {
            discountArrow.setVisibility(View.VISIBLE);
            SimpleClickListener clickListener = new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    WalletLog.debugWithTag(TAG,
                            "combination coupon view clicked, isProgress: " + inProgress);
                    if (inProgress) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // The combination coupon list is passed as a Serializable under "couponList"
                    // for the opened fragment to read.
                    bundle.putSerializable("couponList", info.getCombinationCouponList());
                    startFragment(CouponCombinationFragment.class, bundle, null,
                            BottomSheetActivity.class);
                    statClick("promotionList");
                }
            };
            discountValue.setOnClickListener(clickListener);
            discountArrow.setOnClickListener(clickListener);
        } else if (info.isCouponSelectable()) {
            discountArrow.setVisibility(View.VISIBLE);
            SimpleClickListener clickListener = new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    WalletLog.debugWithTag(TAG,
                            "coupon view clicked, isProgress: " + inProgress);
                    if (inProgress) {
                        return;
                    }
                    getCounterPresenter().navigateForward(102,
                            info.getCouponListArguments());
                    statClick("promotionList");
                }
            };
            discountValue.setOnClickListener(clickListener);
            discountArrow.setOnClickListener(clickListener);
        } else {
            // Listeners from an earlier call would otherwise stay attached and keep acting on the
            // old info object.
            discountValue.setOnClickListener(null);
            discountArrow.setOnClickListener(null);

            discountArrow.setVisibility(View.GONE);
        }
        WalletLog.debugWithTag(TAG,
                "show coupon item: " + info.hasCoupon() + ", show extra: " + info.hasExtraDiscount());
    }

    @Override
    public void showAnnouncement(String announcement) {
        // Empty text hides the notice; otherwise its right arrow opens a tip dialog with the full
        // announcement text.
        if (TextUtils.isEmpty(announcement)) {
            noticeView.setVisibility(View.GONE);
            WalletLog.debugWithTag(TAG, "note info message is empty");
            return;
        }
        WalletLog.debugWithTag(TAG, "show note info message");
        noticeView.setVisibility(View.VISIBLE);
        noticeView.setText(announcement);
        noticeView.setContentMode(false, 2);
        noticeView.setRightImageResource(R.drawable.norlatix_counter_notice_right_arrow);
        String noteActionDesc = getString(R.string.norlatix_counter_note_action_text);
        noticeView.setRightImageContentDescription(noteActionDesc);
        // The lambda captures this announcement, so each call replaces the handler with one bound
        // to the newest text.
        noticeView.setOnRightClickListener(view -> onNoteActionClick(announcement, view));
    }

    private void onNoteActionClick(String announcement, View view) {
        WalletLog.debugWithTag(TAG, "click note action, ,isProgress: " + inProgress);
        if (inProgress) {
            return;
        }
        showTipDialog(announcement);
    }

    /**
     * While in progress the change is ignored, so the checkbox state can drift from the button's
     * state until handleProgress re-syncs it. Unchecking opens the non-cancelable agreement dialog
     * and disables the button; checking enables it.
     */
    private void onAgreementCheckedChanged(boolean checked) {
        WalletLog.debugWithTag(TAG,
                "agreement checked, status: " + checked + ", isProgress: " + inProgress);
        if (inProgress) {
            return;
        }
        if (!checked) {
            showAgreementDialog();
        }
        nextButton.setEnabled(checked);
    }

    private void openAgreementDetail(String title, String url) {
        // The title and URL are passed both as the target and in the bundle; the page opens with
        // request code 110.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        EntryManager.getInstance().openUrlFromFragment("norlatix.agreement", this, url, bundle,
                110);
        WalletLog.debugWithTag(TAG, "click agreement detail");
    }

    private static void onTipDialogKnown(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Cancelable, single-button dialog that only dismisses itself.
     */
    private void showTipDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.norlatix_honey_tip));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.norlatix_i_know, (dialog, which) -> {
            onTipDialogKnown(dialog, which);
        });
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();
        WalletLog.debugWithTag(TAG, "show announcement dialog");
    }

    private static void onTermPromptConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showTermPromptDialog(String dialogInfo) {
        // Null or empty input shows nothing.
        if (TextUtils.isEmpty(dialogInfo)) {
            return;
        }

        JSONObject object;
        try {
            // The input must be a JSON object with "title", "content" and "button" strings, for
            // example {"title":"A","content":"B","button":"OK"}. A missing key makes getString
            // throw JSONException, so no dialog is shown and the error is only logged. The dialog
            // is not cancelable.
            object = new JSONObject(dialogInfo);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(object.getString("title"));
            builder.setMessage(object.getString("content"));
            builder.setPositiveButton(object.getString("button"), (dialog, which) -> {
                onTermPromptConfirm(dialog, which);
            });
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
            WalletLog.debugWithTag(TAG, "show term pay dialog");

        } catch (JSONException e) {
            WalletLog.debugWithTagAndThrowable(TAG,
                    "show term pay dialog prompt not a json object: " + dialogInfo, e);
        }
    }

    @Override
    public void showTermPayDialog(Bundle cacheResult) {
        // The helper receives the whole bundle and the process id read from it; the field keeps it
        // so doDestroy can release it.
        String processId = cacheResult.getString("processId");
        termPayDialog = new TermPayDialogHelper(cacheResult);
        termPayDialog.showTermPayDialog(this, processId);
    }

    @Override
    public void showUserRetentionDialog(UserRetentionInfo retentionInfo) {
        // An existing dialog is reused with the info it was first built with; only its listener is
        // replaced on each call.
        if (retentionDialog == null) {
            retentionDialog = new UserRetentionDialog(retentionInfo);
        }
        retentionDialog.setOnDialogListener(
                new UserRetentionDialog.OnDialogListener() {
            @Override
            public void onCancelClicked() {
                // Quitting from the retention dialog finishes the screen as a cancel and reports
                // "quitPay".
                cancelAndFinish();
                statClick("quitPay");
            }

            @Override
            public void onConfirmClicked() {
                retentionDialog = null;  // 点击【继续支付】按钮后重置
                // Continuing stores the retention activity id in session memory storage under the
                // presenter's process id and key "retainActId".
                getSession().getMemoryStorage().put(getCounterPresenter().getProcessId(),
                        "retainActId", retentionInfo.retainActId);
                statClick("stillPay");
            }
        });

        // Skips showing when the dialog is already added, so repeated calls do not add the same
        // fragment twice.
        if (!retentionDialog.isAdded()) {
            retentionDialog.show(getChildFragmentManager(), "infoDialog");
        }
        WalletLog.debugWithTag(TAG, "show retention dialog");
        reportPageExpose("retainPage");
    }

    /**
     * Click events share the "payConfirmPage" name and differ only by the "pageClick" value; the
     * presenter adds its base parameters before dispatch.
     */
    private void statClick(String click) {
        EventBuilder event = EventBuilder.create();
        event.setEventName("payConfirmPage");
        event.putString("pageClick", click);
        getCounterPresenter().addStatBaseParam(event);
        PageEventTracker.dispatch(event);
    }

    private void reportPageExpose(String page) {
        // A null or empty page name sends no exposure event.
        if (TextUtils.isEmpty(page)) {
            return;
        }
        EventBuilder event = EventBuilder.create();
        event.setEventName("payConfirmPage");
        event.putString("pageExpose", page);
        getCounterPresenter().addStatBaseParam(event);
        PageEventTracker.dispatch(event);
    }

    @Override
    public void updatePayTypeList(List<PayType> payTypeList, String selectedPayTypeId) {
        // The adapter gets the id and draws the checked state from it; the grid separately gets
        // the matching position for its own checked state.
        payTypeAdapter.updateData(payTypeList, selectedPayTypeId);
        int selectedPosition = -1;
        // Linear search for the first item whose id equals selectedPayTypeId. Example: ids [a, b,
        // c] and selected "b" give position 1. When nothing matches, selectedPosition stays -1.
        for (int i = 0; i < payTypeList.size(); i++) {
            if (TextUtils.equals(payTypeList.get(i).mPayTypeId, selectedPayTypeId)) {
                selectedPosition = i;
                break;
            }
        }

        termGrid.setItemChecked(selectedPosition, true);
    }

    public interface OnTermItemClickListener {
        void onClicked(PayType payType);
    }

    /**
     * Draws each pay type as a TermItem. The checked look comes from comparing ids in bindItem,
     * not from the grid's own choice state.
     */
    private static class PayTypeAdapter extends ViewAdapter {
        private String selectedPayTypeId;
        private int checkedPosition = AdapterView.INVALID_POSITION;

        private PayTypeAdapter(Context context) {
            super(context);
        }

        private void updateData(List<PayType> data, String selectPayTypeId) {
            // The id is stored before setItems so that any binding triggered by the new items
            // already compares against it.
            selectedPayTypeId = selectPayTypeId;
            setItems(data);
        }

        @Override
        public void bindView(View view, int position, Object o) {
            bindItem(view, position, (PayType) o);
        }

        @Override
        public View newView(Context context, int position, Object o, ViewGroup viewGroup) {
            return createItemView(context, position, (PayType) o, viewGroup);
        }

        public void bindItem(View view, int position, PayType payType) {
            // checkedPosition records the position of the last bound item that matched the
            // selected id.
            final boolean checked = TextUtils.equals(payType.mPayTypeId, selectedPayTypeId);
            TermItem item = (TermItem) view;
            item.setChecked(checked);
            if (checked) {
                checkedPosition = position;
            }
            TermItem.TermData termData = new TermItem.TermData();
            termData.name = payType.mPayType;
            TermPayType termPayType = payType.mTermPayType;
            // Reads mTermPayType without a null check, so every pay type given to this adapter
            // needs term data: its title, summary as the fee, and corner tips as the mark.
            termData.title = termPayType.mTitle;
            termData.fee = termPayType.mSummary;
            termData.mark = termPayType.mCornerTips;
            item.bindData(termData);
        }

        public View createItemView(Context context, int position, PayType payType,
                ViewGroup viewGroup) {
            // Always inflates a new item view; position and payType are not used here because
            // bindView fills in the content.
            View convertView = LayoutInflater.from(context)
                    .inflate(R.layout.norlatix_counter_pay_type_mifi_term, viewGroup, false);
            return convertView;
        }

    }
}
