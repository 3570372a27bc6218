/*
 * A base fragment for the app's screens that bundles popup dialogs, custom toasts, a loading
 * indicator, screen measurements, reverse geocoding and a sign-out flow. Fragments capture their
 * host activity in mActivity during lifecycle callbacks, and most helpers use it. The preferences
 * helper and connection checker are static, so every instance shares them. Server error codes
 * reach onException, which picks a screen or dialog. For codes 902 and 904 the chain is: logout2,
 * then handler message 103, then requestAppInit(true), then handler message 100, which stores the
 * token and routes to the dormancy screens or the main screen.
 */
package com.renrito.cupping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.contract.CuppingMarker;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.member.DormancyActivity;
import com.renrito.cupping.core.member.DormancyPwActivity;
import com.renrito.cupping.core.member.MemberJoinDoneActivity;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.dialog.AlertMessageDialog;
import com.renrito.cupping.dialog.ImageMessageDialog;
import com.renrito.cupping.dialog.LoadingDialog;
import com.renrito.cupping.dialog.TwoButtonDialog;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResInit;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.util.SignOutHelper;
import com.renrito.cupping.utils.AnalyticsTracker;
import com.renrito.cupping.utils.ConnectionManager;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.DeviceIdProvider;
import com.renrito.cupping.utils.PeriodicRunner;
import com.renrito.cupping.utils.SecurePreferences;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseFragment extends Fragment {

    // shared preference
    protected static SecurePreferences sharedHelper;

    // network connection checker
    protected static ConnectionManager networkChecker;
    /**
     * Set only in onCreate, so it holds the time the fragment was created and is null before that;
     * getCalendar returns this same instance.
     */
    public Calendar mCalendar;
    /**
     * A Boolean object rather than a primitive, so it stays null until the runnable given to
     * PeriodicRunner runs and sets it to true.
     */
    protected Boolean delayPassed;
    // handler
    MessageHandler handler;
    /**
     * Assigned in onCreate by casting the host activity's Application, so the app must use
     * UIApplication as its application class.
     */
    public UIApplication application;
    /**
     * Refreshed in onAttach, onCreateView and onActivityCreated; null until the first of these
     * runs, and used by most helpers below without a null check.
     */
    public Activity mActivity = null;
    /**
     * Each dialog field holds at most one live dialog, because its open method dismisses the
     * previous one before replacing it.
     */
    public AlertMessageDialog mAlertPopup = null;
    public ImageMessageDialog mAddPopup = null;
    public TwoButtonDialog mCustomPopup = null;

    public CuppingMarker mSelectFragmentListener = null;
    public AppboyUser appboyUser;
    public AnalyticsTracker mTracker;

    // creates a new instance of a fragment
    public static BaseFragment newInstance(String param1, String param2) {
        BaseFragment fragment = new BaseFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    // constructor
    public BaseFragment() {
        new Bundle();
        // registers time check runner
        new PeriodicRunner(new Runnable() {

            @Override
            public void run() {
                delayPassed = true;
            }
        }, 100);
        // Handler() binds to the looper of the constructing thread, so the network callbacks below
        // post here and handleMessage runs on that thread.
        handler = new MessageHandler();
    }

    public void reload() {

    }

    /**
     * Maps a server result type to an action. A web page can open inside the app or in an external
     * viewer, a store-update prompt can appear, or a plain alert. Some alerts lead on to logout,
     * login, going back or the join-done screen. Unlisted types do nothing.
     */
    public void onException(int type, String message, String url) {
        switch (type) {
            case 101:
                // SINGLE_TOP reuses an existing BaseWebViewActivity at the top of the stack
                // instead of stacking a second one.
                Intent i = new Intent(mActivity, BaseWebViewActivity.class);
                i.putExtra("url", url);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivity(i);
                break;
            case 102:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
                break;
            case 103:
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(url));
                mActivity.startActivity(intent1);
                break;
            case 104:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(message);
                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Builds the store listing for this app's own package and pins the intent
                        // to the com.android.vending package, so only that store app handles it.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
                        intent.setPackage("com.android.vending");

                        mActivity.startActivity(intent);

                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                // The button only exists once the dialog is shown, so the colour is set after
                // show().
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                break;
            case 105:
                // Two-button popup whose left button only closes it; the right button's listener
                // has an empty body.
                openPopup(null, message, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mCustomPopup.dismiss();
                    }
                }, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                    }
                }, "취소", "확인");
                break;

            // Types 201, 401 and 402 all show the message with a default alert.
            case 201:
                openAlertPopup(message, null);
                break;

            case 401:
                openAlertPopup(message, null);
                break;

            case 402:
                openAlertPopup(message, null);
                break;

            case 902:
                // After the alert is tapped, LOGIN_DIVISION is removed from the WMPO preferences
                // and then logout2 starts the server sign-out.
                openAlertPopup(message, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mAlertPopup.dismiss();
                        PreferenceStore.deletePreferences(BaseFragment.this.getContext(), "LOGIN_DIVISION", "WMPO");
                        logout2();
                    }
                });
                // openAlertPopup already made it non-cancelable; this also blocks dismissing by
                // touching outside, so the button is the only way out.
                mAlertPopup.setCancelable(false);
                mAlertPopup.setCanceledOnTouchOutside(false);
                break;

            case 904:
                openAlertPopup(message, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mAlertPopup.dismiss();
                        PreferenceStore.deletePreferences(BaseFragment.this.getContext(), "LOGIN_DIVISION", "WMPO");
                        logout2();
                    }
                });
                mAlertPopup.setCancelable(false);
                mAlertPopup.setCanceledOnTouchOutside(false);
                break;

            case 903:
                // The login screen is started through mActivity, so its result goes to the host
                // activity's onActivityResult with REQUEST_LOGIN_GATE as the request code.
                openAlertPopup(message, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mAlertPopup.dismiss();

                        Intent intent = new Intent(mActivity, ActLogin.class);
                        intent.putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN_GATE);
                        mActivity.startActivityForResult(intent, ActLogin.REQUEST_LOGIN_GATE);
                    }
                });
                mAlertPopup.setCancelable(false);
                mAlertPopup.setCanceledOnTouchOutside(false);
                break;
            // Same store prompt as 104, but the dialog cannot be cancelled by back or an outside
            // touch, so the store button is the only way out.
            case 905: {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mActivity);
                builder2.setMessage(message);
                builder2.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
                        intent.setPackage("com.android.vending");
                        mActivity.startActivity(intent);
                        dialog.dismiss();
                    }
                });

                AlertDialog alert2 = builder2.create();
                alert2.setCancelable(false);
                alert2.setCanceledOnTouchOutside(false);
                alert2.show();
                alert2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                break;
            }
            case 901:
                // After the tap the host activity handles a back press, which usually closes the
                // current screen.
                openAlertPopup(message, new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mAlertPopup.dismiss();
                        mActivity.onBackPressed();
                    }
                });
                break;
            case 301:
                // The host activity finishes right after starting the join-done screen, so back
                // does not return to it.
                Intent i1 = new Intent(mActivity, MemberJoinDoneActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivity(i1);
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses whichever of the three dialog kinds exists; the fields keep their references
     * afterwards.
     */
    public void closeAllDialog() {
        if (mAlertPopup != null)
            mAlertPopup.dismiss();
        if (mAddPopup != null)
            mAddPopup.dismiss();
        if (mCustomPopup != null)
            mCustomPopup.dismiss();
    }


    /**
     * Inflates the shared toast layout with the activity's toast_layout_root view as parent, then
     * shows it briefly at the bottom. If there is no activity, the exception is printed and no
     * toast appears.
     */
    public void customToastShow(Context mContext, String msg) {
        try {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View layout = inflater.inflate(R.layout.view_common_toast,
                    (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
            TextView text = (TextView) layout.findViewById(R.id.tv_message);
            text.setText(msg);
            Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The number is shown as text via String.valueOf, not looked up as a string resource; 5 is
     * displayed as "5".
     */
    public void customToastShow(Context mContext, int msg) {
        try {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View layout = inflater.inflate(R.layout.view_common_toast,
                    (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
            TextView text = (TextView) layout.findViewById(R.id.tv_message);
            text.setText(String.valueOf(msg));
            Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses open dialogs before super.onDestroy so they do not outlive the fragment's window.
     */
    @Override
    public void onDestroy() {

        if (mAlertPopup != null)
            mAlertPopup.dismiss();
        if (mAddPopup != null)
            mAddPopup.dismiss();
        if (mCustomPopup != null)
            mCustomPopup.dismiss();
        super.onDestroy();
    }

    /**
     * The dialog is built even when getActivity() is null, but it is shown only while the fragment
     * is attached.
     */
    public void openAddPopup(String msg, int img_id, String button, View.OnClickListener listener) {
        try {
            if (mAddPopup != null)
                mAddPopup.dismiss();
            mAddPopup = new ImageMessageDialog(getActivity(), msg, img_id, button, listener);
            mAddPopup.setCancelable(true);
            if (getActivity() != null)
                mAddPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always passes true to the dialog's last constructor argument while making it non-cancelable,
     * so back does not close it.
     */
    public void openAlertPopup(String msg, View.OnClickListener listener) {
        try {
            if (mAlertPopup != null)
                mAlertPopup.dismiss();
            mAlertPopup = new AlertMessageDialog(getActivity(), listener, msg, true);
            mAlertPopup.setCancelable(false);
            if (getActivity() != null)
                mAlertPopup.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the flag drives both the dialog's last constructor argument and back-button
     * cancelation; with false the user must use the button.
     */
    public void openAlertPopup(String msg, View.OnClickListener listener, boolean dismiss) {
        try {
            if (mAlertPopup != null)
                mAlertPopup.dismiss();
            mAlertPopup = new AlertMessageDialog(getActivity(), listener, msg, dismiss);
            mAlertPopup.setCancelable(dismiss);
            if (getActivity() != null)
                mAlertPopup.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses mActivity rather than getActivity() and shows without an attachment check, so it relies
     * on mActivity being set.
     */
    public void openPopup(String title,String msg, View.OnClickListener listener_L, View.OnClickListener listener_R, String button_L, String button_R) {
        try {
            if (mCustomPopup != null)
                mCustomPopup.dismiss();
            mCustomPopup = new TwoButtonDialog(mActivity, msg, listener_L, listener_R, button_L, button_R);
            mCustomPopup.setCancelable(false);
            mCustomPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean shouldAskPermission() {
        // True from API 23 upward, where dangerous permissions are granted at run time.
        return (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Only a NullPointerException is caught here, such as one from a missing activity;
     * hideLoading2 below catches every exception.
     */
    protected void showLoading2() {
        try {
            LoadingDialog.shared().showLoading(getActivity());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    protected void hideLoading2() {
        try {
            LoadingDialog.shared().hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 앱 초기설정 파라미터 요청
    private void requestAppInit(final boolean isReturnToList) {
        // Sends the app version, platform "android" and device UUID to the init endpoint. Failures
        // hide the loading indicator and show the generic alert. Responses are handed to the
        // handler as message 100, with arg1 set to 1 when the caller wants the main screen
        // reopened afterwards.
        String version = AppConstants.APP_VERSION;
        String firstDeviceUUID = new DeviceIdProvider(mActivity).getDeviceUuid().toString();
        Call<BaseResponse<ResInit>> apiResponseCall = Api.init().appInit(AppConstants.URL_WMPO_HOST, "android", version, firstDeviceUUID);
        apiResponseCall.enqueue(new Callback<BaseResponse<ResInit>>() {
            @Override
            public void onFailure(Call<BaseResponse<ResInit>> call, Throwable e) {
                e.printStackTrace();
                hideLoading2();
                openAlertPopup(getString(R.string.text_alert_4), null);
            }

            @Override
            public void onResponse(Call<BaseResponse<ResInit>> call, final Response<BaseResponse<ResInit>> response) {
                // If the body is null (a non-success HTTP status), case 100 throws on
                // result.result and ends in its catch block. The loading dialog is already hidden
                // by then, and the generic alert is shown.
                Message msg = new Message();
                msg.obj = response.body();
                msg.what = 100;
                if (isReturnToList)
                    msg.arg1 = 1;
                else
                    msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * With no connection it shows the offline alert and never shows the loading indicator.
     * Otherwise it shows loading, then sends the logout POST; loading stays up until handler
     * message 103 or 100 hides it.
     */
    private void logout2() {
        if (!networkChecker.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3),null);
        } else {
            showLoading2();
            try {
                Call<BaseModel> apiResponseCall = Api.member(ApiRequest.HttpMethod.POST).logout(AppConstants.URL_WMPO_HOST);
                apiResponseCall.enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable e) {
                        e.printStackTrace();
                        hideLoading2();
                        openAlertPopup(getString(R.string.text_alert_4), null);
                    }

                    @Override
                    public void onResponse(Call<BaseModel> call, final Response<BaseModel> response) {
                        Message msg = new Message();
                        // The whole Response is posted, not just the body, so case 103 reads the
                        // body itself and a null body ends in its catch block.
                        msg.obj = response;
                        msg.what = 103;
                        handler.sendMessage(msg);
                    }

                });


            } catch (Exception e) {
                // Only a synchronous failure while building or enqueueing the call lands here; it
                // hides loading without any alert.
                hideLoading2();
                e.printStackTrace();
            }
        }
    }

    /**
     * Both values come from getMetrics, the area available to the app, which can be smaller than
     * the physical display.
     */
    public int getDisplayWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getDisplayHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Compares the real display height with the usable height. For example, 2280 real and 2160
     * usable pixels give a 120-pixel button bar; below API 17, or when the heights match, it
     * returns 0.
     */
    @SuppressLint("NewApi")
    public int getSoftButtonsBarHeight() {
        int usableHeight = 0;
        int realHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            usableHeight = metrics.heightPixels;
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        } else {
            return 0;
        }

    }

    /**
     * Converts with the display density and truncates. For example, 10 dp at density 2.625 gives
     * 26.25, returned as 26. If getActivity() fails, it retries with mActivity's resources.
     */
    public int dpTopx(float dp) {
        float px = 0;
        try {
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        } catch (Exception e) {
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        }

        return (int) px;
    }

    public void hideSoftKeyboard(EditText editText) {
        // A null field is ignored; any later failure, such as no attached activity, is printed
        // instead of thrown.
        if (editText == null)
            return;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captures the activity here too so helpers work once the view exists; the base view
        // itself comes from super.onCreateView.
        mActivity = getActivity();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The earliest point where mActivity is set, before onCreate reads it for the tracker and
        // Appboy.
        mActivity = getActivity();
    }

    // on create
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the activity through getActivity() directly, so it needs the fragment to be
        // attached.
        super.onCreate(savedInstanceState);
        getArguments();
        application = (UIApplication) getActivity().getApplication();
        // shared preferences
        if (sharedHelper == null) {
            // The static helper is created once for all fragments and re-initialised whenever its
            // context has been lost.
            sharedHelper = SecurePreferences.shared();
            sharedHelper.init(getActivity());
        } else if (sharedHelper.getContext()==null) {
            sharedHelper.init(getActivity());
        }

        // Created only for the first fragment, holding the activity that fragment had; later
        // fragments reuse it.
        if (networkChecker == null) {
            networkChecker = new ConnectionManager(getActivity());
        }

        mCalendar = Calendar.getInstance();
        mTracker = AnalyticsTracker.shared();
        // Sets the shared tracker's _activity to this fragment's host; each new fragment
        // overwrites the previous one.
        mTracker._activity = mActivity;
        appboyUser = Appboy.getInstance(mActivity).getCurrentUser();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public Calendar getCalendar() {
        return mCalendar;
    }

    // on resume re-initialise the shared preferences when needed
    @Override
    public void onResume() {
        // Repeats the onCreate preference check, since the static helper can lose its context
        // while the fragment is paused.
        super.onResume();
        if (sharedHelper == null) {
            sharedHelper = SecurePreferences.shared();
            sharedHelper.init(getActivity());
        } else if (sharedHelper.getContext()==null) {
            sharedHelper.init(getActivity());
        }
    }

    // on pause
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns the captured activity, which is null before the fragment is first attached.
     */
    public Activity getParent() {
        return mActivity;
    }

    public Address getAddress(double currentLat, double currentLng) {
        Address address = null;

        // If either coordinate is exactly 0, both are replaced by fixed fallback coordinates
        // before the lookup.
        if (currentLat == 0 || currentLng == 0) {
            currentLat = 37.509664;
            currentLng = 127.063602;
        }

        try {
            Geocoder geocoder = new Geocoder(getActivity());
            List<Address> addressList = geocoder.getFromLocation(currentLat, currentLng, 1);
            address = addressList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            address = new Address(new Locale("ko", "KR"));
        }
        return address;
    }

    /**
     * Handles the results posted by the network callbacks: 100 carries the init response body and
     * 103 the full logout response. Other what values are ignored.
     */
    private class MessageHandler extends Handler {


        @Override
        public void handleMessage(android.os.Message msg) {
            BaseResponse result;
            Response<BaseModel> response2;
            int code;
            String message;
            String action;
            switch (msg.what) {
                case 100: {
                    try {
                        // Loading is hidden before the body is read, so it is already gone even if
                        // parsing fails below.
                        hideLoading2();
                        result = (BaseResponse) msg.obj;
                        boolean isReturnToList = false;
                        try {
                            isReturnToList = msg.arg1 == 1 ? true : false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        code = result.result.code;
                        message = result.result.message;
                        action = result.result.action;

                        // A code other than 1 ends quietly here, with no alert and no navigation.
                        if (code == 1) {
                            ResInit initResponse = (ResInit) result.data;
                            // The token is stored under TOKEN in the WMPO preferences before any
                            // routing, so it is saved even when the user goes to a dormancy
                            // screen.
                            PreferenceStore.setPreferencesString(getContext(), "TOKEN", ((ResInit) result.data).token, "WMPO");

                            if (initResponse.member != null) {
                                // 휴면회원인 유저
                                if (initResponse.member.isActive != 1) {
                                    // Inactive members go to the dormancy screen with their email
                                    // and division; a null member skips all routing.
                                    Intent intent = new Intent(mActivity, DormancyActivity.class);

                                    intent.putExtra("id", initResponse.member.email);
                                    intent.putExtra("division", initResponse.member.division);

                                    startActivity(intent);

                                } else {
                                    // 아이디 유효성 검증 유저 (휴면회원 인증)
                                    if (initResponse.member.isValidAuth != 1) {
                                        // Active members whose account check is not 1 go to the
                                        // password step of dormancy.
                                        Intent intent = new Intent(mActivity, DormancyPwActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Only the post-logout path sets this flag, so only it
                                        // reopens MainActivity, reusing it if already on top.
                                        if (isReturnToList) {
                                            Intent i = new Intent(mActivity, MainActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            mActivity.startActivity(i);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        openAlertPopup(getString(R.string.text_alert_4), null);
                    }
                }
                break;
                case 103: {
                    try {
                        response2 = (Response<BaseModel>) msg.obj;
                        code = response2.body().result.code;
                        message = response2.body().result.message;
                        action = response2.body().result.action;

                        // WebView cookies are cleared once the body has been read, whatever the
                        // result code; a null body throws before this step and no cookies are
                        // cleared.
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();

                        // Only a successful logout clears the local sign-in state and calls init
                        // again with isReturnToList set. On success the loading dialog from logout2
                        // stays up until case 100 hides it; otherwise it is hidden here.
                        if (code == 1) {
                            SignOutHelper.setPreferenceBySignOut(getActivity().getApplicationContext());
                            requestAppInit(true);
                        } else {
                            hideLoading2();
                            openAlertPopup(message, null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading2();
                        openAlertPopup(getString(R.string.text_alert_4), null);
                    }
                }
                break;
            }
        }
    }
}
