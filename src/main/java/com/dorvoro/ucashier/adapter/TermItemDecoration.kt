/*
 * Spaces the items of a grid with columnCount columns. Each row after the first gets spacing on
 * top. The left inset of one column and the right inset of the column before it add up to spacing,
 * and the outer edges get none.
 */
package com.dorvoro.ucashier.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.ucashier.R

class TermItemDecoration(columnCount: Int) :
    RecyclerView.ItemDecoration() {
    private val columnCount: Int

    init {
        this.columnCount = columnCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val spacing: Int =
            view.context.resources.getDimensionPixelSize(R.dimen.xmp_cashier_paytype_term_term_item_margin)
        // The column comes from the child's position in the layout, not its index in the parent.
        val index = parent.getChildLayoutPosition(view)
        val column = index % columnCount
        // For example, with 2 columns and spacing 20, column 0 gets left 0 and right 10, and
        // column 1 gets left 10 and right 0, so the gap between them is 20.
        outRect.set(
            column * spacing / columnCount,
            if (index / columnCount > 0) spacing else 0,
            (spacing * (1 - (column + 1) * 1f / columnCount)).toInt(),
            0
        )
    }
}
