package com.norlatix.ucashier.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.ucashier.data.WalletPayType;
import com.norlatix.ucashier.ui.ChooseWalletPayTypeFragment;

import java.util.List;

/**
 * Adapter for wallet pay types; each row's holder comes from ViewHolderFactory, chosen by the view
 * type it reports for the item.
 */
public class WalletPayTypeListAdapter extends RecyclerView.Adapter<BaseSubViewHolder<WalletPayType>> {
    private static final String TAG = "UCashier_WalletPTListAdapter";
    private final ViewHolderFactory viewHolderFactory;

    private int selectedPosition = 0;

    private List<WalletPayType> items;

    private final ChooseWalletPayTypeFragment.OnPayTypeSelectedListener listener;

    public WalletPayTypeListAdapter(Context context, ChooseWalletPayTypeFragment.OnPayTypeSelectedListener listener) {
        this.listener = listener;
        viewHolderFactory = new ViewHolderFactory(context);
    }

    /**
     * Returns null for any out-of-range position, including every position while items is null or
     * empty.
     */
    private WalletPayType getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    public void setItems(List<WalletPayType> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSubViewHolder<WalletPayType> holder, int position) {
        WalletPayType walletPayType = getItem(position);
        if (walletPayType == null) {
            return;
        }
        boolean enabled = walletPayType.isEnabled();
        holder.setItemEnabled(enabled);
        holder.bind(walletPayType, payType -> onItemClicked(holder, payType));
        // Only enabled rows get their checked state set; a disabled row keeps whatever checked
        // state its holder already had.
        if (enabled) {
            holder.setChecked(position == selectedPosition);
        }
    }

    private void onItemClicked(BaseSubViewHolder holder, WalletPayType payType) {
        // The adapter position can be negative (no position) while the holder is being removed, so
        // it is checked before the listener is told.
        int position = holder.getAdapterPosition();
        CommonLog.d(TAG, "view holder at adapter pos " + position + ", selected pos: " + selectedPosition);
        if (position < 0 || position > getItemCount()) return;
        // Click handling never changes selectedPosition; rebinding all rows shows the value last
        // passed to setSelectedPosition.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPayTypeSelected(payType, position);
        }
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int pos) {
        WalletPayType item = getItem(pos);
        if (item == null) {
            // View type -1 is returned for positions with no item.
            return -1;
        }
        return viewHolderFactory.getViewType(item);
    }

    @NonNull
    @Override
    public BaseSubViewHolder<WalletPayType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

    /**
     * No notify here; the new selection appears on the next bind.
     */
    public void setSelectedPosition(int defPos) {
        selectedPosition = defPos;
    }
}
