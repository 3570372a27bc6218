/*
 * A ViewPager whose touch interception swallows IllegalArgumentException instead of letting it
 * propagate.
 */
package com.renrito.cupping.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * onInterceptTouchEvent에서 발생하는 IllegalArgumentException을 무시하는 [ViewPager]
 */
internal class CustomPhotoViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false means the pager does not take this event, so the gesture stays with
            // its children.
            false
        }
    }
}
