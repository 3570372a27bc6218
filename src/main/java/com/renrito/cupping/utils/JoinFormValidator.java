/*
 * Validates one sign-up form field and styles its TextInputLayout, divider and error TextView to
 * match the outcome. A caller builds one instance per field and calls init with a field type, so
 * that losing focus runs the matching check; the caller may also invoke a check method directly.
 * Each check rewrites the shared styling (hint style, divider color and height, error text and
 * visibility, error flag) and records its outcome in valid, which isErrorEnabled reads. A passing
 * email check can also start an asynchronous server duplicate check, whose reply restyles the same
 * views later.
 */
package com.renrito.cupping.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.model.BaseModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinFormValidator {
    private Activity activity;
    private TextInputLayout inputLayout;
    private EditText editText;
    private View divider;
    private TextView errorText;
    /**
     * Reset to false at the start of each check and set to true when that check passes.
     */
    private boolean valid = false;
    /**
     * Set only by the six-argument constructor; when true, a passing checkEmail also fires
     * checkEmailDuplicate.
     */
    private boolean checkDuplicate = false;
    /**
     * When true, losing focus on a type-3 field skips checkPw entirely, so only the out-of-focus
     * overrides change the styling.
     */
    private boolean comparePw = false;
    /**
     * Reference value for checkPW2 on type-4 focus loss. The field is read at the moment focus is
     * lost, so setPW may be called at any time before that; null makes the comparison pass.
     */
    private String password = null;

    /**
     * Leaves checkDuplicate false, so checkEmail never contacts the server.
     */
    public JoinFormValidator(Activity act, TextInputLayout til, EditText edt, View view, TextView tv) {
        activity = act;
        inputLayout = til;
        editText = edt;
        divider = view;
        errorText = tv;
    }

    public JoinFormValidator(Activity act, TextInputLayout til, EditText edt, View view, TextView tv, boolean c) {
        activity = act;
        inputLayout = til;
        editText = edt;
        divider = view;
        errorText = tv;
        checkDuplicate = c;
    }

    public void setPW(String pw) {
        password = pw;
    }

    /**
     * Returns the outcome of the most recent check (true when it passed), not the
     * TextInputLayout's own error flag; the asynchronous duplicate reply never changes it.
     */
    public boolean isErrorEnabled() {
        return valid;
    }

    public void setComparePw(boolean b) {
        comparePw = b;
    }

    /**
     * Sends the trimmed email text to the member email-check endpoint and returns at once,
     * restyling the field when the reply arrives. A body with code 402 shows the server's message
     * as an error and code 1 clears the error. Any other code, a null body or a network failure
     * (onFailure is empty) leaves the views as they are.
     */
    private void checkEmailDuplicate() {
        final String email = editText.getText().toString().trim();
        try {
            Api.member(ApiRequest.HttpMethod.POST).emailCheck(AppConstants.URL_WMPO_HOST, email).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    try {
                        if (response.body() != null) {
                            if (response.body().result.code == 402) {
                                // The reply can arrive after focus has moved on, so focus is
                                // checked at response time. A focused field gets the #ff2828
                                // divider and error label; an unfocused one keeps the #AAAAAA
                                // out-of-focus look but still shows the message.
                                if (editText.isFocused()) {
                                    inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                                    divider.setBackgroundColor(Color.parseColor("#ff2828"));
                                    setDividerHeight(dpTopx(1));
                                    errorText.setVisibility(View.VISIBLE);
                                } else {
                                    inputLayout.setHintTextAppearance(R.style.OutFocusLabel);
                                    divider.setBackgroundColor(Color.parseColor("#AAAAAA"));
                                    setDividerHeight(dpTopx(1));
                                    errorText.setVisibility(View.VISIBLE);
                                }
                                errorText.setText(response.body().result.message);
                                inputLayout.setErrorEnabled(true);
                            } else if (response.body().result.code == 1){
                                if (editText.isFocused()) {
                                    inputLayout.setHintTextAppearance(R.style.NormalLabel);
                                    divider.setBackgroundColor(Color.parseColor("#222222"));
                                } else {
                                    inputLayout.setHintTextAppearance(R.style.OutFocusLabel);
                                    divider.setBackgroundColor(Color.parseColor("#AAAAAA"));
                                }
                                setDividerHeight(dpTopx(1));
                                errorText.setVisibility(View.GONE);
                                inputLayout.setErrorEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable throwable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the divider's existing layout params and sets them back, so the new height is laid
     * out; the divider must already have layout params.
     */
    private void setDividerHeight(int pixel) {
        ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
        layoutParams.height = pixel;
        divider.setLayoutParams(layoutParams);
    }

    /**
     * Runs the checks in order (empty, then format via AppVersionInfo.checkEmail, then embedded
     * space), and the first failure sets its message and returns false. A pass returns true at
     * once, before any duplicate reply, so true only means the local checks passed.
     */
    public boolean checkEmail() {
        valid = false;
        String text = editText.getText().toString();
        if(text.contains(" ") && text.substring(text.length() - 1).equals(" ")) {
            text = text.trim();
        }
        // Whitespace-only input ends in a space, so it trims to empty and lands here.
        if (text.length() == 0) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            inputLayout.setErrorEnabled(true);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_31));
            return false;
        } else if (!AppVersionInfo.checkEmail(text)) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            inputLayout.setErrorEnabled(true);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_16));
            return false;
        } else if (text.contains(" ")) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            inputLayout.setErrorEnabled(true);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_14));
            return false;
        } else {
            valid = true;
            divider.setBackgroundColor(Color.parseColor("#222222"));
            setDividerHeight(dpTopx(1));
            inputLayout.setHintTextAppearance(R.style.NormalLabel);
            errorText.setVisibility(View.GONE);
            inputLayout.setErrorEnabled(false);
        }
        // Reached only after a local pass, since every failure branch above has already returned.
        if (checkDuplicate) checkEmailDuplicate();
        return true;
    }

    /**
     * Empty text fails first. Then the size from AppVersionInfo.getByteSizeToComplex must lie
     * within 4..30, and finally the whole text must use one script. Each failure returns false
     * with its own message.
     */
    public boolean checkName() {
        valid = false;
        String text = editText.getText().toString();
        if (text.length() == 0) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_22));
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            int len = AppVersionInfo.getByteSizeToComplex(text);
            // Both bounds are inclusive: sizes 4 and 30 pass, while 3 and 31 fail.
            if (len > 30 || len < 4) {
                inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                divider.setBackgroundColor(Color.parseColor("#ff2828"));
                setDividerHeight(dpTopx(1));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(activity.getString(R.string.text_join_23));
                inputLayout.setErrorEnabled(true);
                return false;
            } else {
                // Accepts only text made entirely of Hangul syllables in the 가–힣 range or entirely
                // of ASCII letters. Mixing the two scripts, or any digit, space or symbol, fails,
                // so "Kim민" and "Kim 1" are both rejected; empty text already returned above.
                boolean checkKor = Pattern.matches("^[가-힣]*$", text);
                boolean checkEng = Pattern.matches("^[a-zA-Z]*$", text);
                if (!checkKor && !checkEng) {
                    inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                    divider.setBackgroundColor(Color.parseColor("#ff2828"));
                    setDividerHeight(dpTopx(1));
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(activity.getString(R.string.text_join_23));
                    inputLayout.setErrorEnabled(true);
                    return false;
                } else {
                    valid = true;
                    divider.setBackgroundColor(Color.parseColor("#222222"));
                    setDividerHeight(dpTopx(1));
                    inputLayout.setHintTextAppearance(R.style.NormalLabel);
                    errorText.setVisibility(View.GONE);
                    inputLayout.setErrorEnabled(false);
                    return true;
                }
            }
        }
    }

    /**
     * Fails only when both the reference pw and the field text are non-empty and differ. If either
     * is empty, or pw is null, the check passes and clears the error; for example, pw "abc" with
     * empty text returns true.
     */
    public boolean checkPW2(String pw) {
        valid = false;
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(pw) && !TextUtils.isEmpty(text) && !text.equals(pw)) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_21));
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            valid = true;
            divider.setBackgroundColor(Color.parseColor("#222222"));
            setDividerHeight(dpTopx(1));
            inputLayout.setHintTextAppearance(R.style.NormalLabel);
            errorText.setVisibility(View.GONE);
            inputLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Checks only that the field is non-empty and returns nothing, so callers read the outcome
     * through isErrorEnabled; init runs it for checkType 2.
     */
    private void validateRequiredPw() {
        valid = false;
        String text = editText.getText().toString();
        if(text.length() == 0) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            inputLayout.setErrorEnabled(true);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_17));
        } else {
            valid = true;
            divider.setBackgroundColor(Color.parseColor("#222222"));
            setDividerHeight(dpTopx(1));
            inputLayout.setHintTextAppearance(R.style.NormalLabel);
            errorText.setVisibility(View.GONE);
            inputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Rules apply in this order, and the first failure wins: a run of three identical word
     * characters, then empty input, then any space, then length 8..15, then character classes.
     */
    public boolean checkPw() {
        valid = false;
        String text = editText.getText().toString();
        //같은 문자 3번 이상 반복금지
        Pattern ps = Pattern.compile("(\\w)\\1\\1");
        // find searches anywhere in the text. \w covers letters, digits and underscore, so
        // "ab111cd!" fails here while a run such as "!!!" does not.
        Matcher m = ps.matcher(text);
        boolean find = m.find();
        if(find) {
            inputLayout.setHintTextAppearance(R.style.ErrorLabel);
            divider.setBackgroundColor(Color.parseColor("#ff2828"));
            setDividerHeight(dpTopx(1));
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(activity.getString(R.string.text_join_20));
            inputLayout.setErrorEnabled(true);
            return false;
        }else if(text.length() == 0){
            inputLayout.setHintTextAppearance(R.style.NormalLabel);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            setDividerHeight(1);
            errorText.setVisibility(View.GONE);
            inputLayout.setErrorEnabled(false);
            return false;
        } else if (text.contains(" ")) {
                inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                divider.setBackgroundColor(Color.parseColor("#ff2828"));
                setDividerHeight(dpTopx(1));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(activity.getString(R.string.text_join_18));
                inputLayout.setErrorEnabled(true);
                return false;
        } else {
            // Length counts UTF-16 chars, and both 8 and 15 pass.
            int len = text.length();
            if (len > 15 || len < 8) {
                inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                divider.setBackgroundColor(Color.parseColor("#ff2828"));
                setDividerHeight(dpTopx(1));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(activity.getString(R.string.text_join_17));
                inputLayout.setErrorEnabled(true);
                return false;
            } else {
                // Requires at least one ASCII digit, one ASCII letter and one of the bracketed
                // symbols anywhere in the text; {8,15} repeats the length bound. For example,
                // "abc12345!" passes, while "abcd1234" fails because it has no symbol.
                boolean containAlphaBet = Pattern.matches("^(?=.*[0-9]+)(?=.*[a-zA-Z]+)(?=.*[~!@#$%^&*()_+{}|:”<>?]).{8,15}$", text);
                if (!containAlphaBet) {
                    inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                    divider.setBackgroundColor(Color.parseColor("#ff2828"));
                    setDividerHeight(dpTopx(1));
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(activity.getString(R.string.text_join_17));
                    inputLayout.setErrorEnabled(true);
                    return false;
                } else {
                    valid = true;
                    divider.setBackgroundColor(Color.parseColor("#222222"));
                    setDividerHeight(dpTopx(1));
                    inputLayout.setHintTextAppearance(R.style.NormalLabel);
                    errorText.setVisibility(View.GONE);
                    inputLayout.setErrorEnabled(false);
                    return true;
                }
            }
        }
    }

    /**
     * Scales dp by the display density and truncates toward zero; for example, 1dp at density
     * 2.625 computes 2.625 and returns 2.
     */
    public int dpTopx(float f) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, f, activity.getResources().getDisplayMetrics());
    }

    /**
     * Installs the focus listener that drives the checks, so call it once after construction.
     * checkType selects the rule run on focus loss: 1 email, 2 required password, 3 password rules
     * (skipped while comparePw is true), 4 match against password, 5 name; any other value runs no
     * check.
     */
    public void init(int checkType) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            inputLayout.setHintEnabled(true);
            if (hasFocus) {
                if (checkType == 1) {
                    inputLayout.setHint("이메일");
                }
                // Uses TextInputLayout's own error flag, as left by the last check or duplicate
                // reply, to decide whether the field reopens in error or normal styling.
                if(inputLayout.isErrorEnabled()) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setHintTextAppearance(R.style.ErrorLabel);
                    divider.setBackgroundColor(Color.parseColor("#ff2828"));
                    setDividerHeight(dpTopx(1));
                } else {
                    inputLayout.setErrorEnabled(false);
                    inputLayout.setHintTextAppearance(R.style.NormalLabel);
                    divider.setBackgroundColor(Color.parseColor("#222222"));
                    setDividerHeight(dpTopx(1));
                }
            } else {
                switch (checkType) {
                    case 1:
                        checkEmail();
                        // The hint shows the text_member_3 resource while the field is empty, and
                        // otherwise the literal email hint that was set on focus.
                        if (TextUtils.isEmpty(editText.getText())) {
                            inputLayout.setHint(activity.getString(R.string.text_member_3));
                        } else {
                            inputLayout.setHint("이메일");
                        }
                        break;
                    case 2:
                        validateRequiredPw();
                        break;
                    case 3:
                        if(!comparePw)
                            checkPw();
                        break;
                    case 4:
                        checkPW2(password);
                        break;
                    case 5:
                        checkName();
                        break;
                    default:
                        break;
                }
                // Whatever the check just set, the label and divider are then overridden with the
                // #AAAAAA out-of-focus style and a 1dp height. Only the error text, its visibility
                // and the error flag remain from the check.
                inputLayout.setHintTextAppearance(R.style.OutFocusLabel);
                divider.setBackgroundColor(Color.parseColor("#AAAAAA"));
                setDividerHeight(dpTopx(1));
            }
        });
    }
}
