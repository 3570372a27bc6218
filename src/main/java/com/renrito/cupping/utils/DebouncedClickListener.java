/*
 * Click listener that drops any click arriving within 600 ms of the previous one. Dropped clicks
 * still reset the timer, so steady rapid tapping stays blocked.
 */
package com.renrito.cupping.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long clickTime = SystemClock.uptimeMillis();
        long elapsedTime = clickTime - lastClickTime;
        lastClickTime = clickTime;
        if (elapsedTime <= 600)
            return;
        onSingleClick(v);
    }
}
