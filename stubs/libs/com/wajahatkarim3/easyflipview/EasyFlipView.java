// Stand-in for EasyFlipView (not served): only the members the app calls.
// As in layouts: child 0 is the back, child 1 the front; a flip swaps which one is shown at once (no animation)
// and then tells the listener.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    public enum FlipState {
        FRONT_SIDE,
        BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private FlipState state = FlipState.FRONT_SIDE;
    private int flipDuration;
    private OnFlipAnimationListener listener;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public void flipTheView() {
        state = state == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showSide();
        if (listener != null) {
            listener.onViewFlipCompleted(this, state);
        }
    }

    public boolean isFrontSide() {
        return state == FlipState.FRONT_SIDE;
    }

    public boolean isBackSide() {
        return state == FlipState.BACK_SIDE;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        this.listener = listener;
    }

    private void showSide() {
        View front = getChildAt(1);
        View back = getChildAt(0);
        if (front != null) {
            front.setVisibility(isFrontSide() ? VISIBLE : GONE);
        }
        if (back != null) {
            back.setVisibility(isBackSide() ? VISIBLE : GONE);
        }
    }
}
