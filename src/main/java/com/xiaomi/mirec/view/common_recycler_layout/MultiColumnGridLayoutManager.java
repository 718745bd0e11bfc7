/*
 * Grid layout manager whose span sizes come from each ViewObject's getSpanSize in the given
 * adapter. A null adapter, a position outside the item count or a null ViewObject takes the full
 * span count, so that item fills a whole row.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

class MultiColumnGridLayoutManager extends GridLayoutManager {

    public MultiColumnGridLayoutManager(Context context, int spanCount, final CommonRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            public int getSpanSize(int position) {
                if (adapter == null || position < 0 || position >= adapter.getItemCount() || adapter.getViewObject(position) == null) {
                    return MultiColumnGridLayoutManager.this.getSpanCount();
                }
                return adapter.getViewObject(position).getSpanSize();
            }
        });
    }
}
