/*
 * Feeds a list of NFCCardInfo into a RecyclerView, one NFCCardListItem per card. The adapter
 * extends the raw RecyclerView.Adapter type, so the framework overrides receive plain ViewHolders
 * and forward to the typed createHolder and bindItem. update swaps in a whole new list and redraws
 * every row.
 */
package com.norlatix.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.info.data.NFCCardInfo;
import com.norlatix.info.ui.item.NFCCardListItem;

import java.util.List;

import app.util.EmptyCheckUtils;

public class NFCCardsAdapter extends RecyclerView.Adapter {
    /**
     * Assigned by reference in the constructor and in update, not copied; it may be null, which
     * getItemCount counts as zero items.
     */
    private List<NFCCardInfo> cardInfos;

    private Context context;

    public NFCCardsAdapter(Context context, List<NFCCardInfo> cardInfos) {
        this.context = context;
        this.cardInfos = cardInfos;
    }

    /**
     * Each holder wraps an NFCCardListItem built from the adapter's context rather than from the
     * parent, and the cast in NFCCardsHolder.bindData relies on that view type.
     */
    @NonNull
    public NFCCardsHolder createHolder(@NonNull ViewGroup parent, int viewType){
        AppMethodBeat.i(23051);
        NFCCardListItem itemView = new NFCCardListItem(context);
        NFCCardsHolder nfcCardsHolder = new NFCCardsHolder(itemView);
        AppMethodBeat.o(23051);
        return nfcCardsHolder;
    }

    /**
     * position indexes cardInfos directly, so it must be below getItemCount.
     */
    public void bindItem(@NonNull NFCCardsHolder holder, int position) {
        AppMethodBeat.i(23057);
        holder.bindData(cardInfos.get(position));
        AppMethodBeat.o(23057);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(23064);
        int count = EmptyCheckUtils.isCollectionEmpty(cardInfos) ? 0 : cardInfos.size();
        AppMethodBeat.o(23064);
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(23072);
        // The cast holds because onCreateViewHolder only ever produces NFCCardsHolder instances.
        bindItem((NFCCardsHolder) holder, position);
        AppMethodBeat.o(23072);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(23079);
        NFCCardsHolder holder = createHolder(parent, viewType);
        AppMethodBeat.o(23079);
        return holder;
    }

    public void update(List<NFCCardInfo> infoList) {
        AppMethodBeat.i(23068);
        // A null or empty list is ignored, so the cards already shown stay on screen; only a
        // non-empty list replaces cardInfos and triggers a full redraw.
        if (EmptyCheckUtils.isCollectionEmpty(infoList)) {
            AppMethodBeat.o(23068);
            return;
        }
        cardInfos = infoList;
        notifyDataSetChanged();
        AppMethodBeat.o(23068);
    }

    public class NFCCardsHolder extends RecyclerView.ViewHolder {
        public NFCCardsHolder(View itemView) {
            super(itemView);
        }

        public void bindData(NFCCardInfo data) {
            AppMethodBeat.i(23026);
            ((NFCCardListItem) itemView).setData(data);
            AppMethodBeat.o(23026);
        }
    }
}
