/*
 * Base activity for delivery screens that sets up shared state in onCreate and offers helpers for
 * subclasses. onCreate picks the slide or no-op entry animation, creates the static
 * ConnectionManager once, sets mCalendar from intent extras, and binds the shared AnalyticsTracker
 * and the Appboy current user. onBackPressed plays the matching exit animation. The alert and
 * two-button dialogs are held in fields, so each open call dismisses the previous one and
 * onDestroy dismisses what is left. Other helpers convert dp to px, read screen sizes, parse query
 * parameters from cupping links, look up addresses and app labels, and hide the soft keyboard.
 */
package com.renrito.cupping.core.delivery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.renrito.cupping.R;
import com.renrito.cupping.UIApplication;
import com.renrito.cupping.dialog.AlertMessageDialog;
import com.renrito.cupping.dialog.ImageMessageDialog;
import com.renrito.cupping.dialog.LoadingDialog;
import com.renrito.cupping.dialog.TwoButtonDialog;
import com.renrito.cupping.utils.AnalyticsTracker;
import com.renrito.cupping.utils.ConnectionManager;
import com.renrito.cupping.utils.PeriodicRunner;

import java.util.Calendar;
import java.util.List;

public class DeliveryBaseActivity extends AppCompatActivity {
    /**
     * Built once at class load by turning the external storage directory into a string.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "";
    public static final String ROOTING_PATH_1 = "/system/bin/su";
    public static final String ROOTING_PATH_2 = "/system/xbin/su";
    public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
    public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";

    /**
     * Static, so one value is shared by every activity in the process.
     */
    public static boolean wmpo = false;
    public static final int COUPON_BOX = 20;
    public static final int CARD_ADD = 10;

    /**
     * Static, created by the first activity whose onCreate finds it null; later activities reuse
     * that instance.
     */
    protected static ConnectionManager appHelper;

    /**
     * Read in onCreate and onBackPressed; a subclass must set it before super.onCreate runs for
     * the entry animation to follow it.
     */
    protected boolean useSlideTransition = true;

    public AnalyticsTracker mTracker;
    public UIApplication application;
    protected Boolean isReady;
    protected boolean isBusy;

    public boolean isAppBackground;
    /**
     * Static, so it holds the last focus change reported by whichever activity had one.
     */
    public static boolean isWindowFocused;

    public Calendar mCalendar;

    /**
     * Set to the creation time in milliseconds in onCreate and stored as a double.
     */
    public double id = 0;

    /**
     * Each entry is one of the absolute rooting path constants above.
     */
    public String[] RootFilesPath = new String[]{
            ROOTING_PATH_1,
            ROOTING_PATH_2,
            ROOTING_PATH_3,
            ROOTING_PATH_4
    };

