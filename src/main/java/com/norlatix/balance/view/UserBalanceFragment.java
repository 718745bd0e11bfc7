/*
 * Shows the user's balance page, driven by the presenter that onCreatePresenter creates, through
 * the view callbacks showProgressView, showErrorView and showNormalView, which switch between the
 * error/progress view and the normal layout. doInflateView must run first to look up the widgets.
 * Then doActivityCreated wires the click listeners and the more-function adapter and builds the
 * two clickable notice texts, all of which showNormalView later relies on. The balance status
 * picks a normal or a frozen look, and the frozen look turns off the recharge, withdraw and record
 * buttons. Every navigation goes through EntryManager, each with its own request code.
 */
package com.norlatix.balance.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatix.balance.R;
import com.norlatix.balance.UserBalanceContract;
import com.norlatix.balance.component.ListItemView;
import com.norlatix.balance.data.Balance;
import com.norlatix.balance.data.BalanceMoreFunction;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.wallet.component.AnnouncementView;

import java.util.List;

import presenter.UserBalancePresenter;
import app.stat.MiStatistics;
import app.util.AmountFormatter;

public class UserBalanceFragment extends BasePaymentFragment implements UserBalanceContract.View {

    /**
     * Widget references stay null until doInflateView fills them, so no other method here may run
     * before it.
     */
    private View headerContentLayout;
    private View normalLayout;
    private TextView balanceHeaderTitle;
    private ImageView arrowImage;
    private TextView balanceValue;
    private TextView balanceRecordButton;

    private ListView moreFunctionList;
    private ListItemView rechargeButton;
    private ListItemView withdrawButton;

    /**
     * One view serves both the loading spinner and the error message, and it is toggled against
     * normalLayout.
     */
    private CommonErrorView errorView;
    /**
     * One listener instance is reused for every error shown, and it asks the presenter to reload.
     * The cast holds because onCreatePresenter always returns a UserBalancePresenter.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((UserBalancePresenter) getPresenter()).fetchPageData();
        }
    };

    private TextView balanceNotice;
    private AnnouncementView announcementView;
    /**
     * Both notice texts are built once in initNoticeSpans and only swapped into balanceNotice by
     * showFrozenState and showNormalState, so the spans are not rebuilt on each refresh.
     */
    private SpannableStringBuilder callServiceNotice;
    private SpannableStringBuilder bindCardNotice;

    private BalanceFunctionAdapter functionAdapter;

    @Override
    public IPresenter onCreatePresenter() {
        return new UserBalancePresenter();
    }

    /**
     * Throws IllegalStateException with all four values when start or end lies past the end of the
     * total string. For example, a total of length 10 with end 12 throws, while end 10 passes.
     * Only the upper bound is checked.
     */
    private void checkSpanRange(String part, String total, int start, int end) {
        int length = total.length();
        if (start > length || end > length) {
            throw new IllegalStateException(
                    "part: " + part + "; total: " + total + "; start: " + start + "; end: " + end);
        }
    }

