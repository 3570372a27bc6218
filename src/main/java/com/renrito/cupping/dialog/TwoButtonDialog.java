/*
 * Shows a two-button confirm popup whose text is either a plain string or a pre-styled
 * SpannableStringBuilder, depending on the constructor used. A button is shown only when its
 * listener is non-null, and its label is replaced only when the matching text is non-empty.
 * Neither button dismisses the dialog by itself; the listeners decide what happens. The back key
 * and outside taps can close it only during the first two seconds after onCreate.
 */
package com.renrito.cupping.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.utils.DebouncedClickListener;

public class TwoButtonDialog extends BaseDialog {

    /**
     * Starts as "" so that the styled constructor, which never sets it, still takes the message !=
     * null branch in onCreate.
     */
    private String message = "";
    private SpannableStringBuilder styledMessage;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public float dimAmount = 0.5f;

    public TwoButtonDialog(Context context, String message, View.OnClickListener leftListener, View.OnClickListener rightListener, String leftText, String rightText) {
        super(context, R.style.AppTheme_Dialog);

        this.rightListener = rightListener;
        this.leftListener = leftListener;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public TwoButtonDialog(Context context, SpannableStringBuilder styledMessage, View.OnClickListener leftListener, View.OnClickListener rightListener, String leftText, String rightText) {
        super(context, R.style.AppTheme_Dialog);

        this.rightListener = rightListener;
        this.leftListener = leftListener;
        this.styledMessage = styledMessage;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public int dpTopx(float dp) {
        Resources r = getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = dimAmount;
        if (getWindow() != null) {
            getWindow().setAttributes(lpWindow);
        }
        setContentView(R.layout.popup_common);

        final ImageView ivMessage = (ImageView)findViewById(R.id.tv_image);
        final TextView tvMessage = (TextView)findViewById(R.id.tv_message);
        final TextView btnLeft = (TextView)findViewById(R.id.btn_left);
        final TextView btnRight = (TextView)findViewById(R.id.btn_right);
        LinearLayout popupGroup = (LinearLayout)findViewById(R.id.popup_group);

        // The image view is hidden in every case; this popup shows only text.
        ivMessage.setVisibility(View.GONE);

        if (rightListener == null) {
            btnRight.setVisibility(View.GONE);
        }
        else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setOnClickListener(rightListener);
        }

        if (leftListener == null) {
            btnLeft.setVisibility(View.GONE);
        }
        else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(leftListener);
        }

        // With the String constructor, a non-empty message is shown. With the styled constructor,
        // message is "", so the styled text is set here instead.
        if (message != null) {
            if (!"".equals(message)) {
                tvMessage.setText(message);
            }

            if (styledMessage != null) {
                tvMessage.setText(styledMessage);
            }
        }
        else if (styledMessage != null) {
            tvMessage.append(styledMessage);
        }

        // A null or empty label keeps the layout's default text for that button.
        if (leftText != null && !leftText.equals("")) {
            btnLeft.setText(leftText);
        }

        if (rightText != null && !rightText.equals("")) {
            btnRight.setText(rightText);
        }

        // The empty handler makes the content area take taps without acting on them.
        popupGroup.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

        // After two seconds the back key and outside taps no longer cancel the dialog, so a
        // listener that should close it must call dismiss().
        new Handler().postDelayed(() -> setCancelable(false), 2000);
    }

}
