/*
 * Shows the coupons passed in the arguments as a single-choice list and sends the tapped coupon
 * back to the caller. handleArguments fills the coupon list and ids, and doInflateView looks up
 * the views; doActivityCreated then uses both to pre-check the matching coupon and wire the
 * listeners. A tap on any row returns the coupon and the unchanged pay-type position as an OK
 * result and closes the page. A help button appears in the title bar only when a FAQ url was
 * supplied.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.counter.R;
import com.norlatix.counter.component.CouponListItem;
import com.norlatix.counter.model.CouponType;

import java.util.ArrayList;

import braneto.view.TitleBar;

import app.stat.MiStatistics;
import app.util.WalletLog;

/**
 * 选择优惠券的页面
 */
public class CouponListFragment extends BaseFragment {
    private static final String TAG = "counter_couponList";

    private String couponId;
    private ArrayList<CouponType> couponTypes;
    private int selectedPayTypePos;
    private String faqUrl;

    private TitleBar titleBar;
    private ListView listView;

    private CouponListAdapter adapter;

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // An absent or empty list throws here, so every later step can rely on index 0 existing.
        couponTypes = (ArrayList<CouponType>) args.getSerializable("couponList");
        if (couponTypes == null || couponTypes.isEmpty()) {
            throw new IllegalArgumentException("coupon list is empty");
        }
        // This position is not used on this page; onCouponSelected echoes it back so the caller
        // knows which pay type the coupon belongs to.
        selectedPayTypePos = args.getInt("selectedPayTypePos");
        // The fallback values keep couponId and faqUrl non-null for TextUtils.equals and
        // TextUtils.isEmpty later on.
        couponId = args.getString("couponId", "");
        faqUrl = args.getString("faqUrl", "");
        WalletLog.debugWithTag(TAG, "coupon list size: " + couponTypes.size() + ", default index: " + couponId);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.norlatix_counter_coupon_list, container, false);

        titleBar = contentView.findViewById(R.id.title_bar);
        listView = contentView.findViewById(android.R.id.list);
        return contentView;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        titleBar.setTitle(R.string.norlatix_counter_coupon_title);

        // For coupon ids [A, B, C] and couponId B this yields 1; an id that matches nothing yields
        // 0.
        int selectedIndex = findSelectedIndex();

        adapter = new CouponListAdapter(getActivity(), selectedIndex);
        // The ListView checks the row at selectedIndex, and the adapter also draws its own check
        // mark from the same index, so both agree when the page opens.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener(this::onCouponSelected);

        // Items are set after the adapter is attached, so the list draws them as soon as they
        // arrive.
        adapter.setItems(couponTypes);

        titleBar.setOnLeftClickListener(this::onLeftClicked);

        // Without a FAQ url the right button is hidden, so onFaqClicked can only run with a
        // non-empty url.
        if (TextUtils.isEmpty(faqUrl)) {
            titleBar.showRight(false);
        } else {
            WalletLog.debugWithTag(TAG, "show faq");
            titleBar.showRight(true);
            titleBar.setRightImageResource(R.drawable.miui_pub_action_bar_help);
            titleBar.setOnRightClickListener(this::onFaqClicked);
        }
    }

    @Override
    public void doPause() {
        super.doPause();
        // This page-end record pairs with the page-start record in doResume, under the same page
        // name.
        MiStatistics.recordPageEnd(getActivity(), "couponList");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "couponList");
    }

    /**
     * This is a linear scan in which the first match wins when several coupons share an id.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < couponTypes.size(); i++) {
            if (TextUtils.equals(couponTypes.get(i).getCouponId(), couponId)) {
                return i;
            }
        }
        return 0;
    }

    private void onCouponSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside the adapter range are ignored, so a stray click never casts a missing
        // item.
        if (position >= 0 && position < adapter.getCount()) {
            WalletLog.debugWithTag(TAG, "select pos at: " + position);
            CouponType coupon = (CouponType) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("couponType", coupon);
            bundle.putInt("selectedPayTypePos", selectedPayTypePos);
            // The result is set before finish so that it reaches the caller.
            setResult(Activity.RESULT_OK, bundle);
            finish();
        }
    }

    private void onLeftClicked(View view) {
        doBackPressed();
    }

    private void onFaqClicked(View view) {
        WalletLog.debugWithTag(TAG, "faq click");
        // The FAQ url is opened with request code -1.
        EntryManager.getInstance().openUrlFromFragment("faq.coupon",
                this, faqUrl, null, -1);
    }

    /**
     * selectedPos is fixed at construction, so the drawn check mark never moves; this is harmless
     * because any tap closes the page.
     */
    private static class CouponListAdapter extends ViewAdapter<CouponType> {
        private final int selectedPos;

        CouponListAdapter(Context context, int selectedPos) {
            super(context);
            this.selectedPos = selectedPos;
        }

        @Override
        public View newView(Context context, int position, CouponType item, ViewGroup parent) {
            return LayoutInflater.from(context)
                    .inflate(R.layout.norlatix_counter_coupon_list_item, parent, false);
        }

        @Override
        public void bindView(View view, int position, CouponType item) {
            CouponListItem listItem = (CouponListItem) view;
            // The checked state is set on the reused row before rebind, so a recycled view does
            // not keep a stale check.
            listItem.setChecked(position == selectedPos);
            listItem.rebind(item);
        }
    }
}
