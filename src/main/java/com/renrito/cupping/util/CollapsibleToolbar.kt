/*
 * A MotionLayout that, when it sits directly inside an AppBarLayout, registers itself on attach
 * and turns the app bar's collapse offset into its transition progress.
 */
package com.renrito.cupping.util

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * 부모 [AppBarLayout]의 스크롤 정도에 따라 progress를 바꾸는
 * [MotionLayout]을 확장한 custom view
 */
internal class CollapsibleToolbar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : MotionLayout(context, attr, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBar: AppBarLayout?, offset: Int) {
        // The offset runs from 0 when expanded to -totalScrollRange when collapsed, so progress
        // runs from 0 to 1. For example, offset -150 with range 300 gives 0.5.
        progress = (-offset).toFloat() / appBar?.totalScrollRange?.toFloat()!!
    }
}
