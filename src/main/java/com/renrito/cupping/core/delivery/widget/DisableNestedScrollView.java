/*
 * NestedScrollView whose touch scrolling can be switched off. While mEnable is false, the view
 * neither intercepts nor handles touch events. The flag starts as true.
 */
package com.renrito.cupping.core.delivery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class DisableNestedScrollView extends NestedScrollView {

    private boolean mEnable = true;

    public DisableNestedScrollView(Context context) {
        super(context);
    }

    public DisableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean ismEnable() {
        return mEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches pass through to child views instead of being taken for a
        // scroll.
        if(ismEnable())
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so drags do nothing, while scrolling
        // from code is left unaffected because only touch methods check the flag.
        if(ismEnable())
            return super.onTouchEvent(ev);
        else
            return false;
    }
}
