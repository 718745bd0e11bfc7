/*
 * Parcelable list entry for the add-card row. It reports view type 1, carries no data, and so
 * writes nothing to a Parcel and reads nothing back.
 */
package com.xiaomi.jr.card.add;

import android.annotation.SuppressLint;
import android.os.Parcel;

@SuppressLint("ParcelCreator")
class CardAdditionAddItem extends CardAdditionItem {

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CardAdditionAddItem() {
    }

    /**
     * CREATOR rebuilds an empty item from any parcel. The required methods delegate to the
     * createAddItem and createArray helpers.
     */
    public static final Creator<CardAdditionAddItem> CREATOR = new Creator<CardAdditionAddItem>() {
        public CardAdditionAddItem createAddItem(Parcel in) {
            return new CardAdditionAddItem(in);
        }

        public CardAdditionAddItem[] createArray(int size) {
            return new CardAdditionAddItem[size];
        }

        @Override
        public CardAdditionAddItem createFromParcel(Parcel in) {
            return createAddItem(in);
        }

        @Override
        public CardAdditionAddItem[] newArray(int size) {
            return createArray(size);
        }
    };

    protected CardAdditionAddItem(Parcel in) {
    }
}
