/*
 * LinearLayoutManager that ties smooth-scroll duration to the estimated distance to the target
 * row. smoothScrollToPosition estimates that distance from the first visible child and hands it to
 * an inner LinearSmoothScroller. That scroller spreads millisecondsPerInch over the distance, so a
 * full scroll takes about that many milliseconds whatever its length.
 */
package com.renrito.cupping.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {
    private final int millisecondsPerInch;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int millisecondsPerInch) {
        super(context, orientation, reverseLayout);
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);

        View firstVisibleChild = recyclerView.getChildAt(0);
        if (firstVisibleChild == null) {
            return;
        }
        int itemHeight = firstVisibleChild.getHeight();
        int currentPosition = recyclerView.getChildLayoutPosition(firstVisibleChild);
        // Assumes every item has the first child's height; for example, first visible position 2,
        // target 10 and height 150 give 1200 px.
        int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);
        // When the target is the first visible row, the distance is that row's offset; for
        // example, a Y of -40 gives 40.
        if (distanceInPixels == 0) {
            distanceInPixels = (int) Math.abs(firstVisibleChild.getY());
        }
        ScrollingSmoothScroller scroller = new ScrollingSmoothScroller(recyclerView.getContext(), distanceInPixels, millisecondsPerInch);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class ScrollingSmoothScroller extends LinearSmoothScroller {
        private final float childHeight;
        private final float millisPerInch;

        public ScrollingSmoothScroller(Context context, int childHeight, int millisPerInch) {
            super(context);
            this.childHeight = childHeight;
            this.millisPerInch = millisPerInch;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Takes dx as a fraction of the whole estimated distance and multiplies by millisPerInch.
         * With 1200 px and 500, a 300 px step gets 125 ms.
         */
        @Override
        protected int calculateTimeForScrolling(int dx) {
            return (int) ((dx / childHeight) * millisPerInch);
        }
    }
}
