/*
 * Shows a checkout page where the user picks an installment pay type and term, then pays. The
 * presenter created in onCreatePresenter pushes data into the page through the view contract
 * methods: update, updateHeader, updateAgreement, showFaq, showDialog and showAgreementListDialog.
 * Pay types are split into two RecyclerViews, bound cards and other cards. Each list has its own
 * PayTypeAdapter, and the two adapters are linked so that only one item across both lists is
 * selected. Clicks on items, terms and the pay button go back to the presenter. gotoCounter starts
 * the payment or card-binding flow with a request code, and doActivityResult reads the result.
 * Pressing back may show a retain dialog first.
 */
package com.norlatix.installment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.data.InstallmentTerm;
import com.norlatix.counter.model.CouponType;
import com.norlatix.installment.InstallmentTracker;
import com.norlatix.installment.R;
import com.norlatix.installment.component.CollapsibleCheckBox;
import com.norlatix.installment.component.InstallmentFeeViewHolder;
import com.norlatix.installment.component.InstallmentViewHolder;
import com.norlatix.installment.data.InstallmentAgreement;
import com.norlatix.installment.data.InstallmentHeader;
import com.norlatix.installment.data.RetainInfo;
import com.norlatix.installment.presenter.InstallmentListContract;
import com.norlatix.wallet.component.JRDigitalView;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.norlatix.wallet.ui.pub.CouponCombinationFragment;
import com.norlatix.wallet.data.DialogInfo;
import com.norlatix.wallet.data.DialogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.click.SimpleClickListener;
import statusbar.StatusBarHelper;
import app.installment.presenter.InstallmentListPresenter;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.stat.MiStatistics;
import app.util.AmountFormatter;
import app.util.WalletLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views, adapters and listeners are held as fields. They are only usable after doInflateView has
 * assigned the views and doActivityCreated has built the adapters.
 */
public class InstallmentListFragment extends BasePaymentFragment implements InstallmentListContract.View {
    private ImageView backButton;
    private TextView titleView;
    private ImageView faqButton;
    private TextView orderDescView;
    private JRDigitalView amountView;
    private TextView discountAmountView;
    private RecyclerView bindCardList;
    private RecyclerView otherCardList;
    private CollapsibleCheckBox agreementCheckBox;
    private ProgressButton payButton;
    private PayTypeAdapter bindCardAdapter;
    private PayTypeAdapter otherCardAdapter;
    /**
     * Holds the coupon list from the last update call. The coupon-combination listener maps the
     * indexes it receives onto this list.
     */
    private List<CouponType> couponTypes;
    /**
     * Created once and reused for the fragment's lifetime. It is cleared and refilled on every
     * coupon-combination callback before being passed on to the coupon page.
     */
    private List<CouponType> selectedCoupons;
    private InstallmentViewHolder.OnCouponCombinationListener couponCombinationListener;
    /**
     * These three listeners are built once in the constructor. The same instances are handed to
     * both adapters, so events from either list reach the same fragment methods.
     */
    private final InstallmentViewHolder.OnTermCheckListener termCheckListener;
    private final InstallmentViewHolder.OnClickableMarkClickListener clickableMarkListener;
    private final OnItemSelected payTypeSelectedListener;

    public InstallmentListFragment() {
        AppMethodBeat.methodIn(39723);
        selectedCoupons = new ArrayList<>();
        // Turns the indexes chosen in an item into CouponType objects and opens the
        // coupon-combination page as a bottom sheet. For example, indexes [0, 2] with three stored
        // coupons pass the first and third coupons.
        couponCombinationListener = new InstallmentViewHolder.OnCouponCombinationListener() {
            @Override
            public void onSelectCouponList(ArrayList<Integer> indexes) {
                AppMethodBeat.methodIn(39514);
                // Nothing is opened if either the index list or the stored coupon list is null or
                // empty. Each of these cases only writes a debug log.
                if (indexes != null && indexes.size() != 0) {
                    if (couponTypes != null && couponTypes.size() != 0) {
                        selectedCoupons.clear();
                        // An index outside couponTypes throws inside the loop. The exception is
                        // caught and logged, and the page still opens with the coupons collected
                        // before the bad index.
                        try {
                            for (int i = 0; i < indexes.size(); i++) {
                                int index = indexes.get(i);
                                selectedCoupons.add(couponTypes.get(index));
                            }
                        } catch (Exception e) {
                            WalletLog.debugWithTag("installment_listFg", "find coupon error :" + e);
                        }

                        Bundle bundle = new Bundle();
                        // The list is placed in the bundle as a Serializable under the key
                        // "couponList".
                        bundle.putSerializable("couponList", (Serializable) selectedCoupons);
                        InstallmentListFragment.this.startFragment(CouponCombinationFragment.class, bundle, null, BottomSheetActivity.class);
                        AppMethodBeat.methodOut(39514);
                    } else {
                        WalletLog.debugWithTag("installment_listFg", "receive original CouponList is empty");
                        AppMethodBeat.methodOut(39514);
                    }
                } else {
                    WalletLog.debugWithTag("installment_listFg", "CouponCombinationList is empty");
                    AppMethodBeat.methodOut(39514);
                }
            }
        };
        // Method references are wrapped in lambdas so each listener forwards to a private method
        // of this fragment.
        termCheckListener = (type, term) -> onTermChecked(type, term);
        clickableMarkListener = message -> showClickableMarkDialog(message);
        payTypeSelectedListener = type -> onPayTypeChecked(type);
        AppMethodBeat.methodOut(39723);
    }

