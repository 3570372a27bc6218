/*
 * Extends the app bar behavior so that touching the app bar during a non-touch nested scroll, such
 * as the momentum after a fling, freezes the app bar where it is. onNestedPreScroll marks a
 * non-touch scroll by setting dragging, onInterceptTouchEvent then turns that into scrollLocked,
 * and both nested scroll callbacks skip the default handling while locked. onStopNestedScroll
 * clears both flags, so the lock lasts only until the current nested scroll ends.
 */
package com.renrito.cupping.core.delivery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class CollapsingBehavior extends AppBarLayout.Behavior {

    private boolean dragging = false;
    private boolean scrollLocked = false;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only a touch that arrives while a non-touch scroll is running sets the lock, and the
        // event still goes on to the default handling.
        if(dragging) {
            scrollLocked = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH marks momentum scrolling, while touch-driven scrolls leave the flag
        // unchanged.
        if(type == ViewCompat.TYPE_NON_TOUCH) {
            dragging = true;
        }
        if(!scrollLocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if(!scrollLocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // Both flags are cleared after the default stop handling, so the next nested scroll starts
        // unlocked.
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        dragging = false;
        scrollLocked = false;
    }

    public CollapsingBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout_behavior
     * attribute.
     */
    public CollapsingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