    /**
     * The Handler built here sets isBusy to false when it handles a message, and the
     * PeriodicRunner gets a task that sets isReady to TRUE.
     */
    public DeliveryBaseActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                isBusy = false;
            }
        };
        new PeriodicRunner(new Runnable() {
            @Override
            public void run() {
                isReady = Boolean.TRUE;
            }
        }, 100);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        isWindowFocused = hasFocus;
    }

    public String name = "";

    public AppboyUser appboyUser;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Used by getExtras, which replaces it with a new Bundle for each matching url.
     */
    private Bundle extras = new Bundle();
    public String mCurrentActionTemporay = "";
    public FragmentManager mFragmentManager = null;

    protected void hideLoading3() {
        try {
            // Hiding is skipped when there is no base context, and any exception from the shared
            // LoadingDialog is logged rather than thrown.
            if (getBaseContext() != null) {
                LoadingDialog.shared().hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void customToastShow(Context context, String message) {
        try {
            LayoutInflater inflater = getLayoutInflater();
            // Errors while inflating or showing the toast are logged, so a failed toast does not
            // interrupt the caller.
            View layout = inflater.inflate(R.layout.view_common_toast,
                    (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView text = (TextView) layout.findViewById(R.id.tv_message);

            text.setText(message);

            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // loading
    protected void showLoading3() {
        try {
            // Only a NullPointerException is caught here, unlike hideLoading3, which catches any
            // exception.
            LoadingDialog.shared().showLoading(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public int dpTopx(float dp) {
        // applyDimension multiplies by the display density and the cast truncates: 15 dp at
        // density 1.5 gives 22.5, returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Address getAddress(double lat, double lng) {
        try {
            Geocoder geocoder = new Geocoder(this);

            // Asks for one result; an empty list makes get(0) throw, and the catch turns that into
            // null, as it does for geocoder errors.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            return addresses.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Drawable getAppIcon(String packageName) {
        try {
            // Returns null when the package is not found or the lookup fails.
            return getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppName(String packageName) {
        try {
            PackageManager packageManager = getPackageManager();

            // Returns the app's label, or null when the package lookup fails.
            return packageManager.getApplicationLabel(getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Calendar getCalendar() {
        return mCalendar;
    }


    public int getContentHeight() {
        // Full display height minus the status bar height, which is 0 on extra-large screens.
        return getDisplayHeight() - getStatusBarHeight();
    }

    public int getDisplayHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    public int getDisplayWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    public Bundle getExtras(String url) {
        try {
            if (url != null && url.startsWith("cupping")) {
                url = url.substring(url.indexOf("?") + 1, url.length());
                String args[] = url.split("&");
                extras = new Bundle();

                for (int i = 0; i < args.length; i++) {
                    // A part without '=' is skipped, and for "a=b=c" only "b" is stored under "a".
                    String arg[] = args[i].split("=");

                    if (arg.length > 1) {
                        // extras is renewed on each call, so only this url's keys are in the
                        // returned bundle.
                        extras.putString(arg[0], arg[1]);
                    }
                }

                return extras;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a null url, a url not starting with "cupping", or a parse error.
        return null;
    }

    public int getStatusBarHeight() {
        // Extra-large screens get 0; otherwise the system status_bar_height dimen is used, and 0
        // is returned when that resource is missing.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return getResources().getDimensionPixelSize(resourceId);
            }
        }

        return 0;
    }

    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }

        // Walks the view tree depth first. Every view except an EditText gets a touch listener
        // that hides the keyboard and returns false, so the touch still reaches the view's own
        // handling. setOnTouchListener replaces any listener the view already had.
        if (view instanceof ViewGroup) {
            for (int idx = 0; idx < ((ViewGroup) view).getChildCount(); idx++) {
                hideKeyboard(((ViewGroup) view).getChildAt(idx));
            }
        }

        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(v);

                    return false;
                }
            });
        }
    }

    public void hideSoftKeyboard(EditText editText) {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // Below Honeycomb the given view's window token is used; from Honeycomb on, the
                // token comes from the focused view, and nothing is hidden when no view has focus.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    if (getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    view.clearFocus();
                }
                view.clearFocus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with any shared-element exit transition, then plays the exit animation that
        // mirrors the one chosen in onCreate.
        supportFinishAfterTransition();

        if (useSlideTransition) {
            overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent();

        application = (UIApplication) getApplication();

        mName = "";
        id = System.currentTimeMillis();

        mFragmentManager = getSupportFragmentManager();

        // The subclass's useSlideTransition value at this point decides the entry animation.
        if (useSlideTransition) {
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold);
        } else {
            overridePendingTransition(0, 0);
        }

        // Created only while the static field is null; if the constructor throws, the field stays
        // null and the next activity's onCreate tries again.
        if (appHelper == null) {
            try {
                appHelper = new ConnectionManager(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mCalendar = Calendar.getInstance();

        // Each date extra replaces only its own field of the current date, and MONTH uses
        // Calendar's 0-based months. The default of 0 is never used because of the hasExtra
        // checks.
        if (getIntent().hasExtra("year_")) {
            mCalendar.set(Calendar.YEAR, getIntent().getIntExtra("year_", 0));
        }

        if (getIntent().hasExtra("month_")) {
            mCalendar.set(Calendar.MONTH, getIntent().getIntExtra("month_", 0));
        }

        if (getIntent().hasExtra("date_")) {
            mCalendar.set(Calendar.DATE, getIntent().getIntExtra("date_", 0));
        }


        mTracker = AnalyticsTracker.shared();
        // The tracker is one shared instance, so _activity points at the most recently created
        // activity.
        mTracker._activity = this;


        appboyUser = Appboy.getInstance(this).getCurrentUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses every popup still held so that none outlives this activity's window.
        if (mAlertPopup != null) {
            mAlertPopup.dismiss();
        }

        if (mCustomPopup != null) {
            mCustomPopup.dismiss();
        }

        if (mAddPopup != null) {
            mAddPopup.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Starting clears the isAppBackground flag; exceptions are logged.
            if (isAppBackground) {
                isAppBackground = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // dialog
    public AlertMessageDialog mAlertPopup = null;
    public TwoButtonDialog mCustomPopup = null;
    public ImageMessageDialog mAddPopup = null;

    public boolean shouldAskPermission() {
        // True above API 22, that is, from Android 6.0, where dangerous permissions are granted at
        // run time.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }


    public String mName = "";

    public void openAlertPopup(String message, View.OnClickListener callback) {
        try {
            // Dismisses the previous alert first, so only the newest alert from these calls stays
            // open; this variant cannot be cancelled by back or an outside touch.
            if (mAlertPopup != null) {
                mAlertPopup.dismiss();
            }

            mAlertPopup = new AlertMessageDialog(DeliveryBaseActivity.this, callback, message, true);
            mAlertPopup.setCancelable(false);
            mAlertPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAlertPopup(String message, View.OnClickListener callback, boolean isCancel) {
        try {
            if (mAlertPopup != null) {
                mAlertPopup.dismiss();
            }

            mAlertPopup = new AlertMessageDialog(DeliveryBaseActivity.this, callback, message, isCancel);
            // isCancel goes to the dialog and also sets whether back or an outside touch may
            // cancel it.
            mAlertPopup.setCancelable(isCancel);
            mAlertPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPopup(String message, SpannableStringBuilder styledMessage, View.OnClickListener callback, View.OnClickListener callback2, String rightMsg, String leftMsg) {
        try {
            // Replaces any open two-button dialog. The dialog gets styledMessage, the two
            // callbacks, and rightMsg and leftMsg, in that order, and it cannot be cancelled.
            if (mCustomPopup != null) {
                mCustomPopup.dismiss();
            }

            mCustomPopup = new TwoButtonDialog(DeliveryBaseActivity.this, styledMessage, callback, callback2, rightMsg, leftMsg);
            mCustomPopup.setCancelable(false);
            mCustomPopup.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPopup(String message, String styledMessage, View.OnClickListener callback, View.OnClickListener callback2, String rightMsg, String leftMsg) {
        try {
            if (mCustomPopup != null) {
                mCustomPopup.dismiss();
            }

            mCustomPopup = new TwoButtonDialog(this, styledMessage, callback, callback2, rightMsg, leftMsg);
            mCustomPopup.setCancelable(false);
            mCustomPopup.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void customToastShow(Context context, int message) {
        try {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.view_common_toast,
                    (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView text = (TextView) layout.findViewById(R.id.tv_message);

            // The int is shown as its decimal digits through String.valueOf, not looked up as a
            // string resource, so 42 shows "42".
            text.setText(String.valueOf(message));

            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAlertPopup(String message, int start, int end, View.OnClickListener callback) {
        try {
            if (mAlertPopup != null) {
                mAlertPopup.dismiss();
            }

            // start and end are passed to the dialog along with the message; like the two-argument
            // variant, this dialog cannot be cancelled.
            mAlertPopup = new AlertMessageDialog(DeliveryBaseActivity.this, callback, message, start, end, true);
            mAlertPopup.setCancelable(false);
            mAlertPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
