// Stand-in for leochuan ViewPagerLayoutManager's ScaleLayoutManager (not served): only the members
// the app calls. A plain horizontal LinearLayoutManager: items sit in a row; itemSpace (the app
// passes 0), infinite, minScale and moveSpeed are accepted but do not change the layout.
package com.leochuan;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScaleLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

    private boolean infinite;
    private float minScale = 0.8f;
    private float moveSpeed = 1f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }
}
