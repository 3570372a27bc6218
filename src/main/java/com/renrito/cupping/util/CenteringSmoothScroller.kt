/*
 * Smooth-scrolls a RecyclerView target so that its center meets the center of the parent, ignoring
 * the snap preference.
 */
package com.renrito.cupping.util

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CenteringSmoothScroller(context: Context): LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
