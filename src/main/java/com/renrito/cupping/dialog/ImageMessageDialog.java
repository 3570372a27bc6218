/*
 * Shows a cancelable popup with an image, a message, a close button, and an OK button that appears
 * only when a listener is given. The constructor stores everything and onCreate applies it, so
 * dimAmount must be set before the first show. Two seconds after onCreate the dialog stops being
 * cancelable, so the back key and outside taps can close it only during that first period. The
 * close button dismisses it at any time.
 */
package com.renrito.cupping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.utils.DebouncedClickListener;

public class ImageMessageDialog extends Dialog {

    private String message;
    private int imageResId;
    private String okText;
    private View.OnClickListener okListener;

    public float dimAmount = 0.5f;

    public ImageMessageDialog(Context context, String message, int imageResId, String okText, View.OnClickListener okListener) {
        super(context, R.style.AppTheme_Dialog);
        this.message = message;
        this.imageResId = imageResId;
        this.okText = okText;
        this.okListener = okListener;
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
        setContentView(R.layout.popup_add);

        final TextView tvMessage = (TextView)findViewById(R.id.tv_message);
        final ImageButton btnCancel = (ImageButton)findViewById(R.id.btn_cancel);
        final TextView btnOk = (TextView)findViewById(R.id.btn_ok);
        final ImageView ivPopup = (ImageView)findViewById(R.id.iv_popup);
        LinearLayout popupGroup = (LinearLayout)findViewById(R.id.popup_group);

        // message must be non-null. An empty string keeps the layout's text.
        if (!message.equals("")) {
            tvMessage.setText(message);
        }

        if (okListener == null) {
            // okText is read only when a listener exists, so it may be null otherwise.
            btnOk.setVisibility(View.GONE);
        }
        else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(okText);
            btnOk.setOnClickListener(okListener);
        }

        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        // Resource id 0 is never valid, so a 0 here keeps the layout's own image.
        if (imageResId != 0) {
            ivPopup.setImageResource(imageResId);
        }

        popupGroup.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

        // The Handler posts to the looper of the thread running onCreate. The callback still runs
        // if the dialog was dismissed first, and then it only flips the cancel flag.
        new Handler().postDelayed(() -> setCancelable(false), 2000);
    }

}
