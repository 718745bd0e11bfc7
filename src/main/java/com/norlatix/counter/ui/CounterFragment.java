/*
 * Renders the payment confirmation screen and passes user actions to CounterPresenter, which calls
 * back through the CounterContract.View methods to fill in the amount, the selected pay type, the
 * pay type list, agreements, the announcement and the title bar. doInflateView must run first
 * because it binds every view field that the later methods use. doActivityCreated then wires the
 * title bar, the fingerprint view model (whose LiveData drives the fingerprint dialog) and the pay
 * type RecyclerView. Two flags are shared across the lifecycle: hasNavigated lets doPause tell
 * this page's own navigation apart from other pauses, and isProgress blocks back, FAQ, note and
 * agreement actions while a payment runs. Click and exposure statistics go through
 * PageEventTracker with the presenter's base parameters.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IStepActivity;
import com.norlatix.common.base.IStepFragment;
import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.common.data.Image;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.model.Agreement;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.R;
import com.norlatix.counter.component.pub.AgreementCheckBox;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.Navigator;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.LayoutViewCache;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.UserRetentionInfo;
import com.norlatix.counter.presenter.CounterContract;
import com.norlatix.counter.type.CHANGE_REASON;
import com.norlatix.counter.viewholder.CounterPayTypeListAdapter;
import com.norlatix.counter.viewholder.SpaceItemDecoration;
import com.norlatix.fingerprint.viewmodle.ViewModelFactory;
import com.norlatix.fingerprint.component.FingerprintVerifyLayout;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.fingerprint.listener.PassValidateCallBack;
import com.norlatix.fingerprint.viewmodle.FingerPayMethodModel;
import com.norlatix.wallet.component.JRDigitalView;
import com.norlatix.wallet.component.LeftDrawableProgressButton;

import app.click.SimpleClickListener;
import fingerpay.PayPassResult;
import app.counter.presenter.CounterPresenter;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.stat.MiStatistics;
import counter.trade.CounterPayTypeViewData;
import app.util.AmountFormatter;
import app.util.WalletLog;

import java.util.List;

import braneto.view.NoticeView;
import braneto.view.TitleBar;

/**
 * Implements AutoSave; hasNavigated is the only field tagged AutoSave.AutoSavable, so it is the
 * only field that takes part in that saving mechanism.
 */
public class CounterFragment extends BasePaymentFragment implements CounterContract.View, AutoSave {

    /**
     * Bound in doInflateView like every view field below, so no update method may run before the
     * view is inflated.
     */
    private TitleBar titleBar;

    private NoticeView noticeView;
    
    /**
     * 实付金额，采用 JRDigitalView
     */
    private JRDigitalView amountView;

    /**
     * 折扣描述区域
     */
    private View couponAmountGroup;
    
    /**
     * 原始金额，用于出现优惠券时对比
     */
    private TextView originPriceView;
    
    /**
     * 折扣描述 view
     */
    private TextView discountDescView;

    /**
     * 订单描述
     */
    private TextView descriptionView;

    /**
     * Set only when the view data carries a non-empty title; otherwise it keeps its previous or
     * layout text.
     */
    private TextView payTypeTitle;
    /**
     * 支付方式图标
     */
    private ImageView payTypeIcon;
    /**
     * 支付方式描述，如银行卡命名，余额名称
     */
    private TextView payTypeDescription;
    /**
     * 支付方式概要，如卡类型, 余额金额，满减信息等
     */
    private TextView subSummary;

    /**
     * 支付渠道列表
     */
    private RecyclerView payTypeList;

    /**
     * 协议选择区
     */
    private AgreementCheckBox agreementCheckBox;
    /**
     * Built lazily on the first showFingerDialog and reused afterwards; it is null until then,
     * which is why dismissFingerDialog checks it.
     */
    private Dialog fingerDialog;
    /**
     * Scoped to this fragment through ViewModelProvider; its verify-state and pay-pass LiveData
     * feed updateFingerState and onPayPassResult, and it is released in doDestroy.
     */
    private FingerPayMethodModel fingerPayMethodModel;
    private TermPayDialogHelper releasable;
    private LeftDrawableProgressButton nextButton;
    /**
     * Assigned inside the same builder call that creates fingerDialog, so it stays null until the
     * first fingerprint dialog is built.
     */
    private FingerprintVerifyLayout fingerprintVerifyLayout;
    /**
     * Cached between showUserRetentionDialog calls and reset to null on confirm and in
     * finishWithCancel, so the next retention offer builds a dialog from new info.
     */
    private UserRetentionDialog userRetentionDialog;
    /**
     * True while an activity or fragment started from here is open: the start overrides set it and
     * the result callbacks clear it. doPause reads it so that its own navigation does not cancel
     * the payment.
     */
    @AutoSave.AutoSavable
    private boolean hasNavigated = false;
    /**
     * Mirrors the next button's progress state and changes only while that button is visible;
     * while it is true, back, FAQ and note clicks are ignored and doPause returns early.
     */
    private boolean isProgress;
    private CounterPayTypeListAdapter payTypeListAdapter;
    /**
     * Kept for showPageView, which hides the whole layout instead of finishing the fragment.
     */
    private View rootView;

