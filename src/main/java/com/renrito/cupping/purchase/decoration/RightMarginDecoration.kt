/*
 * Adds a right margin after each RecyclerView item except the last, whose right offset is set to
 * zero.
 */
package com.renrito.cupping.purchase.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RightMarginDecoration(
    var rightMargin: Int
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        // With no adapter the count falls back to 3, so only position 2 gets no margin.
        val itemCount = parent.adapter?.itemCount ?: 3
        if (itemPosition == itemCount - 1) {
            outRect.right = 0
        } else {
            outRect.right += rightMargin
        }
    }
}
