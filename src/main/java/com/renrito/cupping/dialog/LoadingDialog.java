/*
 * Keeps one loading indicator for the whole process. showLoading builds a non-cancelable, undimmed
 * dialog with an image loaded through Glide, and hideLoading dismisses it and drops the reference.
 * A showLoading call while one is already visible returns early, so calls do not nest and a single
 * hideLoading closes it. Exceptions from window handling are printed, not rethrown.
 */
package com.renrito.cupping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.renrito.cupping.R;

/**
 * Process-wide holder of one loading dialog. The Dialog is static, so it keeps its creating
 * context until it is hidden or replaced.
 */
public class LoadingDialog{

    private static LoadingDialog instance;
    private static Dialog dialog;

    /**
     * Creates the instance lazily under the class lock. The instance holds no fields; all state
     * lives in the static dialog.
     */
    public static LoadingDialog shared() {
        synchronized(LoadingDialog.class) {
            if (instance == null) {
                instance = new LoadingDialog();
            }
        }
        return instance;
    }

    /**
     * 로딩이미지를 숨기는 함수
     */
    public void hideLoading() {

        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The reference is cleared even when the dialog was not showing, so the next
                // showLoading builds a fresh dialog on its own context.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 로딩이미지를 보여주는 함수
     */
    public void showLoading(Context context) {

        try {
            if(context == null) {
                return;
            }
            else if (dialog != null) {
                if (dialog.isShowing()) {
                    return;
                }
            }

            dialog = new Dialog(context, R.style.AppTheme_LoadingIndicator);

            if(dialog.getWindow() != null) {
                // Removes any dim flag the theme set, so the screen behind stays undimmed.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout lin= (RelativeLayout) mInflater.inflate(R.layout.popup_loading, null);

            ImageView ivLoading = (ImageView)lin.findViewById(R.id.imageView);
            Glide.with(context).load(R.drawable.loading)
                    .into(ivLoading);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.addContentView(lin, params);
            dialog.setCancelable(false);
            // show() can throw, for example when the context's window is already gone. The dialog
            // is still kept in that case, so a later hideLoading still resets it.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
