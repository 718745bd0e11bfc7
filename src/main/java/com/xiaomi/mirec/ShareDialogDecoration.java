/*
 * Spaces share targets in a horizontal row. The first item gets the start/end offset on its left,
 * the last gets it on its right, and every other item gets the middle offset on its right only, so
 * each gap between neighbours is one middle offset.
 */
package com.xiaomi.mirec;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class ShareDialogDecoration extends RecyclerView.ItemDecoration {
    private int start_end_offset;
    private int middle_offset;

    public ShareDialogDecoration(Context context) {
        start_end_offset = context.getResources().getDimensionPixelOffset(R.dimen.share_item_start_end_offset);
        middle_offset = context.getResources().getDimensionPixelOffset(R.dimen.share_item_middle_offset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with 3 items: item 0 gets left start and right middle, item 1 gets right middle,
        // and item 2 gets right start. A single item gets start on both sides.
        outRect.set(position == 0 ? start_end_offset : 0, 0, position == state.getItemCount() - 1? start_end_offset : middle_offset, 0);
    }
}
