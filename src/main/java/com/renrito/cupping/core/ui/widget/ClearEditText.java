/*
 * A text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when that icon is tapped. Every constructor calls initClearIcon, which
 * registers the view as its own touch, focus and text listener through the super setters. The
 * overridden setOnTouchListener and setOnFocusChangeListener only store the caller's listener.
 * onTouch and onFocusChange forward to that listener after their own handling, so outside
 * listeners are chained rather than replacing the icon logic.
 */
package com.renrito.cupping.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import com.renrito.cupping.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnTouchListener, View.OnFocusChangeListener {



    private Drawable mClearIcon;

    private OnFocusChangeListener mFocusChangeListener;
    private OnTouchListener mTouchListener;
    
    public ClearEditText(Context context) {
        super(context);

        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initClearIcon();
    }

    private void initClearIcon() {
        // Before API 21 it uses the getDrawable overload that takes no theme.
        mClearIcon = Build.VERSION.SDK_INT >= 21 ? getResources().getDrawable(R.drawable.btn_search_delete, getContext().getTheme()) : getResources().getDrawable(R.drawable.btn_search_delete);
        // Tint is then applied to the wrapper. Passing a null tint list clears any tint, so the
        // icon keeps its own colours.
        mClearIcon = DrawableCompat.wrap(mClearIcon);
        DrawableCompat.setTintList(mClearIcon, null);

        try {
            // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws with whatever bounds the drawable already has.
            mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());

        } catch (Exception e) {
            e.printStackTrace();
        }

        setClearIconVisible(false);

        // Uses super because this class's own setters only store external listeners and would not
        // register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        // onTouch checks the drawable's visible flag to decide whether a tap lands on the icon.
        mClearIcon.setVisible(visible, false);
        setCompoundDrawables(null, null, visible ? mClearIcon : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Text changes while unfocused, such as a programmatic setText, leave the icon hidden.
        if (isFocused()) {
            setClearIconVisible(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after onTextChanged, so deleting the last character hides the icon that
        // onTextChanged has just shown.
        if(editable.length() == 0) {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);


        } else {
            setClearIconVisible(false);
        }

        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int x = (int) event.getX();
        // The hit area is an icon-wide strip just inside the right padding. For example, width
        // 500, padding 20 and icon width 48 give a hit when x > 432.
        if (mClearIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearIcon.getIntrinsicWidth()) {
            // Every event in the strip is consumed, but the text is cleared only on ACTION_UP.
            // setText(null) then leads to afterTextChanged with length 0, which hides the icon.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText(null);
            }
            return true;
        }

        if (mTouchListener != null) {
            return mTouchListener.onTouch(view, event);
        } else {
            return false;
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mTouchListener = onTouchListener;
    }

}
