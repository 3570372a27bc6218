/*
 * TextView that swaps every ordinary space for a non-breaking space (U+00A0) on each setText call,
 * so line wrapping never breaks the text at a space.
 */
package com.renrito.cupping.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {


    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null passes through unchanged; any non-null text is reduced to a plain String before the
        // spaces are replaced.
        String str = text == null ? null : text.toString().replace(" ", "\u00A0");
        super.setText(str, type);
    }
}
