/*
 * Adds fixed dp margins around every RecyclerView item; on each layout pass getItemOffsets turns
 * each margin into pixels with dpToPx, using the context's display metrics.
 */
package com.renrito.cupping.coupon.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(var context: Context, var top: Float, var bottom: Float, var left: Float, var right: Float)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A side given zero or less keeps the offset that super set, so it gets no margin.
        if (top > 0)
            outRect.top = dpToPx(top)

        if (bottom > 0)
            outRect.bottom = dpToPx(bottom)

        if (left > 0)
            outRect.left = dpToPx(left)

        if (right > 0)
            outRect.right = dpToPx(right)
    }

    private fun dpToPx(dp: Float): Int {
        val r = context.resources

        // applyDimension scales by screen density and toInt truncates, so 1.5 dp at density 1.5
        // gives 2.25, which becomes 2 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics).toInt()
    }
}
