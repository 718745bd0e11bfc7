/*
 * Drag-only touch callback for a RecyclerView: grid layouts may drag in four directions, other
 * layouts only up and down, and swiping is off. A move onto an item of another view type is
 * refused; otherwise the move goes to the adapter when it implements OnItemMoveListener, and its
 * return value tells the helper whether the move happened. While dragging, the item is enlarged
 * and its content text gets a drag background, and clearView restores both. Long-press drag is
 * disabled, so a drag starts only when other code calls the helper's startDrag.
 */
package com.xiaomi.mirec;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.widget.TextView;

import com.xiaomi.mirec.utils.ApplicationStatus;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

        } else {
            // Linear and other layout managers allow vertical dragging only; the swipe flags are 0
            // in both branches.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Only items of the same view type may trade places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            // The adapter's answer is returned as is, so the adapter decides whether the helper
            // treats the move as done.
            return ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(),
                    target.getAdapterPosition());
        }
        // Without the listener on the adapter, every move is refused.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // On the idle state the helper passes a null holder, so this check also keeps the code
        // below from touching it.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
            // Layouts without this text view are only scaled, hence the null check.
            TextView textView = viewHolder.itemView.findViewById(R.id.tv_channel_item_content);
            if (textView != null) {
                textView.setBackground(ApplicationStatus.getApplicationContext()
                        .getResources().getDrawable(R.drawable.bg_drag_channel_item));
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // This must undo each change from the drag state, because holders are reused and would
        // otherwise keep the enlarged look and drag background.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        TextView textView = viewHolder.itemView.findViewById(R.id.tv_channel_item_content);
        if (textView != null) {
            textView.setBackground(ApplicationStatus.getApplicationContext()
                    .getResources().getDrawable(R.drawable.bg_normal_channel_item));
        }
    }


}
