/*
 * Adds a fixed top gap, in pixels, above every list row except the first, so space appears only
 * between rows.
 */
package com.norlatix.counter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // A view without an adapter position reports NO_POSITION (-1), which also receives the
        // gap.
        if (position != 0) {
            outRect.top = spacing;
        }
    }
}
