/*
 * Draws the divider drawable across the list's padded width, right under each attached child's
 * bottom margin, in place of the base class drawing, since super.onDraw is not called.
 */
package com.renrito.cupping.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(context: Context?, orientation: Int, val divider : Drawable?) : DividerItemDecoration(context, orientation) {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // childCount counts attached views only, so the child that is skipped is the last one on
        // screen.
        val childCount = parent.childCount
        // draws the divider below every child except the last one
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child?.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            // A top of 120 with a 2-pixel drawable gives a bottom of 122.
            val bottom: Int = divider?.intrinsicHeight?.plus(top) ?: 0
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
