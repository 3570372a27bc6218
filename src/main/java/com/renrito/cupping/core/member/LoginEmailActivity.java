/*
 * Runs the email login screen. Two text watchers check the email and password as they are typed
 * and store each field's validity as a Boolean view tag; updateLoginButton combines these tags
 * with the captcha state to enable or grey out the login button. On start, loadLoginInit asks the
 * server whether a captcha is required. If it is, the captcha block is shown and CaptchaLoadTask
 * downloads the image along with a secure code taken from its response header. requestLogin sends
 * the credentials, adding that code and the typed captcha while the block is visible, and both
 * network replies go as messages to LoginHandler, which hides the loading dialog and branches on
 * the server's result code.
 */
package com.renrito.cupping.core.member;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.model.LoginInitModel;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.network.response.ResLink;
import com.renrito.cupping.network.response.ResLogin;
import com.renrito.cupping.screen.member.activity.ActUseTerms;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.utils.AppContextHolder;
import com.renrito.cupping.utils.AppVersionInfo;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.JoinFormValidator;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginEmailActivity extends BaseActivity {
    private TextInputLayout emailLayout, passwordLayout;
    private EditText emailInput, passwordInput;
    private View emailLine, passwordLine;
    private TextView loginButton;
    private TextView emailAlert, passwordAlert;
    private JoinFormValidator inputFieldController;

    private TextView preventAlert;
    private ImageView captchaImage;
    private EditText preventInput;
    private TextInputLayout preventInputLayout;
    private LinearLayout preventContainer;
    private View preventLine;
    /**
     * Holds the code from the captcha image's "sc" response header. It stays null until a captcha
     * has loaded and is sent with the login only while the captcha block is visible.
     */
    private String secureCode = null;
    /**
     * Reuses the view's current layout params and assigns them back so the new height takes
     * effect; this relies on the view already having params, as views inflated from the layout do.
     */
    private void setViewHeight(View view, int height) {
    	ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height=height;
        view.setLayoutParams(params);
    }
    /**
     * Switches a field between its error and normal look. On error the hint style changes and the
     * underline takes the error colour and a one-dp height converted by dpTopx; otherwise it gets
     * the normal colour and a fixed one-pixel height.
     */
    private void setErrorState(boolean isError, TextInputLayout editLayout, View line){
        if (isError) {
          editLayout.setHintTextAppearance(R.style.ErrorLabel);
          line.setBackgroundColor(Color.parseColor("#FF2828"));
          setViewHeight(line, this.dpTopx(1.0F));
        } else {
          editLayout.setHintTextAppearance(R.style.NormalLabel);
          line.setBackgroundColor(Color.parseColor("#222222"));
          setViewHeight(line, 1);
        }
    }
    /**
     * Sends the login request. When offline it shows the connection alert and returns before any
     * loading dialog is opened.
     */
    private void requestLogin(){
    	if( !sSecurityHelper.isConnectingToInternet()){
      		openAlertPopup(getString(R.string.text_alert_3), null);
      		return;
      	}
		showLoadingDialog();
		try {
			Call<BaseResponse<ResLogin>> httpCall = null;
			// The captcha variant is chosen whenever the captcha block is visible and adds
			// secureCode and the typed captcha text to the email and password; otherwise only
			// email and password are sent. Both variants pass 1 as the last argument.
			if(preventContainer.getVisibility() == View.VISIBLE){
				httpCall = Api.member(ApiRequest.HttpMethod.POST).login(AppConstants.URL_WMPO_HOST, secureCode, emailInput.getText().toString(), passwordInput.getText().toString(), preventInput.getText().toString(), 1);
			}else{
				httpCall = Api.member(ApiRequest.HttpMethod.POST).login(AppConstants.URL_WMPO_HOST, emailInput.getText().toString(), passwordInput.getText().toString(), 1);
			}
				
			// Replies are not handled here but forwarded with what=100 to the handler, which hides
			// the loading dialog. A transport failure instead hides the dialog here and shows the
			// connection alert.
			httpCall.enqueue(new Callback<BaseResponse<ResLogin>>() {
				@Override public void onFailure(Call<BaseResponse<ResLogin>> call, Throwable t) {
					hideLoadingDialog();
					openAlertPopup(getString(R.string.text_alert_3), null);
				}
				@Override
				public void onResponse(Call<BaseResponse<ResLogin>> call, Response<BaseResponse<ResLogin>> result) {
					Message msg = new Message();
					// With Retrofit the body is null on an HTTP error status, and the handler's
					// null check then does nothing beyond hiding the dialog.
					msg.obj = result.body();
					msg.what = 100;
					handler.sendMessage(msg);
				}
			});
		} catch (Exception e) {
			// If building or enqueueing the call throws, the dialog opened above is closed so the
			// screen is not left blocked.
			hideLoadingDialog();
			e.printStackTrace();
		}
    }

    /**
     * Recomputes whether login is allowed from the validators' tags. Both email and password must
     * be valid, and while the captcha block is visible the captcha field must also be non-empty.
     * The result is shown as the button background and stored as the button's own tag for the
     * click listener. Example: a valid email and password with a visible, empty captcha field give
     * the grey background and tag false.
     */
    private void updateLoginButton(){
        // These casts unbox the tags, so both must hold a Boolean before any watcher fires;
        // initViews sets them to false before attaching listeners.
        boolean isEmail = (boolean)emailInput.getTag(R.id.tag_id_arg1);
        boolean isPw = (boolean)passwordInput.getTag(R.id.tag_id_arg1);
        if(isEmail && isPw){
        	if(preventContainer.getVisibility() == View.VISIBLE){
        		if(preventInput.getText().length() > 0){
            		// Resets the captcha field's look whenever login becomes allowed, which
            		// removes any earlier error styling.
            		clearPreventError();
                    loginButton.setBackgroundResource(R.drawable.round_5_ff3333);
                    loginButton.setTag(R.id.tag_id_arg1, true);
            	}else{
                    loginButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
                    loginButton.setTag(R.id.tag_id_arg1, false);
            	}
        	}else{
        		clearPreventError();
                loginButton.setBackgroundResource(R.drawable.round_5_ff3333);
                loginButton.setTag(R.id.tag_id_arg1, true);
        	}
        }else{
            loginButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
            loginButton.setTag(R.id.tag_id_arg1, false);
        }
    }

    /**
     * Validation runs in onTextChanged and the button refresh in afterTextChanged. Because
     * onTextChanged comes first for each edit, updateLoginButton reads a tag already updated for
     * the current text.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateEmail(s.toString());
        }
    };
    /**
     * Uses the same two-step order as the email watcher, with validatePassword.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            validatePassword(s.toString());
        }
    };

    private void validateEmail(String text){
        if(text.isEmpty() || !AppVersionInfo.checkEmail(text) || (text.contains(" "))){
        	
          setErrorState(true, this.emailLayout, this.emailLine);
          this.emailLayout.setErrorEnabled(true);
          this.emailInput.setTag(R.id.tag_id_arg1, false);
          emailAlert.setText(getString(R.string.join_email_type_wrong_alert_msg));
          if(text.isEmpty())
        	  this.emailAlert.setVisibility(View.GONE);
          else
        	  this.emailAlert.setVisibility(View.VISIBLE);
        }else{ 
          setErrorState(false, this.emailLayout, this.emailLine);
          this.emailLayout.setErrorEnabled(false);
          emailAlert.setVisibility(View.GONE);
          this.emailInput.setTag(R.id.tag_id_arg1, true);
        }
    }
    /**
     * Accepts a password only if it is 6 to 15 characters long, has no character repeated three
     * times in a row, and matches at least one of four composition patterns; the outcome goes to
     * the field's tag. The alert view is hidden in every outcome, so errors show only through the
     * field styling.
     */
    private void validatePassword(String text){
        boolean isValid = false;

        if(text != null && text.length() >= 6 && text.length() <= 15 ){
            isValid = true;
        }

        // The back-references match a word character followed by two more copies of itself, so
        // "aaab12" is rejected here even though its length is fine.
        Pattern pt = Pattern.compile("(\\w)\\1\\1");
        java.util.regex.Matcher m = pt.matcher(text);
        if(m.find()) isValid = false;

        if(!isValid) {
          this.setErrorState(true, this.passwordLayout, this.passwordLine);
          this.passwordLayout.setErrorEnabled(true);
          this.passwordAlert.setVisibility(View.GONE);
          this.passwordAlert.setText(getString(R.string.text_join_17));
          this.passwordInput.setTag(R.id.tag_id_arg1, false);
          return;
        }

        // regex1 to regex3 each require one character class plus at least one of the other two:
        // letter with special or digit, special with letter or digit, digit with special or
        // letter. regex4 requires all three and at least 8 characters. "abc123" passes regex1
        // through its letter and digit, while "abcdef" matches none of the four and is rejected.
        boolean regex1 = Pattern.matches("^(?=.*[a-zA-Z]+)(?=.*[~!@#$%^&*()_+{}|:”<>?]|.*[0-9]+).{6,15}$", text); // 알파벳+(특수or숫자)
        boolean regex2 = Pattern.matches("^(?=.*[~!@#$%^&*()_+{}|:”<>?]+)(?=.*[a-zA-Z]|.*[0-9]+).{6,15}$", text); // 특수+(알파벳or숫자)
        boolean regex3 = Pattern.matches("^(?=.*[0-9]+)(?=.*[~!@#$%^&*()_+{}|:”<>?]|.*[a-zA-Z]+).{6,15}$", text); // 숫자+(특수or알파벳)
        boolean regex4 = Pattern.matches("^(?=.*[A-Za-z])(?=.*[0-9])(?=.*[~!@#$%^&*()_+{}|:”<>?])[A-Za-z[0-9]~!@#$%^&*()_+{}|:”<>?]{8,15}$", text); // 알파벳+숫자+특수
        // This step can only lower isValid, so a password already rejected for length or
        // repetition never becomes valid here.
        if(!regex1 && !regex2 && !regex3 && !regex4){
          isValid = false;
        }

        if(isValid) {
          setErrorState(false, this.passwordLayout, this.passwordLine);
          this.passwordLayout.setErrorEnabled(false);
          this.passwordAlert.setVisibility(View.GONE);
          this.passwordInput.setTag(R.id.tag_id_arg1, true);
          return;
        } else {
          setErrorState(true, this.passwordLayout, this.passwordLine);
          this.passwordLayout.setErrorEnabled(true);
          this.passwordAlert.setVisibility(View.GONE);
          this.passwordAlert.setText(getString(R.string.text_join_17));
          this.passwordInput.setTag(R.id.tag_id_arg1, false);
          return;
        }
      }
    /**
     * Looks up and wires every view, then asks for the captcha state. It must run after
     * setContentView so that findViewById finds the views.
     */
    private void initViews(){
    	findViewById(R.id.tv_join).setOnClickListener(new DebouncedClickListener() {
    		@Override
    		public void onSingleClick(View v) {
    			Intent intent = new Intent(LoginEmailActivity.this, ActUseTerms.class);
    			intent.putExtra("division", 1);
    			// Request code 80 is the one that onActivityResult treats as the join flow.
    			startActivityForResult(intent, 80);
    		}
    	});
        // setupUI runs before the input fields are assigned. This works because its touch
        // listeners read those fields only when a touch arrives.
        setupUI((LinearLayout)findViewById(R.id.root));
    	findViewById(R.id.iv_back).setOnClickListener(new DebouncedClickListener() {
    		@Override
    		public void onSingleClick(View v) {
    			onBackPressed();
    		}
    	});
      //email field
      emailLayout = (TextInputLayout) findViewById(R.id.ti_email);
      emailInput = (EditText) findViewById(R.id.et_email);
      // The initial false tags let updateLoginButton unbox them before the user has typed
      // anything.
      emailInput.setTag(R.id.tag_id_arg1, false);
      emailLine = (View) findViewById(R.id.line_email);
      emailAlert = (TextView) findViewById(R.id.tv_email_alert);
      emailInput.addTextChangedListener(this.emailWatcher);
      //password field
      passwordLayout = (TextInputLayout) findViewById(R.id.ti_password);
      passwordInput = (EditText) findViewById(R.id.et_password);
      passwordInput.setTag(R.id.tag_id_arg1, false);
      passwordLine = (View) findViewById(R.id.line_password);
      passwordAlert = (TextView) findViewById(R.id.tv_password_alert);
    
      passwordInput.addTextChangedListener(this.passwordWatcher);
      //prevent field
      preventContainer = (LinearLayout)findViewById(R.id.ll_prevent);
      this.captchaImage = (ImageView)findViewById(R.id.iv_captcha);
      // Refresh re-evaluates the button and asks the server again, which may hide the captcha
      // block or load a new image and secure code.
      findViewById(R.id.tv_refresh).setOnClickListener(new DebouncedClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			updateLoginButton();
			loadLoginInit();
		}
      });
      this.preventInput = (EditText)findViewById(R.id.et_prevent);
      this.preventInputLayout = (TextInputLayout)findViewById(R.id.ti_prevent);
      // The captcha field only drives the button state; beyond being non-empty, its content is not
      // checked here.
      this.preventInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				updateLoginButton();
			}
		});
      this.preventLine = (View)findViewById(R.id.line_prevent);
      this.preventAlert = (TextView)findViewById(R.id.tv_prevent_alert);
      // login button
      this.loginButton = (TextView) findViewById(R.id.tv_login_button);
      // The button starts disabled, and the click listener below ignores clicks until
      // updateLoginButton sets this tag to true.
      this.loginButton.setTag(R.id.tag_id_arg1, false);
      this.loginButton.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
          boolean clickable = (boolean)v.getTag(R.id.tag_id_arg1);
          if(clickable) requestLogin();
        }
      });
      // find password
      findViewById(R.id.tv_find_password).setOnClickListener(new DebouncedClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			Intent intent = new Intent(LoginEmailActivity.this, MemberFindPasswordActivity.class);
			startActivity(intent);
		}
      });
      /* EditText 밸리데이션 컨트롤러 */
      this.inputFieldController = new JoinFormValidator(this, emailLayout, emailInput, this.emailLine, emailAlert, false);
      this.inputFieldController.init(1);
      // Runs last so the captcha views are assigned before the handler shows or hides them.
      loadLoginInit();
    }
    /**
     * Restores the captcha field's normal hint style and underline colour and hides its alert.
     * Unlike setErrorState, it leaves the underline height unchanged.
     */
    private void clearPreventError(){
    	preventInputLayout.setHintTextAppearance(R.style.NormalLabel);
    	preventLine.setBackgroundColor(Color.parseColor("#222222"));
    	preventAlert.setVisibility(View.GONE);
    }
    /**
     * Starts a fresh background download of the captcha image for each call; any exception from
     * execute is printed and ignored.
     */
    private void loadCaptcha(String url){
    	CaptchaLoadTask task = new CaptchaLoadTask();
    	try{
    		task.execute(new String[]{url});
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are the follow-up flows started after login. Any result from them closes
        // this screen as successful.
        switch(requestCode){
        	case REQUEST_MY_MOBILE:
        	case REQUEST_DORMANCY:
        	case REQUEST_DORMANCY_PASSWORD:
        		setResult(RESULT_OK);
        		finish();
        		break;
        	case 80:
        		// From the join flow (request 80), RESULT_OK is passed on and RESULT_CANCELED
        		// closes without a result. Other codes keep this screen open.
        		if(resultCode == RESULT_OK){
        			setResult(resultCode);
        			finish();
        		}else if(resultCode == RESULT_CANCELED){
        			finish();
        		}
        		break;
        	default:
        		break;
        }
    }
    /**
     * Asks the server whether this login must pass a captcha. When offline it shows the connection
     * alert and returns. The reply is forwarded to the handler with what=101, while a network
     * failure only hides the loading dialog and shows no message.
     */
    private void loadLoginInit(){
    	if( !sSecurityHelper.isConnectingToInternet()){
      		openAlertPopup(getString(R.string.text_alert_3), null);
      		return;
      	}
		showLoadingDialog();
		try {
			Call<LoginInitModel> call = Api.member(ApiRequest.HttpMethod.GET).initLogin(AppConstants.URL_WMPO_HOST);
			call.enqueue(new Callback<LoginInitModel>() {
                @Override
                public void onResponse(Call<LoginInitModel> call, Response<LoginInitModel> response) {
                    Message msg = new Message();
                    // The whole Retrofit Response is passed rather than the body, so the handler
                    // can check body() for null itself.
                    msg.obj = response;
                    msg.what = 101;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Call<LoginInitModel> call, Throwable t) {
                	hideLoadingDialog();
                }
            });
		} catch (Exception e) {
			hideLoadingDialog();
			e.printStackTrace();
		}
    }
    /**
     * Fetches the captcha image on a background thread and decodes it into a Bitmap. The secure
     * code that pairs with this image comes from the "sc" response header and is stored in
     * secureCode for the next login. Any error yields a null bitmap.
     */
    private class CaptchaLoadTask extends AsyncTask<String, Void, Bitmap>{
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				URL url = new URL(params[0]);
				URLConnection conn;
				conn = url.openConnection();
				InputStream in = conn.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed even if decoding throws, and the header is read
					// afterwards from the same connection.
					in.close();
				}
				secureCode = conn.getHeaderField("sc");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null result leaves the previous captcha image in place.
			if(result != null)
				captchaImage.setImageBitmap(result);
		}
    }
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * that thread's looper.
     */
    LoginHandler handler = new LoginHandler();
    /**
     * Processes both network replies in one place: what=100 carries the login body and what=101
     * the login-init Response. The loading dialog is hidden first for every message.
     */
    private class LoginHandler extends Handler{
    	public void handleMessage(Message msg){
    		hideLoadingDialog();
    		switch(msg.what){
    			case 100:
    				// ResLogin
    				BaseResponse<ResLogin> response = (BaseResponse<ResLogin>)msg.obj; 
    				// A null body or null result block ends processing with no message shown.
    				if(response!=null){
    					if(response.result !=null){
    						int code = response.result.code;
	    					String message = response.result.message;
	    					String action = response.result.action;
	    					// Code 1 is success, and 0 shows the server message in a plain dialog.
	    					// 301 shows the message and then opens the join-done screen, 401
	    					// clears the credentials and 403 clears the captcha input. Every other
	    					// code goes to onException with the code, message and action.
	    					switch(code){
	    						case 1:
	    							ResLogin dt = response.data;
	    							if(dt != null){
	    								// The login flag is written as soon as data is present,
	    								// before the member details are checked.
	    								PreferenceStore.setPreferencesInt(LoginEmailActivity.this, "IS_LOGIN", 1, "WMPO");
	    								MemberInfo memberInfo = dt.member;
	    								if(memberInfo != null){
	    									PreferenceStore.setPreferencesString(LoginEmailActivity.this, "MEMBER", new Gson().toJson(memberInfo), "WMPO");

	    									String notiCenterLastMsgId = PreferenceStore.getPreferencesString(LoginEmailActivity.this, "NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER", "WMPO");

	    									boolean isNotiCenterBadgeEnabled = false;

	    									// The badge is enabled only when the server reports a
	    									// non-empty last notification id that differs from the
	    									// stored one. Example: a stored "5" and a server "7"
	    									// give true, while an empty or missing server id gives
	    									// false.
	    									if(memberInfo.lastNotificationId != null && !memberInfo.lastNotificationId.isEmpty()){
                                                isNotiCenterBadgeEnabled = (!notiCenterLastMsgId.equals(memberInfo.lastNotificationId));
                                            }

	    									PreferenceStore.setPreferencesBoolean(LoginEmailActivity.this, "IS_NOTIFICATION_CENTER_BADGE_ENABLED", isNotiCenterBadgeEnabled, "WMPO");

	    									String token = dt.token;
	    									if(token != null)
	    										PreferenceStore.setPreferencesString(LoginEmailActivity.this, "TOKEN", token, "WMPO");
	    									PreferenceStore.setPreferencesInt(LoginEmailActivity.this, "LOGIN_DIVISION", 1, "WMPO");
	    									// The saved links JSON supplies the mobileAuth URL
	    									// used by the follow-up screens below.
	    									String linkJsonString = PreferenceStore.getPreferencesString(LoginEmailActivity.this, "LINKS", "WMPO");
	    									ResLink links = new Gson().fromJson(linkJsonString, ResLink.class);

	    									PreferenceStore.setPreferencesBoolean(LoginEmailActivity.this, "LIKE_POPUP", dt.likePopup, "WMPO");

	    									// Sets a shared static flag marking that the login
	    									// state changed.
	    									AppContextHolder.IS_LOGIN_STATE_CHANGE = true;
	    		    						
	    								    try{
	    								    	// If setting the customer id throws, it is set to an
	    								    	// empty string instead, and the tracking call below
	    								    	// still runs.
	    								    	AppsFlyerLib.getInstance().setCustomerUserId(memberInfo.email);
	    								    }catch(Exception exception){
	    								    	AppsFlyerLib.getInstance().setCustomerUserId("");
	    								    	exception.printStackTrace();
	    								    }
	    								    try{
	    								    	Map<String, Object> values = new HashMap<String, Object>();
	    								    	values.put("af_success", Boolean.TRUE);
	    								    	mTracker.send("af_login", values);
	    								    }catch(Exception exception){
	    								    	exception.printStackTrace();
	    								    }
	    									// Only an active, validly authenticated and
	    									// certificated member closes the screen at once with
	    									// RESULT_OK. Otherwise the first failing check, in the
	    									// order active, auth, certificated, picks the
	    									// follow-up screen. Example: isActive=1,
	    									// isValidAuth=0, certificated=0 opens
	    									// DormancyPwActivity with the mobileAuth link as an
	    									// extra.
	    									if(memberInfo.isActive == 1 && memberInfo.isValidAuth == 1 && memberInfo.certificated == 1){
	    										setResult(RESULT_OK);
	    										onBackPressed();
	    									}else{
	    										if(memberInfo.isActive == 0){
	    											//휴면계정
	    											Intent intent = new Intent(LoginEmailActivity.this, DormancyActivity.class);
			    									intent.putExtra("id", memberInfo.email);
			    									intent.putExtra("division", memberInfo.division);
			    									if(memberInfo.certificated == 0)
			    										intent.putExtra("mobileAuth", links.mobileAuth);
	    											// All three request codes come back to
	    											// onActivityResult, which finishes this screen with
	    											// RESULT_OK.
	    											startActivityForResult(intent, REQUEST_DORMANCY);
	    										}else if(memberInfo.isValidAuth == 0){
	    										    Intent intent = new Intent(LoginEmailActivity.this, DormancyPwActivity.class);
			    									if(memberInfo.certificated == 0)
			    										intent.putExtra("mobileAuth", links.mobileAuth);
	    											startActivityForResult(intent, REQUEST_DORMANCY_PASSWORD);
	    										}else if(memberInfo.certificated == 0){
	    											// Unlike the other branches, this one stores
	    											// IS_CERTIFICATED as true before opening the
	    											// certification page in a web view.
	    											PreferenceStore.setPreferencesBoolean(LoginEmailActivity.this, "IS_CERTIFICATED", true, "WMPO");
			    									Intent intent = new Intent(LoginEmailActivity.this,BaseWebViewActivity.class);
			    		    						intent.putExtra("url", links.mobileAuth);
			    		    						startActivityForResult(intent, REQUEST_MY_MOBILE);
	    										}
	    									}
	    								}
	    							}
	    							break;
	    						case 0:
	    							AlertDialog.Builder builder = new AlertDialog.Builder(LoginEmailActivity.this);
	    							builder.setMessage(message);
	    							builder.setNegativeButton("확인", (dialog, which) -> dialog.dismiss());
	    							builder.show();
	    							break;
	    						case 301:
	    							openAlertPopup(message, new DebouncedClickListener() {
	    								@Override
	    								public void onSingleClick(View v) {
	    									Intent intent = new Intent();
	    									intent.setClass(LoginEmailActivity.this, MemberJoinDoneActivity.class);
	    									// The typed password is passed to the next screen, and
	    									// SINGLE_TOP reuses that screen if it is already on
	    									// top. This screen finishes only after the popup's
	    									// button is pressed.
	    									intent.putExtra("password", passwordInput.getText().toString());
	    									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    									startActivity(intent);
	    									finish();
	    								}
	    							}, false);
	    						    break;
	    						case 401:
	    							AlertDialog.Builder builder401 = new AlertDialog.Builder(LoginEmailActivity.this);
	    							builder401.setMessage(message);
	    							builder401.setPositiveButton("확인", (dialog, which) -> {
										emailInput.setText(null);
										passwordInput.setText(null);
										emailInput.requestFocus();
										dialog.dismiss();
									});
	    							AlertDialog alertDialog = builder401.create();
	    							alertDialog.show();
						            // The colour is set after show(), once the dialog's buttons
						            // have been built.
						            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
	    		    				break;
	    						case 403:
	    							AlertDialog.Builder builder403 = new AlertDialog.Builder(LoginEmailActivity.this);
	    							builder403.setMessage(message);
	    							builder403.setPositiveButton("확인", (dialog, which) -> {
										preventInput.setText(null);
										dialog.dismiss(); });
	    							AlertDialog alertDialog403 = builder403.create();
	    							alertDialog403.show();
						            // Same pattern as the 401 dialog, but only the captcha input
						            // is cleared, so the email and password stay for a retry.
						            alertDialog403.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
	    		    				break;
	    						default:
	    							onException(code, message, action);
	    							break;
	    					}
    					}
    				}
    				break;
    			case 101:
    				try{
    					@SuppressWarnings("unchecked")
						Response<LoginInitModel> result = (Response<LoginInitModel>)msg.obj;
    					// Checks the body and result before reading the code; a null body leaves
    					// the captcha state unchanged.
    					if(result.body() !=null && result.body().result !=null){
    						int code = result.body().result.code;
	    					String message = result.body().result.message;
	    					String action = result.body().result.action;
	    					
	    					switch(code){
	    						case 1:
	    							// An isValidAccess of 1 hides the captcha block. Otherwise the
	    							// block is shown only if the reply includes an image URL, so a
	    							// missing URL leaves the visibility as it was.
	    							if(result.body().data.isValidAccess == 1){
	    								preventContainer.setVisibility(View.GONE);
	    							}else{
	    								if(result.body().data.secureCode != null && result.body().data.secureCode.imageUrl != null){
	    									preventContainer.setVisibility(View.VISIBLE);
	    									loadCaptcha(result.body().data.secureCode.imageUrl);
	    								}
	    							}
	    							break;
	    						default:
	    							onException(code, message, action);
	    							break;
	    					}
    					}
    				}catch(Exception e){
    					// Any exception while reading the reply, such as a missing data object, is
    					// printed and swallowed, and the screen is left as it was.
    					e.printStackTrace();
    				}
    				break;
    			default:
    				break;
    		}
    	}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initViews because every lookup there depends on it.
        setContentView(R.layout.activity_login_email);
        initViews();
    }
    /**
     * Walks the view tree recursively and gives each view that is not an EditText a touch
     * listener. Tapping outside the fields then drops their focus and hides the keyboard, while
     * the EditTexts keep their normal focus behaviour.
     */
    @SuppressLint("ClickableViewAccessibility")
	public void setupUI(View view) {
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                	// Turning focusable off and then focusable-in-touch-mode back on clears focus
                	// from each field, yet lets a later tap focus it again.
                	emailInput.setFocusable(false);
      				emailInput.setFocusableInTouchMode(true);
      				
      				passwordInput.setFocusable(false);
      				passwordInput.setFocusableInTouchMode(true);
      				
      				preventInput.setFocusable(false);
      				preventInput.setFocusableInTouchMode(true);
          			
                    hideSoftKeyboard(emailInput);
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still get their normal click handling.
                    return false;
                }
            });
        }
        // Recurses into every ViewGroup, so the listener also reaches views inside nested layouts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
