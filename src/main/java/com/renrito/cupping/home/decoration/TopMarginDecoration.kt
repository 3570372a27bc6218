package com.renrito.cupping.home.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopMarginDecoration(var topMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // The first item keeps no top offset; every other item gets the margin added
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else {
            // Adds to the offset the base call set; items with no adapter position (-1) also get
            // the margin.
            outRect.top += topMargin
        }

    }
}
