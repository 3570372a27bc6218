/*
 * Spaces a GridLayoutManager grid with 1dp lines. Each cell gets a bottom gap, and cells among the
 * first spanSize positions also get a top gap. Every column except the last gets a right gap, and
 * no cell gets a left gap.
 */
package com.renrito.cupping.screen.common.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerDecoration(var context: Context, var spanSize: Int): RecyclerView.ItemDecoration() {
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Requires a GridLayoutManager, whose LayoutParams carry the item's column.
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        // With spanSize 3, positions 0 to 2 count as the first row; this holds only while every
        // item spans one column.
        if (itemPosition < spanSize) {
            outRect.top = dpToPx(1f)
        } else {
            outRect.top = 0
        }
        outRect.bottom = dpToPx(1f)

        outRect.left = 0
        if (spanIndex == spanSize-1) {
            outRect.right = 0
        } else {
            outRect.right = dpToPx(1f)
        }

    }
}