    private void initNoticeSpans() {
        // init the callService string builder
        String callServiceText = getString(R.string.norlatix_user_balance_call_service);
        // The link text is formatted into the full sentence, so its position depends on the
        // translation. indexOf then finds where it landed, so the span covers exactly that text.
        // For example, a 4-character link found at index 20 gives the span 20 to 24.
        String callService = getString(R.string.norlatix_user_balance_frozen, callServiceText);
        callServiceNotice = new SpannableStringBuilder(callService);
        int callServiceStart = callService.indexOf(callServiceText);
        int callServiceEnd = callServiceStart + callServiceText.length();
        checkSpanRange(callServiceText, callService, callServiceStart, callServiceEnd);
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end join it, but not text
        // inserted at its start. Colouring the paint here replaces the default link colour with
        // the clickable-notice colour.
        callServiceNotice.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.norlatix_color_user_balance_clickable_notice));
            }

            @Override
            public void onClick(View v) {
                AmountFormatter.callService(getHostActivity());
            }
        }, callServiceStart, callServiceEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // init the bindCard string builder
        String bindCardText = getResources().getString(R.string.norlatix_user_balance_bind_card_notice_hint);
        String bindCard = getResources().getString(R.string.norlatix_user_balance_no_bank_card_notice_hint, bindCardText);
        bindCardNotice = new SpannableStringBuilder(bindCard);
        int bindCardStart = bindCard.indexOf(bindCardText);
        int bindCardEnd = bindCardStart + bindCardText.length();
        checkSpanRange(bindCardText, bindCard, bindCardStart, bindCardEnd);
        bindCardNotice.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is set, so the link keeps whatever text colour
                // showNormalState gives balanceNotice.
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                // The bind-card page gets the key "miref" with "userBalance" and request code 3.
                Bundle args = new Bundle();
                args.putString("miref", "userBalance");
                EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard", UserBalanceFragment.this, args, 3);
            }
        }, bindCardStart, bindCardEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Needs the widgets from doInflateView. It also builds the notice spans that showNormalView
     * will put on screen.
     */
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_user_balance_title);

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntryManager.getInstance().enterByIdFromFragment("norlatix.balanceRecharge", UserBalanceFragment.this, null, 1);
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw page opens only for a balance above zero and receives it under
                // "myBalance". A balance of zero or less shows a toast instead.
                long balance = ((UserBalancePresenter) getPresenter()).getUserBalance();
                if (balance > 0) {
                    Bundle args = new Bundle();
                    args.putLong("myBalance", balance);
                    EntryManager.getInstance().enterByIdFromFragment("norlatix.balanceWithdraw", UserBalanceFragment.this, args, 2);
                } else {
                    showToast(R.string.norlatix_user_balance_not_enough);
                }
            }
        });

        balanceRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntryManager.getInstance().enterByIdFromFragment("norlatix.tradeRecord", UserBalanceFragment.this, null, -1);
            }
        });

        functionAdapter = new BalanceFunctionAdapter(getHostActivity());
        moreFunctionList.setAdapter(functionAdapter);
        moreFunctionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clearing the flag stored under the item's title keeps the dot hidden on later
                // binds, since bindMoreFunction reads the same flag. Hiding the clicked row's dot
                // directly updates the screen without waiting for a rebind.
                BalanceMoreFunction function = (BalanceMoreFunction) functionAdapter.getItem(position);
                // set the function to be read
                AmountFormatter.setDotFlag(getHostActivity(), function.title, false);
                ((ListItemView) view).setDotVisibility(View.GONE);

                EntryManager.getInstance().enterFromFragment(UserBalanceFragment.this, function.entryData, null, -1);
            }
        });

        // A 1-pixel divider is added as a footer with isSelectable false, so it closes the list
        // visually but takes no clicks.
        View divider = new View(getHostActivity());
        divider.setBackground(getHostActivity().getResources().getDrawable(R.drawable.norlatix_list_divider));
        divider.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        moreFunctionList.addFooterView(divider, null, false);

        // Without LinkMovementMethod the ClickableSpans in the notice would not receive taps.
        balanceNotice.setMovementMethod(LinkMovementMethod.getInstance());
        // clear the default highlight color
        balanceNotice.setHighlightColor(getResources().getColor(android.R.color.transparent));
        initNoticeSpans();
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_user_balance, container, false);
        headerContentLayout = root.findViewById(R.id.header_content_layout);
        balanceValue = root.findViewById(R.id.balance_value);
        errorView = root.findViewById(R.id.error);
        normalLayout = root.findViewById(R.id.normal_layout);
        balanceNotice = root.findViewById(R.id.balance_notice);
        announcementView = root.findViewById(R.id.announcement);
        moreFunctionList = root.findViewById(R.id.more_function_list);
        balanceRecordButton = root.findViewById(R.id.balance_record_button);
        rechargeButton = root.findViewById(R.id.button_recharge);
        withdrawButton = root.findViewById(R.id.button_withdraw);
        balanceHeaderTitle = root.findViewById(R.id.balance_header_title);
        arrowImage = root.findViewById(R.id.balance_record_button_arrow);
        return root;
    }

    /**
     * Only the FAQ item is handled here, by opening the FAQ hybrid page. Every other item falls
     * through to the base class.
     */
    @Override
    public boolean doOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.faq_item) {
            EntryManager.getInstance().openUrlFromFragment("norlatix.faq.userBalance", this,
                    "https://app.wallet.example?id=norlatix.faq.userBalance&hybrid_up_mode=back",
                    null, -1);
            return true;
        }

        return super.doOptionsItemSelected(item);
    }

    /**
     * Pairs with doResume so page timing is recorded under the same "UserBalance" name.
     */
    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getHostActivity(), "UserBalance");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getHostActivity(), "UserBalance");
    }

    /**
     * After a card is bound, the bind-card notice no longer applies, so it is hidden.
     */
    @Override
    public void onBindBankCardSucceed() {
        balanceNotice.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.norlatix_faq_menu, menu);
    }

    /**
     * Sets RESULT_OK so the caller of this page is told something changed, then reloads the data
     * to show the new balance.
     */
    @Override
    public void onRechargeOrWithdrawSucceed() {
        setResult(RESULT_OK);
        ((UserBalancePresenter) getPresenter()).fetchPageData();
    }

    @Override
    public void showErrorView(String errorTip) {
        errorView.showError(errorTip, retryListener);
    }

    /**
     * Puts the amount on screen, swaps the error view for the normal layout, refreshes the list
     * and applies the normal or frozen look. The announcement is always hidden.
     */
    @Override
    public void showNormalView(Balance balanceInfo) {
        balanceValue.setText(AmountFormatter.formatAmount(balanceInfo.mUserBalance));

        normalLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        updateMoreFunctionList(balanceInfo.mBalanceMoreFunctionList);

        // Only the exact status "NORMAL" gives the normal look. Any other value, null included,
        // gives the frozen look, since TextUtils.equals treats null safely.
        if (TextUtils.equals(balanceInfo.mUserBalanceStatus, "NORMAL")) {
            showNormalState(balanceInfo.mUserBalance);
        } else {
            showFrozenState();
        }

        announcementView.setVisibility(View.GONE);
    }

    /**
     * The error view doubles as the loading view, so the normal layout is hidden while data loads.
     */
    @Override
    public void showProgressView() {
        errorView.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
        errorView.startProgress();
    }

    /**
     * The list shows only when it has at least one item and the session user has a bank card. An
     * empty list, or a user without a card, hides it.
     */
    public void updateMoreFunctionList(List<BalanceMoreFunction> moreFunctionList) {
        functionAdapter.setItems(moreFunctionList);
        if (functionAdapter.getCount() > 0 && getSession().getUserInfo().hasBankCard()) {
            this.moreFunctionList.setVisibility(View.VISIBLE);
        } else {
            this.moreFunctionList.setVisibility(View.GONE);
        }
    }

    /**
     * The frozen look dims recharge and withdraw to half alpha and makes them and the record
     * button unclickable. It then shows the call-service notice in place of the bind-card one.
     */
    private void showFrozenState() {
        headerContentLayout.setBackgroundResource(R.drawable.norlatix_user_balance_bg_freeze);
        balanceValue.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_text_color_black_light));

        balanceRecordButton.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_text_color_black_light));
        arrowImage.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.norlatix_arrow_right));
        arrowImage.setAlpha(1f);
        balanceHeaderTitle.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_text_color_black_light_alpha_45));
        rechargeButton.setAlpha(0.5f);
        withdrawButton.setAlpha(0.5f);
        rechargeButton.setClickable(false);
        withdrawButton.setClickable(false);
        balanceRecordButton.setClickable(false);

        balanceNotice.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_text_color_black_light_alpha_70));
        balanceNotice.setText(callServiceNotice);
        balanceNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Restores full alpha and clickability, undoing showFrozenState, because the same views are
     * reused across refreshes.
     */
    private void showNormalState(long balance) {
        headerContentLayout.setBackgroundResource(R.drawable.norlatix_user_balance_bg_normal);
        balanceValue.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_color_white_light));
        balanceHeaderTitle.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_text_color_white_light_alpha_75));
        rechargeButton.setAlpha(1f);
        withdrawButton.setAlpha(1f);

        balanceRecordButton.setTextColor(getHostActivity().getResources().getColor(R.color.norlatix_color_white_light));
        arrowImage.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.norlatix_arrow_right_white));
        arrowImage.setAlpha(0.5f);
        rechargeButton.setClickable(true);
        withdrawButton.setClickable(true);
        balanceRecordButton.setClickable(true);
        // The bind-card hint shows only for a user without a card who has money. For example, a
        // balance of 0 with no card hides the notice, as does a card holder with any balance.
        if (!getSession().getUserInfo().hasBankCard() && balance > 0) {
            balanceNotice.setTextColor(getResources().getColor(R.color.norlatix_text_color_white_light_alpha_75));
            balanceNotice.setText(bindCardNotice);
            balanceNotice.setVisibility(View.VISIBLE);
        } else {
            balanceNotice.setVisibility(View.GONE);
        }
    }

    /**
     * The ViewAdapter base calls newView to create a row and bindView to fill it. Here creation
     * only inflates, and all data is set in bindMoreFunction.
     */
    private class BalanceFunctionAdapter extends ViewAdapter {

        public BalanceFunctionAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(View convertView, int position, Object data) {
            bindMoreFunction(convertView, position, (BalanceMoreFunction) data);
        }

        @Override
        public View newView(Context context, int position, Object data, ViewGroup parent) {
            return createMoreFunctionView(context, position, (BalanceMoreFunction) data, parent);
        }

        public void bindMoreFunction(View view, int position, BalanceMoreFunction item) {
            // A dot shows only when the item asks for one and the flag stored under its title,
            // read with true as the last argument, is still set. Tapping a row clears that flag.
            boolean needShow = AmountFormatter.getDotFlag(getHostActivity(), item.title, true);
            ListItemView listItemView = (ListItemView) view;
            listItemView.setTitle(item.title);
            listItemView.setSummary(item.summary);
            listItemView.setDotVisibility((item.showDot && needShow) ? View.VISIBLE : View.GONE);
        }

        public View createMoreFunctionView(Context context, int pos, BalanceMoreFunction item,
                                           ViewGroup parent) {
            // The row layout's root must be a ListItemView, because bindMoreFunction and the item
            // click listener both cast to it.
            return (ListItemView) LayoutInflater.from(context)
                    .inflate(R.layout.norlatix_balance_more_function_item, parent, false);
        }
    }

}
