/*
 * Draws a one-pixel divider under each visible suggestion row. getItemOffsets reserves one pixel
 * below every item, and onDraw paints a line into that space from the child's start padding to the
 * parent width minus the child's end padding. The paint's color comes from resources once, at
 * construction.
 */
package com.xiaomi.mirec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SearchAssociationDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();

    public SearchAssociationDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.search_bar_divider_color));
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // Example: a child with bottom 100 and bottom margin 0 gets a line from y 100 to 101,
            // inside the reserved pixel.
            int bottomMargin = childAt.getBottom() + params.bottomMargin;
            c.drawLine(childAt.getPaddingStart(),
                    bottomMargin,
                    parent.getWidth() - childAt.getPaddingEnd(),
                    bottomMargin + 1,
                    mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The one-pixel bottom inset matches the stroke width, so the line never covers the next
        // row.
        outRect.set(0, 0, 0, 1);
    }
}
