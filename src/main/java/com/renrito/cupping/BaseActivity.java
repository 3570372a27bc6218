/*
 * A shared base activity that other screens extend. In onCreate it sets up process-wide
 * singletons, the transition animation, a Calendar built from intent extras, and the analytics and
 * Appboy handles. It also provides loading dialogs, keyboard hiding, alert and two-button popups,
 * and social logout. requestInit sends the init or wake-up API call, and its Retrofit callback
 * passes the body to ResponseHandler on the main thread. That handler routes on the result code:
 * dormant or unauthenticated members go to the dormancy screens, code 1 on a full init opens
 * MainActivity, and every other code goes to onException. The popup fields hold the last dialog of
 * each kind, so onDestroy can dismiss it.
 */
package com.renrito.cupping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.nhn.android.naverlogin.OAuthLogin;
import com.renrito.cupping.api.Api;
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
import com.renrito.cupping.utils.AnalyticsTracker;
import com.renrito.cupping.utils.ConnectionManager;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.DeviceIdProvider;
import com.renrito.cupping.utils.PeriodicRunner;
import com.renrito.cupping.utils.SecurePreferences;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Request codes that screens pass to startActivityForResult; case 903 of onException launches
	 * login with REQUEST_WMP_LOGIN both as the request code and as the "REQUEST_CODE" extra.
	 */
	public static final int REQUEST_FILTER_AROUND = 1;
	public static final int REQUEST_FILTER_CATEGORY = 2;
	public static final int REQUEST_FILTER_SERARCH = 3;
	public static final int REQUEST_FILTER_EXHIBITION = 4;

	public static final int REQUEST_GPS_SETTING = 5;
	public static final int REQUEST_SOCKET = 6;

	public static final int REQUEST_SECESSION = 20;
	
	public static final int REQUEST_ORDER = 30;
	public static final int REQUEST_ORDER_LIST = 31;
	
	public static final int REQUEST_MGT_MEMBER = 40;
	public static final int REQUEST_MGT_PASS = 41;
	
	public static final int REQUEST_MEMBER_AUTH = 50;
	
	// Search : 60 ~
	public static final int REQUEST_SEARCH = 60;
	
	// Point : 70 ~
	public static final int REQUEST_REGIST_POINT = 70;
	public static final int REQUEST_REPORT_POINT = 71;
	public static final int REQUEST_EXPIRE_POINT = 72;
	public static final int REQUEST_CHARGE_POINT = 73;
    public static final int REQUEST_REFUNT_POINT = 74;

	public static final int REQUEST_LOGIN = 80;
	public static final int REQUEST_WMP_LOGIN = 81;
	public static final int REQUEST_MY_MOBILE = 82;
	public static final int REQUEST_EXCEPTION_LOGIN = 80;
	
	public static final int REQUEST_DORMANCY = 90;
	public static final int REQUEST_DORMANCY_PASSWORD = 91;


	public static final int PASS_BUY = 11;
	public static final int CARD_ADD = 10;



	/**
	 * 소셜
	 */
	public static final int NAVER_SERVICE = 4;
	public static final int KAKAO_SERVICE = 3;
	public static final int FACEBOOK_SERVICE = 2;

	
	public static final int WEMAP_SERVICE = 5;
	
	
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "";
	public static final String ROOTING_PATH_1 = "/system/bin/su";
	public static final String ROOTING_PATH_2 = "/system/xbin/su";
	public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
	public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";

	/**
	 * Static, so it holds the last focus state reported by whichever BaseActivity instance changed
	 * focus most recently, not per activity.
	 */
	public static boolean isWindowFocused;
	protected boolean mLoading;
	/**
	 * Stays null until the runnable handed to PeriodicRunner below runs and sets it to true.
	 */
	protected Boolean mDelayElapsed;
	public Calendar mCalendar;
	public AppboyUser appboyUser;

	public AnalyticsTracker mTracker;
	public UIApplication application;
	public double id = 0;
	public String name = "";


	/**
	 * Static fields are shared by every activity in the process and created only by the first
	 * onCreate that finds them null.
	 */
	protected static ConnectionManager sSecurityHelper;
	/**
	 * Read in onCreate and onBackPressed, so a subclass must set it before calling super.onCreate
	 * for the opening transition to use the window animations.
	 */
	protected boolean mUseWindowAnimation = false;
	protected static SecurePreferences sAppManager;

	{
		new Bundle();
	}


	{
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mLoading = false;
			}
		};
	}

	protected void hideLoadingDialog() {
		try {
			// Only hides when a base context is attached; any exception from the shared dialog is
			// printed and swallowed.
			if (getBaseContext() != null) {
				LoadingDialog.shared().hideLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showLoadingDialog() {
		try {
			LoadingDialog.shared().showLoading(this);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}


    /**
     * Converts dp to pixels with the current display density and truncates toward zero, e.g. 15dp
     * at density 1.5 gives 22.5, returned as 22.
     */
    public int dpTopx(float dp)  { // dip or dp
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

	public int getDisplayHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;
	}

	public int getStatusBarHeight() {
		int result = 0;
		// Returns 0 on extra-large screen layouts, and also when the platform "status_bar_height"
		// dimension resource is not found (identifier 0).
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
		}

		return result;
	}


    /**
     * Walks the view tree depth-first, and every view that is not an EditText (ViewGroups
     * included) gets a touch listener that hides the keyboard, replacing any touch listener it
     * already had.
     */
    public void hideKeyboard(View view) {

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); i++) {
                hideKeyboard(group.getChildAt(i));
            }
        }

        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                // The argument is a View, so this calls the View overload at the end of the class,
                // not the EditText overload; returning false leaves the touch unconsumed so normal
                // handling still runs.
                hideSoftKeyboard(v);
                return false;
            });
        }
    }

    public void hideSoftKeyboard(EditText editText) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Uses the given EditText's window token; if the service lookup or the call throws,
            // the error is printed and nothing else happens.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Finishes first, then overrides the pending transition, mirroring the animation pair
		// chosen in onCreate.
		finish();

		if (mUseWindowAnimation) {
			overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
		} else {
			overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The returned intent is discarded here; the extras are read again below.
		getIntent();

		application = (UIApplication) getApplication();
		mFragmentManager = getSupportFragmentManager();


		if (mUseWindowAnimation) {
			overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
		} else {
			overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold);
		}

		// Initialises the shared SecurePreferences with the application context on first use, and
		// re-initialises it with this activity only if it has since lost its context.
		if(sAppManager == null) {
			sAppManager = SecurePreferences.shared();
			sAppManager.init(getApplicationContext());
		} else {
			if (sAppManager.getContext() == null) {
				sAppManager.init(this);
			}
		}

		if(sSecurityHelper == null) {
			try {
				// If construction throws, the field stays null and the next activity's onCreate
				// tries again.
				sSecurityHelper = new ConnectionManager(this);
			} catch (Exception e) {
				e.printStackTrace();;
			}
		}

		mCalendar = Calendar.getInstance();
		if (getIntent().hasExtra("year_")) {
			mCalendar.set(Calendar.YEAR, getIntent().getIntExtra("year_", 0));
		}
		
		if (getIntent().hasExtra("month_")) {
			// The extra goes straight into Calendar.MONTH, which counts from zero, so a value of 0
			// means January.
			mCalendar.set(Calendar.MONTH, getIntent().getIntExtra("month_", 0));
		}
		
		if (getIntent().hasExtra("date_")) {
			mCalendar.set(Calendar.DATE, getIntent().getIntExtra("date_", 0));
		}
		
		mTracker = AnalyticsTracker.shared();
		// The shared tracker is pointed at whichever activity was created most recently.
		mTracker._activity = this;

		appboyUser = Appboy.getInstance(this).getCurrentUser();
	}






	@Override
	protected void onDestroy() {
		// Dismissing any popup still on screen before the activity is destroyed keeps Android from
		// reporting a leaked window.
		if (mAlertPopup != null)
			mAlertPopup.dismiss();

		if (mCustomPopup != null)
			mCustomPopup.dismiss();

		if (mAddPopup != null) mAddPopup.dismiss();

		
		super.onDestroy();
	}


    /**
     * Maps a server result code to a UI reaction; codes not listed fall through and nothing
     * happens, and action is only used as a URL by cases 101 to 103.
     */
    public void onException(int type, String message, String action){

        switch (type) {
            case 201:
                AlertDialog.Builder alertB = new AlertDialog.Builder(BaseActivity.this);
                alertB.setMessage(message);
                alertB.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alert = alertB.create();
				alert.show();
				// The positive button exists only after show(), so the colour is set afterwards;
				// getButton would return null before.
				Button button = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				button.setTextColor(Color.BLACK);
                break;
            case 301:
                Intent intent = new Intent(BaseActivity.this, MemberJoinDoneActivity.class);
                // Opens the join-done screen as single-top and finishes this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case 905:
                AlertDialog.Builder alertB2 = new AlertDialog.Builder(this);
                alertB2.setMessage(message);
                alertB2.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent onStoreClickIntent = new Intent(Intent.ACTION_VIEW);
						onStoreClickIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
						onStoreClickIntent.setPackage("com.android.vending");
						startActivity(onStoreClickIntent);
						dialog.dismiss();
					}
				});

				AlertDialog alert2 = alertB2.create();
				// Unlike case 104, this store-link dialog cannot be dismissed by back or an
				// outside touch, so the only way out is the button that opens the Play Store page
				// for this package.
				alert2.setCancelable(false);
                alert2.show();
				Button button2 = alert2.getButton(AlertDialog.BUTTON_POSITIVE);
				button2.setTextColor(Color.BLACK);
                break;
            case 402:
                openAlertPopup(message, null);
                break;
            case 401:
                AlertDialog.Builder alertB1 = new AlertDialog.Builder(this);
                alertB1.setMessage(message);
                alertB1.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alert1 = alertB1.create();
				alert1.show();
				Button button1 = alert1.getButton(AlertDialog.BUTTON_POSITIVE);
				button1.setTextColor(Color.BLACK);
                break;
            
            
            case 101:
                Intent intent1 = new Intent(BaseActivity.this, BaseWebViewActivity.class);
                // The action string is passed as the "url" extra to the in-app web view.
                intent1.putExtra("url", action);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                break;
            case 102:
                // Hands the action URI to any app that handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no app does.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(action));
                startActivity(intent2);
                break;
            case 103:
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(action));
                startActivity(intent3);
                break;
            case 104:

                AlertDialog.Builder alertB01 = new AlertDialog.Builder(BaseActivity.this);
				alertB01.setMessage(message);
				alertB01.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent onStoreClickIntent = new Intent(Intent.ACTION_VIEW);
						onStoreClickIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
						onStoreClickIntent.setPackage("com.android.vending");
						startActivity(onStoreClickIntent);
						dialog.dismiss();
					}
				});

				AlertDialog alert01 = alertB01.create();
				alert01.show();
				Button button01 = alert01.getButton(AlertDialog.BUTTON_POSITIVE);
				button01.setTextColor(Color.BLACK);
                break;
            case 105:
                // Both buttons of the two-button popup only dismiss it.
                openPopup(null, message, new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						mCustomPopup.dismiss();
					}
				}, new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						mCustomPopup.dismiss();
					}
				}, "취소", "확인");
                break;
            case 901:
                openAlertPopup(message, new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						// Closes the popup's screen by going back, which finishes this activity
						// with the close transition.
						onBackPressed();
					}
				});
                break;
            case 902:
                openAlertPopup(message, new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						mAlertPopup.dismiss();
						// Dismisses the alert, then calls PreferenceStore.deletePreferences with
						// the "LOGIN_DIVISION" and "WMPO" arguments; case 904 does the same.
						PreferenceStore.deletePreferences(BaseActivity.this, "LOGIN_DIVISION", "WMPO");
					}
				});
                break;
            case 903:
                openAlertPopup(message, new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						Intent intent1 = new Intent(BaseActivity.this, ActLogin.class);
						intent1.putExtra("REQUEST_CODE", REQUEST_WMP_LOGIN);
						// The result of this login comes back through onActivityResult, which in
						// this class only calls super.
						startActivityForResult(intent1, REQUEST_WMP_LOGIN);
					}
				});
                break;
            case 904:
                openAlertPopup(message, new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						mAlertPopup.dismiss();
						PreferenceStore.deletePreferences(BaseActivity.this, "LOGIN_DIVISION", "WMPO");
					}
				});
                break;
        }

    }

    /**
     * Logs out of the social SDK that matches the service constant; any other value, WEMAP_SERVICE
     * included, does nothing.
     */
    public void onLogout(int sns){


        switch (sns) {
            case KAKAO_SERVICE:
                // The completion callback is empty, so nothing here waits for or reacts to the
                // Kakao logout finishing.
                UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {

                    }
                });
                break;
            case FACEBOOK_SERVICE:

                com.facebook.login.LoginManager.getInstance().logOut();

                break;
            case NAVER_SERVICE:
                // Runs on a new background thread, which re-initialises the Naver OAuth instance
                // with the client id and secret resources before calling logout.
                new Thread(new Runnable() {
			        @Override
			        public void run() {
		                OAuthLogin mOAuthLoginInstance = OAuthLogin.getInstance();
		                mOAuthLoginInstance.init(BaseActivity.this
		                        , getString(R.string.OAUTH_CLIENT_ID)
		                        , getString(R.string.OAUTH_CLIENT_SECRET)
		                        , "CUPPING"
		                );
			        	mOAuthLoginInstance.logout(BaseActivity.this);
			        }
				}).start();

                break;
        }

    }




	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each entry is ROOT_PATH joined with one of the four ROOTING_PATH constants, built when the
	 * instance is created.
	 */
	public String[] RootFilesPath = new String[] { ROOT_PATH + ROOTING_PATH_1, ROOT_PATH + ROOTING_PATH_2, ROOT_PATH + ROOTING_PATH_3, ROOT_PATH + ROOTING_PATH_4 };

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		isWindowFocused = hasFocus;
	}

	public String mCurrentActionTemporay = "";

	public androidx.fragment.app.FragmentManager mFragmentManager = null;
	public AlertMessageDialog mAlertPopup = null;
	public TwoButtonDialog mCustomPopup = null;
	public ImageMessageDialog mAddPopup = null;

    /**
     * Dismisses any previous alert so that mAlertPopup always refers to the one on screen; this
     * overload always builds a non-cancelable dialog.
     */
    public void openAlertPopup(String message, View.OnClickListener listener) {
		try {
			if (mAlertPopup != null)
				mAlertPopup.dismiss();

			mAlertPopup = new AlertMessageDialog(this, listener, message, true);
			mAlertPopup.setCancelable(false);
			mAlertPopup.show();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
    
    /**
     * Same as above, except that the caller's flag is passed to the dialog constructor and to
     * setCancelable.
     */
    public void openAlertPopup(String message, View.OnClickListener listener, boolean cancel) {
		try {
			if (mAlertPopup != null)
				mAlertPopup.dismiss();

			mAlertPopup = new AlertMessageDialog(this, listener, message, cancel);
			mAlertPopup.setCancelable(cancel);
			mAlertPopup.show();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

    /**
     * Passes start and end through to the AlertMessageDialog constructor; otherwise it behaves
     * like the first overload.
     */
    public void openAlertPopup(String message, int start, int end, View.OnClickListener listener) {
		try {
			if (mAlertPopup != null)
				mAlertPopup.dismiss();

			mAlertPopup = new AlertMessageDialog(this, listener, message, start, end, true);
			mAlertPopup.setCancelable(false);
			mAlertPopup.show();
		} catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Replaces any showing two-button popup; the message, both listeners and both labels go to
	 * TwoButtonDialog, and the dialog is shown non-cancelable.
	 */
	public void openPopup(String title, String message, View.OnClickListener left, View.OnClickListener right, String leftTxt, String rightTxt) {

		try {

			if (mCustomPopup != null)
				mCustomPopup.dismiss();

			mCustomPopup = new TwoButtonDialog(this, message, left, right, leftTxt, rightTxt);

			mCustomPopup.setCancelable(false);
			mCustomPopup.show();
		} catch (Exception e){
			e.printStackTrace();
		}

	}

    /**
     * isInit true sends appInit with the host, "android", the app version and the device UUID;
     * false sends wakeUpInit with only the host. This method shows no loading dialog itself, but
     * both callbacks hide one.
     */
    public void requestInit(boolean isInit){

		String app_version =  AppConstants.APP_VERSION;
		DeviceIdProvider deviceIdProvider = new DeviceIdProvider(getApplicationContext());
		String device_id = deviceIdProvider.getDeviceUuid().toString();

		Call<BaseResponse<ResInit>> call;

		if (isInit) {
			call = Api.init().appInit(AppConstants.URL_WMPO_HOST, "android", app_version, device_id);
		} else {
			call = Api.init().wakeUpInit(AppConstants.URL_WMPO_HOST);
		}

		call.enqueue(new Callback<BaseResponse<ResInit>>() {
				@Override
				public void onFailure(Call<BaseResponse<ResInit>> call, Throwable t) {
					t.printStackTrace();


					// A network or conversion failure hides the loading dialog and shows the
					// generic text_alert_4 alert.
					hideLoadingDialog();
					openAlertPopup(getString(R.string.text_alert_4), null);

				}


				@Override
				public void onResponse(Call<BaseResponse<ResInit>> call, Response<BaseResponse<ResInit>> response) {

					// The body, which is null for an unsuccessful HTTP response, is passed to the
					// handler as what 100, with arg1 recording the request kind: 1 for init, 0 for
					// wake-up.
					Message message = new Message();
					message.obj = response.body();
					message.what = 100;

					if (isInit) {
						message.arg1 = 1;
					} else {
						message.arg1 = 0;
					}

					mHandler.sendMessage(message);
				}
			});
	}


	/**
	 * Handles the messages built in requestInit on the looper of the thread that created the
	 * activity, where it shows dialogs and starts activities.
	 */
	private class ResponseHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 100:
					try {

						hideLoadingDialog();

						BaseResponse<ResInit> result = (BaseResponse<ResInit>) msg.obj;;
						int isInit = 0;

						try {
							isInit = msg.arg1;
						} catch (Exception e) {
							e.printStackTrace();
						}

						// A null body or result shows the generic alert, as a failed request does.
						if (result == null || result.result == null) {
							openAlertPopup(getString(R.string.text_alert_4), null);
							return;
						}
						int code = result.result.code;
						String message = result.result.message;
						String action =  result.result.action;

						if (code == 1) {

							ResInit data = result.data;

							// An inactive member is sent to the dormancy screen with their email
							// and division, and the normal flow stops there.
							if (data.member != null && data.member.isActive != 1) {
								Intent tent = new Intent(BaseActivity.this, DormancyActivity.class);
								tent.putExtra("id", data.member.email);
								tent.putExtra("division", data.member.division);
								startActivity(tent);

								return;
							}

							// An active member whose auth is not valid is sent to the dormancy
							// password screen instead.
							if (data.member != null && data.member.isValidAuth != 1) {
								Intent tent = new Intent(BaseActivity.this, DormancyPwActivity.class);
								startActivity(tent);

								return;
							}

                            // 상태가 정상일 때
							if (isInit == 1) {

								// Only a full init moves on to the main screen and closes this
								// one; for a wake-up (arg1 0), a healthy result leaves the current
								// screen as it is.
								Intent tent = new Intent(BaseActivity.this, MainActivity.class);
								tent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(tent);
                                finish();
							}


						} else {
							// Any code other than 1 is handled by onException using the server's
							// message and action.
							onException(code, message, action);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				// Casts the object to a Retrofit Response wrapping a BaseModel, then runs a full
				// init; a cast failure or a null body is printed and the init is skipped.
				case 103:
                    try {
                        Response obj = (Response) msg.obj;;

                        int code = ((BaseModel) obj.body()).result.code;
                        String message = ((BaseModel) obj.body()).result.message;
                        String action =  ((BaseModel) obj.body()).result.action;

                        requestInit(true);

                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }

                    break;

			}
		}
	}


    /**
     * Created in a field initializer, so the no-argument Handler binds to the looper of the thread
     * that constructs the activity.
     */
    ResponseHandler mHandler = new ResponseHandler();

	{
		new PeriodicRunner(new Runnable() {
			@Override
			public void run() {
				mDelayElapsed = true;
			}
		}, 100);
	}

	/**
	 * Does nothing for a null view. On API 11 and above it hides the keyboard using the window
	 * token of the currently focused view rather than the given view, so if nothing has focus only
	 * the view's focus is cleared.
	 */
	public void hideSoftKeyboard(View view) {
		if (view != null) {

			InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null) {
				if (Build.VERSION.SDK_INT < 11) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				} else {
					// Flag2 '암묵적으로'에 의한 키보드 가려짐
					if (getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					view.clearFocus();
				}
				view.clearFocus();
			}
		}
	}







}
