/*
 * Adds bottomOffset dp, converted to pixels, under the last adapter item only, and sets every
 * other item's bottom inset to zero.
 */
package com.renrito.cupping.screen.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.util.DisplayUtils

class BottomOffsetDecoration(var context: Context, var bottomOffset: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With 10 items, only position 9 matches and gets the offset.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = DisplayUtils.convertDpToPx(bottomOffset).toInt()
        } else {
            outRect.bottom = 0
        }
    }
}
