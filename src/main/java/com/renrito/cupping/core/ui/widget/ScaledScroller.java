/*
 * A Scroller that multiplies the duration passed to each startScroll call by a settable factor,
 * which defaults to 1.0.
 */
package com.renrito.cupping.core.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scrollDurationFactor = 1.0;

    public ScaledScroller(Context context) {
        super(context);
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scrollDurationFactor = scrollFactor;
    }

    @Override public void startScroll(int startX, int startY,
                                      int dx, int dy, int duration) {
        // The scaled duration is truncated to an int. For example, 250 ms with factor 2.5 gives
        // 625, and 250 with 0.001 gives 0.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }

}
