/*
 * Shows one dot view per page in a centered horizontal row. At most one dot has the selected
 * drawable and size. Sizes, margins and drawables come from XML attributes, and built-in drawables
 * are used when none are given. Setting currentPosition restyles only the previous and the new
 * dot, while a change of totalCount removes and recreates every dot. lastPosition links the two
 * paths.
 */
package com.renrito.cupping.screen.common.decoration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.renrito.cupping.R

class WmpoTemplate28Indicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * If this is set before totalCount, no dots exist yet, so only lastPosition is recorded, and
     * the later rebuild selects that index.
     */
    var currentPosition: Int = 0
        get() = field
        set(value) {
            field = value
            updateSelection()
        }

    /**
     * Setting a count equal to the number of existing dots does nothing; any other value rebuilds
     * all dots.
     */
    var totalCount: Int = 0
        get() = field
        set(value) {
            field = value
            updateDots()
        }

    /**
     * Index last styled as selected, so the next change can restore that dot's unselected look.
     */
    private var lastPosition = 0

    private var selectedWidth = 7
    private var selectedHeight = 7
    private var unselectedWidth = 7
    private var unselectedHeight = 7

    private var marginStart = 0
    private var marginEnd = 0

    private var selectedDrawable = 0
    private var unselectedDrawable = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WmpoTemplate28Indicator)

        marginStart = typedArray.getDimensionPixelSize(
            R.styleable.WmpoTemplate28Indicator_indicatorMarginStart,
            0
        )
        marginEnd = typedArray.getDimensionPixelSize(
            R.styleable.WmpoTemplate28Indicator_indicatorMarginEnd,
            0
        )
        selectedDrawable = typedArray.getResourceId(
            R.styleable.WmpoTemplate28Indicator_indicatorSelectedDrawable,
            0
        )

        // The fallback 7 passes through getDimensionPixelSize unchanged, so it is in pixels, not
        // dp.
        selectedWidth = typedArray.getDimensionPixelSize(
            R.styleable.WmpoTemplate28Indicator_indicatorSelectedWidth,
            7
        )
        selectedHeight = typedArray.getDimensionPixelSize(
            R.styleable.WmpoTemplate28Indicator_indicatorSelectedHeight,
            7
        )
        unselectedDrawable = typedArray.getResourceId(
            R.styleable.WmpoTemplate28Indicator_indicatorUnselectedDrawable,
            0
        )
        unselectedWidth = typedArray.getDimensionPixelSize(
            R.styleable.WmpoTemplate28Indicator_indicatorUnselectedWidth,
            7
        )
        unselectedHeight = typedArray.getDimensionPixelSize(
            R.styleable.WmpoTemplate28Indicator_indicatorUnselectedHeight,
            7
        )

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        typedArray.recycle()

        // A resource ID of 0 means the attribute was absent.
        if (selectedDrawable == 0){
            selectedDrawable = R.drawable.indicator_template28_select
        }
        if (unselectedDrawable == 0) {
            unselectedDrawable = R.drawable.indicator_template28_unselect
        }
    }

    private fun addDot(orientation: Int, res: Int, width: Int, height: Int) {
        val dot = View(context)
        dot.setBackgroundResource(res)
        // Adding with a width and height gives the dot LinearLayout.LayoutParams, which the cast
        // below needs; margins go on the two sides along the orientation.
        addView(dot, width, height)
        (dot.layoutParams as LinearLayout.LayoutParams).also {
            if (orientation == HORIZONTAL) {
                it.leftMargin = marginStart
                it.rightMargin = marginEnd
            } else {
                it.topMargin = marginStart
                it.bottomMargin = marginEnd
            }
        }.let {
            dot.layoutParams = it
        }
    }

    private fun updateSelection() {
        // getChildAt returns null for an index outside the children, so a stale or out-of-range
        // position is skipped.
        if (lastPosition >= 0 && getChildAt(lastPosition) != null) {
            val lastDot = getChildAt(lastPosition)
            lastDot.setBackgroundResource(unselectedDrawable)
            val lastDotParam = lastDot.layoutParams
            lastDotParam.width = unselectedWidth
            lastDotParam.height = unselectedHeight
            lastDot.layoutParams = lastDotParam
        }
        // With 3 dots, moving from 1 to 2 resets dot 1 to the unselected drawable and size and
        // selects dot 2; a position of 5 only resets the old dot.
        if (getChildAt(currentPosition) != null) {
            val currentDot = getChildAt(currentPosition)
            currentDot.setBackgroundResource(selectedDrawable)
            val currentDotParam = currentDot.layoutParams
            currentDotParam.width = selectedWidth
            currentDotParam.height = selectedHeight
            currentDot.layoutParams = currentDotParam
        }
        lastPosition = currentPosition
    }

    private fun rebuildDots() {
        removeAllViews()

        if (totalCount <= 0) {
            return
        }

        var selectedPos = currentPosition
        // A negative position selects the first dot of the rebuilt row.
        if (selectedPos < 0) {
            selectedPos = 0
        }

        repeat(totalCount) {
            if (selectedPos == it) {
                addDot(orientation, selectedDrawable, selectedWidth, selectedHeight)
            } else {
                addDot(orientation, unselectedDrawable, unselectedWidth, unselectedHeight)
            }
        }
    }

    private fun updateDots() {
        if (totalCount == childCount) {
            return
        }
        // When lastPosition lies within the new count, it is moved to currentPosition, the index
        // rebuildDots draws as selected.
        if (lastPosition < totalCount) {
            lastPosition = currentPosition
        }

        rebuildDots()
    }
}
