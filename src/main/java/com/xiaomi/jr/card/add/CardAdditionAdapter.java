/*
 * RecyclerView adapter that shows a list of CardAdditionItem entries as two kinds of row:
 * chosen-card rows with a thumbnail and a close button (view type 0), and add-button rows (any
 * other type). getItemViewType reads the type from each item, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then fills the row and sends close and add clicks to the
 * single OnItemClickListener. That listener must be set through setOnItemClickListener before any
 * click. Thumbnails load lazily through the item's loadImages, and the image view's tag keeps
 * recycled holders from showing the wrong image.
 */
package com.xiaomi.jr.card.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.card.R;

import java.util.ArrayList;

public class CardAdditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<CardAdditionItem> items;
    private OnItemClickListener listener;

    public CardAdditionAdapter(ArrayList<CardAdditionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChooseViewHolder) {
            // The cast relies on every item of view type 0 being a CardAdditionChooseItem.
            CardAdditionChooseItem item = (CardAdditionChooseItem) items.get(position);
            final ChooseViewHolder chooseViewHolder = (ChooseViewHolder)holder;
            // The tag records which item this holder shows now. The load callback compares against
            // it, so a holder recycled for another position does not get this item's image.
            chooseViewHolder.imageView.setTag(item);
            if (item.frontImage != null) {
                chooseViewHolder.imageView.setImageBitmap(item.frontImage);
            } else {
                Context context = chooseViewHolder.imageView.getContext();
                // Without a context no load starts, and the view keeps whatever bitmap it last
                // had.
                if (context != null) {
                    item.loadImages(context, () -> {
                        if (chooseViewHolder.imageView.getTag() == item) {
                            bindImage(chooseViewHolder, item);
                        }
                    });
                }
            }
            // The listener receives the position captured at bind time and is called without a
            // null check.
            chooseViewHolder.closeView.setOnClickListener(v -> {
                listener.onItemClick(chooseViewHolder.closeView, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.addButton.setOnClickListener(v -> {
                listener.onItemClick(addViewHolder.addButton, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Shows the front image that the item holds once loading has finished.
     */
    private static void bindImage(ChooseViewHolder chooseViewHolder, CardAdditionChooseItem item) {
        chooseViewHolder.imageView.setImageBitmap(item.frontImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 selects the chosen-card layout. Any other value, such as the 1 from
        // CardAdditionAddItem, selects the add layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_choosed, parent, false);
            viewHolder = new ChooseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_add, parent, false);
            viewHolder = new AddViewHolder(view);
        }
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout addButton;

        AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.add_button);
        }
    }

    static class ChooseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView closeView;
        private final ImageView imageView;

        ChooseViewHolder(View itemView) {
            super(itemView);
            closeView = itemView.findViewById(R.id.close);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
