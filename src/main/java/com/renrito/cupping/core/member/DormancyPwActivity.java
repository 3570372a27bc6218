/*
 * Runs the screen that reactivates a dormant account, with an optional password change on the way.
 * onCreate wires three password fields (current, new, confirm): text watchers and focus listeners
 * set error labels, a shared layout listener reads those labels to enable or disable the confirm
 * button, and leaving the current field sends its value to the server for checking. The confirm
 * button sends a change request, while back or close sends a plain release request with the email
 * extra. Both Retrofit callbacks post the response to resultHandler, which hides the loading
 * dialog and then either ends through finishFlow, opens a web page or shows the error. finishFlow
 * returns RESULT_OK at once, or first opens the mobileAuth URL in a web view whose result code
 * onActivityResult passes on.
 */
package com.renrito.cupping.core.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest.HttpMethod;
import com.renrito.cupping.api2.ApiClients;
import com.renrito.cupping.common.dialog.ErrorDialog;
import com.renrito.cupping.api.service.MemberApi;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.JoinFormValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DormancyPwActivity extends BaseActivity {

	private TextView confirmButton;
	private TextInputLayout currentPwLayout;
	private TextInputLayout newPwLayout;
	private TextInputLayout confirmPwLayout;
	private EditText currentPwInput;
	private EditText newPwInput;
	private EditText confirmPwInput;
	private View currentPwLine;
	private View newPwLine;
	private View confirmPwLine;
	private TextView currentPwError;
	private TextView newPwError;
	private TextView confirmPwError;

	private JoinFormValidator pwChecker;
	/**
	 * Sent only with the release request in submitPassword; it stays null when the intent has no
	 * "email" extra.
	 */
	private String email;
	/**
	 * While null, finishFlow finishes with RESULT_OK at once instead of opening a web view.
	 */
	private String mobileAuthUrl = null;
	/**
	 * True while the current and new texts were last found equal. The watchers reset the
	 * same-password error only on the change from equal to unequal, so typing a different new
	 * password does not clear it again on every key.
	 */
	private boolean pwMatched = false;
	/**
	 * Holds the current-password check subscriptions, so onDestroy can cancel any check still
	 * running.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Enables the confirm button only while no error label shows.
	 */
	private final ViewTreeObserver.OnGlobalLayoutListener confirmButtonUpdater = () -> {
		// Runs after each layout pass once a text watcher has registered it, so error-label
		// changes made by checkCurrentPw, validateConfirmPw or updateNewPwMatchState reach the
		// button. Passing true still enables it only when all three fields hold text.
		if (currentPwError.getVisibility() == View.VISIBLE ||
				newPwError.getVisibility() == View.VISIBLE ||
				confirmPwError.getVisibility() == View.VISIBLE) {
			updateConfirmButton(false);
		} else {
			updateConfirmButton(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dormancy_pw);

		if (getIntent().hasExtra("email")) {
			email = getIntent().getStringExtra("email");
		}
		if (getIntent().hasExtra("mobileAuth")) {
			mobileAuthUrl = getIntent().getStringExtra("mobileAuth");
		}

		// setupUI runs before the field views are looked up. This works because its touch listener
		// reads the input fields only when a touch happens.
		NestedScrollView root = findViewById(R.id.root);
		setupUI(root);

		findViewById(R.id.tvClose).setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				onBackPressed();
			}
		});

		confirmButton = findViewById(R.id.tvConfirm);
		currentPwLayout = findViewById(R.id.tiPassword1);
		newPwLayout = findViewById(R.id.tiPassword2);
		confirmPwLayout = findViewById(R.id.tiPassword3);

		currentPwInput = findViewById(R.id.etPassword1);
		newPwInput = findViewById(R.id.etPassword2);
		confirmPwInput = findViewById(R.id.etPassword3);

		currentPwLine = findViewById(R.id.linePassword1);
		newPwLine = findViewById(R.id.linePassword2);
		confirmPwLine = findViewById(R.id.linePassword3);

		currentPwError = findViewById(R.id.tvPassword1);
		newPwError = findViewById(R.id.tvPassword2);
		confirmPwError = findViewById(R.id.tvPassword3);

		// pwChecker is kept as a field because updateNewPwMatchState tells it through setComparePw
		// whether the new password equals the current one. The confirm checker stays local and
		// gets the new password through setPW on every change of the new field.
		pwChecker = new JoinFormValidator(this, newPwLayout, newPwInput, newPwLine, newPwError);
		pwChecker.init(3);

		JoinFormValidator confirmPwChecker =
				new JoinFormValidator(this, confirmPwLayout, confirmPwInput, confirmPwLine, confirmPwError);
		confirmPwChecker.init(4);

		// The second hint part gets a 10dip size span from its first index to the end. For
		// example, with hint1 "A" and hint2 "B", the hint is "A B", start is 2 and end is 3.
		String hint =
				getString(R.string.myinfo_new_pw_hint1) + " " + getString(R.string.myinfo_new_pw_hint2);
		SpannableString spannableString = new SpannableString(hint);
		int start = hint.indexOf(getString(R.string.myinfo_new_pw_hint2));
		int end = hint.length();
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		newPwInput.setHint(spannableString);
		// hasFocus on the layout is also true when its inner EditText is focused. While focused,
		// the floating label shows the focus text. While unfocused and empty, the sized hint shows
		// inside the field and the label is blank. While unfocused with text, the label keeps the
		// focus text.
		newPwLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			if (v.hasFocus()) {
				newPwLayout.setHint(getString(R.string.edittext_newpw_focus_on));
				newPwInput.setHint("");
			} else {
				if (TextUtils.isEmpty(newPwInput.getText())) {
					newPwInput.setHint(spannableString);
					newPwLayout.setHint("");
				} else {
					newPwLayout.setHint(getString(R.string.edittext_newpw_focus_on));
				}
			}
		});

		// Focus can also be lost through the touch listener from setupUI, so tapping outside the
		// field triggers the server check for a non-empty value.
		currentPwInput.setOnFocusChangeListener((v, hasFocus) -> {
			// currentPwInput이 포커스 받으면
			if (hasFocus) {
				if (currentPwError.getVisibility() == View.GONE) {
					currentPwLine.setBackgroundColor(Color.parseColor("#222222"));
				} else {
					currentPwLayout.setHintTextAppearance(R.style.ErrorLabel);
					currentPwLine.setBackgroundColor(Color.parseColor("#ff2828"));
					// dpTopx(1.0F) gives a thicker line than the raw 1 used elsewhere, because
					// LayoutParams.height is in pixels.
					setViewHeight(dpTopx(1.0F), currentPwLine);
				}

				// 포커스를 잃었을때 값이 있을시 서버 api호출
			} else {
				if (!currentPwInput.getText().toString().isEmpty()) {
					currentPwLayout.setHintTextAppearance(R.style.NormalLabel);
					currentPwLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
					setViewHeight(1, currentPwLine);
					checkCurrentPw(currentPwInput.getText().toString());
				} else {
					currentPwLayout.setHintTextAppearance(R.style.ErrorLabel);
					currentPwLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
					setViewHeight(1, currentPwLine);
					currentPwError.setVisibility(View.GONE);
				}
			}
		});

		currentPwInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String conPw = s.toString();
				// Compares the current password with the new one. Two empty fields count as equal,
				// but updateNewPwMatchState shows no error unless both fields hold text.
				String oldPw = newPwInput.getText().toString();
				if (conPw.equals(oldPw)) {
					pwMatched = true;
					updateNewPwMatchState();
				} else {
					if (pwMatched) {
						pwMatched = false;
						updateNewPwMatchState();
					}
				}

				// The button state is read from the three error labels after every layout from
				// the first change on, so errors set during a change or by the current password
				// check are taken into account. The one listener is never added twice. An empty
				// field always disables the button.
				currentPwError.getViewTreeObserver().removeOnGlobalLayoutListener(confirmButtonUpdater);
				currentPwError.getViewTreeObserver().addOnGlobalLayoutListener(confirmButtonUpdater);
				if (s.length() == 0) {
					updateConfirmButton(false);
				}
			}
		});

		newPwInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The confirm check runs from both the new and the confirm watchers, so a mismatch
				// appears or clears whichever field is edited.
				if (!TextUtils.isEmpty(s)) {
					validateConfirmPw();
				}

				String oldPw = currentPwInput.getText().toString();
				String newPw = s.toString();
				// When the new password equals the current one, setPW, checkPw and the listener
				// registration are skipped, and the same-password error from updateNewPwMatchState
				// stays visible.
				if (newPw.equals(oldPw)) {
					pwMatched = true;
					updateNewPwMatchState();
				} else {
					if (pwMatched) {
						pwMatched = false;
						updateNewPwMatchState();
					}

					confirmPwChecker.setPW(s.toString());
					pwChecker.checkPw();

					newPwError.getViewTreeObserver().removeOnGlobalLayoutListener(confirmButtonUpdater);
					newPwError.getViewTreeObserver().addOnGlobalLayoutListener(confirmButtonUpdater);
					if (s.length() == 0) {
						updateConfirmButton(false);
					}
				}
			}
		});

		confirmPwInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty confirm field skips validateConfirmPw, and the length check below then
				// disables the button.
				if (!TextUtils.isEmpty(s)) {
					validateConfirmPw();
				}

				confirmPwError.getViewTreeObserver().removeOnGlobalLayoutListener(confirmButtonUpdater);
				confirmPwError.getViewTreeObserver().addOnGlobalLayoutListener(confirmButtonUpdater);
				if (s.length() == 0) {
					updateConfirmButton(false);
				}
			}
		});

		// 휴면해제에서는 유효한회원으로 바꿔줘야함
		MemberInfo memberInfo =
				new Gson().fromJson(PreferenceStore.getPreferencesString(this, "MEMBER", "WMPO"),
						MemberInfo.class);
		// This runs on every onCreate, before any server request is made.
		memberInfo.isValidAuth = 1;
		PreferenceStore.setPreferencesString(this, "MEMBER", new Gson().toJson(memberInfo), "WMPO");
	}

	@Override
	public void onBackPressed() {
		// Back and the close button do not simply finish. They send the release request, and
		// finishFlow or an error popup follows from the response.
		submitPassword(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 82 is used both by finishFlow and by the result code 101 branch of the
		// change response, and either web view's result code is passed straight to the caller.
		if (requestCode == 82) {
			setResult(resultCode);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing disposes any pending current-password check, so its onNext cannot touch views
		// after destroy.
		disposables.clear();
		super.onDestroy();
	}

	private void submitPassword(boolean isChangePw) {
		hideSoftKeyboard(currentPwInput);
		hideSoftKeyboard(newPwInput);
		hideSoftKeyboard(confirmPwInput);
		// When offline, no request is sent and the screen stays open, including after back is
		// pressed.
		if (!sSecurityHelper.isConnectingToInternet()) {
			openAlertPopup(getString(R.string.text_alert_3), null);
			return;
		}
		if (isChangePw) {
			showLoadingDialog();
			try {
				// Sends an empty email with the current and new passwords. The confirm text is not
				// sent; the two passwords are matched only through the button state.
				Api.member(HttpMethod.PUT)
						.memberModify(AppConstants.URL_WMPO_MEMBER, "", currentPwInput.getText().toString(),
								newPwInput.getText().toString()).enqueue(new Callback<BaseModel>() {
					@Override
					public void onFailure(Call<BaseModel> call, Throwable t) {
						t.printStackTrace();
						hideLoadingDialog();
						// Closing this alert calls onBackPressed, which goes on to send the
						// release request.
						openAlertPopup(getString(R.string.text_alert_4), new DebouncedClickListener() {
							@Override
							public void onSingleClick(View v) {
								onBackPressed();
							}
						});
					}

					@Override
					public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
						// The response is posted to resultHandler as what 100, so it is handled in
						// a later message rather than inside this callback.
						Message message = new Message();
						message.obj = response;
						message.what = 100;
						resultHandler.sendMessage(message);
					}
				});
			} catch (Exception e) {
				hideLoadingDialog();
				e.printStackTrace();
			}
		} else {
			showLoadingDialog();
			try {
				// The release request sends the email and null passwords, and its response arrives
				// at the handler as what 101.
				Api.member(HttpMethod.PUT)
						.memberModify(AppConstants.URL_WMPO_HOST, email, null, null).enqueue(new Callback<BaseModel>() {
					@Override
					public void onFailure(Call<BaseModel> call, Throwable t) {
						t.printStackTrace();
						hideLoadingDialog();
						openAlertPopup(getString(R.string.text_alert_4), null);
					}

					@Override
					public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
						Message message = new Message();
						message.obj = response;
						message.what = 101;
						resultHandler.sendMessage(message);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void checkCurrentPw(String password) {
		if (!sSecurityHelper.isConnectingToInternet()) {
			openAlertPopup(getString(R.string.text_alert_3), null);
			return;
		}

		disposables.add(ApiClients.getTicketClient()
				.create(MemberApi.class)
				.postCurrentPW(password)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<BaseResponse<Object>>() {
					@Override
					public void onNext(BaseResponse<Object> response) {
						// A response without a result leaves the error label as it was. A result
						// code of 1 hides it, and any other code shows the server message.
						if (response.result != null) {
							if (response.result.code == 1) {
								currentPwError.setVisibility(View.GONE);
							} else {
								currentPwError.setVisibility(View.VISIBLE);
								currentPwError.setText(response.result.message);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!isFinishing()) {
							// No dialog is shown once the activity is finishing.
							ErrorDialog.showErrorMessage(DormancyPwActivity.this, null, () -> null);
						}
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	private void finishFlow() {
		if (mobileAuthUrl == null) {
			setResult(RESULT_OK);
			finish();
		} else {
			Intent intent = new Intent(this, BaseWebViewActivity.class);
			intent.putExtra("url", mobileAuthUrl);
			startActivityForResult(intent, 82);
		}
	}

	/**
	 * The value is written directly as a pixel height.
	 */
	private void setViewHeight(int i, View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height = i;
		view.setLayoutParams(layoutParams);
	}

	private void setupUI(View v) {
		// Walks the whole view tree and attaches a touch listener to every view except the
		// EditTexts themselves.
		if (!(v instanceof EditText)) {
			v.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Making each field unfocusable drops focus from whichever one held it, which
					// fires the focus listeners. Setting it focusable in touch mode again keeps it
					// tappable.
					currentPwInput.setFocusable(false);
					currentPwInput.setFocusableInTouchMode(true);
					newPwInput.setFocusable(false);
					newPwInput.setFocusableInTouchMode(true);
					confirmPwInput.setFocusable(false);
					confirmPwInput.setFocusableInTouchMode(true);
					hideSoftKeyboard(currentPwInput);
					// Returning false leaves the touch unconsumed, so the touched view still
					// handles it normally.
					return false;
				}
			});
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View innerView = ((ViewGroup) v).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	private void updateConfirmButton(boolean enabled) {
		if (enabled) {
			// Enabling also needs all three fields non-empty. Otherwise the method calls itself
			// with false, so the recursion is at most one level deep.
			if ((currentPwInput.getText().length() > 0 && newPwInput.getText().length() > 0 &&
					confirmPwInput.getText().length() > 0)) {
				confirmButton.setBackgroundResource(R.drawable.round_5_ff3333);
				confirmButton.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onSingleClick(View v) {
						submitPassword(true);
					}
				});
			} else {
				updateConfirmButton(false);
			}
		} else {
			// The disabled state installs a click listener that does nothing, so a click listener
			// that submits never remains.
			confirmButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
			confirmButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onSingleClick(View v) {
				}
			});
		}
	}

	private void validateConfirmPw() {
		String newPw = newPwInput.getText().toString();
		String confirmPw = confirmPwInput.getText().toString();

		// Shows the mismatch error only when both fields hold text. If either is empty, the error
		// is hidden and the layout's error flag is left as it was.
		if (!TextUtils.isEmpty(newPw) && !TextUtils.isEmpty(confirmPw)) {
			if (!newPw.equals(confirmPw)) {
				confirmPwLayout.setHintTextAppearance(R.style.ErrorLabel);
				confirmPwLine.setBackgroundColor(Color.parseColor("#ff2828"));
				confirmPwError.setVisibility(View.VISIBLE);
				confirmPwError.setText(getString(R.string.text_join_21));
				confirmPwLayout.setErrorEnabled(true);
			} else {
				confirmPwLine.setBackgroundColor(Color.parseColor("#222222"));
				confirmPwLayout.setHintTextAppearance(R.style.NormalLabel);
				confirmPwError.setVisibility(View.GONE);
				confirmPwLayout.setErrorEnabled(false);
			}
		} else {
			confirmPwLine.setBackgroundColor(Color.parseColor("#222222"));
			confirmPwError.setVisibility(View.GONE);
		}
	}

	// 기존비밀번호 새 비밀번호가 같을시 예외처리
	private void updateNewPwMatchState() {
		// If pwMatched is true but either field is empty, nothing changes. The unequal branch
		// always clears the new-password error, including any error that pwChecker had shown.
		if (pwMatched) {
			if (!TextUtils.isEmpty(currentPwInput.getText()) && !TextUtils.isEmpty(newPwInput.getText())) {
				// The button is disabled here directly. The visible error then keeps it disabled
				// through confirmButtonUpdater on later layouts.
				updateConfirmButton(false);
				newPwLayout.setErrorEnabled(true);
				newPwLayout.setHintTextAppearance(R.style.ErrorLabel);
				newPwLine.setBackgroundColor(Color.parseColor("#ff2828"));
				setViewHeight(dpTopx(1.0F), newPwLine);
				newPwError.setText(getString(R.string.myinfo_new_pw_current_pw_same_msg));
				newPwError.setVisibility(View.VISIBLE);
				pwChecker.setComparePw(true);
			}
		} else {
			newPwLayout.setErrorEnabled(false);
			newPwLayout.setHintTextAppearance(R.style.NormalLabel);
			newPwLine.setBackgroundColor(Color.parseColor("#222222"));
			setViewHeight(1, newPwLine);
			newPwError.setVisibility(View.GONE);
			pwChecker.setComparePw(false);
		}
	}

	/**
	 * Created during field initialization on the thread that builds the activity. The no-argument
	 * Handler uses that thread's looper, so handleMessage runs there.
	 */
	@SuppressLint("HandlerLeak")
	private class ResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is hidden for every message, including a response without a body.
			// For such a response nothing else happens.
			hideLoadingDialog();

			switch (msg.what) {
				case 100: { // 비밀번호 변경
					try {
						Response<BaseModel> response = (Response<BaseModel>) msg.obj;
						if (response.body() != null) {
							int resultCode = response.body().result.code;
							String resultMessage = response.body().result.message;
							String resultAction = response.body().result.action;
							// Code 1 shows the server message and then runs finishFlow when the
							// popup is clicked.
							if (resultCode == 1) {
								openAlertPopup(resultMessage, new DebouncedClickListener() {
									@Override
									public void onSingleClick(View v) {
										finishFlow();
									}
								});
							} else if (resultCode == 101) {
								// Code 101 opens the URL from the result's action in a web view
								// under request code 82, and onActivityResult passes on that
								// result.
								openAlertPopup(resultMessage, new DebouncedClickListener() {
									@Override
									public void onSingleClick(View v) {
										Intent intent = new Intent(DormancyPwActivity.this, BaseWebViewActivity.class);
										intent.putExtra("url", resultAction);
										intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
										startActivityForResult(intent, 82);
									}
								});
							} else if (resultCode == 201) {
								// Code 201 also ends through finishFlow, but calls openAlertPopup
								// with an extra false argument.
								openAlertPopup(resultMessage, new DebouncedClickListener() {
									@Override
									public void onSingleClick(View v) {
										finishFlow();
									}
								}, false);
							} else {
								// Clearing the fields runs their text watchers, which disable the
								// confirm button before focus returns to the current-password
								// field.
								onException(resultCode, resultMessage, resultAction);
								currentPwInput.getText().clear();
								newPwInput.getText().clear();
								confirmPwInput.getText().clear();
								// Showing the keyboard is posted, so it runs after requestFocus
								// below has focused the field.
								currentPwInput.post(new Runnable() {
									@Override
									public void run() {
										InputMethodManager imm =
												(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.showSoftInput(currentPwInput, InputMethodManager.SHOW_IMPLICIT);
									}
								});
								currentPwInput.requestFocus();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 101: { // 휴면계정 해제
					try {
						Response<BaseModel> response = (Response<BaseModel>) msg.obj;
						if (response.body() != null) {
							int resultCode = response.body().result.code;
							String resultMessage = response.body().result.message;
							String resultAction = response.body().result.action;

							// For the release request, codes 1 and 201 both end the flow without a
							// popup.
							if (resultCode == 1) {
								finishFlow();
							} else if (resultCode == 201) {
								finishFlow();
							} else {
								onException(resultCode, resultMessage, resultAction);
							}
						}
					} catch (Exception e) {
						// A malformed release response still ends the flow instead of leaving the
						// user on this screen.
						finishFlow();
						e.printStackTrace();
					}
				}
				default: {

				}
			}
		}
	}

	/**
	 * Created as a field, so it exists before any request callback can post to it.
	 */
	ResultHandler resultHandler = new ResultHandler();
}
