/*
 * Backs a RecyclerView of bank cards whose order the user can change, keeping three parallel lists
 * in step: the cards, the face drawn on each, and the original index of each slot. setCards
 * assigns alternating faces and lets the order manager apply a stored or NFC-first order. It then
 * diffs against the old list so only changed rows rebind. Moves and dismissals from the
 * ItemTouchHelperAdapter callbacks edit all three lists together, and saveOrder persists the
 * arrangement only when some slot no longer holds its original index.
 */
package com.norlatix.bankcard.component;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.model.BriefBankCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerBankCardListAdapter extends RecyclerView.Adapter implements
        ItemTouchHelperAdapter {

    /**
     * setCards asks it to reorder the incoming list, saveOrder asks it to write the current one,
     * and setNfcEnabled passes the NFC flag to it.
     */
    private RecyclerBankCardOrderManager orderManager;

    private List<BriefBankCard> cards = new ArrayList<>();

    /**
     * Face for the card at the same index in cards; every add, remove and swap on cards must be
     * mirrored here, or bindCard pairs a card with the wrong face.
     */
    private List<BankCardItemViewHolder.BankCardFace> cardFaces = new ArrayList<>();

    /**
     * Original index of the card now in each slot, reset to 0..n-1 by resetPositions; swaps and
     * removals keep it aligned with cards so isOrderChanged can spot a rearrangement.
     */
    private ArrayList<Integer> positions = new ArrayList();

    private boolean nfcEnabled = false;

    public RecyclerBankCardListAdapter(RecyclerBankCardOrderManager orderManager) {
        AppMethodBeat.x(21543);
        this.orderManager = orderManager;
        AppMethodBeat.B(21543);
    }

    /**
     * True when some slot holds a card from another index. Example: swapping slots 0 and 1 of
     * three cards gives [1, 0, 2], so slot 0 differs; swapping back restores [0, 1, 2] and gives
     * false. An empty list also gives false.
     */
    private boolean isOrderChanged() {
        AppMethodBeat.x(21580);
        if (positions.isEmpty()) {
            AppMethodBeat.B(21580);
            return false;
        }
        for (int i = 0; i < positions.size(); i++) {
            if (i != positions.get(i)) {
                AppMethodBeat.B(21580);
                return true;
            }
        }
        AppMethodBeat.B(21580);
        return false;
    }

    private void resetPositions(int size) {
        AppMethodBeat.x(21570);
        positions.clear();
        for (int i = 0; i < size; i++) {
            positions.add(i);
        }
        AppMethodBeat.B(21570);
    }

    public BriefBankCard getCard(int position) {
        AppMethodBeat.x(21567);
        if (position >= 0 && position < cards.size()) {
            BriefBankCard card = cards.get(position);
            AppMethodBeat.B(21567);
            return card;
        }
        AppMethodBeat.B(21567);
        return null;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.x(21648);
        int count = cards.size();
        AppMethodBeat.B(21648);
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.x(21654);
        bindCard((BankCardItemViewHolder) holder, position);
        AppMethodBeat.B(21654);
    }

    public BankCardItemViewHolder createHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.x(21589);
        BankCardItemViewHolder holder = new BankCardItemViewHolder(
                parent.getContext(), parent
        );
        AppMethodBeat.B(21589);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.x(21656);
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        AppMethodBeat.B(21656);
        return holder;
    }

    /**
     * Writes only when isOrderChanged finds a slot out of place; resetting positions first makes a
     * second call without further moves do nothing.
     */
    public void saveOrder() {
        AppMethodBeat.x(21586);
        if (isOrderChanged()) {
            resetPositions(cards.size());
            orderManager.saveOrder(cards, cardFaces);
        }
        AppMethodBeat.B(21586);
    }

    public void setCards(List<BriefBankCard> cards) {
        AppMethodBeat.x(21563);
        // The old faces are copied before cardFaces is rebuilt, because the diff below needs both
        // the previous faces and the new ones.
        List<BankCardItemViewHolder.BankCardFace> oldFaces = new ArrayList<>(cardFaces);
        cardFaces.clear();
        for (int i = 0; i < cards.size(); i++) {
            cardFaces.add(i % 2 == 0 ? BankCardItemViewHolder.BankCardFace.GOLD :
                    BankCardItemViewHolder.BankCardFace.SILVER);
        }
        resetPositions(cards.size());
        // Runs before the diff because it may reorder the caller's list and rewrite cardFaces in
        // place, and the diff must compare against that final order and set of faces.
        orderManager.refreshOrder(cards, cardFaces);
        // this.cards still holds the old list here and is replaced only after the updates are
        // dispatched, so the callback compares old against new.
        BankCardDiffCallback callback = new BankCardDiffCallback(this.cards, cards);
        callback.oldFaces = oldFaces;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        result.dispatchUpdatesTo(this);
        this.cards.clear();
        this.cards.addAll(cards);
        AppMethodBeat.B(21563);
    }

    /**
     * Only updates the flag; rows already bound keep their NFC tag until rebound, and the order
     * manager uses the flag on the next setCards when no stored order exists.
     */
    public void setNfcEnabled(boolean nfcEnabled) {
        AppMethodBeat.x(21548);
        this.nfcEnabled = nfcEnabled;
        orderManager.setNfcFirst(nfcEnabled);
        AppMethodBeat.B(21548);
    }

    public void bindCard(BankCardItemViewHolder holder, int position) {
        AppMethodBeat.x(21624);
        BriefBankCard card = cards.get(position);
        holder.setBankCard(card);
        // The tag needs all three: the card supports NFC payment, it is an NFC card, and NFC is
        // enabled on this adapter.
        holder.setNfcTagVisible(card.mSupportNfcPay && card.mIsNfcCard && nfcEnabled);
        holder.setCardFace(cardFaces.get(position));
        holder.setPosition(position, getItemCount());
        holder.refreshView();
        Log.v("BankCardListAdapter", "bind view holder for position: " + position + " object: " + holder);
        AppMethodBeat.B(21624);
    }

    @Override
    public void onItemDismiss(int position) {
        AppMethodBeat.x(21627);
        cards.remove(position);
        cardFaces.remove(position);
        // With an int argument this calls remove(int index) on the ArrayList, not removal of an
        // equal Integer, so all three lists lose the same slot.
        positions.remove(position);
        this.notifyItemRemoved(position);
        AppMethodBeat.B(21627);
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder target) {
        AppMethodBeat.x(21642);
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        Collections.swap(cards, fromPosition, toPosition);
        Collections.swap(cardFaces, fromPosition, toPosition);
        Collections.swap(positions, fromPosition, toPosition);

        // notifyItemMoved does not rebind, so when the last slot takes part, both holders get
        // their new positions directly: target now sits at fromPosition and srcHolder at
        // toPosition. Moves between other slots leave the position state to a later bind.
        if ((fromPosition == (getItemCount() - 1) || toPosition == (getItemCount() - 1))
                && srcHolder instanceof BankCardItemViewHolder && target instanceof BankCardItemViewHolder) {
            ((BankCardItemViewHolder) target).setPosition(fromPosition, getItemCount());
            ((BankCardItemViewHolder) srcHolder).setPosition(toPosition, getItemCount());
        }

        Log.v("BankCardListAdapter", "bank card item moved, from: " + fromPosition + "  to: " + toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        AppMethodBeat.B(21642);
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        AppMethodBeat.x(21652);
        bindCardPayload((BankCardItemViewHolder) holder, position, payloads);
        AppMethodBeat.B(21652);
    }

    public void bindCardPayload(BankCardItemViewHolder holder, int position, List<Object> payloads) {
        AppMethodBeat.x(21617);
        // No payloads means a full rebind, as when getChangePayload returns null for a card whose
        // fields changed.
        if (payloads == null || payloads.isEmpty()) {
            bindCard(holder, position);
        } else {
            for (Object payload : payloads) {
                // Each payload is an Integer bit set from getChangePayload. A payload of 0, for a
                // card unchanged in fields, face and list size, updates nothing on the holder.
                int flag = (Integer) payload;

                // payload bits: 2 = NFC state, 4 = position, 8 = card face
                if ((flag & 2) != 0) {
                    BriefBankCard card = cards.get(position);
                    holder.setNfcTagVisible(card.mSupportNfcPay && card.mIsNfcCard && nfcEnabled);
                }
                if ((flag & 4) != 0) {
                    holder.setPosition(position, getItemCount());
                }
                if ((flag & 8) != 0) {
                    holder.setCardFace(cardFaces.get(position));
                }
            }
        }
        AppMethodBeat.B(21617);
    }

    /**
     * Every matched pair goes through getChangePayload, which picks between a partial update and a
     * full rebind.
     */
    private class BankCardDiffCallback extends DiffUtil.Callback {

        List<BriefBankCard> oldCards;

        List<BriefBankCard> newCards;

        List<BankCardItemViewHolder.BankCardFace> oldFaces = new ArrayList<>();

        BankCardDiffCallback(List<BriefBankCard> oldCards, List<BriefBankCard> newCards) {
            this.oldCards = oldCards;
            this.newCards = newCards;
        }

        /**
         * Positions are looked up in the current cardFaces, which already holds the new faces.
         * Positions past its end fall back to the same even GOLD, odd SILVER rule,
         * and negative positions give NULL.
         */
        private BankCardItemViewHolder.BankCardFace faceAt(int pos) {
            AppMethodBeat.x(21522);
            BankCardItemViewHolder.BankCardFace face;
            if (pos < 0) {
                face = BankCardItemViewHolder.BankCardFace.NULL;
            } else if (pos < cardFaces.size()) {
                face = cardFaces.get(pos);
            } else {
                face = pos % 2 == 0 ? BankCardItemViewHolder.BankCardFace.GOLD :
                        BankCardItemViewHolder.BankCardFace.SILVER;
            }
            AppMethodBeat.B(21522);
            return face;
        }

        @Override
        public int getOldListSize() {
            AppMethodBeat.x(21446);
            Log.v("BankCardListAdapter", "old size: " + (oldCards == null ? 0 : oldCards.size()));
            int size = oldCards != null ? oldCards.size() : 0;
            AppMethodBeat.B(21446);
            return size;
        }

        @Override
        public int getNewListSize() {
            AppMethodBeat.x(21459);
            Log.v("BankCardListAdapter", "new size: " + (newCards == null ? 0 : newCards.size()));
            int size = newCards != null ? newCards.size() : 0;
            AppMethodBeat.B(21459);
            return size;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            AppMethodBeat.x(21470);
            Log.v("BankCardListAdapter", "areItemsTheSame : oldPosition: " + oldItemPosition + "  newPosition: " + newItemPosition);
            // Identity is judged by view type alone; this adapter does not override
            // getItemViewType, so the base value 0 lets any old item match any new one.
            boolean result = getItemViewType(oldItemPosition) == getItemViewType(newItemPosition);
            AppMethodBeat.B(21470);
            return result;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            AppMethodBeat.x(21478);
            Log.v("BankCardListAdapter", "areContentsTheSame : oldPosition: " + oldItemPosition + "  newPosition: " + newItemPosition);
            AppMethodBeat.B(21478);
            // Always false, so DiffUtil asks getChangePayload for each matched pair instead of
            // skipping it.
            return false;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {

            AppMethodBeat.x(21510);
            Log.v("BankCardListAdapter", "getChangePayload : oldPosition: " + oldItemPosition + "  newPosition: " + newItemPosition);

            BriefBankCard oldCard = oldCards.get(oldItemPosition);

            BriefBankCard newCard = newCards.get(newItemPosition);

            boolean isCardSame = TextUtils.equals(oldCard.mBankName, newCard.mBankName)
                    && TextUtils.equals(oldCard.mCardTailNum, newCard.mCardTailNum)
                    && TextUtils.equals(oldCard.mBankCardFaceUrl, newCard.mBankCardFaceUrl)
                    && oldCard.mCardType == newCard.mCardType
                    && oldCard.mIsFastCard == newCard.mIsFastCard
                    && oldCard.mIsNfcCard == newCard.mIsNfcCard
                    && oldCard.mSupportNfcPay == newCard.mSupportNfcPay;

            // A differing display field returns null, which reaches onBindViewHolder as an empty
            // payload list, so bindCardPayload falls back to bindCard.
            if (!isCardSame) {
                AppMethodBeat.B(21510);
                return null;
            }

            int flag = 0;
            // Example: old list of two cards and new list of three with no stored order; pair (1,
            // 1) with identical fields gets bit 4, and since both faces are SILVER there is no bit
            // 8, so payload 4 only refreshes the position state.
            if (getOldListSize() != getNewListSize()) {
                // list size changed: refresh the position state
                flag |= 4;
            }

            // The old face comes from the snapshot when the index is in range; otherwise it comes
            // from faceAt, which reads the new faces.
            BankCardItemViewHolder.BankCardFace oldFace = oldItemPosition >= 0 && oldItemPosition < oldFaces.size()
                    ? oldFaces.get(oldItemPosition) : faceAt(oldItemPosition);
            BankCardItemViewHolder.BankCardFace newFace = faceAt(newItemPosition);

            if (oldFace != newFace) {
                flag |= 8;
            }
            Log.v("BankCardListAdapter", "payload flag: " + flag);
            AppMethodBeat.B(21510);
            return flag;
        }
    }
}
