/*
 * Makes a ListView take the summed height of all its rows: onMeasure always swaps the height spec
 * for AT_MOST with a very large bound and passes the width spec through.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class FullExpandedListView extends ListView {

    public FullExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(11571);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST));
        AppMethodBeat.B(11571);
    }
}
