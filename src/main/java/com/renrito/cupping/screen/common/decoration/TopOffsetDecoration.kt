/*
 * Puts topOffset dp, converted to pixels, above every adapter item except the first, so the list's
 * top has no gap.
 */
package com.renrito.cupping.screen.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.util.DisplayUtils

class TopOffsetDecoration(var context: Context, var topOffset: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view without an adapter position reports -1, so it also gets the offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else {
            outRect.top = DisplayUtils.convertDpToPx(topOffset).toInt()
        }
    }
}
