/*
 * Shows a modal message box with a dimmed backdrop, one OK button and an optional bold range of
 * text. The constructors only store their arguments, and onCreate reads them to build the window
 * and views. For that reason the public dimAmount must be set before the dialog is first shown, or
 * the change has no effect.
 */
package com.renrito.cupping.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.utils.DebouncedClickListener;

public class AlertMessageDialog extends BaseDialog {

    private String message;
    private View.OnClickListener listener;
    private boolean cancelable;
    public float dimAmount = 0.5f;

    /**
     * When both bounds are zero there is no bold range. Any other pair gives start and end
     * character indices into message, so 0 and 4 bolds the first four characters.
     */
    private int spanStart = 0;
    private int spanEnd = 0;

    public AlertMessageDialog(Context context, View.OnClickListener listener, String message, boolean cancelable) {
        super(context, R.style.AppTheme_Dialog);
        this.listener = listener;
        this.message = message;
        this.cancelable = cancelable;
    }

    public AlertMessageDialog(Context context, View.OnClickListener listener, String message, int spanStart, int spanEnd, boolean cancelable) {
        super(context, R.style.AppTheme_Dialog);
        this.listener = listener;
        this.message = message;
        this.cancelable = cancelable;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(cancelable);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = dimAmount;
        if (getWindow() != null) {
            getWindow().setAttributes(lpWindow);
        }

        setContentView(R.layout.popup_alert);

        final TextView tvMessage = (TextView)findViewById(R.id.tv_message);
        final TextView btnOk = (TextView)findViewById(R.id.btn_ok);
        LinearLayout popupGroup = (LinearLayout)findViewById(R.id.popup_group);

        // message must be non-null because equals is called on it. An empty string keeps the
        // layout's own text.
        if (!message.equals("")) {
            if (spanStart == 0 && spanEnd == 0) {
                // Turns each literal backslash-n pair into a real line break, so "A\nB" as typed
                // shows on two lines. This happens only when no span is set, so text in the bold
                // path keeps the pair as typed.
                message = message.replaceAll("\\\\n", "\n");
                tvMessage.setText(message);
            }
            else {
                Spannable span = new SpannableStringBuilder(message);
                // Indices outside the message length make setSpan throw. EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge from turning bold.
                span.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvMessage.setText(span);
            }
        }

        // Without a listener the button only dismisses the dialog. A supplied listener replaces
        // that behaviour, so it must call dismiss() itself if the dialog should close.
        if (listener == null) {
            btnOk.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismiss();
                }
            });
        }
        else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(listener);
        }

        // The empty handler makes the content area take taps and do nothing with them.
        popupGroup.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

    }

}
