/*
 * Runs the e-mail sign-up form: it checks four fields as the user types, enables a send button,
 * then makes a chain of network calls that ends on a result screen. Text watchers and layout
 * listeners feed each field's validator, then call checkPasswordMatch and updateSendButton. The
 * button's enabled state is kept as a boolean tag on the button itself. Each Retrofit callback
 * wraps its result in a Message and posts it to a single ResponseHandler. handleMessage then
 * branches on the message code: an e-mail check leads to signup, and signup opens
 * MemberJoinDoneActivity. An app-init result can open MainActivity.
 */
package com.renrito.cupping.core.member;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResInit;
import com.renrito.cupping.network.response.ResLogin;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActUseTerms;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.utils.AppContextHolder;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.DeviceIdProvider;
import com.renrito.cupping.utils.JoinFormValidator;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinActivity extends BaseActivity {

    /**
     * One validator per input field, created in onCreate with its own layout, underline view and
     * alert text view.
     */
    private JoinFormValidator emailValidator, passwordValidator, passwordConfirmValidator, nameValidator;
    private EditText emailEdit, passwordEdit, passwordConfirmEdit, nameEdit;
    private TextView sendButton;
    private TextInputLayout passwordConfirmLayout;

    /**
     * Only ever cleared to empty strings here; they are forwarded as intent extras in the 301 and
     * 302 branches of the login result.
     */
    private String snsUserKey, snsAccessToken;
    /**
     * Starts at 1 and is reset to 1 on an unhandled login result; it is sent to signup and mapped
     * to a method label for tracking.
     */
    private int loginDivision = 1;
    /**
     * Copied from the fields at the moment the e-mail check succeeds, so that requestSignup sends
     * exactly the values that were checked even if the user edits afterwards.
     */
    private String savedEmail, savedPassword, savedName;
    /**
     * Their visibility is the error signal that updateSendButton reads; a visible alert disables
     * sending regardless of field contents.
     */
    private TextView emailAlert, passwordAlert, passwordConfirmAlert, nameAlert;
    /**
     * Recolored by checkPasswordMatch to mark a mismatch or to clear it.
     */
    private View passwordConfirmLine;


    /**
     * Attached only to the confirm field; it differs from validationWatcher by handing the confirm
     * validator the latest password text first.
     */
    TextWatcher passwordConfirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Passes the current password to passwordConfirmValidator through setPW before the
            // match check, so the comparison uses the password as it is now.
            if (passwordEdit.getText() != null) {
                passwordConfirmValidator.setPW(passwordEdit.getText().toString());
            }
            // An empty confirm field skips the match check, so an alert that is already showing is
            // left as it is until the next non-empty edit.
            if (!TextUtils.isEmpty(editable)) {
                checkPasswordMatch();
            }
            // Must run after checkPasswordMatch, because it decides from the alert visibility that
            // the match check has just set.
            updateSendButton();
        }
    };


    /**
     * Shared by the password and name fields, so every edit to either one runs this same sequence.
     */
    TextWatcher validationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The focus test keeps name-field edits from re-running the password rules; only
            // typing in the password field calls checkPw.
            if (passwordEdit.isFocused()) {
                passwordValidator.checkPw();
            }
            // Any non-empty edit in the password or name field re-compares the two password
            // fields. For example, changing the password to "abc" while the confirm field holds
            // "abcd" makes the confirm alert visible.
            if (!TextUtils.isEmpty(editable)) {
                checkPasswordMatch();
            }
            updateSendButton();
        }
    };

    /**
     * Stores its decision as a boolean tag under tag_id_arg1, which the send button's click
     * listener reads, and also swaps the background drawable to match.
     */
    private void updateSendButton() {
        // Any visible alert disables sending at once, even if all four fields have text.
        if (emailAlert.getVisibility() == View.VISIBLE ||
                nameAlert.getVisibility() == View.VISIBLE ||
                passwordAlert.getVisibility() == View.VISIBLE ||
                passwordConfirmAlert.getVisibility() == View.VISIBLE) {
            sendButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
            sendButton.setTag(R.id.tag_id_arg1, false);
        } else {
            // With no alerts showing, all four fields must be non-empty. For example, an empty
            // name field alone keeps the tag false.
            if (emailEdit.getText().length() > 0 &&
                    passwordEdit.getText().length() > 0 &&
                    nameEdit.getText().length() > 0 &&
                    passwordConfirmEdit.getText().length() > 0) {
                sendButton.setBackgroundResource(R.drawable.round_5_ff3333);
                sendButton.setTag(R.id.tag_id_arg1, true);
            } else {
                sendButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
                sendButton.setTag(R.id.tag_id_arg1, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_join);
        // Called twice with different arguments before the form is built.
        onLogout(2);
        onLogout(4);

        // Runs before the EditText fields are assigned. This works because the installed touch
        // listeners only read those fields when a touch happens, after onCreate has finished.
        setupUI((ConstraintLayout) findViewById(R.id.root));
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        // Hides the keyboard for each of the four fields before going back, so it does not stay
        // open over the previous screen.
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                hideSoftKeyboard(emailEdit);
                hideSoftKeyboard(passwordEdit);
                hideSoftKeyboard(passwordConfirmEdit);
                hideSoftKeyboard(nameEdit);

                onBackPressed();
            }
        });
        TextInputLayout emailInputLayout = (TextInputLayout) findViewById(R.id.ti_email);
        emailEdit = (EditText) findViewById(R.id.et_email);
        View emailLine = findViewById(R.id.line_email);
        emailAlert = (TextView) findViewById(R.id.tv_email_alert);
        // Re-evaluates the send button each time this input layout's bounds change, in addition to
        // the text-change path.
        emailInputLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            updateSendButton();
        });
        // Only the e-mail validator is built with the extra true argument.
        emailValidator = new JoinFormValidator(this, emailInputLayout, emailEdit, emailLine, emailAlert, true);
        emailValidator.init(1);
        // The e-mail field gets its own watcher: it runs checkEmail and updates the button, but
        // never runs the password match check.
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                emailValidator.checkEmail();
                updateSendButton();
            }
        });

        TextInputLayout passwordInputLayout = (TextInputLayout) findViewById(R.id.ti_password);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        View passwordLine = findViewById(R.id.line_password);
        passwordAlert = (TextView) findViewById(R.id.tv_password_alert);
        // Chooses the hint text from focus and content. A focused layout, or an unfocused one that
        // already holds text, gets the focus-on hint; only an unfocused empty field gets the
        // focus-off hint.
        passwordInputLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (v.hasFocus()) {
                passwordInputLayout.setHint(getString(R.string.edittext_pw_focus_on));
            } else {
                if (TextUtils.isEmpty(passwordEdit.getText())) {
                    passwordInputLayout.setHint(getString(R.string.edittext_pw_focus_off));
                } else {
                    passwordInputLayout.setHint(getString(R.string.edittext_pw_focus_on));
                }
            }
        });
        passwordValidator = new JoinFormValidator(this, passwordInputLayout, passwordEdit, passwordLine, passwordAlert);
        passwordValidator.init(3);
        // The password field shares validationWatcher with the name field; the confirm field uses
        // passwordConfirmWatcher.
        passwordEdit.addTextChangedListener(validationWatcher);

        passwordConfirmLayout = (TextInputLayout) findViewById(R.id.ti_password2);
        passwordConfirmEdit = (EditText) findViewById(R.id.et_password2);
        passwordConfirmLine = findViewById(R.id.line_password2);
        passwordConfirmAlert = (TextView) findViewById(R.id.tv_password_alert2);
        // Like the e-mail and name layouts, this re-checks the send button whenever its bounds
        // change.
        passwordConfirmLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            updateSendButton();
        });
        passwordConfirmValidator = new JoinFormValidator(this, passwordConfirmLayout, passwordConfirmEdit, passwordConfirmLine, passwordConfirmAlert);
        passwordConfirmValidator.init(4);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmWatcher);

        TextInputLayout nameInputLayout = (TextInputLayout) findViewById(R.id.ti_name);
        nameEdit = (EditText) findViewById(R.id.et_name);
        View nameLine = findViewById(R.id.line_name);
        nameAlert = (TextView) findViewById(R.id.tv_name_alert);
        nameInputLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            updateSendButton();
        });
        nameValidator = new JoinFormValidator(this, nameInputLayout, nameEdit, nameLine, nameAlert);
        nameValidator.init(5);
        nameEdit.addTextChangedListener(validationWatcher);
        // Handles the keyboard's Done action on the last field, which can start the e-mail check
        // without a tap on the send button.
        nameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(nameEdit);
                if (emailValidator.isErrorEnabled() &&
                        passwordValidator.isErrorEnabled() &&
                        passwordConfirmValidator.isErrorEnabled() &&
                        nameValidator.isErrorEnabled()) {
                    requestEmailCheck(emailEdit.getText().toString());
                }
                // Returning true consumes Done; any other action returns false and is left to the
                // default handling.
                return true;
            }
            return false;
        });

        sendButton = (TextView) findViewById(R.id.tv_send);
        // Seeds the tag with false before any listener can read it, so the boolean cast in the
        // click listener never sees a missing tag.
        sendButton.setTag(R.id.tag_id_arg1, false);
        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Sending starts with the e-mail check, not the signup; signup is only requested
                // once handleMessage gets a result code of 1 for that check.
                if ((boolean) view.getTag(R.id.tag_id_arg1)) {
                    requestEmailCheck(emailEdit.getText().toString());
                }
            }
        });
    }

    /**
     * Sends the saved snapshot fields, not the live field text. The result is posted as message
     * 104, while a thrown error or a failed call hides the loading dialog.
     */
    private void requestSignup() {
        try {
            Api.member(ApiRequest.HttpMethod.POST)
                    .signup(AppConstants.URL_WMPO_HOST, savedEmail, savedPassword, savedName, loginDivision)
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            hideLoadingDialog();
                            openAlertPopup(getString(R.string.text_alert_4), null);
                        }

                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            // Posts the whole Retrofit Response, not just its body, so case 104
                            // can test body() for null itself.
                            Message m = new Message();
                            m.obj = response;
                            m.what = 104;
                            handler.sendMessage(m);
                        }
                    });
        } catch (Exception e) {
            // Covers errors thrown while building or enqueuing the call; in that case no message
            // is ever posted.
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Runs after a login result of 1. It stops with an alert when there is no connection;
     * otherwise it sends platform, app version and device UUID, and posts the body as message 103.
     */
    private void requestAppInit() {
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }

        String appVersion = AppConstants.APP_VERSION;
        DeviceIdProvider provider = new DeviceIdProvider(getApplicationContext());
        // Creates a DeviceIdProvider from the application context and sends its UUID as a string.
        String deviceId = provider.getDeviceUuid().toString();
        showLoadingDialog();

        try {
            Api.init().appInit(AppConstants.URL_WMPO_HOST, "android", appVersion, deviceId).enqueue(new Callback<BaseResponse<ResInit>>() {
                @Override
                public void onFailure(Call<BaseResponse<ResInit>> call, Throwable t) {
                    t.printStackTrace();
                    hideLoadingDialog();
                    openAlertPopup(getString(R.string.text_alert_4), null);
                }

                @Override
                public void onResponse(Call<BaseResponse<ResInit>> call, Response<BaseResponse<ResInit>> response) {
                    Message m = new Message();
                    // Unlike the other calls, only the body is posted. A null body then makes case
                    // 103 throw, and its catch prints the error.
                    m.obj = response.body();
                    m.what = 103;
                    handler.sendMessage(m);
                }
            });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * First step after the user submits. It hides the keyboard for the e-mail and password fields,
     * checks connectivity, then shows the loading dialog that handleMessage later hides.
     */
    private void requestEmailCheck(String email) {
        hideSoftKeyboard(emailEdit);
        hideSoftKeyboard(passwordEdit);

        // Without a connection it alerts and returns before the loading dialog is shown, so no
        // dialog is left open.
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }

        showLoadingDialog();

        try {
            Api.member(ApiRequest.HttpMethod.POST)
                    .emailCheck(AppConstants.URL_WMPO_HOST, email)
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            hideLoadingDialog();
                            openAlertPopup(getString(R.string.text_alert_4), null);
                        }

                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            // Code 100 routes this response to the e-mail check branch of
                            // handleMessage.
                            Message m = new Message();
                            m.obj = response;
                            m.what = 100;
                            handler.sendMessage(m);
                        }
                    });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Walks the view tree depth-first from the given root. Every view that is not an EditText gets
     * a touch listener, so a tap outside the fields drops focus and closes the keyboard.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Turning focusable off clears any focus the field holds. Setting
                    // focusable-in-touch-mode back to true makes it focusable again, so the next
                    // tap can focus it.
                    emailEdit.setFocusable(false);
                    emailEdit.setFocusableInTouchMode(true);
                    passwordEdit.setFocusable(false);
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordConfirmEdit.setFocusable(false);
                    passwordConfirmEdit.setFocusableInTouchMode(true);
                    nameEdit.setFocusable(false);
                    nameEdit.setFocusableInTouchMode(true);
                    hideSoftKeyboard(emailEdit);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // touch handling still runs.
                    return false;
                }
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses into every child, so views nested at any depth also get the listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Compares the two password fields as plain strings and shows or clears only the confirm
     * field's error state. updateSendButton then reads that alert's visibility.
     */
    private void checkPasswordMatch() {
        String pw1 = passwordEdit.getText().toString();
        String pw2 = passwordConfirmEdit.getText().toString();
        // If either field is empty, it resets the underline color and hides the alert, but leaves
        // the hint style and error flag unchanged.
        if (TextUtils.isEmpty(pw1) || TextUtils.isEmpty(pw2)) {
            passwordConfirmLine.setBackgroundColor(Color.parseColor("#222222"));
            passwordConfirmAlert.setVisibility(View.GONE);
        } else {
            // A mismatch sets the error label style, the alert text and setErrorEnabled(true). For
            // example, "pass1" against "pass2" takes this branch; identical strings take the other
            // branch and restore the normal style.
            if (!pw1.equals(pw2)) {
                passwordConfirmLayout.setHintTextAppearance(R.style.ErrorLabel);
                passwordConfirmLine.setBackgroundColor(Color.parseColor("#ff2828"));
                passwordConfirmAlert.setVisibility(View.VISIBLE);
                passwordConfirmAlert.setText(getString(R.string.text_join_21));
                passwordConfirmLayout.setErrorEnabled(true);
            } else {
                passwordConfirmLine.setBackgroundColor(Color.parseColor("#222222"));
                passwordConfirmLayout.setHintTextAppearance(R.style.NormalLabel);
                passwordConfirmAlert.setVisibility(View.GONE);
                passwordConfirmLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Receives every network result posted by the request methods and branches on msg.what. Each
     * case is wrapped in its own try/catch, so any error inside a case is printed and ends that
     * case.
     */
    private class ResponseHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Hides the loading dialog before any branch, including results that go on to start
            // another request.
            hideLoadingDialog();
            switch (msg.what) {
                // E-mail check result. A null body does nothing more, with the dialog already
                // hidden.
                case 100:
                    try {
                        Response<BaseModel> res = (Response<BaseModel>) msg.obj;
                        if (res.body() != null) {
                            int resultCode = res.body().result.code;
                            String resultMessage = res.body().result.message;
                            String action = res.body().result.action;
                            if (resultCode == 1) {
                                // Saves the checked values before requestSignup, which reads these
                                // fields.
                                savedEmail = emailEdit.getText().toString();
                                savedPassword = passwordEdit.getText().toString();
                                savedName = nameEdit.getText().toString();
                                requestSignup();
                            } else if (resultCode == 402) {
                                // The popup's button moves focus back to the e-mail field and
                                // closes mAlertPopup, so the user can correct the address.
                                openAlertPopup(getString(R.string.text_join_33), new DebouncedClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        emailEdit.requestFocus();
                                        mAlertPopup.dismiss();
                                    }
                                });
                            } else {
                                onException(resultCode, resultMessage, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Login result. It arrives as an already parsed body, and its result object is
                // checked rather than the Retrofit response.
                case 101:
                    try {
                        BaseResponse<ResLogin> res = (BaseResponse<ResLogin>) msg.obj;
                        if (res.result != null) {
                            int resultCode = res.result.code;
                            String resultMessage = res.result.message;
                            String action = res.result.action;
                            if (resultCode == 1) {
                                ResLogin response = res.data;

                                // Writes the login flag, the member object serialized with Gson,
                                // the token if present, and the login division into the "WMPO"
                                // preference store.
                                PreferenceStore.setPreferencesInt(JoinActivity.this, "IS_LOGIN", 1, "WMPO");
                                if (response != null) {
                                    PreferenceStore.setPreferencesString(JoinActivity.this, "MEMBER", new Gson().toJson(response.member), "WMPO");
                                    if (response.token != null) {
                                        PreferenceStore.setPreferencesString(JoinActivity.this, "TOKEN", response.token, "WMPO");
                                    }
                                }
                                PreferenceStore.setPreferencesInt(JoinActivity.this, "LOGIN_DIVISION", loginDivision, "WMPO");

                                // Set before app init starts, so the shared flag is already raised
                                // by the time later screens read it.
                                AppContextHolder.IS_LOGIN_STATE_CHANGE = true;

                                // Starts the next step instead of leaving here; its result comes
                                // back as message 103.
                                requestAppInit();

                            } else if (resultCode == 0) {
                                // Shows the server's message in a platform AlertDialog with a
                                // single dismiss button.
                                AlertDialog.Builder alert = new AlertDialog.Builder(JoinActivity.this);
                                alert.setMessage(resultMessage);
                                alert.setNegativeButton("확인", (dialog, whichButton) ->
                                        dialog.dismiss()
                                );
                                alert.show();
                            } else if (resultCode == 301) {
                                // The popup's click opens MemberJoinDoneActivity with the password
                                // from the field. It adds the SNS extras only when loginDivision
                                // is 2, and finishes this screen.
                                openAlertPopup(resultMessage, new DebouncedClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        Intent intent = new Intent();
                                        if (loginDivision == 2) {
                                            intent.putExtra("division", 2);
                                            intent.putExtra("snsUserKey", snsUserKey);
                                            intent.putExtra("snsAccessToken", snsAccessToken);
                                        }
                                        intent.setClass(getApplicationContext(), MemberJoinDoneActivity.class);
                                        intent.putExtra("password", passwordEdit.getText().toString());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, false);
                            } else if (resultCode == 302) {
                                // Opens the terms screen with the division and SNS values, and
                                // leaves this activity running underneath.
                                Intent intent = new Intent(JoinActivity.this, ActUseTerms.class);
                                intent.putExtra("division", loginDivision);
                                intent.putExtra("snsAccessToken", snsAccessToken);
                                intent.putExtra("snsUserKey", snsUserKey);
                                startActivity(intent);
                            } else {
                                // Any other code clears the e-mail field, resets the SNS values
                                // and division to their defaults, then hands the result to
                                // onException.
                                emailEdit.setText("");
                                snsUserKey = "";
                                snsAccessToken = "";
                                loginDivision = 1;
                                onException(resultCode, resultMessage, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Signup result: a code of 1 goes to the completion screen, and any other code
                // goes to onException.
                case 104:
                    try {
                        Response<BaseModel> res = (Response<BaseModel>) msg.obj;
                        if (res.body() != null) {
                            int resultCode = res.body().result.code;
                            String resultMessage = res.body().result.message;
                            String action = res.body().result.action;
                            if (resultCode == 1) {
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), MemberJoinDoneActivity.class);
                                // Passes the saved password, the same value that was submitted, to
                                // the completion screen.
                                intent.putExtra("password", savedPassword);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                onException(resultCode, resultMessage, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // App-init result. It may replace the stored token, and when the server reports
                // isLogin == 1 it sends a tracking event and opens MainActivity.
                case 103:
                    try {
                        BaseResponse<ResInit> res = (BaseResponse<ResInit>) msg.obj;
                        if (res.result != null) {
                            int resultCode = res.result.code;
                            String resultMessage = res.result.message;
                            String action = res.result.action;
                            if (resultCode == 1) {

                                ResInit response = res.data;
                                if (response != null) {
                                    // Stores the token only when the response carries one, so an
                                    // existing token is kept otherwise.
                                    if (response.token != null) {
                                        PreferenceStore.setPreferencesString(JoinActivity.this, "TOKEN", response.token, "WMPO");
                                    }

                                    // If isLogin is anything other than 1, nothing further happens
                                    // and the user stays on this screen.
                                    if (response.isLogin == 1) {
                                        String loginDivisionType = "";
                                        // Maps loginDivision to a label. For example, the default
                                        // division of 1 gives "Email", while any value outside 1
                                        // to 4 leaves the string empty.
                                        if (loginDivision == 1) {
                                            loginDivisionType = "Email";
                                        } else if (loginDivision == 2) {
                                            loginDivisionType = "FaceBook";
                                        } else if (loginDivision == 3) {
                                            loginDivisionType = "Kakao";
                                        } else if (loginDivision == 4) {
                                            loginDivisionType = "Naver";
                                        }
                                        if (response.member != null) {
                                            if (response.member.uid != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("MID", response.member.uid);
                                            }
                                            try {
                                                // Builds the event map from only the values that
                                                // exist. An empty label or a null loginId is left
                                                // out of the map rather than sent as empty.
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                if (loginDivisionType.length() > 0) {
                                                    map.put("af_registration_method", loginDivisionType);
                                                }
                                                if (response.member.loginId != null) {
                                                    map.put("af_content_id", response.member.loginId);
                                                }
                                                // Wrapped in its own try/catch, so a tracking error
                                                // cannot stop the move to MainActivity below.
                                                mTracker.send("af_complete_registration", map);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        try {
                                            // MainActivity is opened with the single-top flag, and
                                            // this screen is finished so back does not return to
                                            // the form.
                                            Intent intent = new Intent();
                                            intent.setClass(getApplicationContext(), MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } else {
                                // Any init code other than 1 goes to onException.
                                onException(resultCode, resultMessage, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Created as a field initializer when the activity is constructed. Every request method posts
     * to it, so all result handling runs in handleMessage.
     */
    private ResponseHandler handler = new ResponseHandler();

}
