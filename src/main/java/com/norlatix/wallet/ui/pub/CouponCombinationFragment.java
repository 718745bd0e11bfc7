/*
 * Shows a list of coupons passed in through the fragment arguments, plus a line giving their
 * summed value. handleArguments reads the serialized list. doActivityCreated then uses the views
 * bound in doInflateView to lay out the screen. It expands the coupons into display rows with
 * buildCouponList and hands those rows to CouponAdapter, which picks a layout for each row.
 * buildCouponList also fills the shared total field, so the description text must be set after the
 * list is built, as doActivityCreated does.
 */
package com.norlatix.wallet.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.model.CouponType;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import braneto.view.TitleBar;

import app.util.AmountFormatter;
import app.util.WalletLog;

public class CouponCombinationFragment extends BasePaymentFragment {
    /**
     * Used by the nested adapter's view holder when it logs a null row.
     */
    private static final String TAG;

    static {
        AppMethodBeat.x(91877);
        TAG = CouponCombinationFragment.class.getSimpleName();
        AppMethodBeat.B(91877);
    }

    /**
     * Raw coupons from the arguments; null when the "couponList" key is absent, and possibly
     * empty.
     */
    private ArrayList<CouponType> coupons;
    private TitleBar titleBar;
    private TextView couponDesc;
    private RecyclerView couponList;
    /**
     * Sum of coupon values written by buildCouponList; it keeps its default of 0 when no list is
     * built, so the description then shows a zero amount.
     */
    private long total;
    private CouponAdapter adapter;

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(91858);
        View root = inflater.inflate(R.layout.norlatix_coupon_combination, container, false);
        titleBar = root.findViewById(R.id.title_bar);
        couponDesc = root.findViewById(R.id.coupon_desc);
        couponList = root.findViewById(R.id.coupon_list);
        AppMethodBeat.B(91858);
        return root;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.x(91853);
        super.handleArguments(arguments);
        // Unchecked cast: the list is trusted to hold CouponType items, and a missing key leaves
        // coupons null, which doActivityCreated checks before building rows.
        this.coupons = (ArrayList<CouponType>) arguments.getSerializable("couponList");
        AppMethodBeat.B(91853);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(91865);
        super.doActivityCreated(savedInstanceState);

        titleBar.setTitle(R.string.norlatix_coupon_title);
        titleBar.setOnLeftClickListener(this::onBackClick);

        // With a null or empty list, no adapter is attached and buildCouponList never runs, so
        // total stays 0.
        if (this.coupons != null && this.coupons.size() > 0) {
            adapter = new CouponAdapter(getActivity(), buildCouponList());
            couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
            couponList.setAdapter(adapter);
        }
        // Must run after buildCouponList, because total is only filled there; the formatted amount
        // is followed by the unit string resource.
        couponDesc.setText(AmountFormatter.formatAmount(total) + getResources().getString(R.string.norlatix_denom_unit));
        AppMethodBeat.B(91865);
    }


    /**
     * Referenced as a method handle for the title bar's left button; it closes the page first and
     * then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        AppMethodBeat.x(91874);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(91874);
    }

    /**
     * Builds the rows shown by the adapter: each coupon after the first is preceded by an item
     * from CouponType.createNoUseCouponType. For coupons [A, B, C] the rows are [A, X, B, X, C],
     * which is 2n-1 rows for n coupons. For values 100 and 250, total ends at 350.
     */
    private ArrayList<CouponType> buildCouponList() {
        AppMethodBeat.x(91872);
        ArrayList<CouponType> list = new ArrayList<>();
        total = 0;
        for (int index = 0; index < coupons.size(); index++) {
            CouponType couponType = coupons.get(index);
            // Adds into the field rather than a local. The field is reset to 0 above, so each call
            // gives a fresh sum.
            total += couponType.getValue();
            // The first coupon gets no leading extra row, so no extra item appears at the top of
            // the list.
            if (index == 0) {
                list.add(couponType);
                continue;
            }
            // A new extra item is created for each gap rather than shared, using the activity as
            // context.
            list.add(CouponType.createNoUseCouponType(getActivity()));
            list.add(couponType);
        }
        AppMethodBeat.B(91872);
        return list;
    }

    /**
     * Picks each row's view type from the item's isNormalCoupon(). Normal items use
     * norlatix_coupon_list_item and all others use norlatix_coupon_list_add_item.
     */
    private static class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        private final int viewTypeAdd = 1;
        private final int viewTypeNormal = 2;

        private LayoutInflater inflater;
        private ArrayList<CouponType> coupons;

        private class AddItemViewHolder extends RecyclerView.ViewHolder {
            public AddItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        private class CouponViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final TextView summaryView;

            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                AppMethodBeat.x(91826);
                this.titleView = itemView.findViewById(R.id.title);
                this.summaryView = itemView.findViewById(R.id.summary);
                AppMethodBeat.B(91826);
            }

            /**
             * Fills the title and validity text; a null item is logged and the views are left as
             * they were.
             */
            public void bind(CouponType type) {
                AppMethodBeat.x(91828);
                if (type == null) {
                    WalletLog.debugWithTag(TAG, "type is null");
                    AppMethodBeat.B(91828);
                    return;
                }
                this.titleView.setText(type.getMajorName());
                this.summaryView.setText(type.getValidDate());
                AppMethodBeat.B(91828);
            }
        }

        /**
         * Keeps the given list reference, not a copy, so later changes to that list show up in the
         * rows.
         */
        public CouponAdapter(Context context, ArrayList<CouponType> coupons) {
            AppMethodBeat.x(91834);
            this.inflater = LayoutInflater.from(context);
            this.coupons = coupons;
            AppMethodBeat.B(91834);
        }

        @Override
        public int getItemCount() {
            AppMethodBeat.x(91844);
            // A null list is treated as having no rows.
            int count = coupons == null ? 0 : coupons.size();
            AppMethodBeat.B(91844);
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            AppMethodBeat.x(91837);
            // Rows whose item is not a normal coupon get the add layout.
            boolean isCoupon = coupons.get(position).isNormalCoupon();
            AppMethodBeat.B(91837);
            return isCoupon ? viewTypeNormal : viewTypeAdd;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppMethodBeat.x(91847);
            CouponType type = coupons.get(position);
            // Only normal-coupon rows carry data; add rows show their static layout unchanged. The
            // cast relies on getItemViewType having given normal coupons a CouponViewHolder.
            if (type.isNormalCoupon()) {
                ((CouponViewHolder) holder).bind(type);
            }
            AppMethodBeat.B(91847);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.x(91843);
            // Maps each type code to its layout and holder; the two branches cover both codes that
            // getItemViewType returns.
            if (viewType == viewTypeNormal) {
                View itemView = inflater.inflate(R.layout.norlatix_coupon_list_item, parent, false);
                CouponViewHolder holder = new CouponViewHolder(itemView);
                AppMethodBeat.B(91843);
                return holder;
            } else if (viewType == viewTypeAdd) {
                View itemView = inflater.inflate(R.layout.norlatix_coupon_list_add_item, parent, false);
                AddItemViewHolder holder = new AddItemViewHolder(itemView);
                AppMethodBeat.B(91843);
                return holder;
            }

            AppMethodBeat.B(91843);
            return null;
        }
    }

}
