/*
 * Shows wallet sub pay types in a RecyclerView; a ViewHolderFactory built from the given context
 * supplies the view types and holders. Data arrives through updateData and the checked row comes
 * from setSelectedItem. Each bound holder gets a click callback that rebinds all rows, then passes
 * the item and its current adapter position to the OnWalletItemSelectedListener. A row is
 * disabled, and shown unchecked, when its item is not available.
 */
package com.dorvoro.ucashier.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.common.utils.XmpLog;
import com.dorvoro.ucashier.data.WalletSubPayType;
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener;
import com.dorvoro.ucashier.listener.OnWalletItemSelectedListener;
import com.dorvoro.ucashier.vh.BaseSubViewHolder;

import java.util.List;

public class WalletPayTypeListAdapter extends RecyclerView.Adapter<BaseSubViewHolder<WalletSubPayType>> {
    private static final String TAG = "UCashier_WalletPTListAdapter";
    private final ViewHolderFactory viewHolderFactory;

    /**
     * Row shown as checked; only setSelectedItem changes it, and it starts at the first row.
     */
    private int selectedPosition = 0;

    private List<WalletSubPayType> items;

    private final OnWalletItemSelectedListener listener;

    public WalletPayTypeListAdapter(Context context, OnWalletItemSelectedListener listener) {
        this.listener = listener;
        viewHolderFactory = new ViewHolderFactory(context);
    }

    /**
     * Out-of-range positions, and every position while the list is null or empty, give null.
     */
    private WalletSubPayType getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    public void updateData(List<WalletSubPayType> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSubViewHolder<WalletSubPayType> holder, int position) {
        WalletSubPayType walletPayType = getItem(position);
        if (walletPayType == null) {
            return;
        }
        boolean enabled = walletPayType.isAvailable();
        holder.setItemEnabled(enabled);
        // The callback reads the holder's adapter position at click time, not the bound position,
        // so it stays correct if rows move after binding.
        holder.bindItem(walletPayType, new OnPayTypeSelectedListener<WalletSubPayType>() {
            @Override
            public void onSelected(WalletSubPayType payType) {
                onItemClicked(holder, payType);
            }
        });
        // Only enabled rows can show as checked; a disabled row is always shown unchecked.
        if (enabled) {
            holder.setChecked(position == selectedPosition);
        } else {
            holder.setChecked(false);
        }
    }

    private void onItemClicked(BaseSubViewHolder holder, WalletSubPayType payType) {
        int position = holder.getAdapterPosition();
        XmpLog.INSTANCE.d(TAG, "view holder at adapter pos " + position + ", selected pos: " + selectedPosition);
        if (position < 0 || position > getItemCount()) return;
        // Click handling never changes selectedPosition; rebinding all rows shows the value last
        // passed to setSelectedItem.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelected(payType, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before updateData is called.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int pos) {
        WalletSubPayType item = getItem(pos);
        if (item == null) {
            // A position with no item gets view type -1 without asking the factory.
            return -1;
        }
        return viewHolderFactory.getViewType(item);
    }

    @NonNull
    @Override
    public BaseSubViewHolder<WalletSubPayType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

    /**
     * Nothing is notified here, so the new position shows only when rows are next bound, for
     * example after updateData.
     */
    public void setSelectedItem(int defPos) {
        selectedPosition = defPos;
    }
}
