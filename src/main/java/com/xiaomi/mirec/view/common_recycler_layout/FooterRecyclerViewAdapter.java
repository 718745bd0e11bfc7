/*
 * Appends one footer row after the content rows whenever a footer view is set. That row has its
 * own sentinel view type, its holder wraps the single footer view, and it is never bound. Every
 * other position and view type goes to the superclass.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapter with a "load more" footer after the content rows.
 */
public class FooterRecyclerViewAdapter extends CommonRecyclerViewAdapter {

    /**
     * The sentinel that onCreateViewHolder checks before passing other types to the superclass.
     */
    private static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;

    private LoadMoreFooterView footerView;

    public FooterRecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setFooterView(LoadMoreFooterView footerView) {
        this.footerView = footerView;
        // Adding or removing the footer changes the item count by one, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    public LoadMoreFooterView getFooterView() {
        return footerView;
    }

    /**
     * The number of content rows, without the footer.
     */
    public int getContentItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 5 content rows plus a footer gives 6 items, and the footer is at position 5.
        return getContentItemCount() + (footerView == null ? 0 : 1);
    }

    private boolean isFooter(int position) {
        // The footer is always the last position, directly after the content rows.
        return footerView != null && position == getContentItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? VIEW_TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            // The same footer view is reused for every footer holder, so it is detached from any
            // earlier parent first; adding a view that still has a parent throws
            // IllegalStateException.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            // Uses RecyclerView's own layout params type, with full width and content height.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind; it shows whatever state the footer view holds itself.
        if (!isFooter(position)) {
            super.onBindViewHolder(holder, position);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
