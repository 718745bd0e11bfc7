/*
 * Persists and restores a user-chosen order of bank cards in a serialized map file named
 * bankcard_order under the given directory, keyed by bank name and card tail number. refreshOrder
 * rearranges the caller's card and face lists in place. With a stored map, cards are sorted by
 * their saved index and take their saved face; without one, NFC-capable cards move ahead when
 * nfcFirst is set. saveOrder overwrites the file with each card's current index and face.
 */
package com.norlatix.bankcard.component;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.StorageFile;
import com.norlatix.counter.model.BriefBankCard;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecyclerBankCardOrderManager {

    /**
     * Rebuilt on each saveOrder; restoring goes through loadOrder and the file, not this field.
     */
    private LinkedHashMap<SimpleCardOrderInfo, Integer> orderMap = new LinkedHashMap<>();

    private String filePath;
    /**
     * Consulted only when no stored order exists.
     */
    private boolean nfcFirst;

    public RecyclerBankCardOrderManager(String path) {
        AppMethodBeat.x(21730);
        this.filePath = path + File.separator + "bankcard_order";
        AppMethodBeat.B(21730);
    }

    /**
     * Null or empty input returns at once. A missing or empty stored map leads to the NFC-first
     * sort when nfcFirst is set; otherwise the lists stay as given.
     */
    private void applyOrder(final List<BriefBankCard> cards, List<BankCardItemViewHolder.BankCardFace> cardFaces) {
        AppMethodBeat.x(21787);
        if (cards == null || cards.isEmpty()) {
            AppMethodBeat.B(21787);
            return;
        }
        LinkedHashMap<SimpleCardOrderInfo, Integer> map = loadOrder();
        if (map == null || map.isEmpty()) {
            if (nfcFirst) {
                sortNfcFirst(cards);
            }
        } else {
            reorderByCache(map, cards, cardFaces);
        }
        AppMethodBeat.B(21787);
    }

    private void sortNfcFirst(List<BriefBankCard> cards) {
        AppMethodBeat.x(21834);
        if (cards == null || cards.isEmpty()) {
            AppMethodBeat.B(21834);
            return;
        }
        // Collections.sort is stable, so cards keep their incoming order within each group. Faces
        // are not touched, so the alternating faces stay with the slots rather than the cards.
        Collections.sort(cards, new Comparator<BriefBankCard>() {
            @Override
            public int compare(BriefBankCard card1, BriefBankCard card2) {
                AppMethodBeat.x(21680);
                int order1 = orderNfcCard(card1);
                int order2 = orderNfcCard(card2);
                AppMethodBeat.B(21680);
                return order1 - order2;
            }

            private int orderNfcCard(BriefBankCard card) {
                AppMethodBeat.x(21686);
                // 0 puts a card ahead and 1 behind; with nfcFirst false every card scores 1 and
                // the order is unchanged.
                int order = card.mSupportNfcPay && card.mIsNfcCard && nfcFirst ? 0 : 1;
                AppMethodBeat.B(21686);
                return order;
            }
        });
        AppMethodBeat.B(21834);
    }

    private void reorderByCache(LinkedHashMap<SimpleCardOrderInfo, Integer> orderMap, List<BriefBankCard> cards,
                                List<BankCardItemViewHolder.BankCardFace> faces) {
        AppMethodBeat.x(21826);
        ArrayList<SortEntry> entryList = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            BriefBankCard card = cards.get(i);
            boolean success = false;
            SortEntry entry = new SortEntry();
            entry.card = card;
            // Linear scan of the stored keys, matching on bank name and tail number; the first
            // match supplies both the saved index and the saved face.
            for (Map.Entry<SimpleCardOrderInfo, Integer> entry1 : orderMap.entrySet()) {
                SimpleCardOrderInfo entryKey = entry1.getKey();
                if (TextUtils.equals(card.mBankName,
                        entryKey.mBankName) && TextUtils.equals(card.mCardTailNum, entryKey.mCardTail)) {
                    entry.position = entry1.getValue();
                    entry.face = entryKey.mDefaultCardFace;
                    success = true;
                    break;
                }
            }

            // Unmatched cards sort after every stored one and get their face later from their
            // final slot.
            if (!success) {
                entry.position = Integer.MAX_VALUE;
                entry.face = BankCardItemViewHolder.BankCardFace.NULL;
            }
            entryList.add(entry);
        }

        // Stable sort by saved index. Example: stored {A: 1, B: 0} and incoming [A, C, B] give
        // indices [1, MAX, 0], sorted to [B, A, C]; C, now at slot 2, receives GOLD.
        Collections.sort(entryList, new Comparator<SortEntry>() {
            @Override
            public int compare(SortEntry e1, SortEntry e2) {
                AppMethodBeat.x(21665);
                int result = e1.position.compareTo(e2.position);
                AppMethodBeat.B(21665);
                return result;
            }
        });
        // Both lists are cleared and refilled in place so the caller's references see the new
        // order; they must be mutable.
        cards.clear();
        faces.clear();
        for (int i = 0; i < entryList.size(); i++) {
            SortEntry entry = entryList.get(i);
            if (entry.face == BankCardItemViewHolder.BankCardFace.NULL) {
                entry.face = i % 2 == 0 ? BankCardItemViewHolder.BankCardFace.GOLD :
                        BankCardItemViewHolder.BankCardFace.SILVER;
            }
            cards.add(entry.card);
            faces.add(entry.face);
        }
        AppMethodBeat.B(21826);
    }

    private LinkedHashMap<SimpleCardOrderInfo, Integer> loadOrder() {
        AppMethodBeat.x(21768);
        StorageFile file = new StorageFile(filePath);
        if (!file.exists()) {
            AppMethodBeat.B(21768);
            return null;
        }
        LinkedHashMap<SimpleCardOrderInfo, Integer> result = (LinkedHashMap<SimpleCardOrderInfo, Integer>) file.readObject();
        AppMethodBeat.B(21768);
        return result;
    }

    public void saveOrder(List<BriefBankCard> cards, List<BankCardItemViewHolder.BankCardFace> faces) {
        AppMethodBeat.x(21748);
        orderMap.clear();
        if (cards != null) {
            // The saved index is the slot i, with faces.get(i) as the face, so faces must be at
            // least as long as cards.
            for (int i = 0; i < cards.size(); i++) {
                BriefBankCard card = cards.get(i);
                SimpleCardOrderInfo info = new SimpleCardOrderInfo(card.mBankName, card.mCardTailNum,
                        faces.get(i));
                // Equality ignores the face, so two cards with the same bank name and tail share
                // one key: the later index replaces the value while the first key and its face
                // stay.
                orderMap.put(info, i);
            }
        }

        // An empty list writes nothing, so any earlier file stays in place.
        if (orderMap.size() > 0) {
            StorageFile file = new StorageFile(filePath);
            file.writeObject(orderMap);
        }
        AppMethodBeat.B(21748);
    }

    public void refreshOrder(List<BriefBankCard> cards, List<BankCardItemViewHolder.BankCardFace> faces) {
        AppMethodBeat.x(21758);
        applyOrder(cards, faces);
        AppMethodBeat.B(21758);
    }

    public void setNfcFirst(boolean nfcFirst) {
        this.nfcFirst = nfcFirst;
    }

    private static class SortEntry {
        BriefBankCard card;
        Integer position;
        BankCardItemViewHolder.BankCardFace face;
    }

    /**
     * Serializable so the map holding these keys can be written to the file.
     */
    private static class SimpleCardOrderInfo implements Serializable {
        public String mBankName;

        public String mCardTail;

        public BankCardItemViewHolder.BankCardFace mDefaultCardFace;

        public SimpleCardOrderInfo(String bankName, String cardTail, BankCardItemViewHolder.BankCardFace face) {
            this.mBankName = bankName;
            this.mCardTail = cardTail;
            this.mDefaultCardFace = face;
        }

        @Override
        public boolean equals(Object obj) {
            AppMethodBeat.x(21714);
            if (!(obj instanceof SimpleCardOrderInfo)) {
                AppMethodBeat.B(21714);
                return false;
            }
            boolean result = TextUtils.equals(mBankName, ((SimpleCardOrderInfo) obj).mBankName) &&
                    TextUtils.equals(mCardTail, ((SimpleCardOrderInfo) obj).mCardTail);
            AppMethodBeat.B(21714);
            return result;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.x(21705);
            int result = 17;
            // Dereferences both fields, so name and tail must be non-null for a key to hash.
            result = 37 * result + mBankName.hashCode();
            result = 37 * result + mCardTail.hashCode();
            AppMethodBeat.B(21705);
            return result;
        }
    }
}
