/*
 * Connects RecyclerView's ItemTouchHelper to the bank card list, so that items can be reordered by
 * long-press drag. The drag directions depend on the RecyclerView's layout manager. A completed
 * move is forwarded to the adapter. Drag start and end are reported to both the item's view holder
 * and the BankCardListLayoutManager given to the constructor. Every method calls AppMethodBeat.x
 * on entry and AppMethodBeat.B with the same number before each return.
 */
package com.norlatix.bankcard.component;

import android.graphics.Canvas;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Receives each accepted move through onItemMove and each swipe-dismiss through onItemDismiss.
     */
    private final ItemTouchHelperAdapter adapter;

    /**
     * Notified alongside the view holder when a drag starts (onItemSelected) and when it ends
     * (onItemClear), so it must not be null once a drag can begin.
     */
    private BankCardListLayoutManager layoutManager;

    public SimpleItemTouchHelperCallback(
            ItemTouchHelperAdapter adapter,
            BankCardListLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // return false if we want to start the drag with a separate handle
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // return false if we want to disable swipes
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.x(21944);

        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid check must come
        // first, or grids would get the list-only flags.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // full directions in a grid layout
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int flags = makeMovementFlags(dragFlags, 0);
            AppMethodBeat.B(21944);
            return flags;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // vertical drag and horizontal swipe in a list layout
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int flags = makeMovementFlags(dragFlags, ItemTouchHelper.START | ItemTouchHelper.END);
            AppMethodBeat.B(21944);
            return flags;
        } else if (recyclerView.getLayoutManager() instanceof BankCardListLayoutManager) {
            // vertical drag only in the bank card list layout
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int flags = makeMovementFlags(dragFlags, 0);
            AppMethodBeat.B(21944);
            return flags;
        } else {
            // no moving
            int flags = makeMovementFlags(0, 0);
            AppMethodBeat.B(21944);
            return flags;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        AppMethodBeat.x(21953);

        // Refusing the move when view types differ keeps a dragged card from landing among items
        // of another kind. Returning false tells ItemTouchHelper that no move happened, so it
        // keeps looking for another target.
        if (source.getItemViewType() != target.getItemViewType()) {
            AppMethodBeat.B(21953);
            return false;
        }

        Log.v("SimpleItemTouchHelperCallback",
                "onMove, sourcePos:" + source.getAdapterPosition()
                        + ", endPos:" + target.getAdapterPosition());

        // The adapter does the actual reordering. Returning true afterwards lets ItemTouchHelper
        // treat the source as now sitting at the target's position.
        adapter.onItemMove(source, target);
        AppMethodBeat.B(21953);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        AppMethodBeat.x(21955);

        // Position comes from getAdapterPosition at swipe time, so it reflects any earlier moves.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());

        AppMethodBeat.B(21955);
    }

    @Override
    public void onChildDraw(Canvas canvas,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        AppMethodBeat.x(21963);
        // During a swipe, the item fades in proportion to how far it has slid. For example, with a
        // width of 1000 and dX of -250, alpha is 1 - 250/1000 = 0.75. At dX equal to the full
        // width, alpha reaches 0. Drags and other states keep the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {

            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        AppMethodBeat.B(21963);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        AppMethodBeat.x(21976);

        Log.v("SimpleItemTouchHelperCallback", "onSelectedChanged, actionState:" + actionState);

        // For the idle state no item is selected, so only the start of a drag or swipe notifies
        // the holder and the layout manager. The instanceof check also skips holders that don't
        // implement the callback interface.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
                layoutManager.onItemSelected(viewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);

        AppMethodBeat.B(21976);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.x(21988);

        super.clearView(recyclerView, viewHolder);

        // Restores the opacity lowered by onChildDraw during a swipe, so a recycled view doesn't
        // keep a faded look.
        viewHolder.itemView.setAlpha(1);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder =
                    (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
            // Mirrors the onItemSelected call made in onSelectedChanged, so the layout manager
            // sees a matching end for each drag it was told had started.
            layoutManager.onItemClear(viewHolder);
        }

        AppMethodBeat.B(21988);
    }

}
