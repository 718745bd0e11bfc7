/*
 * Feeds the card list RecyclerView from a list of IListData items, where each item's getType value
 * picks both the row layout and the ViewHolder class. update stores the list and redraws
 * everything, and getItemViewType reports each item's type. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts holder and item to that same type and binds them.
 * setListeners supplies the card-click and entry listeners that the rows use.
 */
package com.norlatix.cardlist.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.component.CardItemView;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.cardlist.data.EntryListData;
import com.norlatix.cardlist.data.IListData;
import com.norlatix.cardlist.data.CustomerServiceData;
import com.norlatix.cardlist.data.OneShotBindFaqData;
import com.norlatix.cardlist.data.AddCardListData;
import com.norlatix.cardlist.ui.CardItemClickListener;
import com.norlatix.common.entry.IEntryListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import app.util.WalletLog;

public class CardListAdapter  extends RecyclerView.Adapter {
    /**
     * Null until update is first called; until then the adapter shows zero rows.
     */
    private List<IListData> listData;
    private CardItemClickListener cardItemClickListener;
    private IEntryListener entryListener;
    /**
     * Created once from the constructor's Context and reused for every inflated row.
     */
    private LayoutInflater inflater;

    public CardListAdapter(Context context) {
        AppMethodBeat.x(82401);
        inflater = LayoutInflater.from(context);
        AppMethodBeat.B(82401);
    }

    /**
     * Returns null while no list has been set, and throws IllegalArgumentException for a position
     * outside 0 to size minus one; with three items, position 3 throws.
     */
    public IListData getItem(int position) {
        AppMethodBeat.x(82432);
        if (listData == null) {
            AppMethodBeat.B(82432);
            return null;
        }

        if (position < 0 || position >= getItemCount()) {
            AppMethodBeat.B(82432);
            throw new IllegalArgumentException("position exceed data size limit");
        }
        IListData data = listData.get(position);
        AppMethodBeat.B(82432);
        return data;
    }



    /**
     * Card rows read cardItemClickListener at tap time, so a later call still reaches them. The
     * other rows capture entryListener when they are bound, so it must be set before those rows
     * bind to take effect.
     */
    public void setListeners(CardItemClickListener cardItemClickListener,
                             IEntryListener entryListener) {
        this.cardItemClickListener = cardItemClickListener;
        this.entryListener = entryListener;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.x(82488);
        int count = listData == null ? 0 : listData.size();
        AppMethodBeat.B(82488);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.x(82438);
        IListData listData =  getItem(position);
        if (listData == null) {
            // Falls back to the default view type only when no list is set; the count is then
            // zero, so RecyclerView has no position to ask about.
            int itemViewType = super.getItemViewType(position);
            AppMethodBeat.B(82438);
            return itemViewType;
        }
        int type = listData.getType();
        AppMethodBeat.B(82438);
        return type;
    }

    // view types: 1 add card, 2 card, 3 entry list, 4 faq, 5 customer service
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.x(82484);
        // The holder casts below rely on onCreateViewHolder having built the holder for this same
        // item type, which getItemViewType ensures.
        IListData data = getItem(position);
        int type = data.getType();
        if (2 == type) {
            CardItemViewHolder cardItemViewHolder = (CardItemViewHolder) holder;
            cardItemViewHolder.bind((CardInfo) data);
            // The lambda captures this item and its position at bind time, and checks for a
            // missing click listener only when tapped.
            cardItemViewHolder.itemView.setOnClickListener(v -> {
                AppMethodBeat.x(82498);
                WalletLog.debugWithTag("CardListAdapter", "itemView clicked");
                if (cardItemClickListener == null) {
                    WalletLog.debugWithTag("CardListAdapter", "mCardItemClickedListener is null");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.B(82498);
                    return;
                }
                cardItemClickListener.onClicked((CardInfo)data, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(82498);
            });

        } else if (3 == type) {
            ShotcutItemViewHolder shotcutItemViewHolder = (ShotcutItemViewHolder) holder;
            shotcutItemViewHolder.bind((EntryListData) data, entryListener);
        } else if (4 == type) {
            ShotcutFaqViewHolder shotcutFaqViewHolder = (ShotcutFaqViewHolder) holder;
            shotcutFaqViewHolder.bind((OneShotBindFaqData) data, entryListener);
        } else if (1 == type) {
            AddCardViewHolder addCardViewHolder = (AddCardViewHolder) holder;
            addCardViewHolder.bind((AddCardListData) data, entryListener);
        } else if (5 == type) {
            AIServiceViewHolder aiServiceViewHolder = (AIServiceViewHolder) holder;
            aiServiceViewHolder.bind((CustomerServiceData) data, entryListener);
        }
        // A type outside 1 to 5 is left unbound.
        AppMethodBeat.B(82484);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        AppMethodBeat.x(82458);
        // Card rows are built in code as a CardItemView. The other four types inflate a layout
        // using the parent only for layout params, without attaching, since RecyclerView attaches
        // rows itself.
        if (2 == type) {
            Context context = viewGroup.getContext();
            CardItemView itemView = new CardItemView(context);
            CardItemViewHolder holder = new CardItemViewHolder(itemView);
            AppMethodBeat.B(82458);
            return holder;
        } else if (3 == type) {
            View view =
                    inflater.inflate(R.layout.norlatix_card_list_shotcut_item, viewGroup, false);
            ShotcutItemViewHolder holder = new ShotcutItemViewHolder(view);
            AppMethodBeat.B(82458);
            return holder;
        } else if (4 == type) {
            View view =
                    inflater.inflate(R.layout.norlatix_card_list_shotcut_tips, viewGroup, false);
            ShotcutFaqViewHolder holder = new ShotcutFaqViewHolder(view);
            AppMethodBeat.B(82458);
            return holder;
        } else if (1 == type) {
            View view =
                    inflater.inflate(R.layout.norlatix_card_list_add_card_item, viewGroup, false);
            AddCardViewHolder holder = new AddCardViewHolder(view);
            AppMethodBeat.B(82458);
            return holder;
        } else if (5 == type) {
            View view =
                    inflater.inflate(R.layout.norlatix_card_list_customer_service, viewGroup,false);
            AIServiceViewHolder holder = new AIServiceViewHolder(view);
            AppMethodBeat.B(82458);
            return holder;
        }
        // Any type outside 1 to 5 gets no holder, and null is returned.
        AppMethodBeat.B(82458);
        return null;
    }

    /**
     * Stores the given list reference itself, so later edits to that list show only after another
     * update or notify call. notifyDataSetChanged rebinds every visible row.
     */
    public void update(List<IListData> listData) {
        AppMethodBeat.x(82409);
        this.listData = listData;
        notifyDataSetChanged();
        AppMethodBeat.B(82409);
    }
}
