/*
 * Always replaces the height spec with AT_MOST and a very large bound, so the layout manager can
 * size the view to all of its content; the width spec passes through unchanged.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class FullExpandedRecyclerView extends RecyclerView {

    public FullExpandedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(11587);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST));
        AppMethodBeat.B(11587);
    }
}
