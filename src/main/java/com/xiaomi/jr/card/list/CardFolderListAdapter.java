/*
 * Turns a flat list of card summaries into a sectioned RecyclerView list. buildItems produces a
 * favourite section and an all-cards section. The favourite section is a title followed by the
 * default card or a separator. The all-cards section is a title, an add entry when no ID card
 * exists, then every summary. getItemViewType reads each entry's own type, onCreateViewHolder
 * inflates the matching layout and wires click listeners, and onBindViewHolder fills the title,
 * favourite and normal rows. Clicks resolve the holder's current adapter position back to its
 * entry and pass the carried CardSummary to the ClickEventHandler, while updateItems rebuilds the
 * entries and the flags reported by isDefaultCardFound and isListEmpty.
 */
package com.xiaomi.jr.card.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.view.CardFolderCardSummaryView;

import java.util.ArrayList;

public class CardFolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the CardSummary behind a tapped or long-pressed row; only favourite and normal card
     * rows get listeners in onCreateViewHolder, so title and add rows never reach it.
     */
    public interface ClickEventHandler {
        void onLongClick(CardSummary item);

        void onShowCard(CardSummary item);
    }


    /**
     * Rewritten by every buildItems call: true when at least one summary had defaultCredential
     * set.
     */
    private boolean defaultCardFound;

    /**
     * Rewritten by every buildItems call: true when the source list was null or had no elements.
     */
    private boolean listEmpty;

    static class BaseViewHolder2 extends RecyclerView.ViewHolder {


        public BaseViewHolder2(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Resolves the color through the row's own context, so the value follows that context's
         * resources.
         */
        protected int resolveColor(int colorRes) {
            AppMethodBeat.x(40364);
            int color = itemView.getContext().getResources().getColor(colorRes);
            AppMethodBeat.B(40364);
            return color;
        }
    }

    static class TitleViewHolder extends BaseViewHolder2 {

        private TextView titleView;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.x(40350);
            titleView = itemView.findViewById(R.id.title);
            AppMethodBeat.B(40350);
        }
    }

    private static class NormalCardViewHolder extends BaseViewHolder2 {

        private CardFolderCardSummaryView cardSummaryView;

        NormalCardViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.x(40384);
            cardSummaryView = itemView.findViewById(R.id.home_card_summary);
            AppMethodBeat.B(40384);
        }

        /**
         * The background is chosen on every bind from isIdCard, so a recycled holder never keeps
         * the previous card's background.
         */
        void bind(CardFolderSummaryItem item) {
            AppMethodBeat.x(40398);
            cardSummaryView.setItem(item.getSummary());

            if (item.getSummary().isIdCard()) {
                cardSummaryView.setBackgroundResource(R.drawable.card_folder_list_card_bg_id);
            } else {
                cardSummaryView.setBackgroundResource(R.drawable.card_folder_list_card_bg_other);
            }
            AppMethodBeat.B(40398);
        }
    }

    static class FavCardViewHolder extends BaseViewHolder2 {

        private ViewGroup container;
        private ImageView logoView;
        private TextView titleView;
        private TextView subtitleView;

        FavCardViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.x(40317);
            container = (ViewGroup) itemView.findViewById(R.id.card_folder_list_fav);
            logoView = itemView.findViewById(R.id.fav_card_logo);
            titleView = itemView.findViewById(R.id.fav_card_title);
            subtitleView = itemView.findViewById(R.id.fav_card_subtitle);
            AppMethodBeat.B(40317);
        }

        /**
         * The subtitle is always the masked name, and both branches set background, logo, title
         * text and both text colors, so nothing from an earlier bound card survives recycling. ID
         * cards get a fixed title string; other cards show getOtherCardInfo().cardName.
         */
        void bind(CardItem item) {
            AppMethodBeat.x(40337);
            subtitleView.setText(item.getCardSummary().getMaskedName());
            if (item.getCardSummary().isIdCard()) {
                container.setBackgroundResource(R.drawable.card_folder_list_card_bg_fav_id);
                logoView.setImageResource(R.drawable.card_folder_list_card_logo_id);
                titleView.setText(R.string.card_folder_id_card);
                titleView.setTextColor(resolveColor(R.color.card_folder_card_name_color));
                subtitleView.setTextColor(resolveColor(R.color.card_folder_id_card_info_color));
            } else {
                container.setBackgroundResource(R.drawable.card_folder_list_card_bg_fav_other);
                logoView.setImageResource(R.drawable.card_folder_list_card_logo_other);
                titleView.setText(item.getCardSummary().getOtherCardInfo().cardName);
                titleView.setTextColor(resolveColor(R.color.card_folder_color_white));
                subtitleView.setTextColor(
                        resolveColor(R.color.card_folder_other_card_info_color));
            }
            AppMethodBeat.B(40337);
        }
    }

    /**
     * Has no fields, binding or listeners; the row is exactly the inflated layout.
     */
    static class AddCardViewHolder extends BaseViewHolder2 {

        AddCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class AddFavViewHolder extends BaseViewHolder2 {

        public AddFavViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final ClickEventHandler clickEventHandler;

    /**
     * The list passed to the last buildItems call, kept as the same reference and returned by
     * getCardSummaries.
     */
    private ArrayList<CardSummary> cardSummaries;
    /**
     * Display entries in on-screen order; indexes here are the adapter positions used by
     * getItemAt, getItemViewType and findAddViewHolder.
     */
    private ArrayList<ListItem> items;

    public CardFolderListAdapter(Context context, ArrayList<CardSummary> items,
            ClickEventHandler clickEventHandler) {
        AppMethodBeat.x(41397);
        // buildItems also sets cardSummaries, listEmpty and defaultCardFound as side effects, so
        // the getters are valid right after construction.
        this.items = buildItems(context, items);
        this.clickEventHandler = clickEventHandler;
        AppMethodBeat.B(41397);
    }

    /**
     * Example: for [A (ID card), B (default)] the result has 5 entries: title, CardItem(B), title,
     * summary A, summary B. For null or an empty list it has 4 entries: title, separator, title,
     * empty entry.
     */
    private ArrayList<ListItem> buildItems(Context context, ArrayList<CardSummary> items) {
        AppMethodBeat.x(41430);
        cardSummaries = items;
        ArrayList<ListItem> ret = new ArrayList();


        boolean hasIdCard = false;

        // Position 0 is always this title, which is why findAddViewHolder only accepts positions
        // above 0.
        ret.add(new TitleItem(context.getString(R.string.card_folder_list_title_fav)));
        listEmpty = (items == null || items.isEmpty());

        CardSummary defaultCard = null;
        if (!listEmpty) {
            // When several summaries are marked default, the last one wins because each match
            // overwrites defaultCard.
            for (CardSummary item : items) {
                if (item.defaultCredential) {
                    defaultCard = item;
                }

                if (item.isIdCard()) {
                    hasIdCard = true;
                }
            }
        }
        defaultCardFound = defaultCard != null;
        if (defaultCard != null) {
            // The default card appears here and again in the all-cards section below, so it
            // occupies two adapter positions.
            CardItem fav = new CardItem(defaultCard);
            ret.add(fav);
        } else {
            // Without a default card a separator takes this slot, so the second title still
            // follows one entry after the first.
            ret.add(new SeparatorItem());
        }

        ret.add(new TitleItem(context.getString(R.string.card_folder_list_title_all)));
        // The add entry is added whenever no summary is an ID card, which includes a null or empty
        // list.
        if (!hasIdCard) {
            ret.add(new CardFolderEmptyItem());
        }
        if (items != null) {
            if (!items.isEmpty()) {
                for (CardSummary summary : items) {
                    ret.add(new CardFolderSummaryItem(summary));
                }
            }
        }
        AppMethodBeat.B(41430);
        return ret;

    }

    /**
     * Returns null when the holder is not bound (getAdapterPosition gives NO_POSITION, -1) or the
     * position is beyond the current list, for example after updateItems installed a shorter one.
     */
    private ListItem getItemAt(RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.x(41444);
        int pos = viewHolder.getAdapterPosition();
        if (pos < 0 || pos >= items.size()) {
            AppMethodBeat.B(41444);
            return null;
        }
        ListItem item = items.get(pos);
        AppMethodBeat.B(41444);
        return item;
    }

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    private boolean onFavLongClick(FavCardViewHolder holder, View v) {
        AppMethodBeat.x(41545);
        handleLongClick(holder);
        AppMethodBeat.B(41545);
        return true;
    }

    @SensorsDataInstrumented
    private void onFavClick(FavCardViewHolder holder, View view) {
        AppMethodBeat.x(41542);
        handleClick(holder);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(41542);
    }

    private boolean onNormalLongClick(NormalCardViewHolder holder, View v) {
        AppMethodBeat.x(41540);
        handleLongClick(holder);
        AppMethodBeat.B(41540);
        return true;
    }

    @SensorsDataInstrumented
    private void onNormalClick(NormalCardViewHolder holder, View view) {
        AppMethodBeat.x(41539);
        handleClick(holder);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(41539);
    }

    /**
     * Entries whose payload value is not a CardSummary are ignored without notice;
     * clickEventHandler must be non-null, since it is dereferenced for every matching entry.
     */
    private void handleLongClick(RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.x(41462);
        ListItem item = getItemAt(viewHolder);
        if (item == null) {
            AppMethodBeat.B(41462);
            return;
        }
        Object data = item.payload.value;
        if (data instanceof CardSummary) {
            CardSummary summary = (CardSummary) data;
            clickEventHandler.onLongClick(summary);
        }
        AppMethodBeat.B(41462);
    }

    /**
     * Same position lookup as handleLongClick, routed to onShowCard instead.
     */
    private void handleClick(RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.x(41473);
        ListItem item = getItemAt(viewHolder);
        if (item == null) {
            AppMethodBeat.B(41473);
            return;
        }
        Object data = item.payload.value;
        if (data instanceof CardSummary) {
            CardSummary summary = (CardSummary) data;
            clickEventHandler.onShowCard(summary);
        }
        AppMethodBeat.B(41473);
    }

    /**
     * Returns the holder of the first CardFolderEmptyItem. The result is null when no such entry
     * exists, which happens once an ID card is present. It is also null when that row is not
     * currently laid out, because findViewHolderForAdapterPosition only returns attached holders.
     */
    public RecyclerView.ViewHolder findAddViewHolder(RecyclerView recyclerView) {
        AppMethodBeat.x(41384);
        int addPos = -1;
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item instanceof CardFolderEmptyItem) {
                addPos = i;
                break;
            }
        }
        RecyclerView.ViewHolder holder = null;
        if (addPos > 0 && addPos < items.size()) {
            holder = recyclerView.findViewHolderForAdapterPosition(addPos);
        }
        AppMethodBeat.B(41384);
        return holder;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.x(41530);
        // Counts every entry, titles, separator and add entries included.
        int size = items == null ? 0 : items.size();
        AppMethodBeat.B(41530);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.x(41533);
        // The type comes from the entry itself and must be one of the values 0 to 4 handled in
        // onCreateViewHolder, otherwise creation throws IllegalStateException.
        int viewType = items.get(position).getType();
        AppMethodBeat.B(41533);
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.x(41523);
        // Dispatch is by holder class and relies on each entry's type matching its class; a
        // mismatch fails the cast. AddCardViewHolder and AddFavViewHolder fall through unbound.
        if (holder instanceof TitleViewHolder) {
            TitleItem item = (TitleItem) items.get(position);
            TextView textView = ((TitleViewHolder) holder).titleView;
            textView.setText(item.getTitle());
        } else if (holder instanceof NormalCardViewHolder) {
            NormalCardViewHolder vh = (NormalCardViewHolder) holder;
            vh.bind((CardFolderSummaryItem) items.get(position));
        } else if (holder instanceof FavCardViewHolder) {
            FavCardViewHolder vh = (FavCardViewHolder) holder;
            vh.bind((CardItem) items.get(position));
        }
        AppMethodBeat.B(41523);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.x(41510);
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_folder_list_header, parent, false);
            TitleViewHolder vh = new TitleViewHolder(view);
            AppMethodBeat.B(41510);
            return vh;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_folder_list_fav, parent, false);
            FavCardViewHolder vh = new FavCardViewHolder(view);
            // Each lambda captures its own holder, so getItemAt resolves the position at click
            // time rather than the position the row had when it was created.
            view.setOnLongClickListener(v -> onFavLongClick(vh, v));
            vh.itemView.setOnClickListener(v -> onFavClick(vh, v));
            AppMethodBeat.B(41510);
            return vh;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_folder_list_fav_add, parent, false);
            AddFavViewHolder vh = new AddFavViewHolder(view);
            AppMethodBeat.B(41510);
            return vh;
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_folder_list_normal, parent, false);
            NormalCardViewHolder vh = new NormalCardViewHolder(view);
            vh.itemView.setOnLongClickListener(v -> onNormalLongClick(vh, v));
            vh.itemView.setOnClickListener(v -> onNormalClick(vh, v));
            AppMethodBeat.B(41510);
            return vh;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_folder_list_normal_add, parent, false);
            AddCardViewHolder vh = new AddCardViewHolder(view);
            AppMethodBeat.B(41510);
            return vh;
        } else {
            // Any type outside 0 to 4 fails fast here instead of returning a null holder.
            IllegalStateException exception = new IllegalStateException(
                    "unsupport viewType: " + viewType);
            AppMethodBeat.B(41510);
            throw exception;
        }
    }

    /**
     * Rebuilds all entries and flags, then calls notifyDataSetChanged, so every visible row
     * rebinds without item animations.
     */
    public void updateItems(Context context, ArrayList<CardSummary> items) {
        AppMethodBeat.x(41437);
        this.items = buildItems(context, items);
        this.notifyDataSetChanged();
        AppMethodBeat.B(41437);
    }

    public ArrayList<CardSummary> getCardSummaries() {
        return cardSummaries;
    }


    public boolean isDefaultCardFound() {
        return defaultCardFound;
    }

    public boolean isListEmpty() {
        return listEmpty;
    }
}
