/*
 * AppCompatSpinner that tells an optional listener when its dropdown opens and when it closes.
 * performClick marks the spinner as open and notifies the listener before the normal click opens
 * the popup. When the window regains focus while the spinner is marked open, the popup is taken as
 * closed, and performClosedEvent clears the flag and notifies. performClosedEvent can also be
 * called directly to report a close.
 */
package com.renrito.cupping.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public interface SpinnerStateListener {
        void onSpinnerOpened(Spinner spinner);

        void onSpinnerClosed(Spinner spinner);
    }

    private SpinnerStateListener spinnerListener;
    /**
     * True from a click until the next closed event, so focus gains that do not follow an opening
     * never fire onSpinnerClosed.
     */
    private boolean beenOpened = false;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    public boolean hasBeenOpened() {
        return beenOpened;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasBeenOpened() && hasFocus) {
            performClosedEvent();
        }
    }

    @Override
    public boolean performClick() {
        // Set before the super call, so the flag is already true by the time the popup appears.
        beenOpened = true;
        if (spinnerListener != null) {
            spinnerListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    public void performClosedEvent() {
        beenOpened = false;
        if (spinnerListener != null) {
            spinnerListener.onSpinnerClosed(this);
        }
    }

    public void setSpinnerEventsListener(SpinnerStateListener listener) {
        spinnerListener = listener;
    }
}