    /**
     * Runs after doInflateView, so every view field is bound here; LiveData is observed against
     * the view lifecycle owner, so observation stops once the view is destroyed.
     */
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        hideActionBar();
        titleBar.showLogo(false);
        titleBar.setTitle(R.string.norlatix_counter_title);
        titleBar.setOnLeftClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                WalletLog.debugWithTag(TAG, "action bar left clicked, isProgress: " + isProgress);
                // Back from the title bar is ignored mid-payment, the same as the FAQ and note
                // actions.
                if (isProgress) {
                    return;
                }
                doBackPressed();
            }
        });
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // The factory receives the current session, so the view model is created for this payment
        // session and kept across configuration changes of this fragment.
        fingerPayMethodModel = new ViewModelProvider(this, new ViewModelFactory(getSession())).get(FingerPayMethodModel.class);
        fingerPayMethodModel.initProvider();
        fingerPayMethodModel.getVerifyViewData().observe(lifecycleOwner, this::updateFingerState);
        fingerPayMethodModel.getPayPassData().observe(lifecycleOwner, this::onPayPassResult);
        nextButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                getCounterPresenter().handleButtonClick();
            }
        });
        payTypeListAdapter = new CounterPayTypeListAdapter(getContext());
        payTypeListAdapter.setListener(payTypeListener);
        payTypeList.setAdapter(payTypeListAdapter);
        // The root view can come from LayoutViewCache rather than a fresh inflate, so the list may
        // already hold a SpaceItemDecoration; the divider is added only when none is found, which
        // keeps reused views from stacking another spacing.
        boolean hasSpaceItemDecoration = false;
        for (int i = 0; i < payTypeList.getItemDecorationCount(); i++) {
            if (payTypeList.getItemDecorationAt(i) instanceof SpaceItemDecoration) {
                hasSpaceItemDecoration = true;
            }
        }
        if (!hasSpaceItemDecoration) {
            payTypeList.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.counter_pay_type_list_item_divider)));
        }
        // Without an item animator, notifyItemChanged after a coupon change redraws the row in
        // place with no change fade.
        payTypeList.setItemAnimator(null);
        payTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        reportPageExpose(FLAG_MAIN_PAGE);
    }

    /**
     * Restores the close animator for request code 106 and clears hasNavigated before the base
     * class dispatches the result, so result handlers run with the page counted as active again.
     */
    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        setAnimatorByRequestCode(requestCode);
        setHasNavigated(false);
        super.doActivityResult(requestCode, resultCode, data);
    }

    /**
     * The presenter is asked first; only when it reports the back press as not handled does the
     * page finish as cancelled. The return click is reported in both cases.
     */
    @Override
    public void doBackPressed() {
        if (!getCounterPresenter().handleBackPress()) {
            WalletLog.debugWithTag(TAG, "pressed back, finish with cancel");
            finishWithCancel();
        }
        statClick(STAT_RETURN_CLICK);
    }

    /**
     * Tears down in order: the fingerprint dialog, then the view model, then the helper, which is
     * nulled so that a repeated call skips it.
     */
    @Override
    public void doDestroy() {
        super.doDestroy();
        WalletLog.debugWithTag(TAG, "do destroy");
        dismissFingerDialog();
        fingerPayMethodModel.release();
        if (releasable != null) {
            releasable.release();
            releasable = null;
        }
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        setAnimatorByRequestCode(requestCode);
        setHasNavigated(false);
        super.doFragmentResult(requestCode, resultCode, data);
    }

    /**
     * A restored state always inflates fresh. A first creation tries a pre-built view from
     * LayoutViewCache and detaches it from any previous parent, because a View can have only one
     * parent and adding an attached view fails; it falls back to inflating when the cache has
     * none.
     */
    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (savedInstanceState != null) {
            view = inflater.inflate(R.layout.norlatix_counter_main, container, false);
        } else {
            LayoutViewCache norlatixAccountView = LayoutViewCache.getInstance();
            view = norlatixAccountView.getView(R.layout.norlatix_counter_main);
            WalletLog.debugWithTag(TAG, "view holder inflate view is null: " + (view == null));
            if (view == null) {
                view = inflater.inflate(R.layout.norlatix_counter_main, container, false);
            } else {
                ViewGroup oldParentView = (ViewGroup) view.getParent();
                if (oldParentView != null) {
                    oldParentView.removeView(view);
                    WalletLog.debugWithTag(TAG, "remove from old parent view");
                }
            }

            // The cache entry for this layout is removed after every first creation, whether or
            // not the cache supplied the view.
            LayoutViewCache.removeView(R.layout.norlatix_counter_main);
        }
        titleBar = view.findViewById(R.id.title_bar);
        noticeView = view.findViewById(R.id.notice_view);
        amountView = view.findViewById(R.id.amount);
        couponAmountGroup = view.findViewById(R.id.coupon_amount_group);
        originPriceView = view.findViewById(R.id.origin_price);
        // ORs in the strike-through flag so the existing paint flags are kept; the original price
        // shows crossed out beside the discounted amount.
        originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountDescView = view.findViewById(R.id.discount_desc);
        descriptionView = view.findViewById(R.id.description);
        payTypeTitle = view.findViewById(R.id.pay_type_title);
        payTypeIcon = view.findViewById(R.id.pay_type_icon);
        payTypeDescription = view.findViewById(R.id.pay_type_description);
        subSummary = view.findViewById(R.id.sub_summary);
        payTypeList = view.findViewById(R.id.pay_type_list);
        agreementCheckBox = view.findViewById(R.id.agreement);
        nextButton = view.findViewById(R.id.btn_next);
        this.rootView = view;
        return view;
    }

    /**
     * A pause during a payment in progress changes nothing. A pause not caused by this page's own
     * navigation disables fingerprint, and if the presenter says the page should not be shown and
     * none of its dialogs is up, the payment is cancelled.
     */
    @Override
    public void doPause() {
        super.doPause();
        WalletLog.debugWithTag(TAG, "on pause");
        MiStatistics.recordPageEnd(getHostActivity(), "counter");
        if (isProgress) {
            return;
        }
        if (!hasNavigated) {
            getCounterPresenter().disableFinger();
            if (!canShowPage() && !getCounterPresenter().hasDialogShowing()) {
                finishWithCancel();
            }
        }
    }

    @Override
    public void doResume() {
        super.doResume();
        WalletLog.debugWithTag(TAG, "on resume, hasnavigated: " + hasNavigated + ", isProcessing: " + isProgress);
        MiStatistics.recordPageStart(getHostActivity(), "counter");
    }

    /**
     * Casts whatever getPresenter returns; this holds because onCreatePresenter always creates a
     * CounterPresenter.
     */
    public CounterPresenter getCounterPresenter() {
        return ((CounterPresenter) getPresenter());
    }

    /**
     * Example: handleProgress(r, true) with a visible button sets isProgress, starts the spinner
     * and disables the button, so repeated taps cannot start a second payment; with a hidden
     * button only the log line runs and isProgress keeps its old value.
     */
    @Override
    public void handleProgress(int reason, boolean isProcessing) {
        if (nextButton.getVisibility() == View.VISIBLE) {
            isProgress = isProcessing;
            if (isProcessing) {
                nextButton.startProgress();
                nextButton.setEnabled(false);
            } else {
                nextButton.stopProgress();
                nextButton.setEnabled(true);
            }
        }
        WalletLog.debugWithTag(TAG, "progress loading: " + isProcessing);
    }

    /**
     * Navigation is delegated to the navigator with this fragment as host; a start that goes
     * through the overrides below sets hasNavigated. A repeated call is logged and still carried
     * out.
     */
    @Override
    public void navigate(Navigator navigator) {
        if (hasNavigated) {
            WalletLog.debugWithTag(TAG, "call navigate, but has navigated");
        }
        boolean navigated = navigator.navigate(this);
        WalletLog.debugWithTag(TAG, "call navigate, result: " + navigated);
    }

    /**
     * Stores the coupon on the pay type at that adapter position, redraws only that row, then has
     * the presenter recompute with the updated pay type; a null item at that position ends the
     * call before any change.
     */
    @Override
    public void notifyCouponChanged(CouponType coupon, int position) {
        PayType notifyPayType = payTypeListAdapter.getItemAt(position);
        if (notifyPayType == null) {
            return;
        }
        notifyPayType.mSelectedCoupon = coupon;
        payTypeListAdapter.notifyItemChanged(position);
        getCounterPresenter().onSelectCoupon(notifyPayType);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new CounterPresenter();
    }

    /**
     * A failed result closes the page only when the presenter also reports that it should not be
     * shown; otherwise the page stays open.
     */
    @Override
    public void onHandleResult(boolean success) {
        if (!success && !canShowPage()) {
            finishWithCancel();
        }
    }

    /**
     * Null or empty text hides the notice bar. Otherwise the text is shown with
     * setContentMode(false, 2) and a right arrow that opens the full message in a dialog.
     */
    @Override
    public void showAnnouncement(String message) {
        if (TextUtils.isEmpty(message)) {
            noticeView.setVisibility(View.GONE);
            WalletLog.debugWithTag(TAG, "note info message is empty");
        } else {
            WalletLog.debugWithTag(TAG, "show note info message");
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(message);
            noticeView.setContentMode(false, 2);
            noticeView.setRightImageResource(R.drawable.norlatix_counter_notice_right_arrow);
            String contentDescription = getString(R.string.norlatix_counter_note_action_text);
            noticeView.setRightImageContentDescription(contentDescription);
            // The lambda captures this call's message, so the note dialog always shows the text
            // that is currently displayed.
            noticeView.setOnRightClickListener((view) -> onNoteActionClicked(message, view));
        }
    }

    /**
     * Builds the non-cancelable dialog once and reuses it. Each call reattaches the callback,
     * resets the layout to its initial identify state and shows the dialog, and only then starts
     * listening with the presenter's finger process id, so results arrive with the dialog visible.
     * Any dismissal stops listening through onFingerDialogDismissed.
     */
    @Override
    public void showFingerDialog() {
        if (fingerDialog == null) {
            fingerDialog = new AlertDialog.Builder(getHostActivity())
                    .setView(fingerprintVerifyLayout = (FingerprintVerifyLayout) View.inflate(getHostActivity(),
                            R.layout.norlatix_verify_fp_layout, null))
                    .setCancelable(false).create();
            fingerDialog.setOnDismissListener(this::onFingerDialogDismissed);
        }
        fingerprintVerifyLayout.setUsePassCallBack(passValidateCallBack);
        fingerprintVerifyLayout.updateFingerState(FingerprintState.STATE_IDENTIFY_INIT);
        fingerDialog.show();
        fingerPayMethodModel.startListen(getCounterPresenter().getFingerProcessId());
    }

    /**
     * GONE hides the whole layout while the fragment stays alive.
     */
    @Override
    public void showPageView(boolean show) {
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * When the page may not be shown, no offer appears and the payment is cancelled at once. A
     * dialog built on an earlier call keeps that call's retentionInfo, but the listener is
     * replaced each time; confirm stores the current retentionInfo's retainActId in session data
     * under the presenter's process id and drops the cached dialog.
     */
    @Override
    public void showUserRetentionDialog(final UserRetentionInfo retentionInfo) {
        if (!canShowPage()) {
            finishWithCancel();
            return;
        }
        if (userRetentionDialog == null) {
            userRetentionDialog = new UserRetentionDialog(retentionInfo);
        }
        userRetentionDialog.setOnDialogListener(new UserRetentionDialog.OnDialogListener() {
            @Override
            public void onCancelClicked() {
                finishWithCancel();
                statClick(STAT_RETENTION_FINISH_BUTTON_CLICK);
            }

            @Override
            public void onConfirmClicked() {
                userRetentionDialog = null;
                getSession().getData().put(getCounterPresenter().getProcessId(), "retainActId", retentionInfo.retainActId);
                statClick(STAT_RETENTION_GO_ON_BUTTON_CLICK);
            }
        });
        // A DialogFragment that is already added throws if it is shown again, so a second call
        // only replaces the listener.
        if (!userRetentionDialog.isAdded()) {
            userRetentionDialog.show(getChildFragmentManager(), "infoDialog");
        }
        WalletLog.debugWithTag(TAG, "show retention dialog");
        reportPageExpose(FLAG_USER_RETENTION_PAGE);
    }

    /**
     * Each start override sets hasNavigated after the base call, which also closes the fingerprint
     * dialog through setHasNavigated; the pause that follows then sees the flag and does not
     * cancel.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        setHasNavigated(true);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        setHasNavigated(true);
    }

    /**
     * Request code 106 gets the open animator here and the close animator when its result returns
     * (setAnimatorByRequestCode); other codes keep the current animator factory.
     */
    @Override
    public void startFragmentForResult(Class<? extends IStepFragment> fragment,
                                       Bundle args, int requestCode, String transition, Class<? extends IStepActivity> delegateActivity) {
        if (requestCode == 106) {
            setAnimatorFactory(new StepFragment.OpenAnimatorFactory());
        }
        super.startFragmentForResult(fragment, args, requestCode, transition, delegateActivity);
        setHasNavigated(true);
    }

    /**
     * Example: statClick("returnButton") dispatches an event named payConfirmPage with
     * pageClick=returnButton, plus the presenter's base parameters.
     */
    @Override
    public void statClick(String clickRegion) {
        EventBuilder builder = EventBuilder.create();
        builder.setEventName(STAT_PAGE);
        builder.putString(STAT_CLICK_PROP, clickRegion);
        getCounterPresenter().addStatBaseParam(builder);
        PageEventTracker.dispatch(builder);
    }

    /**
     * An empty faqUrl hides the right help icon; otherwise the icon opens the URL from this
     * fragment with request code 111, except while in progress. A null or empty title leaves the
     * title set at creation unchanged.
     */
    @Override
    public void updateActionBar(String title, final String faqUrl) {
        if (TextUtils.isEmpty(faqUrl)) {
            titleBar.showRight(false);
        } else {
            WalletLog.debugWithTag(TAG, "show faq");
            titleBar.showRight(true);
            titleBar.setRightImageResource(R.drawable.miui_pub_action_bar_help);
            titleBar.setRightImageContentDescription(getResources().getString(R.string.norlatix_setting_faq));
            titleBar.setOnRightClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    WalletLog.debugWithTag(TAG, "faq click, isProgress: " + isProgress);
                    if (isProgress) {
                        return;
                    }
                    EntryManager.getInstance().openUrlFromFragment("faq.payTypeList", CounterFragment.this, faqUrl, null, 111);
                }
            });
        }

        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    /**
     * A null or empty list hides the area. Otherwise the box is shown with its check button hidden
     * and can be cancelled; check changes go to onAgreementChecked and agreement clicks go to
     * openAgreementDetail.
     */
    @Override
    public void updateAgreement(List<Agreement> agreementList) {
        if (agreementList == null || agreementList.isEmpty()) {
            agreementCheckBox.setVisibility(View.GONE);
            WalletLog.debugWithTag(TAG, "update agreement, no agreement");
        } else {
            WalletLog.debugWithTag(TAG, "update agreement show agreement, size: " + agreementList.size());
            agreementCheckBox.setAgreementTextResId(R.string.norlatix_counter_agreement);
            agreementCheckBox.showCheckButton(false);
            agreementCheckBox.setVisibility(View.VISIBLE);
            agreementCheckBox.setCancelable(true);
            agreementCheckBox.setAgreement(agreementList);
            agreementCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
            agreementCheckBox.setOnAgreementClickedListener(this::openAgreementDetail);
        }
    }

    /**
     * Example: amount 1000 with discount 300 shows 700, with 1000 struck through and the discount
     * line; discount 1500 gives -500, which is clamped to 0. A discount of 0 or less hides the
     * coupon group and shows the full amount.
     */
    @Override
    public void updateAmount(PayType payType, long amount, long discountAmount) {
        long realAmount = (discountAmount > 0 ? amount - discountAmount : amount);
        if (realAmount < 0) {
            realAmount = 0;
        }
        amountView.setDigit(AmountFormatter.formatAmount(realAmount));
        if (discountAmount <= 0) {
            couponAmountGroup.setVisibility(View.GONE);
        } else {
            couponAmountGroup.setVisibility(View.VISIBLE);
            originPriceView.setText(AmountFormatter.formatAmount(amount));
            discountDescView.setText(getString(R.string.norlatix_counter_discount_amount_desc, AmountFormatter.formatDiscount(discountAmount)));
        }
        // Bind-card and installment-bind pay types always show the bind-card text; other pay types
        // with agreements show agree-and-pay, and the rest show the confirm text with the payable
        // amount.
        String buttonText;
        if (payType.isPayTypeBindCard() || payType.isInstallmentBind()) {
            buttonText = getContext().getString(R.string.norlatix_counter_btn_bind_card);
        } else {
            if (payType.mAgreements.size() > 0) {
                buttonText = getContext().getString(R.string.norlatix_counter_btn_agreemnt_and_pay);
            } else {
                buttonText = getContext().getString(R.string.norlatix_counter_btn_confirm_pay, AmountFormatter.formatAmount(realAmount));
            }
        }
        WalletLog.debugWithTag(TAG, "update button text: " + buttonText);
        nextButton.setText(buttonText);
        WalletLog.debugWithTag(TAG, "update order amount");
    }

    /**
     * Also observes the view model's verify state; states that arrive before the first
     * showFingerDialog have no layout to update and are dropped.
     */
    @Override
    public void updateFingerState(FingerprintState state) {
        if (fingerprintVerifyLayout == null) {
            WalletLog.debugWithTag(TAG, "update finger state but view is null, state: " + state);
            return;
        }
        fingerprintVerifyLayout.updateFingerState(state);
    }

    /**
     * A missing logo hides the icon. A missing description makes the summary INVISIBLE rather than
     * GONE, so the row keeps its layout space. Agreements and the verify method are then refreshed
     * from the same view data.
     */
    @Override
    public void updatePayType(CounterPayTypeViewData payType) {
        if (TextUtils.isEmpty(payType.getLogoUrl())) {
            payTypeIcon.setVisibility(View.GONE);
        } else {
            payTypeIcon.setVisibility(View.VISIBLE);
            Image.getInstance().with(getHostActivity()).load(payType.getLogoUrl()).into(payTypeIcon);
        }
        WalletLog.debugWithTag(TAG, "update payType, has logoUrl: " + !TextUtils.isEmpty(payType.getLogoUrl()));
        payTypeDescription.setText(payType.getPayTypeName());
        if (TextUtils.isEmpty(payType.getPayTypeDesc())) {
            subSummary.setVisibility(View.INVISIBLE);
        } else {
            subSummary.setVisibility(View.VISIBLE);
            subSummary.setText(payType.getPayTypeDesc());
        }
        if (!TextUtils.isEmpty(payType.getTitle())) {
            payTypeTitle.setText(payType.getTitle());
        }
        updateAgreement(payType.getAgreements());
        updateValidMethod(payType.isFingerprintAvailable());
    }

    /**
     * Coupons are handed to the adapter before the pay types and the active index id.
     */
    @Override
    public void updatePayTypeList(List<PayType> payTypes, String nowActivateIndexId, List<CouponType> coupons) {
        payTypeListAdapter.setCoupons(coupons);
        payTypeListAdapter.setPayTypes(payTypes, nowActivateIndexId);
    }

    @Override
    public void updateTradeDesc(String tradeDesc) {
        descriptionView.setText(tradeDesc);
        WalletLog.debugWithTag(TAG, "update order description");
    }

    /**
     * Closes any open fingerprint dialog and stops listening, so a pay type or agreement change
     * leaves no prompt from the previous state; the prompt reappears only through
     * showFingerDialog.
     */
    @Override
    public void updateValidMethod(boolean isSupportFinger) {
        WalletLog.debugWithTag(TAG, "update valid method, useFinger: " + isSupportFinger);
        dismissFingerDialog();
        fingerPayMethodModel.stopListen();
    }

    /**
     * Setting the flag to true also closes the fingerprint dialog, whose dismiss listener stops
     * listening, so no fingerprint prompt stays behind the new screen.
     */
    private void setHasNavigated(boolean hasNavigated) {
        this.hasNavigated = hasNavigated;
        if (hasNavigated) {
            dismissFingerDialog();
        }
    }

    /**
     * Pairs with startFragmentForResult: only request code 106 switches to the close animator when
     * its result returns.
     */
    private void setAnimatorByRequestCode(int requestCode) {
        if (requestCode == 106) {
            setAnimatorFactory(new StepFragment.CloseAnimatorFactory());
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: agree checks the box again, and
     * cancel ends the payment as cancelled.
     */
    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.norlatix_agreement_dialog_title));
        builder.setMessage(getString(R.string.norlatix_agreement_dialog_message));
        builder.setPositiveButton(R.string.norlatix_button_agree, this::onAgreeClicked).setNegativeButton(R.string.norlatix_button_cancel, this::onCancelAgreementClicked);
        builder.create().show();
        WalletLog.debugWithTag(TAG, "show announcement dialog");
    }

    /**
     * Shows the full announcement text; the dialog can be cancelled and its single button only
     * dismisses it.
     */
    private void showNoteDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(getString(R.string.norlatix_honey_tip));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.norlatix_i_know, CounterFragment::dismissAndTrack);
        builder.setCancelable(true);
        builder.create().show();
        WalletLog.debugWithTag(TAG, "show announcement dialog");
    }

    /**
     * An empty action sends nothing; otherwise it sends one event named payConfirmPage carrying
     * the action under pageExpose.
     */
    private void reportPageExpose(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        EventBuilder builder = EventBuilder.create();
        builder.setEventName(STAT_PAGE);
        builder.putString(STAT_EXPOSE_PROP, action);
        getCounterPresenter().addStatBaseParam(builder);
        PageEventTracker.dispatch(builder);
    }

    private boolean canShowPage() {
        return getCounterPresenter().canShowPageView();
    }

    private void dismissFingerDialog() {
        if (fingerDialog != null) {
            fingerDialog.dismiss();
        }
    }

    /**
     * The cancel result, CounterResults.failure(2, "canceled"), is set before finish so the caller
     * receives it; the retention dialog reference is dropped.
     */
    private void finishWithCancel() {
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(2, "canceled"));
        userRetentionDialog = null;
        finish();
    }

    /**
     * The dialog is closed before the presenter receives the pass, finger id and bind id, so the
     * presenter's next UI does not appear under it.
     */
    private void onPayPassResult(PayPassResult payPassResult) {
        if (fingerDialog != null && fingerDialog.isShowing()) {
            fingerDialog.dismiss();
        }
        getCounterPresenter().handleFingerPayPass(payPassResult.getFingerPayPass(), payPassResult.getFingerId(), payPassResult.getFingerBindId());
    }

    /**
     * Restores the checked state after the user accepts in showAgreementDialog.
     */
    private void onAgreeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        agreementCheckBox.setChecked(true);
    }

    /**
     * Declining the agreement ends the payment as cancelled.
     */
    private void onCancelAgreementClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(2, "canceled"));
        finishWithCancel();
    }

    private void onNoteActionClicked(String message, View view) {
        WalletLog.debugWithTag(TAG, "click note action, ,isProgress: " + isProgress);
        if (isProgress) {
            return;
        }
        showNoteDialog(message);
    }

    /**
     * Every dismissal, whether from doDestroy, setHasNavigated, updateValidMethod or
     * onPayPassResult, stops fingerprint listening here.
     */
    private void onFingerDialogDismissed(DialogInterface dialogInterface) {
        fingerPayMethodModel.stopListen();
    }

    private static void dismissAndTrack(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The verify method is refreshed on every change, even while in progress; only an uncheck
     * outside progress reopens the agreement dialog.
     */
    private void onAgreementChecked(boolean checked) {
        WalletLog.debugWithTag(TAG, "agreement checked, status: " + checked + ", isProgress: " + isProgress);
        updateValidMethod(getCounterPresenter().canUseFinger());
        if (isProgress) {
            return;
        }
        if (!checked) {
            showAgreementDialog();
        }
    }

    /**
     * The title and url go both into args and into the call, with request code 110; the agreement
     * click is then reported.
     */
    private void openAgreementDetail(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        EntryManager.getInstance().openUrlFromFragment("norlatix.agreement", this, url, args, 110);
        WalletLog.debugWithTag(TAG, "click agreement detail");
        statClick(STAT_CLICK_AGREEMENT);
    }

    /**
     * Adapter callbacks: each one calls the presenter first, then reports a click statistic only
     * for the pay type kinds it recognises.
     */
    private CounterPayTypeListAdapter.PayTypeListener payTypeListener = new CounterPayTypeListAdapter.PayTypeListener() {
        @Override
        public void onBindCard(PayType payType) {
            getCounterPresenter().onBindCard(payType);
            if (payType != null) {
                // An empty prop means no event. Flag "1" is checked before the bind-card case, so
                // a pay type that matches both reports the suggested-bank statistic.
                String bindClickProp = "";
                if (TextUtils.equals(payType.mPayTypeFlag, "1")) {
                    bindClickProp = STAT_BIND_CARD_CLICK_BANK_TEMPLATE;
                } else if (payType.isPayTypeBindCard()) {
                    bindClickProp = STAT_BIND_CARD_CLICK_ADD;
                }

                if (!TextUtils.isEmpty(bindClickProp)) {
                    statClick(bindClickProp);
                }
            }
        }

        @Override
        public void onCouponClicked(PayType payType, int position) {
            getCounterPresenter().navigateSelectCoupon(payType, position);
        }

        @Override
        public void onSelected(PayType payType, int position) {
            getCounterPresenter().onSelectPayType(payType);
            if (payType != null) {
                // Bank card is checked before balance; other kinds send no click event.
                String payTypeClickProp = "";
                if (payType.isPayTypeBankCard()) {
                    payTypeClickProp = STAT_PAY_TYPE_CLICK_EXISTING_BANK_CARD;
                } else if (payType.isPayTypeBalance()) {
                    payTypeClickProp = STAT_PAY_TYPE_CLICK_BALANCE;
                }
                if (!TextUtils.isEmpty(payTypeClickProp)) {
                    statClick(payTypeClickProp);
                }
            }
        }

        @Override
        public void onToggleMore(boolean isExpended) {
            // An expanded list reports packUpbanks and a collapsed one reports viewAllbanks.
            if (isExpended) {
                statClick(STAT_CLICK_COLLAPSE);
            } else {
                statClick(STAT_CLICK_UPPER);
            }
        }
    };

    /**
     * Attached to FingerprintVerifyLayout each time showFingerDialog runs.
     */
    private final PassValidateCallBack passValidateCallBack = new PassValidateCallBack() {
        @Override
        public void onClose() {
            // fingerDialog is non-null here because this callback is attached only after the
            // dialog is built.
            fingerDialog.dismiss();
            if (!canShowPage()) {
                finishWithCancel();
            }
        }

        @Override
        public void onFingerInvalid() {
            WalletLog.debugWithTag(TAG, "onFingerInvalid: ");
            // Skips the presenter calls once the fragment is no longer attached to its activity.
            if (!isAdded()) {
                return;
            }
            getCounterPresenter().disableFinger();
            // Disables fingerprint first, then asks for password validation with
            // CHANGE_REASON.ERROR carrying the fingerInvalid description.
            getCounterPresenter().validatePass(CHANGE_REASON.ERROR.setDesc(REASON_FINGER_INVALID));
        }

        @Override
        public void onUsePass(CHANGE_REASON reason) {
            WalletLog.debugWithTag(TAG, "onUsePass: " + reason.getDesc());
            if (!isAdded()) {
                return;
            }
            // Password validation is requested before the fingerprint dialog closes.
            getCounterPresenter().validatePass(reason);
            dismissFingerDialog();
        }
    };

    private static final String TAG = "counter_fragment";
    /**
     * 埋点页面 ID
     */
    private static final String STAT_PAGE = "payConfirmPage";
    /**
     * Values sent as pageClick properties; changing them changes what the statistics receive.
     */
    private static final String STAT_RETURN_CLICK = "returnButton";
    private static final String STAT_CLICK_AGREEMENT = "clickServiceAgreement";
    private static final String STAT_CLICK_COLLAPSE = "packUpbanks";
    private static final String STAT_CLICK_UPPER = "viewAllbanks";
    private static final String STAT_EXPOSE_PROP = "pageExpose";
    private static final String STAT_RETENTION_FINISH_BUTTON_CLICK = "quitPay";
    private static final String STAT_RETENTION_GO_ON_BUTTON_CLICK = "stillPay";
    private static final String STAT_CLICK_PROP = "pageClick";
    private static final String STAT_PAY_TYPE_CLICK_EXISTING_BANK_CARD = "exsitingCard";
    private static final String STAT_PAY_TYPE_CLICK_BALANCE = "balance";
    private static final String STAT_BIND_CARD_CLICK_ADD = "addCard";
    private static final String STAT_BIND_CARD_CLICK_BANK_TEMPLATE = "suggestedBank";
    /**
     * Actions sent under pageExpose: mainPage at creation and retainPage when the retention dialog
     * is shown.
     */
    private static final String FLAG_MAIN_PAGE = "mainPage";
    private static final String FLAG_USER_RETENTION_PAGE = "retainPage";
    /**
     * Set as the description of CHANGE_REASON.ERROR in onFingerInvalid.
     */
    private static final String REASON_FINGER_INVALID = "fingerInvalid";
}
