/*
 * CollapsingToolbarLayout that reports animated scrim changes to one optional listener.
 * setScrimsShown runs the normal behaviour first. Then, only when animate is true and a listener
 * is set, it passes on the new shown state, so immediate changes go unreported.
 */
package com.renrito.cupping.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CustomCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public interface ScrimAnimationListener {
        void onContentScrimAnimationStarted(boolean shown);
    }

    /**
     * Holds a single listener: setListener replaces it, and setting null stops the notifications.
     */
    private ScrimAnimationListener listener;

    public CustomCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ScrimAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (animate && listener != null) {
            listener.onContentScrimAnimationStarted(shown);
        }
    }
}
