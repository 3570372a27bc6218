// Stand-in for leochuan's AutoPlayRecyclerView (not served): the app uses only RecyclerView's own
// API on it, so it is a plain RecyclerView that does not auto-play.
package com.leochuan;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPlayRecyclerView extends RecyclerView {
    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