    @SensorsDataInstrumented
    private void openFaqPage(String url, View view) {
        AppMethodBeat.methodIn(40185);
        EntryManager.getInstance().openUrlFromFragment("faq.installment", this, url, null, -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.methodOut(40185);
    }

    @SensorsDataInstrumented
    private void onRetainStillPayClicked(RetainInfo info, DialogInterface dialog, int which) {
        AppMethodBeat.methodIn(40206);
        trackRetainClick("stillPay", info);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.methodOut(40206);
    }

    @SensorsDataInstrumented
    private void onRetainQuitPayClicked(RetainInfo info, DialogInterface dialog, int which) {
        AppMethodBeat.methodIn(40202);
        trackRetainClick("quitPay", info);
        super.doBackPressed();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.methodOut(40202);
    }

    /**
     * Runs through agreementCheckBox.post in updateAgreement, so the relayout happens after the
     * agreement content has been set.
     */
    private void requestAgreementLayout() {
        AppMethodBeat.methodIn(40178);
        agreementCheckBox.requestLayout();
        AppMethodBeat.methodOut(40178);
    }

    /**
     * Sends a "payRetainPage" event with the button pressed and whether the retain offer had a
     * coupon. trackRetainExpose builds the same event for the moment the dialog is shown.
     */
    private void trackRetainClick(String action, RetainInfo info) {
        AppMethodBeat.methodIn(39826);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("payRetainPage");
        builder.putString("pageClick", action);
        builder.putBoolean("hasCoupon", info.isHasCoupon());
        InstallmentTracker.trackEvent(builder);
        AppMethodBeat.methodOut(39826);
    }

    private void trackRetainExpose(RetainInfo info) {
        AppMethodBeat.methodIn(39814);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("payRetainPage");
        builder.putString("pageExpose", "retainPage");
        builder.putBoolean("hasCoupon", info.isHasCoupon());
        InstallmentTracker.trackEvent(builder);
        AppMethodBeat.methodOut(39814);
    }

    /**
     * Builds the retain dialog from the presenter's RetainInfo and records the exposure after
     * showing it. The dialog is not cancelable, so it only closes through one of its two buttons.
     */
    private void showRetainDialog(RetainInfo info) {
        AppMethodBeat.methodIn(39806);
        WalletLog.debugWithTag("installment_listFg", "show retrain dialog, has coupon: " + info.isHasCoupon());
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(info.getTitle());
        // The coupon branch needs both the coupon flag and non-empty coupon text. Otherwise only
        // the leading text is shown.
        if (info.isHasCoupon() && !TextUtils.isEmpty(info.getContentCoupon())) {
            // The coupon color string must be parseable by Color.parseColor, which throws
            // IllegalArgumentException on a malformed value.
            int couponColor = Color.parseColor(info.getContentCouponColor());
            String contentCoupon = info.getContentCoupon();
            String contentPre = info.getContentPre();
            String content = contentPre + contentCoupon;
            SpannableStringBuilder message = new SpannableStringBuilder(content);
            // highlight the coupon part that follows the leading text
            message.setSpan(new ForegroundColorSpan(couponColor), contentPre.length(), content.length(), 18);
            builder.setMessage(message);
        } else {
            builder.setMessage(info.getContentPre());
        }

        builder.setLayoutType(2).setCancelable(false);
        builder.setPositiveButton(info.getRightButtonDesc(), (dialog, which) -> onRetainStillPayClicked(info, dialog, which))
                .setNegativeButton(info.getLeftButtonDesc(), (dialog, which) -> onRetainQuitPayClicked(info, dialog, which));
        builder.create().show();
        trackRetainExpose(info);
        AppMethodBeat.methodOut(39806);
    }

    /**
     * Hands the actual payment start to the presenter. The pay button listener calls this only
     * after the agreement check passes.
     */
    private void submitPay() {
        AppMethodBeat.methodIn(39874);
        ((InstallmentListContract.Presenter) getPresenter()).onPay();
        AppMethodBeat.methodOut(39874);
    }

    /**
     * Clears the agreement tick only when the checkbox is present and checked. This forces the
     * user to accept again after a change such as picking another term.
     */
    private void uncheckAgreement() {
        AppMethodBeat.methodIn(40128);
        if (agreementCheckBox.hasCheckBox() && agreementCheckBox.isChecked()) {
            agreementCheckBox.setChecked(false);
        }

        AppMethodBeat.methodOut(40128);
    }

    // Splits the pay types into bound cards and other cards; the item at selectedIndex
    // in the whole list (or the first one after it) becomes the selected item of its list.
    private boolean updatePayTypes(List<InstallmentPayType> payTypes, int selectedIndex) {
        AppMethodBeat.methodIn(40003);
        if (payTypes != null && !payTypes.isEmpty()) {
            List bindCards = new ArrayList<>();
            List otherCards = new ArrayList<>();
            // bindSelected and otherSelected are positions inside their own lists. At most one of
            // them becomes non-negative, because both checks require both to still be negative.
            int bindSelected = -1;
            int reachedSelected = 0;
            int index = 0;
            boolean hasAvailable = false;
            int otherSelected = -1;
            for (InstallmentPayType payType : payTypes) {
                if (payType.mAvailable) {
                    hasAvailable = true;
                }

                // Once reachedSelected is 1, the current item (the one at selectedIndex) gets the
                // selection. Example: [bound A, other B, bound C] with selectedIndex 1 gives bound
                // list [A, C] with no selection and other list [B] with B selected. A
                // selectedIndex of -1 or past the end selects nothing.
                if (reachedSelected == 0 && index == selectedIndex) {
                    reachedSelected = 1;
                }

                // An empty or null mBindId sorts the item into the other-cards list. Any non-empty
                // value sorts it into the bound-cards list.
                if (TextUtils.isEmpty(payType.mBindId)) {
                    if (reachedSelected != 0 && bindSelected < 0 && otherSelected < 0) {
                        otherSelected = otherCards.size();
                    }

                    otherCards.add(payType);
                } else {
                    if (reachedSelected != 0 && bindSelected < 0 && otherSelected < 0) {
                        bindSelected = bindCards.size();
                    }

                    bindCards.add(payType);
                }

                index++;
            }

            // An empty group hides its RecyclerView without calling setData, so that adapter keeps
            // whatever it held before.
            if (bindCards.isEmpty()) {
                bindCardList.setVisibility(View.GONE);
            } else {
                bindCardList.setVisibility(View.VISIBLE);
                bindCardAdapter.setData(bindCards, bindSelected);
            }

            if (otherCards.isEmpty()) {
                otherCardList.setVisibility(View.GONE);
            } else {
                otherCardList.setVisibility(View.VISIBLE);
                otherCardAdapter.setData(otherCards, otherSelected);
            }

            AppMethodBeat.methodOut(40003);
            return hasAvailable;
        }
        AppMethodBeat.methodOut(40003);
        return false;
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        AppMethodBeat.methodIn(40196);
        WalletLog.debugWithTag("installment_listFg", "action back view clicked");
        doBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.methodOut(40196);
    }

    /**
     * The tapped agreement index is ignored. The presenter fetches the full agreement list, and
     * the fragment later receives it in showAgreementListDialog.
     */
    private void onAgreementClicked(int index) {
        AppMethodBeat.methodIn(40191);
        ((InstallmentListPresenter) getPresenter()).fetchAgreement();
        AppMethodBeat.methodOut(40191);
    }

    /**
     * Shows a cancelable prompt with the given message in a custom layout, with a fixed height
     * taken from a dimension resource.
     */
    private void showClickableMarkDialog(String message) {
        AppMethodBeat.methodIn(40149);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.norlatix_installment_prompt_dialog_layout, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Button confirmButton = view.findViewById(R.id.btn_confirm);
        Dialog dialog = new AlertDialog.Builder(getHostActivity()).setTitle(getString(R.string.norlatix_installment_union_dialog_title))
                .setView(view).setHeight(getResources().getDimensionPixelSize(R.dimen.norlatix_installment_dialog_height))
                .setCancelable(true).setLayoutType(1).create();
        dialog.show();
        // The confirm button's listener is attached after show. It only dismisses the dialog and
        // records the click.
        confirmButton.setOnClickListener(clicked -> dismissDialog(dialog, clicked));
        AppMethodBeat.methodOut(40149);
    }

    private void onPayTypeChecked(InstallmentPayType payType) {
        AppMethodBeat.methodIn(40131);
        ((InstallmentListPresenter) getPresenter()).onPayTypeChecked(payType);
        AppMethodBeat.methodOut(40131);
    }

    /**
     * Clears the agreement tick before telling the presenter, so a new term always needs fresh
     * consent before the pay button proceeds.
     */
    private void onTermChecked(InstallmentPayType payType, InstallmentTerm term) {
        AppMethodBeat.methodIn(40162);
        uncheckAgreement();
        ((InstallmentListPresenter) getPresenter()).onTermChecked(payType, term);
        AppMethodBeat.methodOut(40162);
    }

    @SensorsDataInstrumented
    private static void dismissDialog(Dialog dialog, View view) {
        AppMethodBeat.methodIn(40154);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.methodOut(40154);
    }

    @SensorsDataInstrumented
    private void onAgreementItemClicked(ArrayList agreements, DialogInterface dialog, int which) {
        AppMethodBeat.methodIn(40175);
        dialog.dismiss();
        InstallmentAgreement.Agreement agreement = (InstallmentAgreement.Agreement) agreements.get(which);
        Bundle bundle = new Bundle();
        bundle.putString("title", agreement.getName());
        bundle.putString("url", agreement.getAddress());
        EntryManager.getInstance().openUrlFromFragment("norlatix.agreement", this, agreement.getAddress(), bundle, -1);
        WalletLog.debugWithTag("installment_listFg", "click agreement detail");
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.methodOut(40175);
    }

    @SensorsDataInstrumented
    private void onRefreshClicked(DialogInterface dialog, int which) {
        AppMethodBeat.methodIn(40182);
        ((InstallmentListContract.Presenter) getPresenter()).refresh();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.methodOut(40182);
    }

    @Override
    public void doActivityCreated(Bundle bundle) {
        AppMethodBeat.methodIn(39860);
        super.doActivityCreated(bundle);
        backButton.setOnClickListener(view -> onBackClicked(view));
        titleView.setText(R.string.norlatix_installment_list_title);
        // Both adapters share the fragment's listeners. Only bindCardAdapter gets setPeerAdapter,
        // and that call links the two adapters both ways.
        bindCardAdapter = new PayTypeAdapter(getHostActivity(), couponCombinationListener);
        otherCardAdapter = new PayTypeAdapter(getHostActivity(), couponCombinationListener);
        bindCardAdapter.setClickableMarkListener(clickableMarkListener);
        otherCardAdapter.setClickableMarkListener(clickableMarkListener);
        bindCardAdapter.setTermCheckListener(termCheckListener);
        otherCardAdapter.setTermCheckListener(termCheckListener);
        bindCardAdapter.setPayTypeSelectedListener(payTypeSelectedListener);
        otherCardAdapter.setPayTypeSelectedListener(payTypeSelectedListener);
        bindCardList.setAdapter(bindCardAdapter);
        otherCardList.setAdapter(otherCardAdapter);
        bindCardAdapter.setPeerAdapter(otherCardAdapter);
        // Item animators are removed so selection changes, sent as payload rebinds, redraw in
        // place without change animations.
        bindCardList.setItemAnimator(null);
        otherCardList.setItemAnimator(null);
        bindCardList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        otherCardList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        agreementCheckBox.setOnAgreementClickedListener(index -> onAgreementClicked(index));
        payButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.methodIn(39476);
                WalletLog.debugWithTag("installment_listFg", "pay button clicked");
                // Payment is blocked with a toast only when a checkbox is shown and left unticked.
                // Without a checkbox the payment goes straight through.
                if (agreementCheckBox.hasCheckBox() && !agreementCheckBox.isChecked()) {
                    InstallmentListFragment.this.showToast(R.string.norlatix_credit_agreement_prompt);
                    AppMethodBeat.methodOut(39476);
                } else {
                    // submitPay starts the payment through the presenter, and
                    // onConfirmButtonClicked is reported after it, followed by the click event.
                    InstallmentListFragment.this.submitPay();
                    ((InstallmentListPresenter) InstallmentListFragment.this.getPresenter()).onConfirmButtonClicked();
                    PageEventTracker.trackClick("confirmButton", "InstallmentList");
                    AppMethodBeat.methodOut(39476);
                }
            }
        });
        StatusBarHelper.setStatusBarColor(getHostActivity(), getResources().getColor(R.color.norlatix_color_f7f7f7));
        AppMethodBeat.methodOut(39860);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.methodIn(40110);
        super.doActivityResult(requestCode, resultCode, data);
        WalletLog.debugWithTag("installment_listFg", "handle activity result, requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Stops the pay-button spinner that gotoCounter started, whatever the result.
        handleProgress(-1, false);
        boolean isBusinessError;
        // A business error code of 256 in the returned intent overrides the request code. The
        // extras are passed up as this page's result and the page closes.
        if (data != null && data.getIntExtra("business_err_code", 0) == 256) {
            isBusinessError = true;
        } else {
            isBusinessError = false;
        }

        if (isBusinessError) {
            setResult(resultCode, data.getExtras());
            finish();
            AppMethodBeat.methodOut(40110);
        } else {
            // Payment flow: RESULT_OK forwards the extras and closes the page. Result code 1016
            // reloads the data, and any other result leaves the page as it is.
            if (requestCode == 1001) {
                if (resultCode == RESULT_OK) {
                    setResult(resultCode, data.getExtras());
                    finish();
                } else if (resultCode == 1016) {
                    ((InstallmentListContract.Presenter) getPresenter()).refresh();
                }
            } else if (requestCode == 1002) {
                // Card-binding flow: a RESULT_OK with no "installmentBindCardResult" string closes
                // the page like a finished payment. A non-empty string is given to the presenter
                // to update the list in place.
                if (resultCode == RESULT_OK) {
                    String bindCardResult = data.getStringExtra("installmentBindCardResult");
                    if (TextUtils.isEmpty(bindCardResult)) {
                        setResult(resultCode, data.getExtras());
                        finish();
                    } else {
                        ((InstallmentListContract.Presenter) getPresenter()).updateData(bindCardResult);
                    }
                } else if (resultCode == 1016) {
                    ((InstallmentListContract.Presenter) getPresenter()).refresh();
                }
            } else {
                // Any other request code closes the page.
                finish();
            }

            AppMethodBeat.methodOut(40110);
        }
    }

    @Override
    public void doBackPressed() {
        AppMethodBeat.methodIn(39765);
        RetainInfo retainInfo = ((InstallmentListPresenter) getPresenter()).getRetainInfo();
        if (retainInfo == null) {
            super.doBackPressed();
        } else if (TextUtils.isEmpty(retainInfo.getContentPre()) && TextUtils.isEmpty(retainInfo.getContentCoupon())) {
            WalletLog.debugWithTag("installment_listFg", "retrain content is empty");
            super.doBackPressed();
        } else {
            showRetainDialog(retainInfo);
        }

        AppMethodBeat.methodOut(39765);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppMethodBeat.methodIn(39741);
        View view = inflater.inflate(R.layout.norlatix_installment_main_layout, container, false);
        backButton = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.title);
        faqButton = view.findViewById(R.id.right);
        orderDescView = view.findViewById(R.id.order_desc);
        amountView = view.findViewById(R.id.amount);
        discountAmountView = view.findViewById(R.id.discount_amount);
        bindCardList = view.findViewById(R.id.bind_card_list);
        otherCardList = view.findViewById(R.id.other_card_list);
        agreementCheckBox = view.findViewById(R.id.agreement);
        payButton = view.findViewById(R.id.button);
        AppMethodBeat.methodOut(39741);
        return view;
    }

    @Override
    public void doPause() {
        AppMethodBeat.methodIn(39752);
        super.doPause();
        MiStatistics.recordPageEnd(getHostActivity(), "InstallmentList");
        AppMethodBeat.methodOut(39752);
    }

    @Override
    public void doResume() {
        AppMethodBeat.methodIn(39747);
        super.doResume();
        MiStatistics.recordPageStart(getHostActivity(), "InstallmentList");
        AppMethodBeat.methodOut(39747);
    }

    @Override
    public void gotoCounter(boolean bindCard, Bundle bundle) {
        AppMethodBeat.methodIn(40065);
        WalletLog.debugWithTag("installment_listFg", "gotoPay");
        EntryManager.getInstance().enterByIdFromFragment("norlatix.counterWraper", this, bundle, bindCard ? 1002 : 1001);
        handleProgress(-1, true);
        PageEventTracker.dispatch(EventBuilder.create().setEventName("InstallmentGotoPay"));
        AppMethodBeat.methodOut(40065);
    }

    @Override
    public void handleProgress(int type, boolean isStart) {
        AppMethodBeat.methodIn(40120);
        WalletLog.debugWithTag("installment_listFg", "handle progress, isStart: " + isStart);
        if (type == 101) {
            if (isStart) {
                showProgressDialog(R.string.norlatix_loading);
            } else {
                dismissProgressDialog();
            }
        } else if (isStart) {
            payButton.startProgress();
        } else {
            payButton.stopProgress();
        }

        AppMethodBeat.methodOut(40120);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.methodIn(39727);
        InstallmentListPresenter presenter = new InstallmentListPresenter();
        AppMethodBeat.methodOut(39727);
        return presenter;
    }

    @Override
    public void showAgreementListDialog(InstallmentAgreement agreement) {
        AppMethodBeat.methodIn(40052);
        ArrayList agreements = agreement.getAgreements();
        int size = agreements.size();
        CharSequence[] names = new CharSequence[size];

        for (int i = 0; i < size; i++) {
            names[i] = ((InstallmentAgreement.Agreement) agreements.get(i)).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setSingleChoiceItems(names, -1, (dialog, which) -> onAgreementItemClicked(agreements, dialog, which));
        builder.setCancelable(true);
        builder.create().show();
        AppMethodBeat.methodOut(40052);
    }

    @Override
    public void showDialog(DialogInfo info) {
        AppMethodBeat.methodIn(39901);
        WalletLog.debugWithTag("installment_listFg", "show dialog");
        DialogUtils.showEntryDataDialog(getActivity(), info, null, (dialog, which) -> onRefreshClicked(dialog, which), null);
        AppMethodBeat.methodOut(39901);
    }

    @Override
    public void showFaq(String url) {
        AppMethodBeat.methodIn(39892);
        if (TextUtils.isEmpty(url)) {
            faqButton.setVisibility(View.GONE);
        } else {
            faqButton.setVisibility(View.VISIBLE);
            faqButton.setOnClickListener(view -> openFaqPage(url, view));
        }

        AppMethodBeat.methodOut(39892);
    }

    @Override
    public void update(List<InstallmentPayType> payTypes, List<CouponType> coupons, int selectedIndex) {
        AppMethodBeat.methodIn(39941);
        WalletLog.debugWithTag("installment_listFg", "update");
        couponTypes = coupons;
        boolean hasAvailable = updatePayTypes(payTypes, selectedIndex);
        payButton.setEnabled(hasAvailable);
        AppMethodBeat.methodOut(39941);
    }

    @Override
    public void updateAgreement(int count) {
        AppMethodBeat.methodIn(40023);
        agreementCheckBox.showAgreement(count);
        agreementCheckBox.showCheckButton(false);
        agreementCheckBox.post(() -> requestAgreementLayout());
        if (count <= 0) {
            payButton.setText(R.string.norlatix_installment_button_text_confirm);
        } else {
            payButton.setText(R.string.norlatix_installment_button_text_confirm_with_agreemnt);
        }

        AppMethodBeat.methodOut(40023);
    }

    @Override
    public void updateHeader(InstallmentHeader header) {
        AppMethodBeat.methodIn(39933);
        orderDescView.setText(header.getOrderDesc());
        amountView.setDigit(AmountFormatter.format(header.getAmount()));
        if (header.getDiscountAmount() > 0L) {
            discountAmountView.setVisibility(View.VISIBLE);
            String originalAmount = AmountFormatter.format(header.getOriginalAmount());
            String discountAmount = AmountFormatter.format(header.getDiscountAmount());
            String discountInfo = getString(R.string.norlatix_credit_discount_info, originalAmount, discountAmount);
            ForegroundColorSpan originalSpan = new ForegroundColorSpan(getResources().getColor(R.color.norlatix_color_66000A1F));
            ForegroundColorSpan discountSpan = new ForegroundColorSpan(getResources().getColor(R.color.norlatix_color_FB3E3E));
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            SpannableStringBuilder builder = new SpannableStringBuilder(discountInfo);
            // The grey strikethrough covers the first originalAmount.length() characters, and the
            // red span starts one character later. For example, with an original of "100.00" the
            // first six characters are struck and red runs from index 7 to the end.
            builder.setSpan(originalSpan, 0, originalAmount.length(), 18);
            builder.setSpan(strikethroughSpan, 0, originalAmount.length(), 18);
            builder.setSpan(discountSpan, originalAmount.length() + 1, discountInfo.length(), 18);
            discountAmountView.setText(builder);
        } else {
            discountAmountView.setVisibility(View.GONE);
        }

        AppMethodBeat.methodOut(39933);
    }

    /**
     * Adapter for one of the two pay-type lists. It tracks a single selectedPosition, -1 meaning
     * none, and uses partial rebinds with payloads 1 and 2 to move the selection without rebinding
     * whole rows.
     */
    private static class PayTypeAdapter extends RecyclerView.Adapter<InstallmentViewHolder> {
        private Context context;
        private LayoutInflater inflater;
        private List<InstallmentPayType> payTypes;
        /**
         * Starts at -1. setData sets it from updatePayTypes, and a payload-1 rebind or
         * clearSelection changes it.
         */
        private int selectedPosition;
        private OnItemSelected payTypeSelectedListener;
        private InstallmentViewHolder.OnTermCheckListener termCheckListener;
        /**
         * The other list's adapter. Selecting here clears any selection there, so only one item is
         * selected across both lists.
         */
        private PayTypeAdapter peerAdapter;
        private InstallmentViewHolder.OnClickableMarkClickListener clickableMarkListener;
        private InstallmentViewHolder.OnCouponCombinationListener couponCombinationListener;

        private PayTypeAdapter(Context context, InstallmentViewHolder.OnCouponCombinationListener couponCombinationListener) {
            AppMethodBeat.methodIn(39533);
            this.selectedPosition = -1;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.couponCombinationListener = couponCombinationListener;
            AppMethodBeat.methodOut(39533);
        }

        public void setPayTypeSelectedListener(OnItemSelected listener) {
            this.payTypeSelectedListener = listener;
        }

        public void setTermCheckListener(InstallmentViewHolder.OnTermCheckListener listener) {
            this.termCheckListener = listener;
        }

        /**
         * Returns null when there is no list or the position is out of range, so callers can skip
         * binding instead of throwing.
         */
        private InstallmentPayType getPayType(int position) {
            AppMethodBeat.methodIn(39577);
            InstallmentPayType payType;
            if (this.payTypes != null && position >= 0 && position < this.payTypes.size()) {
                payType = this.payTypes.get(position);
                AppMethodBeat.methodOut(39577);
                return payType;
            } else {
                payType = null;
                AppMethodBeat.methodOut(39577);
                return payType;
            }
        }

        /**
         * Replaces the list and selection and redraws everything. The full rebind reports the
         * selected item to the listener again.
         */
        private void setData(List<InstallmentPayType> payTypes, int selectedPosition) {
            AppMethodBeat.methodIn(39557);
            this.selectedPosition = selectedPosition;
            this.payTypes = payTypes;
            this.notifyDataSetChanged();
            AppMethodBeat.methodOut(39557);
        }

        @Override
        public int getItemCount() {
            AppMethodBeat.methodIn(39650);
            if (this.payTypes == null) {
                AppMethodBeat.methodOut(39650);
                return 0;
            } else {
                int count = this.payTypes.size();
                AppMethodBeat.methodOut(39650);
                return count;
            }
        }

        @Override
        public int getItemViewType(int position) {
            AppMethodBeat.methodIn(39584);
            InstallmentPayType payType = this.getPayType(position);
            int viewType;
            if (payType == null) {
                viewType = -1;
                AppMethodBeat.methodOut(39584);
            } else if (payType.mFeeEntryData != null) {
                viewType = 2;
                AppMethodBeat.methodOut(39584);
            } else {
                viewType = 1;
                AppMethodBeat.methodOut(39584);
            }

            return viewType;
        }

        // Links two adapters so that selecting an item in one clears the selection in the other.
        public void setPeerAdapter(PayTypeAdapter adapter) {
            AppMethodBeat.methodIn(39552);
            this.peerAdapter = adapter;
            if (adapter != null && adapter.peerAdapter == null) {
                adapter.setPeerAdapter(this);
            }

            AppMethodBeat.methodOut(39552);
        }

        @Override
        @NonNull
        public InstallmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.methodIn(39662);
            InstallmentViewHolder holder = this.createItemHolder(parent, viewType);
            AppMethodBeat.methodOut(39662);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull InstallmentViewHolder holder, int position) {
            AppMethodBeat.methodIn(39659);
            this.bindItem(holder, position);
            AppMethodBeat.methodOut(39659);
        }

        /**
         * Binds a full row. The click listener keeps the position seen at bind time, while
         * onItemClick reads the holder's current adapter position for the new selection.
         */
        public void bindItem(@NonNull InstallmentViewHolder holder, int position) {
            AppMethodBeat.methodIn(39619);
            InstallmentPayType payType = getPayType(position);
            if (payType == null) {
                WalletLog.debugWithTag("installment_listFg", "bind view at: " + position + " data is null");
                AppMethodBeat.methodOut(39619);
            } else {
                holder.itemView.setOnClickListener(view -> this.onItemClick(payType, position, holder, view));
                // A full bind of the selected row also tells the listener, so the presenter learns
                // about the preselected pay type without a click.
                if (position == this.selectedPosition && this.payTypeSelectedListener != null) {
                    this.payTypeSelectedListener.onSelected(payType);
                }

                holder.setTermCheckListener(this.termCheckListener);
                holder.bind(payType, position == this.selectedPosition);
                AppMethodBeat.methodOut(39619);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull InstallmentViewHolder holder, int position, @NonNull List<Object> payloads) {
            AppMethodBeat.methodIn(39656);
            AppMethodBeat.methodIn(39639);
            // An empty payload list means a full bind. Otherwise only the first payload is read,
            // and only the selected state of an available item is redrawn.
            if (payloads.isEmpty()) {
                this.bindItem(holder, position);
                AppMethodBeat.methodOut(39639);
            } else {
                InstallmentPayType payType = this.getPayType(position);
                if (payType != null && payType.mAvailable) {
                    boolean selected = false;
                    // payload 1 selects the item, 2 deselects it
                    int payload = (Integer) payloads.get(0);
                    // Payload 1 records this position as selected. Payload 2 draws the row
                    // unselected without resetting selectedPosition.
                    if (payload == 1) {
                        selected = true;
                        this.selectedPosition = position;
                    }

                    holder.bind(payType, selected);
                    AppMethodBeat.methodOut(39639);
                } else {
                    WalletLog.debugWithTag("installment_listFg", "bind view at: " + position + " data is null or is not available");
                    AppMethodBeat.methodOut(39639);
                }
            }
            AppMethodBeat.methodOut(39656);
        }

        public void setClickableMarkListener(InstallmentViewHolder.OnClickableMarkClickListener listener) {
            this.clickableMarkListener = listener;
        }

        @SensorsDataInstrumented
        private void onItemClick(InstallmentPayType payType, int position, InstallmentViewHolder holder, View view) {
            AppMethodBeat.methodIn(39682);
            if (payType.mFeeEntryData != null) {
                EntryManager.getInstance().enterFromActivity((Activity) this.context, payType.mFeeEntryData, null, -1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.methodOut(39682);
            } else {
                WalletLog.debugWithTag("installment_listFg", "click pos: " + position + " is available: " + payType.mAvailable + " , selectedPos: " + this.selectedPosition);
                if (!payType.mAvailable) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.methodOut(39682);
                } else {
                    int adapterPosition = holder.getAdapterPosition();
                    if (this.selectedPosition == adapterPosition) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.methodOut(39682);
                    } else {
                        if (this.payTypeSelectedListener != null) {
                            this.payTypeSelectedListener.onSelected(payType);
                        }

                        // The old row gets payload 2 and the new row payload 1. selectedPosition
                        // is updated only when the payload-1 rebind runs.
                        this.notifyItemChanged(this.selectedPosition, 2);
                        this.notifyItemChanged(adapterPosition, 1);
                        // The peer is cleared only when it actually has a selection, which avoids
                        // a needless rebind of the other list.
                        if (this.peerAdapter.selectedPosition != -1) {
                            this.peerAdapter.clearSelection();
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.methodOut(39682);
                    }
                }
            }
        }

        /**
         * Used by the peer adapter. It sends payload 2 to every row and resets selectedPosition to
         * -1, so nothing in this list shows as selected.
         */
        public void clearSelection() {
            AppMethodBeat.methodIn(39645);
            this.selectedPosition = -1;
            this.notifyItemRangeChanged(0, this.getItemCount(), 2);
            AppMethodBeat.methodOut(39645);
        }

        @NonNull
        public InstallmentViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.methodIn(39600);
            View view = this.inflater.inflate(R.layout.norlatix_installment_list_item, parent, false);
            if (viewType == 2) {
                InstallmentFeeViewHolder feeHolder = new InstallmentFeeViewHolder(view);
                AppMethodBeat.methodOut(39600);
                return feeHolder;
            } else {
                InstallmentViewHolder holder = new InstallmentViewHolder(view);
                holder.setCouponCombinationListener(this.couponCombinationListener);
                holder.setClickableMarkListener(this.clickableMarkListener);
                AppMethodBeat.methodOut(39600);
                return holder;
            }
        }
    }

    /**
     * Callback through which either adapter reports the pay type that became selected, whether by
     * a click or by binding the preselected row.
     */
    private interface OnItemSelected {
        void onSelected(InstallmentPayType payType);
    }
}
