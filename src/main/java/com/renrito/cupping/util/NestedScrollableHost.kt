/*
 * Sits around one scrollable child inside a ViewPager2 and steers, gesture by gesture, whether the
 * pager may take the touch. On each intercepted event it finds the nearest ViewPager2 ancestor. It
 * does nothing if there is none, or if the child cannot scroll either way along the pager's
 * orientation. On a touch down it records the start point and blocks the parent from intercepting.
 * On a move past the slop, it then releases or keeps that block depending on the drag direction.
 */
package com.renrito.cupping.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * 부모 ViewPager2 안에 중첩된 스크롤 가능한 자식 뷰의 터치 가로채기를 조정하는 FrameLayout
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The system's scaled distance that a finger must move before it counts as a drag.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Recomputed on each access by walking up the parents, and null when no ancestor is a
     * ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }

            return v as? ViewPager2
        }

    /**
     * Only the first child is consulted.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInDirection(orientation: Int, direction: Float): Boolean {
        // The drag delta's sign is negated: a positive delta, meaning the finger moves right or
        // down, asks whether the child can scroll toward its start.
        val res = -direction.sign.toInt()
        return when(orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(res) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(res) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchEvent(ev: MotionEvent) {
        val parentVP2 = parentViewPager
        val orientation: Int
        if(parentVP2 != null) {
            orientation = parentVP2.orientation
            if (!canScrollInDirection(orientation, -1f) &&
                !canScrollInDirection(orientation, 1f)
            ) {
                return
            }
        } else return

        if(ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // requestDisallowInterceptTouchEvent propagates up to every ancestor, including the
            // ViewPager2.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY
            val isTouchSlop = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // The axis along the pager is halved. Example: with a horizontal pager, dx 40, dy 25
            // and slop 16 give 20 and 25, so dy_ wins and the parent may intercept.
            val dx_ = abs(dx) * if (isTouchSlop) 0.5f else 1f
            val dy_ = abs(dy) * if (isTouchSlop) 1f else 0.5f

            if (dx_ > touchSlop || dy_ > touchSlop) {
                if(isTouchSlop == (dy_ > dx_)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager axis, the child keeps the gesture only if it can still
                    // scroll in the drag's direction. Otherwise the pager gets it.
                    if(canScrollInDirection(orientation, if(isTouchSlop) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouchEvent(event)
        // The host only steers its ancestors and intercepts no more than a plain FrameLayout does.
        return super.onInterceptTouchEvent(event)
    }
}
