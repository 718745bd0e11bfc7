/*
 * RecyclerView holder that renders one installment pay type. It shows logo, card scheme icon,
 * title and activity labels. It also shows a summary, a radio, and a single-choice grid of terms
 * while the type is available and checked. bind runs its steps in a fixed order, and later steps
 * overwrite earlier ones on the shared mark and summary views. For example, updateRadioStatus and
 * updateTotalDesc can replace the text that updateSummary set. selectedCouponIds is the shared
 * coupon state. bind fills it from the pay type, and each term click refills it from the chosen
 * term. updateMarkClick turns the mark into a coupon picker only when that list holds more than
 * one id. Three optional listeners report term checks, coupon list taps and activity-info taps.
 */
package com.norlatix.installment.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Image;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.data.InstallmentTerm;
import com.norlatix.installment.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.click.SimpleClickListener;

import app.util.WalletLog;

public class InstallmentViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "installment_ItemVH";

    /**
     * Each cell is inflated from norlatix_installment_term_item. bindItem casts the cell to TermItem,
     * so that layout's root must be a TermItem.
     */
    private static class TermAdapter extends ViewAdapter {

        private TermAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(View view, int position, Object item) {
            AppMethodBeat.x(37713);
            bindItem(view, position, (InstallmentTerm) item);
            AppMethodBeat.B(37713);
        }

        @Override
        public View newView(Context context, int position, Object item, ViewGroup parent) {
            AppMethodBeat.x(37716);
            View view = createItemView(context, position, (InstallmentTerm) item, parent);
            AppMethodBeat.B(37716);
            return view;
        }

        public void bindItem(View itemView, int position, InstallmentTerm data) {
            AppMethodBeat.x(37709);
            TermItem termItem = (TermItem) itemView;
            termItem.bindData(data);
            AppMethodBeat.B(37709);
        }

        /**
         * Inflates with the parent so the grid's layout params apply, but attachToRoot is false
         * because the adapter's caller adds the view itself.
         */
        public View createItemView(Context context, int position, InstallmentTerm data, ViewGroup parent) {
            AppMethodBeat.x(37705);
            View view = LayoutInflater.from(context).inflate(R.layout.norlatix_installment_term_item,
                    parent, false);
            AppMethodBeat.B(37705);
            return view;
        }
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView mark;
    private final TextView symbol;
    private final TextView clickableText;
    private final View clickableInfoGroup;
    private final TextView summary;
    private final ImageView radio;
    private final GridView termGrid;
    private final ImageView cardSchemeIcon;

    private final TermAdapter termAdapter;

    /**
     * Recreated on every bind by updateCouponSelection and read by updateMarkClick. It is null
     * before the first bind.
     */
    private Drawable arrowDrawable;

    /**
     * Mutated in place with clear and addAll. The coupon listener receives this same list, so its
     * contents change on the next bind or term click.
     */
    private ArrayList<Integer> selectedCouponIds;

    private OnCouponCombinationListener couponListener;
    private OnClickableMarkClickListener clickableMarkListener;
    private OnTermCheckListener termCheckListener;

    public InstallmentViewHolder(@NonNull View itemView) {
        super(itemView);
        AppMethodBeat.x(37789);
        selectedCouponIds = new ArrayList<>();

        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        mark = itemView.findViewById(R.id.mark);
        symbol = itemView.findViewById(R.id.symbol);
        clickableText = itemView.findViewById(R.id.clickable_text);
        clickableInfoGroup = itemView.findViewById(R.id.clickable_info_group);
        summary = itemView.findViewById(R.id.summary);
        radio = itemView.findViewById(R.id.radio);
        termGrid = itemView.findViewById(R.id.term_grid);
        cardSchemeIcon = itemView.findViewById(R.id.iv_card_scheme_icon);

        termAdapter = new TermAdapter(itemView.getContext());
        termGrid.setAdapter(termAdapter);
        // Single choice lets setItemChecked clear the previous cell. The grid calls setChecked on
        // Checkable cells such as TermItem.
        termGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        AppMethodBeat.B(37789);
    }


    /**
     * symbol shows mInterestAllowActInfo and mark shows mSelTerReActInfo. The clickable group
     * displays mUnionpayActivityInfo, but its tap reports the different field
     * mUnionpayActivityDesc.
     */
    private void updateActivityLabels(final InstallmentPayType actType) {
        AppMethodBeat.x(37857);
        if (actType == null) {
            AppMethodBeat.B(37857);
            return;
        }
        String interestDesc = actType.mInterestAllowActInfo;
        String allowedTermDesc = actType.mSelTerReActInfo;
        if (TextUtils.isEmpty(interestDesc)) {
            symbol.setVisibility(View.GONE);
        } else {
            WalletLog.debugWithTag(TAG, "has symbol label");
            symbol.setVisibility(View.VISIBLE);
            symbol.setText(interestDesc);
        }
        if (TextUtils.isEmpty(allowedTermDesc)) {
            mark.setVisibility(View.GONE);
        } else {
            WalletLog.debugWithTag(TAG, "has mask label");
            mark.setVisibility(View.VISIBLE);
            mark.setText(allowedTermDesc);
        }
        if (TextUtils.isEmpty(actType.mUnionpayActivityInfo)) {
            clickableInfoGroup.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled holder from reporting an earlier pay type's
            // description.
            clickableInfoGroup.setOnClickListener(null);
        } else {
            clickableInfoGroup.setVisibility(View.VISIBLE);
            clickableText.setText(actType.mUnionpayActivityInfo);
            clickableInfoGroup.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    AppMethodBeat.x(37672);
                    if (clickableMarkListener != null) {
                        clickableMarkListener.onClick(actType.mUnionpayActivityDesc);
                    }
                    AppMethodBeat.B(37672);
                }
            });
        }
        AppMethodBeat.B(37857);
    }

    /**
     * Loads the arrow and sets its bounds to its minimum size. setCompoundDrawables draws a
     * drawable only within bounds that were already set. The pay type's coupon index list then
     * replaces the current list.
     */
    private void updateCouponSelection(final InstallmentPayType mPayType) {
        AppMethodBeat.x(37884);
        if (mPayType == null) {
            AppMethodBeat.B(37884);
            return;
        }
        Resources res = this.itemView.getContext().getResources();
        arrowDrawable = res.getDrawable(R.drawable.norlatix_arrow_down);
        arrowDrawable.setBounds(0, 0,
                arrowDrawable.getMinimumWidth(),
                arrowDrawable.getMinimumHeight());
        selectedCouponIds.clear();
        selectedCouponIds.addAll(mPayType.mSelTerReCopIndexList);
        updateMarkClick();
        AppMethodBeat.B(37884);
    }

    @SensorsDataInstrumented
    private void onTermClicked(final InstallmentPayType payType, AdapterView<?> parent, View view,
                               int position, long id) {
        // The selection is stored in payType first, because updateTotalDesc, updateReduceLabel and
        // updateCouponsForTerm all read it back through getSelectedTermType.
        AppMethodBeat.x(38018);
        WalletLog.debugWithTag(TAG, "term grid click, position: " + position + ", count: " + termAdapter
                .getCount());
        // Positions that fail this range test skip the update. They are still recorded for
        // analytics before returning.
        if (position < 0 || position > termAdapter.getCount()) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            AppMethodBeat.B(38018);
            return;
        } else {
            termGrid.setSelection(position);

            payType.updateSelectedPos(position);
            updateTotalDesc(payType);
            updateReduceLabel(payType);
            updateCouponsForTerm(payType);
            // The listener gets the clicked term object from the adapter, read at the same
            // position that was just stored.
            notifyTermChecked(payType, (InstallmentTerm) termAdapter.getItem(position));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        AppMethodBeat.B(38018);
    }

    private void notifyTermChecked(InstallmentPayType payType, InstallmentTerm term) {
        AppMethodBeat.x(37993);
        if (termCheckListener != null) {
            termCheckListener.onTermChecked(payType, term);
        }
        AppMethodBeat.B(37993);
    }

    /**
     * Example: two coupon ids show the down arrow and make the mark open the coupon list. One id
     * or none removes both.
     */
    private void updateMarkClick() {
        AppMethodBeat.x(37895);
        if (selectedCouponIds.size() > 1) {
            this.mark.setCompoundDrawables(null, null, arrowDrawable, null);
            this.mark.setOnClickListener(couponClickListener);
        } else {
            this.mark.setCompoundDrawables(null, null, null, null);
            this.mark.setOnClickListener(null);
        }
        AppMethodBeat.B(37895);
    }

    /**
     * Replaces any activity text that updateActivityLabels put on mark with the selected term's
     * reduce text. The mark is hidden when no term is selected or that text is empty.
     */
    private void updateReduceLabel(final InstallmentPayType mPayType) {
        AppMethodBeat.x(37928);
        final InstallmentTerm selectTerm = mPayType.getSelectedTermType();
        String reduceDesc;
        if (selectTerm == null) {
            reduceDesc = "";
        } else {
            reduceDesc = selectTerm.mReduceDesc;
        }
        if (TextUtils.isEmpty(reduceDesc)) {
            this.mark.setVisibility(View.GONE);
        } else {
            WalletLog.debugWithTag(TAG, "has label");
            this.mark.setVisibility(View.VISIBLE);
            this.mark.setText(reduceDesc);
        }
        AppMethodBeat.B(37928);
    }

    /**
     * With no selected term, the previous coupon list is kept, but the mark's arrow and click are
     * still recomputed from it.
     */
    private void updateCouponsForTerm(InstallmentPayType payType) {
        AppMethodBeat.x(37903);
        if (payType == null) {
            AppMethodBeat.B(37903);
            return;
        }
        final InstallmentTerm selectTerm = payType.getSelectedTermType();
        if (selectTerm != null) {
            selectedCouponIds.clear();
            selectedCouponIds.addAll(selectTerm.mReduceCouponList);
        }
        updateMarkClick();
        AppMethodBeat.B(37903);
    }

    /**
     * Shows mMaxInstallNumDesc, or hides the summary when that text is empty.
     */
    private void updateSummary(InstallmentPayType payType) {
        AppMethodBeat.x(37872);
        if (payType == null) {
            AppMethodBeat.B(37872);
            return;
        }
        String summaryDesc = payType.mMaxInstallNumDesc;
        if (TextUtils.isEmpty(summaryDesc)) {
            summary.setVisibility(View.GONE);
        } else {
            WalletLog.debugWithTag(TAG, "has summary label");
            summary.setVisibility(View.VISIBLE);
            summary.setText(summaryDesc);
        }
        AppMethodBeat.B(37872);
    }

    /**
     * For an unavailable type, radio and grid are hidden, and mContentHint replaces the summary
     * only when it is non-empty. For an available unchecked type, the grid is hidden and the
     * summary is set again from mMaxInstallNumDesc.
     */
    private void updateRadioStatus(InstallmentPayType payType, boolean checked) {
        AppMethodBeat.x(37982);
        if (!payType.mAvailable) {
            radio.setVisibility(View.GONE);
            termGrid.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(payType.mContentHint)) {
                summary.setText(payType.mContentHint);
                summary.setVisibility(View.VISIBLE);
            }
        } else {
            radio.setVisibility(View.VISIBLE);
            radio.setSelected(checked);
            if (checked) {
                termGrid.setVisibility(View.VISIBLE);
                // Shown first so that updateTotalDesc alone decides, from the selected term,
                // whether it stays visible.
                summary.setVisibility(View.VISIBLE);
                termAdapter.setItems(payType.mTerms);
                int selectedPos = payType.getSelectedPos();
                termGrid.setItemChecked(selectedPos, true);
                WalletLog.debugWithTag(TAG, "updateRadioStatus " + checked);
                // Fires the term listener on every bind of a checked item, not only on taps. The
                // selected position must therefore be a valid index into mTerms.
                notifyTermChecked(payType, (InstallmentTerm) termAdapter.getItem(selectedPos));
                updateTotalDesc(payType);
                // Installed again on each checked bind, so the lambda always holds the pay type
                // that is currently bound.
                termGrid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                    onTermClicked(payType, parent, view, position, id);
                });
            } else {
                termGrid.setVisibility(View.GONE);
                updateSummary(payType);
            }
        }
        AppMethodBeat.B(37982);
    }

    /**
     * Requires getSelectedTermType to return a term, because its mTotalDesc is read directly.
     */
    private void updateTotalDesc(InstallmentPayType payType) {
        AppMethodBeat.x(37940);
        final InstallmentTerm selectTerm = payType.getSelectedTermType();
        if (TextUtils.isEmpty(selectTerm.mTotalDesc)) {
            this.summary.setVisibility(View.GONE);
        } else {
            this.summary.setVisibility(View.VISIBLE);
            this.summary.setText(selectTerm.mTotalDesc);
        }
        AppMethodBeat.B(37940);
    }

    /**
     * payType must be non-null, because its fields are read before any null check.
     * updateCouponSelection runs before updateRadioStatus so that arrowDrawable exists before
     * anything reads it.
     */
    public void bind(InstallmentPayType payType, boolean checked) {
        AppMethodBeat.x(37826);
        if (TextUtils.isEmpty(payType.mLogoUrl)) {
            WalletLog.debugWithTag(TAG, "logo url is empty");
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            Image.get()
                    .attach(icon)
                    .load(payType.mLogoUrl)
                    .animate(false)
                    .placeholder(R.drawable.norlatix_default_icon)
                    .into(icon);
        }
        if (TextUtils.isEmpty(payType.mCardSchemeIcon)) {
            cardSchemeIcon.setVisibility(View.GONE);
        } else {
            cardSchemeIcon.setVisibility(View.VISIBLE);
            Image.with(itemView.getContext()).load(payType.mCardSchemeIcon).into(cardSchemeIcon);
        }
        title.setText(payType.mTitle);
        updateActivityLabels(payType);
        updateSummary(payType);
        updateCouponSelection(payType);
        updateRadioStatus(payType, checked);

        // Both branches set every alpha because holders are recycled. An earlier unavailable bind
        // would otherwise leave the views dimmed at 0.3.
        if (!payType.mAvailable) {
            WalletLog.debugWithTag(TAG, "pay type is not available");
            icon.setAlpha(0.3f);
            cardSchemeIcon.setAlpha(0.3f);
            title.setAlpha(0.3f);
            summary.setAlpha(0.3f);
            mark.setAlpha(0.3f);
            symbol.setAlpha(0.3f);
            clickableInfoGroup.setAlpha(0.3f);
        } else {
            icon.setAlpha(1.0f);
            cardSchemeIcon.setAlpha(1.0f);
            title.setAlpha(1.0f);
            summary.setAlpha(1.0f);
            mark.setAlpha(1.0f);
            symbol.setAlpha(1.0f);
            clickableInfoGroup.setAlpha(1.0f);
        }
        AppMethodBeat.B(37826);
    }

    public void setClickableMarkListener(OnClickableMarkClickListener listener) {
        this.clickableMarkListener = listener;
    }

    public void setCouponCombinationListener(OnCouponCombinationListener couponListener) {
        this.couponListener = couponListener;
    }

    /**
     * The listener is read when it fires. To receive the notification sent during bind for a
     * checked item, it must be set before bind.
     */
    public void setTermCheckListener(OnTermCheckListener listener) {
        this.termCheckListener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this listener is already non-null
     * whenever updateMarkClick attaches it.
     */
    private SimpleClickListener couponClickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.x(37692);
            super.onSingleClick(v);
            WalletLog.debugWithTag(TAG, "click----" + selectedCouponIds.toString());
            if (couponListener != null) {
                couponListener.onSelectCouponList(selectedCouponIds);
            }
            AppMethodBeat.B(37692);
        }
    };

    public interface OnClickableMarkClickListener {
        void onClick(String activityInfo);
    }

    public interface OnCouponCombinationListener {
        /**
         * Receives the ids taken from mSelTerReCopIndexList or from the selected term's
         * mReduceCouponList.
         */
        void onSelectCouponList(ArrayList<Integer> allowedIndex);
    }

    public interface OnTermCheckListener {
        void onTermChecked(InstallmentPayType payType, InstallmentTerm term);
    }
}
