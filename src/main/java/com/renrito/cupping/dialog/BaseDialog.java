package com.renrito.cupping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.renrito.cupping.utils.ConnectionManager;
import com.renrito.cupping.utils.SecurePreferences;

/**
 * Keeps the creating context for the helpers below. The ConnectionManager created here is not
 * kept.
 */
public class BaseDialog extends Dialog {

    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
        new ConnectionManager(context);
        SecurePreferences.shared();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        new ConnectionManager(context);
        SecurePreferences.shared();
    }

    /**
     * dp 값을 해상도랑 비율을 계산하여 픽셀로 설정
     * @param dp 변환할 dp 값
     * @return 계산 결과 pixel
     */
    public int dpTopx(float dp) {
        // Example: 16 dp at density 2.0 gives 32 px. The cast truncates, so 16.5 px becomes 16.
        Resources r = mContext.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * 단말기 화면 가로 크기를 구하는 함수
     * @return 단말기 화면 가로 크기(pixel)
     */
    public int getDisplayWidth() {
        // mContext must be an Activity, or this cast throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
