/*
 * Feeds the pay-type RecyclerView and manages its collapsible layout. setPayTypes splits the
 * incoming list into up to five visible rows plus overflowItems, and appends a synthetic more row
 * when anything overflowed. With many bank cards and a bind-card entry, only four regular rows
 * show and the bind-card entry fills the fifth. Tapping the more row toggles between expandItems,
 * which splices overflowItems in before the more row, and collapseItems, which trims the list
 * back. The adapter owns the selection through selectedIndex and forwards selection, coupon-label,
 * bind-card and toggle events to one PayTypeListener.
 */
package com.norlatix.counter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.counter.R;
import com.norlatix.counter.data.CouponHelper;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.click.SimpleClickListener;

import app.util.WalletLog;

/**
 * Pay types list adapter for Counter.
 */
public class CounterPayTypeListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "counter_PTListAdapter";
    /**
     * Pay-type name given to the synthetic toggle row; getItemViewType matches it to choose the
     * more layout.
     */
    private static final String MORE_PAY_TYPE_NAME = "PAY_TYPE_MORE";
    /**
     * mPayTypeFlag value marking the preferred bind-card entry.
     */
    private static final String NEW_CARD_FLAG = "1";
    /**
     * LIST_PAGE_COUNT minus this offset is index 4, the slot the bind-card entry takes in a
     * collapsed list with many bank cards.
     */
    private static final int NEW_CARD_FLAG_OFFSET = 1;

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_NEW_CARD = 2;
    private static final int TYPE_UNAVAILABLE = 3;
    private static final int TYPE_NEW_CARD_FLAG = 4;
    private static final int TYPE_MORE = 5;

    /**
     * Payloads for partial rebinds that only flip the radio state.
     */
    private static final int REFRESH_SELECT = 1;
    private static final int REFRESH_UNSELECT = 2;

    /**
     * Rows shown while collapsed, and also the bank-card count from which a list counts as having
     * many cards.
     */
    private static final int LIST_PAGE_COUNT = 5;
    /**
     * Regular rows shown while collapsed when the bind-card entry takes the fifth slot.
     */
    private static final int MAX_MORE_PAGE_COUNT = 4;

    private final LayoutInflater inflater;
    /**
     * Rows past the collapsed limit; each splitItems call rebuilds it, and expandItems splices it
     * in.
     */
    private final List<PayType> overflowItems;

    private List<PayType> items;
    private List<CouponType> coupons;

    private boolean manyBankCards;

    private PayTypeListener listener;

    /**
     * Starts true; splitItems reads it, so a list set while expanded shows every row at once.
     */
    private boolean collapsed;
    /**
     * Adapter position of the selected row, or NO_POSITION (-1) when none matches.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public CounterPayTypeListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        collapsed = true;
        overflowItems = new ArrayList<>();
    }

    /**
     * Needs at least five entries overall and returns as soon as the fifth bank-card entry is
     * counted. Example: six entries with four bank cards gives false.
     */
    private boolean hasManyBankCards(List<PayType> payTypes) {
        if (payTypes == null || payTypes.isEmpty()) {
            return false;
        }

        if (payTypes.size() < LIST_PAGE_COUNT) {
            return false;
        }

        int count = 0;
        for (PayType payType : payTypes) {
            if (payType.isPayTypeBankCard()) {
                count++;
            }

            if (count >= LIST_PAGE_COUNT) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PayType item = getItemAt(position);

        if (item == null) {
            return -1;
        }

        // The checks run in this order, so an unavailable bind-card entry is classed as
        // unavailable; splitItems marks the more row available so that it reaches the name check.
        if (!item.mAvailable) {
            return TYPE_UNAVAILABLE;
        }

        if (item.isPayTypeBindCard()) {
            return TYPE_NEW_CARD;
        }

        if (TextUtils.equals(NEW_CARD_FLAG, item.mPayTypeFlag)) {
            return TYPE_NEW_CARD_FLAG;
        }

        if (TextUtils.equals(item.mPayType, MORE_PAY_TYPE_NAME)) {
            return TYPE_MORE;
        }

        return TYPE_NORMAL;
    }

    public PayType getItemAt(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        // Uses the holder's current adapter position; NO_POSITION makes getItemAt return null, and
        // the bind is skipped.
        int adapterPos = holder.getAdapterPosition();
        PayType item = getItemAt(adapterPos);
        if (item == null) {
            return;
        }

        int viewType = getItemViewType(adapterPos);

        // update selection states
        if (adapterPos == selectedIndex) {
            holder.setRadioSelected(true);
        } else if (viewType == TYPE_NORMAL) {
            holder.setRadioSelected(false);
        }

        List applicableCoupons = CouponHelper.getAvailableCoupons(holder.itemView.getContext(), item, coupons);

        // show the label arrow only if more than one coupon applies to this pay type
        int totalCoupons = (coupons == null ? 0 : coupons.size());
        boolean arrowCandidate = (applicableCoupons != null && applicableCoupons.size() > 1);
        // Example: two applicable coupons show the arrow unless CouponHelper reports a forced
        // coupon for this item given the total coupon count; a single coupon never shows it.
        holder.setArrowVisible(arrowCandidate && !CouponHelper.hasForcedCoupon(item, totalCoupons));

        // handle label click
        holder.setCouponClickListener(this::notifyCouponClicked);
        // The listener captures viewType, position and item from this bind; taps on unavailable
        // and flagged new-card rows do nothing here.
        holder.itemView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (viewType == TYPE_NORMAL) {
                    selectPosition(holder, adapterPos);
                    if (listener != null) {
                        listener.onSelected(item, adapterPos);
                    }
                } else if (viewType == TYPE_NEW_CARD) {
                    selectPosition(holder, adapterPos);
                    notifyBindCard(item);
                } else if (viewType == TYPE_MORE) {
                    // Only TYPE_MORE rows get a MoreViewHolder from createHolder, so this cast
                    // matches.
                    toggleMore((MoreViewHolder) holder);
                }
            }
        });

        // Runs after setArrowVisible so that bindPayInfo sees this row's arrow flag.
        holder.bind(item, adapterPos);
    }

    public void bindWithPayloads(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer; unknown codes leave the
            // row untouched.
            int action = (int) payloads.get(0);
            if (action == REFRESH_SELECT) {
                holder.setRadioSelected(true);
            } else if (action == REFRESH_UNSELECT) {
                holder.setRadioSelected(false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.norlatix_counter_pay_type_list_item, parent, false);
        // Every type but more shares one item layout; bind-card and flagged new-card rows both use
        // AddNewCardViewHolder, while -1 and normal fall through to CheckableViewHolder.
        if (viewType == TYPE_NEW_CARD) {
            return new AddNewCardViewHolder(v);
        } else if (viewType == TYPE_UNAVAILABLE) {
            return new UnavailableViewHolder(v);
        } else if (viewType == TYPE_NEW_CARD_FLAG) {
            return new AddNewCardViewHolder(v);
        } else if (viewType == TYPE_MORE) {
            View moreView = inflater.inflate(R.layout.norlatix_counter_pay_type_list_more_item, parent, false);
            return new MoreViewHolder(moreView);
        } else {
            return new CheckableViewHolder(v);
        }
    }

    public void toggleMore(MoreViewHolder holder) {
        if (collapsed) {
            expandItems();
        } else {
            collapseItems();
        }

        // Reads collapsed after the toggle; either method may return without changing it (five
        // rows or fewer, or no overflow), so the caption stays as it was.
        holder.setExpanded(!collapsed);

        if (listener != null) {
            listener.onToggleMore(collapsed);
        }
    }

    public int setPayTypes(List<PayType> payTypes, String currentPayTypeId) {
        // Computed first because splitItems reads manyBankCards to pick the row limit.
        manyBankCards = hasManyBankCards(payTypes);
        items = splitItems(payTypes);

        // Looked up in the displayed rows; a null id would match the "more" row, which has none.
        selectedIndex = currentPayTypeId == null ? RecyclerView.NO_POSITION : indexOfPayTypeId(items, currentPayTypeId);

        // Full refresh, because both the row count and the selection may change.
        notifyDataSetChanged();

        // -1 when the id is not among the displayed rows, for example when it sits in
        // overflowItems while collapsed.
        return selectedIndex;
    }

    public void setCoupons(List<CouponType> coupons) {
        this.coupons = coupons;
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Build the displayed list from the list of all PayTypes, keeping the overflow in overflowItems.
     *
     * @param payTypes full list of PayTypes
     * @return displayed list of PayTypes; the input itself if it is null or empty
     */
    private List<PayType> splitItems(List<PayType> payTypes) {
        if (payTypes == null || payTypes.isEmpty()) {
            return payTypes;
        }

        List<PayType> result = new ArrayList<>();

        overflowItems.clear();

        PayType defaultBindCard = findDefaultBindCard(payTypes);
        PayType newCardPayType = defaultBindCard;
        // Example: with many bank cards and a bind-card entry the limit is 4, so input indices 0
        // to 3 show and the bind card is appended as the fifth row; otherwise indices 0 to 4 show.
        int limit = (manyBankCards && newCardPayType != null ? MAX_MORE_PAGE_COUNT : LIST_PAGE_COUNT);
        for (int i = 0; i < payTypes.size(); i++) {
            PayType payType = payTypes.get(i);
            // Skipped entries still use up an input index, so fewer than limit rows may be shown.
            if (!payType.isSupportPayType()) {
                continue;
            }

            if (i < limit) {
                result.add(payType);
            } else {
                overflowItems.add(payType);

                // if expanded, add them all
                if (!collapsed) {
                    result.add(payType);
                }
            }
        }

        // Only added while collapsed; when expanded, the bind-card entry appears at its own input
        // position.
        if (collapsed) {
            if (manyBankCards && newCardPayType != null) {
                result.add(newCardPayType);
            }
        }

        // Appended last whenever anything overflowed, in both states, so when present the more row
        // is always the tail row.
        if (overflowItems.size() > 0) {
            PayType last = new PayType();
            last.mPayType = MORE_PAY_TYPE_NAME;
            last.mAvailable = true;
            result.add(last);
        }

        return result;
    }

    private int indexOfPayTypeId(List<PayType> payTypes, String currentPayTypeId) {
        if (payTypes == null || payTypes.isEmpty()) {
            return -1;
        }

        int count = payTypes.size();
        for (int i = 0; i < count; i++) {
            PayType payType = payTypes.get(i);
            if (TextUtils.equals(payType.mPayTypeId, currentPayTypeId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Prefers the first supported bind-card entry flagged as new card; otherwise it returns the
     * first supported bind-card entry, or null.
     */
    private PayType findDefaultBindCard(List<PayType> payTypes) {
        if (payTypes == null || payTypes.isEmpty()) {
            return null;
        }

        PayType result = null;
        for (PayType payType : payTypes) {
            if (!payType.isSupportPayType() || !payType.isPayTypeBindCard()) {
                continue;
            }

            if (TextUtils.equals(payType.mPayTypeFlag, NEW_CARD_FLAG)) {
                return payType;
            } else if (result == null) {
                result = payType;
            }
        }

        return result;
    }

    private void collapseItems() {
        if (collapsed) {
            return;
        }

        // With five rows or fewer there is nothing to trim, and the list stays marked expanded.
        int total = items.size();
        if (total <= LIST_PAGE_COUNT) {
            return;
        }

        collapsed = true;

        int tail = getItemViewType(total - 1);
        boolean hasTailItem = (tail == TYPE_MORE);

        // Searched before trimming so the entry is found even if it lies past index four.
        PayType defaultBindCard = findDefaultBindCard(items);

        Iterator<PayType> iterator = items.iterator();
        int initialSize = items.size();
        int adjustedSize = (hasTailItem ? initialSize - 1 : initialSize);

        int pos = 0;

        // Stops before the tail more row so that row survives; every row from index five up in
        // front of it is removed. Example: ten rows with more last removes indices 5 to 8, leaving
        // six.
        while (iterator.hasNext() && pos < adjustedSize) {
            iterator.next();
            if (pos >= LIST_PAGE_COUNT) {
                iterator.remove();
            }

            pos++;
        }

        if (manyBankCards && defaultBindCard != null) {
            // Puts the bind-card entry at index four, matching the layout splitItems builds when
            // collapsed.
            items.set(LIST_PAGE_COUNT - NEW_CARD_FLAG_OFFSET, defaultBindCard);
            notifyItemChanged(LIST_PAGE_COUNT - NEW_CARD_FLAG_OFFSET);
        }

        // The range starts at five because the removed rows were contiguous from there.
        notifyItemRangeRemoved(LIST_PAGE_COUNT, initialSize - items.size());
    }

    private void expandItems() {
        if (!collapsed) {
            return;
        }

        int oldSize = overflowItems.size();

        WalletLog.debugWithTag(TAG, "list size :" + oldSize);

        // With no overflow there is nothing to reveal, and the list stays collapsed.
        if (oldSize == 0) {
            return;
        }

        if (manyBankCards && items.size() >= LIST_PAGE_COUNT) {
            // Index four holds the appended bind-card entry in a collapsed list with many cards;
            // removing it before overflowItems go back leaves the entry only at its own place.
            int itemType = getItemViewType(LIST_PAGE_COUNT - NEW_CARD_FLAG_OFFSET);
            if (itemType == TYPE_NEW_CARD || itemType == TYPE_NEW_CARD_FLAG) {
                // drop the bind-card item shown in the collapsed list
                items.remove(LIST_PAGE_COUNT - NEW_CARD_FLAG_OFFSET);
                notifyItemRemoved(LIST_PAGE_COUNT - NEW_CARD_FLAG_OFFSET);
            }
        }

        collapsed = false;

        int originalSize = items.size();
        int tail = getItemViewType(originalSize - 1);
        boolean hasTailItem = (tail == TYPE_MORE);

        int insertAt = items.size();
        int adjustedSize = (hasTailItem ? originalSize - 1 : originalSize);
        if (hasTailItem) {
            // Overflow goes in front of the more row so that row stays last. Example: four rows,
            // bind card and more (six rows) with three overflow items: the bind card is removed,
            // more moves to index 4, and the three rows are inserted at 4.
            items.addAll(adjustedSize, overflowItems);

            insertAt--;
        } else {
            items.addAll(overflowItems);
        }

        notifyItemRangeInserted(insertAt, overflowItems.size());
    }

    private void selectPosition(BaseViewHolder holder, int position) {
        // Reselecting the current row skips the refresh; the click handler still calls the
        // listener afterwards.
        if (selectedIndex == position) {
            return;
        }

        // The old row is refreshed through the REFRESH_UNSELECT payload, while the tapped holder
        // is updated directly.
        notifyItemChanged(selectedIndex, REFRESH_UNSELECT);
        selectedIndex = position;
        holder.setRadioSelected(true);
    }

    private void notifyCouponClicked(PayType payType, int position) {
        if (listener != null) {
            listener.onCouponClicked(payType, position);
        }
    }

    private void notifyBindCard(PayType payType) {
        if (listener != null) {
            listener.onBindCard(payType);
        }
    }

    public interface PayTypeListener {
        /**
         * Called when user chooses to switch to another pay type.
         *
         * @param payType   the newly selected pay type
         * @param itemIndex the adapter index at which the pay type is located
         */
        void onSelected(PayType payType, int itemIndex);

        /**
         * Called when user taps on the coupon label of a pay type item.
         * This method will only be called while the label arrow is shown.
         *
         * @param payType   the item that the tapped label is associated to
         * @param itemIndex the index of clicked pay type
         */
        void onCouponClicked(PayType payType, int itemIndex);

        /**
         * Called when user taps a bind-card item.
         *
         * @param payType the bind-card item
         */
        void onBindCard(PayType payType);

        /**
         * Called when the more button is clicked.
         *
         * @param collapsed true if the list is collapsed after the toggle
         */
        void onToggleMore(boolean collapsed);
    }
}
