/*
 * RecyclerView adapter that shows one management row per card and turns each row's bar clicks into
 * ClickEventHandler calls. Every row uses the same layout and CardViewHolder. The bar's callback
 * resolves the card from the holder's adapter position at click time, not at bind time. This way,
 * rows that have moved still report the right card.
 */
package com.xiaomi.jr.card.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.view.CardFolderCardSummaryView;
import com.xiaomi.jr.card.view.CardFolderManagementBar;

import java.util.ArrayList;

public class CardFolderManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CardSummary> cards;
    private ClickEventHandler clickHandler;

    CardFolderManagementAdapter(
            ArrayList<CardSummary> cards, ClickEventHandler clickHandler) {
        this.cards = cards;
        this.clickHandler = clickHandler;
    }

    /**
     * Returns null when the holder has no current position (negative) or the position is past the
     * end of the list, for example after the list shrank.
     */
    private CardSummary getCardAt(RecyclerView.ViewHolder holder) {
        AppMethodBeat.x(42294);
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= cards.size()) {
            AppMethodBeat.B(42294);
            return null;
        }

        CardSummary summary = cards.get(position);
        AppMethodBeat.B(42294);
        return summary;
    }

    /**
     * Bar event codes: 0 is favourite, 1 is edit, 2 is delete. Other codes and clicks on stale
     * rows are ignored.
     */
    private void dispatchClick(RecyclerView.ViewHolder holder, int event) {
        AppMethodBeat.x(42306);
        CardSummary card = getCardAt(holder);
        if (card == null) {
            AppMethodBeat.B(42306);
            return;
        }

        switch (event) {
            case 0:
                clickHandler.onFavStateChanged(card);
                break;
            case 1:
                clickHandler.onEditCard(card);
                break;
            case 2:
                clickHandler.onDeleteCard(card);
                break;
        }
        AppMethodBeat.B(42306);
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void setCards(ArrayList<CardSummary> cards) {
        AppMethodBeat.x(42262);
        this.cards = cards;
        notifyDataSetChanged();
        AppMethodBeat.B(42262);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.x(42281);
        // A null list counts as zero rows.
        int result = this.cards != null ? this.cards.size() : 0;
        AppMethodBeat.B(42281);
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.x(42277);
        // onCreateViewHolder always builds a CardViewHolder, so this check only guards the cast.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bindCard(cards.get(position),
                    (event) -> dispatchClick(holder, event));
        }
        AppMethodBeat.B(42277);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.x(42268);
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_folder_management, parent, false);
        CardViewHolder viewHolder = new CardViewHolder(rootView);
        AppMethodBeat.B(42268);
        return viewHolder;
    }

    public ArrayList<CardSummary> getCards() {
        return cards;
    }

    public interface ClickEventHandler {
        void onDeleteCard(CardSummary card);

        void onEditCard(CardSummary card);

        void onFavStateChanged(CardSummary card);
    }

    /**
     * Finds its child views once and hides the summary view's detail button for every row.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {

        private CardFolderCardSummaryView cardSummaryView;
        private CardFolderManagementBar managementBar;
        private View cardBackground;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.x(42242);
            cardSummaryView = itemView.findViewById(R.id.managment_card_summary);
            cardBackground = itemView.findViewById(R.id.managment_card);
            cardSummaryView.hiddenDetailButton();
            managementBar = itemView.findViewById(R.id.management_card_bar);
            AppMethodBeat.B(42242);
        }

        private void bindCard(CardSummary card,
                              CardFolderManagementBar.OnClickHandler clickHandler) {
            AppMethodBeat.x(42249);
            // ID cards get their own background; every other card kind shares one.
            if (card.isIdCard()) {
                cardBackground.setBackgroundResource(
                        R.drawable.card_folder_list_card_bg_id);
            } else {
                cardBackground.setBackgroundResource(
                        R.drawable.card_folder_management_card_bg_other);
            }
            cardSummaryView.setItem(card);
            managementBar.setItem(card, clickHandler);
            AppMethodBeat.B(42249);
        }
    }
}
