/*
 * Caps the height of the fee guide's scroll area each time the watched view is laid out. The fix
 * is applied when no scroll view was given, or when the given one is taller than 60% of the
 * display. It builds a ConstraintSet that pins nsvStoreFeeGuide below its title and to both parent
 * sides with a fixed height of 40% of the display. That set is then applied to the fee guide
 * container found under parentView.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.renrito.cupping.R
import com.renrito.cupping.util.DisplayUtils

internal class FeeGuideLayoutListener(
    private val nestedScrollView: NestedScrollView?,
    private val parentView: View
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Threshold in pixels: a display height of 2000 gives 1200, so a 1300-pixel scroll view
        // gets capped to 800.
        val maxHeight = (DisplayUtils.displayHeight * 0.6).toInt()

        // Limits the guide's scroll area to a share of the screen height
        if (nestedScrollView == null) {
            val constraintLayout = parentView.findViewById<ConstraintLayout>(R.id.clStoreFeeGuideContainer)
            val set = ConstraintSet()
            set.connect(R.id.nsvStoreFeeGuide, ConstraintSet.TOP, R.id.tvStoreFeeGuideTitle, ConstraintSet.BOTTOM, 0)
            set.connect(R.id.nsvStoreFeeGuide, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            set.connect(R.id.nsvStoreFeeGuide, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            set.constrainHeight(R.id.nsvStoreFeeGuide, (DisplayUtils.displayHeight * 0.4f).toInt())
            set.applyTo(constraintLayout)
        } else if (nestedScrollView.height > maxHeight) {
            val constraintLayout = parentView.findViewById<ConstraintLayout>(R.id.clStoreFeeGuideContainer)
            val set = ConstraintSet()
            set.connect(R.id.nsvStoreFeeGuide, ConstraintSet.TOP, R.id.tvStoreFeeGuideTitle, ConstraintSet.BOTTOM, 0)
            set.connect(R.id.nsvStoreFeeGuide, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            set.connect(R.id.nsvStoreFeeGuide, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            set.constrainHeight(R.id.nsvStoreFeeGuide, (DisplayUtils.displayHeight * 0.4f).toInt())
            set.applyTo(constraintLayout)
        }
    }
}
