/*
 * Holds the list row for a group of term pay types. The header shows the group's logo, title, hint
 * and tip, and a grid below lists every term in the group. bind fills the header and passes the
 * terms to TermItemAdapter2, which checks the term whose id matches the id given at construction.
 * Taps in the grid go to the listener set through setOnTermItemClickListener, and the adapter
 * shows or hides the grid through setGridVisible.
 */
package com.norlatix.counter.ui.third;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.norlatix.common.data.ViewAdapter;
import com.norlatix.counter.R;
import com.norlatix.counter.viewholder.CheckableViewHolder;
import com.norlatix.counter.component.TermItem;
import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.data.TermGroupPayType;
import com.norlatix.counter.model.PayType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TermGroupViewHolder extends CheckableViewHolder {
    private GridView termGrid;
    private ViewStub termStub;

    private TermItemAdapter2 termAdapter;

    public TermGroupViewHolder(@NonNull View itemView, String selectedPayTypeId) {
        super(itemView);

        // Making the stub visible inflates it, and that must happen before term_grid can be found.
        termStub = itemView.findViewById(R.id.term_stub);
        termStub.setVisibility(View.VISIBLE);
        termGrid = itemView.findViewById(R.id.term_grid);

        termAdapter = new TermItemAdapter2(itemView.getContext(), selectedPayTypeId);
        termGrid.setAdapter(termAdapter);
    }

    @Override
    public void bind(PayType data, int position) {
        // ignore
        if (!data.isTermGroup()) {
            return;
        }

        loadIconUrl(data.mLogoUrl);
        // The title is built from the group object by PayTypeTexts rather than read from a field.
        bindPayInfo(PayTypeTexts.getPayTypeTitle(itemView.getContext(), data), data.mContentHint, data.mPayTip);

        // The cast relies on the isTermGroup check above.
        TermGroupPayType tg = (TermGroupPayType)data;
        termAdapter.setItems(tg.mTerms);
    }

    public interface OnTermItemClickListener {
        void onClicked(PayType payType);
    }

    public void setOnTermItemClickListener(OnTermItemClickListener listener) {
        // A null listener leaves any grid listener set earlier in place.
        if (listener == null) {
            return;
        }

        termGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (position >= 0 && position <= termAdapter.getCount()) {
                listener.onClicked((PayType) termAdapter.getItem(position));
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    public void setGridVisible(boolean visible) {
        // GONE also removes the grid's space, so a collapsed group row shrinks to its header.
        termGrid.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static class TermItemAdapter2 extends ViewAdapter<PayType> {
        private String selectedPayTypeId;

        private TermItemAdapter2(Context context, String selectedPayTypeId) {
            super(context);
            this.selectedPayTypeId = selectedPayTypeId;
        }

        @Override
        public void bindView(View view, int position, PayType data) {
            TermItem item = (TermItem) view;
            // Only the term whose id equals the id given at construction is drawn as checked.
            item.setChecked(TextUtils.equals(data.mPayTypeId, selectedPayTypeId));
            TermItem.TermData termData = new TermItem.TermData();
            termData.name = data.mPayType;
            // mTermPayType is read without a null check, so every term in a group must carry one.
            termData.title = data.mTermPayType.mTitle;
            termData.fee = data.mTermPayType.mSummary;
            termData.mark = data.mTermPayType.mCornerTips;
            item.bindData(termData);
        }

        @Override
        public View newView(Context context, int position, PayType data, ViewGroup parent) {
            // bindView casts this view to TermItem, so the root of this layout must be a TermItem.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.norlatix_counter_pay_type_mifi_term, parent, false);
            return view;
        }
    }
}
