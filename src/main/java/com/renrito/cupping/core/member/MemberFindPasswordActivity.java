/*
 * Screen where a member enters an email address and asks the server to start a password reset.
 * Each edit that passes the shared form validator, and each layout pass while the field is
 * unfocused, sends the address to the email-check endpoint. A failed check switches on the field's
 * error state and shows a "no such member" alert. That error state is what updateNextButton reads
 * to set the next button's colour and clickability. Pressing next posts the address to the
 * find-password endpoint, and its response is routed through FindPasswordHandler onto the UI
 * thread.
 */
package com.renrito.cupping.core.member;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.JoinFormValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberFindPasswordActivity extends BaseActivity {

    private EditText emailInput;
    private View divider;
    private TextView nextButton, emailAlert;
    private TextInputLayout emailLayout;
    private JoinFormValidator emailValidator;

    /**
     * Runs the server check on every edit once the local validator passes, so typing a valid
     * address can fire several overlapping requests; whichever response arrives last sets the
     * error state.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The validator is asked before the empty-text test so it sees every edit, including
            // one that clears the field.
            boolean emailCheck = emailValidator.checkEmail();
            if (!TextUtils.isEmpty(emailInput.getText()) && emailCheck) {
                validateEmail(emailInput.getText().toString());
            }
        }

    };

    /**
     * Built while the activity is constructed, so the handler binds to the main looper and
     * handleMessage may touch views.
     */
    FindPasswordHandler handler = new FindPasswordHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_password);
        setupUI((LinearLayout) findViewById(R.id.root));

        mTracker.send(getString(R.string.tracker_password_view));

        findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });

        emailInput = findViewById(R.id.et_email);
        emailLayout = findViewById(R.id.ti_email);
        // Layout changes follow focus moves and error toggles, so this listener rechecks the
        // address once the field is left and then refreshes the button.
        emailLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // hasFocus on the layout is true while its child EditText has focus, so nothing runs
            // mid-typing.
            if (v.hasFocus()) return;

            // The check is skipped when an error is already shown, so a rejected address is not
            // resent on every later layout pass.
            if (!TextUtils.isEmpty(emailInput.getText()) && !emailLayout.isErrorEnabled()) {
                validateEmail(emailInput.getText().toString());
            }
            updateNextButton();
        });
        emailInput.setOnEditorActionListener((v, id, event) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(emailInput);
                v.clearFocus();
                return true;
            }
            return false;
        });
        divider = findViewById(R.id.line);

        emailInput.addTextChangedListener(emailWatcher);
        emailAlert = findViewById(R.id.tv_email_alert);
        emailValidator = new JoinFormValidator(this, emailLayout, emailInput, divider, emailAlert, false);
        // The meaning of the argument lives in JoinFormValidator.
        emailValidator.init(1);

        nextButton = findViewById(R.id.btn_next);
        nextButton.setClickable(false);

        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestFindPassword();
            }
        });

    }

    /**
     * The next button is only made clickable and red when the field holds text and the layout
     * shows no error; either failing case greys it out.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(emailInput.getText())) {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
        } else if (emailLayout.isErrorEnabled()){
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
        } else {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.round_5_ff3333);
        }
    }

    /**
     * The loading dialog opened here is closed by onFailure, by the catch block, or by the handler
     * after a response, so every path dismisses it.
     */
    private void requestFindPassword() {

        //네트워크 연결 상태확인
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }

        showLoadingDialog();
        try {
            Api.member(ApiRequest.HttpMethod.POST)
                    .findPassword(AppConstants.URL_WMPO_HOST, emailInput.getText().toString())
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            hideLoadingDialog();
                        }

                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            // Any HTTP response, including an error status, is handed over with
                            // what = 100; the handler ignores other codes.
                            Message msg = new Message();
                            msg.obj = response;
                            msg.what = 100;
                            handler.sendMessage(msg);
                        }
                    });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Only a body with result code 1 clears the error; any other code sets it, while a null body
     * or a network failure leaves the previous state untouched.
     */
    private void validateEmail(String email) {
        try {
            com.renrito.cupping.api.Api.member(ApiRequest.HttpMethod.POST).emailValid(AppConstants.URL_WMPO_HOST, email)
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            if (response.body() != null) {
                                if (response.body().result.code == 1) {
                                    emailLayout.setErrorEnabled(false);
                                    emailAlert.setVisibility(View.GONE);

                                } else {
                                    emailLayout.setErrorEnabled(true);
                                    emailAlert.setVisibility(View.VISIBLE);
                                    emailAlert.setText(getString(R.string.noExist));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the whole view tree from the root, attaching the listener to every view that is not an
     * EditText, so a touch anywhere else hides the keyboard.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Turning focusable off drops the field's focus, and turning
                    // focusable-in-touch-mode back on makes it focusable again, so a later tap
                    // still reaches it.
                    emailInput.setFocusable(false);
                    emailInput.setFocusableInTouchMode(true);
                    hideSoftKeyboard(emailInput);
                    // Returning false leaves the touch unconsumed, so the touched view still
                    // handles it normally.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private class FindPasswordHandler extends Handler {
        public void handleMessage(Message msg) {

            // The dialog is hidden before the code check, so it closes for any message.
            hideLoadingDialog();
            if (msg.what == 100) {
                try {
                    Response res = (Response) msg.obj;
                    if (res.body() != null) {
                        // On code 1 a confirmation popup opens, and dismissing it leaves the
                        // screen; any other code marks the field as an unknown address, the same
                        // way validateEmail does.
                        if (((BaseModel) res.body()).result.code == 1) { //성공

                            openAlertPopup(getString(R.string.text_join_29), new DebouncedClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    onBackPressed();
                                }
                            }, false);

                        }else{ //실패
                            emailLayout.setErrorEnabled(true);
                            emailAlert.setVisibility(View.VISIBLE);
                            emailAlert.setText(getString(R.string.noExist));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
