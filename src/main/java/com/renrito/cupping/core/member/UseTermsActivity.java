/*
 * Shows a screen of five agreement toggles plus an all-agree toggle, and lets the user continue
 * only once all five are on. Taps on the toggle icons go through agreeClickListener into
 * selectAgreement, which keeps the icons, the selectedAgreements list and the confirm button in
 * step. Taps on the item labels open the linked document in BaseWebViewActivity, using URLs read
 * from stored preferences. The confirm button either opens JoinActivity or starts a login request,
 * depending on the division extra. Network replies are posted to ResponseHandler: a successful
 * login saves session data and triggers an app-init request, and a successful init opens
 * MainActivity and closes this screen.
 */
package com.renrito.cupping.core.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResInit;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.network.response.ResLink;
import com.renrito.cupping.network.response.ResLogin;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.utils.AppContextHolder;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.DeviceIdProvider;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UseTermsActivity extends BaseActivity {

    /**
     * Set from the caller's "division" extra. A value of 1 sends confirm to JoinActivity, and 2 to
     * 5 log in through requestLogin. Without the extra it stays 0, which shows the login label and
     * takes the login path, where no request branch matches 0.
     */
    private int division;
    /**
     * Sent only by the division 2 login call, together with the access token.
     */
    private String snsUserKey;
    private String snsAccessToken;
    private ConstraintLayout agreeAllContainer = null;
    private TextView agreeAllText = null;
    private ImageView agreeAllButton = null;
    private ImageView agree1Button = null;
    private TextView agree2Text = null;
    private ImageView agree2Button = null;
    private TextView agree3Text = null;
    private ImageView agree3Button = null;
    private TextView agree4Text = null;
    private ImageView agree4Button = null;
    private TextView agree5Text = null;
    private ImageView agree5Button = null;
    private ConstraintLayout confirmButtonContainer = null;
    private TextView confirmText = null;
    /**
     * Document links parsed from the "LINKS" preference in readIntentExtras. It is null when
     * nothing is stored, so each open method has to allow for that.
     */
    private ResLink terms = null;
    /**
     * Holds the numbers 1 to 5 of the items currently agreed to. selectAgreement keeps it free of
     * duplicates, so a size of 5 means every item is on.
     */
    private ArrayList<Integer> selectedAgreements;
    @Override
    public void onBackPressed() {
        // Tells a caller that used startActivityForResult that the screen was left without
        // completing. The header back icon also ends up here.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed. It
     * is therefore bound to that thread's looper, and handleMessage runs there.
     */
    ResponseHandler handler=new ResponseHandler();

    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every reply closes the dialog opened before its request, whether or not the request
            // succeeded.
            UseTermsActivity.this.hideLoadingDialog();

            // The message codes are set by the callbacks: 101 comes from requestLogin and 104 from
            // requestAppInit.
            switch (msg.what) {

                // member login response
                case 101:
                    // A null body from the callback makes response.result throw here. The catch
                    // only prints the error, so the screen stays as it was.
                    try {
                        BaseResponse<ResLogin> response = (BaseResponse<ResLogin>) msg.obj;
                        if(response.result!=null) {
                            int code = response.result.code;
                            String message = response.result.message;
                            String action = response.result.action;
                            // Result code 1 means success. Any other code goes to onException
                            // together with the server's message and action.
                            if (code == 1) {
                                ResLogin data = response.data;
                                if (data != null) {
                                    // Stores the session under the "WMPO" preferences: a login
                                    // flag, the member as JSON, the token when one came back, and
                                    // the division used to log in.
                                    PreferenceStore.setPreferencesInt(UseTermsActivity.this, "IS_LOGIN", 1, "WMPO");
                                    MemberInfo info = data.member;
                                    PreferenceStore.setPreferencesString(UseTermsActivity.this, "MEMBER", new Gson().toJson(info), "WMPO");
                                    if (data.token != null) {
                                        PreferenceStore.setPreferencesString(UseTermsActivity.this, "TOKEN", data.token, "WMPO");
                                    }
                                    PreferenceStore.setPreferencesInt(UseTermsActivity.this, "LOGIN_DIVISION", division, "WMPO");
                                }

                                // Set whenever the result code is 1, even if data was null and
                                // nothing was stored.
                                AppContextHolder.IS_LOGIN_STATE_CHANGE = true;

                                // Logging in does not leave this screen by itself; the app-init
                                // reply decides whether to move on.
                                requestAppInit();
                            } else {
                                onException(code, message, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // app init response
                case 104:
                    try {
                        BaseResponse<ResInit> response = (BaseResponse<ResInit>) msg.obj;
                        if(response.result!=null) {
                            int code = response.result.code;
                            String message = response.result.message;
                            String action = response.result.action;
                            if (code == 1) {
                                ResInit data = response.data;
                                if (data != null) {
                                    // A token returned by init overwrites the one saved at login.
                                    if (data.token != null) {
                                        PreferenceStore.setPreferencesString(UseTermsActivity.this, "TOKEN", data.token, "WMPO");
                                    }

                                    // Only isLogin 1 opens MainActivity. Any other value leaves
                                    // the user on this screen with no message.
                                    if(data.isLogin == 1) {
                                        try{
                                            Intent in = new Intent();
                                            in.setClass(getApplicationContext(), MainActivity.class);
                                            // SINGLE_TOP reuses MainActivity if it is already on
                                            // top of the task instead of adding another copy.
                                            // finish then removes this screen.
                                            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(in);
                                            UseTermsActivity.this.finish();
                                        }catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                onException(code, message, action);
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
     * Handles the confirm button and the labels of items 2 to 5. Item 1 has no label link.
     */
    private DebouncedClickListener singleClickListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                // The container is clickable only while all five items are agreed, as set by
                // updateConfirmButton.
                case R.id.clUserAgreementConfirmButton : {
                    if (division == 1) {
                        Intent intent = new Intent(UseTermsActivity.this, JoinActivity.class);
                        intent.putExtra("division", division);
                        // Division 1 hands off to JoinActivity with request code 80 and passes the
                        // division along. Every other value logs in directly.
                        startActivityForResult(intent, 80);
                    } else {
                        requestLogin();
                    }
                    break;
                }

                case R.id.tvUserAgreementAgree2 : {
                    openServiceTerm();
                    break;
                }

                case R.id.tvUserAgreementAgree3 : {
                    openPrivacyTerm();
                    break;
                }

                case R.id.tvUserAgreementAgree4 : {
                    openFinanceTerm();
                    break;
                }

                case R.id.tvUserAgreementAgree5 : {
                    openLocationTerm();
                    break;
                }
            }
        }
    };

    /**
     * Maps each toggle icon to its item number, with 0 for the all-agree icon. Taps on any other
     * view are ignored.
     */
    private View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int num = -1;
            switch (v.getId()) {
                case R.id.ivUserAgreementAgreeAllButton : {
                    num = 0;
                    break;
                }
                case R.id.ivUserAgreementAgree1Button : {
                    num = 1;
                    break;
                }
                case R.id.ivUserAgreementAgree2Button : {
                    num = 2;
                    break;
                }
                case R.id.ivUserAgreementAgree3Button : {
                    num = 3;
                    break;
                }
                case R.id.ivUserAgreementAgree4Button : {
                    num = 4;
                    break;
                }
                case R.id.ivUserAgreementAgree5Button : {
                    num = 5;
                    break;
                }
            }

            if (num != -1) {
                selectAgreement(num);
            }
        }
    };

    /**
     * Flips one toggle and updates selectedAgreements and the confirm button to match. Example:
     * with items 1 to 4 on, tapping item 5 adds 5 and the size becomes 5, so all-agree turns on
     * and confirm is enabled. Tapping item 3 afterwards removes 3 and turns both off again.
     */
    private void selectAgreement(int num) {
        // Resets the all-agree row to the round_5_f9f9f9 background and #333333 text on every tap.
        // No other code in this class restyles that row.
        agreeAllContainer.setBackgroundResource(R.drawable.round_5_f9f9f9);
        agreeAllText.setTextColor(Color.parseColor("#333333"));
        agreeAllButton.setImageResource(R.drawable.selector_btn_agreement);

        boolean select = false;
        switch (num) {
            case 1 : {
                // Each single item toggles against its own current state, so select holds the new
                // state of that icon.
                select = !agree1Button.isSelected();
                agree1Button.setSelected(select);
                break;
            }

            case 2 : {
                select = !agree2Button.isSelected();
                agree2Button.setSelected(select);
                break;
            }

            case 3 : {
                select = !agree3Button.isSelected();
                agree3Button.setSelected(select);
                break;
            }

            case 4 : {
                select = !agree4Button.isSelected();
                agree4Button.setSelected(select);
                break;
            }

            case 5 : {
                select = !agree5Button.isSelected();
                agree5Button.setSelected(select);
                break;
            }

            case 0 : {
                // All-agree sets all six icons to its new state at once, and rebuilds the list
                // instead of adding to it.
                select = !agreeAllButton.isSelected();

                agreeAllButton.setSelected(select);
                agree1Button.setSelected(select);
                agree2Button.setSelected(select);
                agree3Button.setSelected(select);
                agree4Button.setSelected(select);
                agree5Button.setSelected(select);
                updateConfirmButton(select);

                if (select) {
                    // Clearing first keeps the list at exactly five entries, even when some items
                    // were already on.
                    if (selectedAgreements.size() > 0) selectedAgreements.clear();

                    selectedAgreements.add(1);
                    selectedAgreements.add(2);
                    selectedAgreements.add(3);
                    selectedAgreements.add(4);
                    selectedAgreements.add(5);

                } else {
                    selectedAgreements.clear();
                }
                break;
            }
        }

        // For single items, the list and the all-agree state are adjusted here. Case 0 has already
        // done both.
        if (num != 0) {
            if (select) {
                selectedAgreements.add(num);

                if (selectedAgreements.size() == 5) {
                    agreeAllButton.setSelected(true);
                    updateConfirmButton(true);
                }
            } else {
                // Uses indexOf and then removes by index, because remove with an int argument on
                // an ArrayList<Integer> removes by position, not by value.
                int index = selectedAgreements.indexOf(num);
                if (index != -1) selectedAgreements.remove(index);

                // Turning any item off means not everything is agreed, so all-agree and confirm
                // are switched off unconditionally.
                agreeAllButton.setSelected(false);
                updateConfirmButton(false);
            }
        }
    }

    /**
     * Applies the round_5_ff3333 background and enables the confirm container, or applies
     * round_5_e4e4e4 and disables it. Clickability, not the colour, is what blocks the confirm
     * tap.
     */
    private void updateConfirmButton(boolean select) {
        if (select) {
            confirmButtonContainer.setBackgroundResource(R.drawable.round_5_ff3333);
            confirmButtonContainer.setClickable(true);
        } else {
            confirmButtonContainer.setBackgroundResource(R.drawable.round_5_e4e4e4);
            confirmButtonContainer.setClickable(false);
        }
    }

    /**
     * Opens the document only when links were loaded and this URL is non-empty; otherwise the tap
     * does nothing.
     */
    private void openFinanceTerm() {
        if (terms != null) {
            if (!TextUtils.isEmpty(terms.financeWmpTerm)) {
                Intent intent = new Intent(UseTermsActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", terms.financeWmpTerm);
                startActivity(intent);
            }
        }
    }

    /**
     * If terms is null, reading the field throws and the catch falls back to the placeholder path.
     * The web view opens in either case.
     */
    private void openLocationTerm() {
        String url = null;
        try {
            url = terms.locationTerm;
        } catch (Exception e) {
            e.printStackTrace();
            url = "{host}/policy/location";
        }

        Intent intent = new Intent(UseTermsActivity.this, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Same guard as the finance link: no stored links or an empty URL means the tap does nothing.
     */
    private void openPrivacyTerm() {
        if (terms != null) {
            if (!TextUtils.isEmpty(terms.privacySummaryTerm)) {
                Intent intent = new Intent(UseTermsActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", terms.privacySummaryTerm);
                startActivity(intent);
            }
        }
    }

    /**
     * Same fallback as the location link: a null terms is caught, and the placeholder service path
     * is used instead.
     */
    private void openServiceTerm() {
        String url = null;
        try {
            url = terms.serviceTerm;
        } catch (Exception e) {
            e.printStackTrace();
            url = "{host}/policy/service";
        }

        Intent intent = new Intent(UseTermsActivity.this, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Removes the header's options area and title from the layout, and makes the back icon act
     * like the system back button.
     */
    private void setupHeader() {
        ConstraintLayout optionLayout = (ConstraintLayout) findViewById(R.id.cl_header_options);
        setVisibilityState(optionLayout, false, true);

        TextView titleText = (TextView) findViewById(R.id.tv_header_title);
        setVisibilityState(titleText, false, true);

        ImageView closeButton = (ImageView) findViewById(R.id.iv_header_back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Finds every view and wires the toggle icons to agreeClickListener and the labels and confirm
     * button to singleClickListener. It then starts with confirm disabled. It reads division, so
     * readIntentExtras must run first.
     */
    private void bindViews() {
        agreeAllContainer = (ConstraintLayout) findViewById(R.id.clUserAgreementAgreeAllButtonContainer);
        agreeAllText = (TextView) findViewById(R.id.tvUserAgreementAgreeAll);
        agreeAllButton = (ImageView) findViewById(R.id.ivUserAgreementAgreeAllButton);
        agreeAllButton.setOnClickListener(agreeClickListener);

        agree1Button = (ImageView) findViewById(R.id.ivUserAgreementAgree1Button);
        agree1Button.setOnClickListener(agreeClickListener);

        agree2Text = (TextView) findViewById(R.id.tvUserAgreementAgree2);
        agree2Text.setOnClickListener(singleClickListener);
        agree2Button = (ImageView) findViewById(R.id.ivUserAgreementAgree2Button);
        agree2Button.setOnClickListener(agreeClickListener);

        agree3Text = (TextView) findViewById(R.id.tvUserAgreementAgree3);
        agree3Text.setOnClickListener(singleClickListener);
        agree3Button = (ImageView) findViewById(R.id.ivUserAgreementAgree3Button);
        agree3Button.setOnClickListener(agreeClickListener);

        agree4Text = (TextView) findViewById(R.id.tvUserAgreementAgree4);
        agree4Text.setOnClickListener(singleClickListener);
        agree4Button = (ImageView) findViewById(R.id.ivUserAgreementAgree4Button);
        agree4Button.setOnClickListener(agreeClickListener);

        agree5Text = (TextView) findViewById(R.id.tvUserAgreementAgree5);
        agree5Text.setOnClickListener(singleClickListener);
        agree5Button = (ImageView) findViewById(R.id.ivUserAgreementAgree5Button);
        agree5Button.setOnClickListener(agreeClickListener);

        confirmText =(TextView) findViewById(R.id.tvUserAgreementConfirm);
        // The label matches the confirm action: division 1 leads to sign-up, and every other value
        // leads to login.
        if (division == 1) {
            confirmText.setText(getText(R.string.text_order_9));
        } else {
            confirmText.setText(getText(R.string.text_tutorial_5));
        }
        confirmButtonContainer = (ConstraintLayout) findViewById(R.id.clUserAgreementConfirmButton);
        confirmButtonContainer.setOnClickListener(singleClickListener);

        updateConfirmButton(false);
    }

    /**
     * Each extra is read only when present, so a missing one leaves its field at the default of 0
     * or null.
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("division")) {
            division = getIntent().getIntExtra("division", 1);
        }

        if (getIntent().hasExtra("snsAccessToken")) {
            snsAccessToken = getIntent().getStringExtra("snsAccessToken");
        }

        if (getIntent().hasExtra("snsUserKey")) {
            snsUserKey = getIntent().getStringExtra("snsUserKey");
        }

        Gson gson = new Gson();
        // Gson returns null for a null string, so terms is null when no links were stored.
        terms = gson.fromJson(PreferenceStore.getPreferencesString(UseTermsActivity.this, "LINKS", "WMPO"), ResLink.class);
    }

    /**
     * The order matters: the extras are read before bindViews, which uses division, and the list
     * exists before any toggle can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_terms);

        readIntentExtras();

        selectedAgreements = new ArrayList<Integer>();

        setupHeader();

        bindViews();
    }

    /**
     * Sends the SNS credentials for the current division and posts the reply to the handler as
     * message 101. Division 2 sends both the user key and the access token, divisions 3 to 5 send
     * only the token, and any other value sends nothing.
     */
    private void requestLogin()
    {
        if(sSecurityHelper.isConnectingToInternet()) {

            showLoadingDialog();

            if (division == 2) {
                try {
                    Api.member(ApiRequest.HttpMethod.POST)
                            .login(AppConstants.URL_WMPO_HOST, division, snsUserKey, snsAccessToken)
                            .enqueue(new Callback<BaseResponse<ResLogin>>() {
                                @Override
                                public void onFailure(Call<BaseResponse<ResLogin>> call, Throwable throwable) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onResponse(Call<BaseResponse<ResLogin>> call, Response<BaseResponse<ResLogin>> response) {
                                    // The body is null for an unsuccessful HTTP status, and the
                                    // handler's catch absorbs that case.
                                    Message msg = new Message();
                                    msg.obj = response.body();
                                    msg.what = 101;
                                    handler.sendMessage(msg);
                                }
                            });
                } catch (Exception e) {
                    hideLoadingDialog();
                    e.printStackTrace();
                }

            } else if (division == 3 || division == 4 || division == 5) {
                try {
                    Api.member(ApiRequest.HttpMethod.POST)
                            .login(AppConstants.URL_WMPO_HOST, division,  snsAccessToken)
                            .enqueue(new Callback<BaseResponse<ResLogin>>() {
                                @Override
                                public void onFailure(Call<BaseResponse<ResLogin>> call, Throwable throwable) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onResponse(Call<BaseResponse<ResLogin>> call, Response<BaseResponse<ResLogin>> response) {
                                    Message msg = new Message();
                                    msg.obj = response.body();
                                    msg.what = 101;
                                    handler.sendMessage(msg);
                                }
                            });
                } catch (Exception e) {
                    hideLoadingDialog();
                    e.printStackTrace();
                }

            }
        }
        else {
            // With no connection, nothing is sent and the user gets an alert instead.
            openAlertPopup(getString(R.string.text_alert_3), null);
        }
    }

    /**
     * Reports the platform, app version and a device UUID, and posts the reply to the handler as
     * message 104. It is called only after a successful login reply.
     */
    private void requestAppInit() {
        if(sSecurityHelper.isConnectingToInternet()) {
            String appVer = AppConstants.APP_VERSION;
            String uuid = new DeviceIdProvider(getApplicationContext()).getDeviceUuid().toString();
            showLoadingDialog();

            try {
                Api.init().appInit(AppConstants.URL_WMPO_HOST, "android", appVer, uuid)
                        .enqueue(new Callback<BaseResponse<ResInit>>() {
                            @Override
                            public void onFailure(Call<BaseResponse<ResInit>> call, Throwable throwable) {
                                throwable.printStackTrace();
                                hideLoadingDialog();
                                // Unlike a failed login, a failed init shows an alert after
                                // closing the dialog.
                                openAlertPopup(getString(R.string.text_alert_4), null);
                            }

                            @Override
                            public void onResponse(Call<BaseResponse<ResInit>> call, Response<BaseResponse<ResInit>> response) {
                                Message msg = new Message();
                                msg.obj = response.body();
                                msg.what = 104;
                                handler.sendMessage(msg);
                            }
                        });
            } catch (Exception e) {
                hideLoadingDialog();
                e.printStackTrace();
            }
        }
        else
        {
            openAlertPopup(getString(R.string.text_alert_3), null);
        }


    }

    /**
     * show takes priority. Otherwise remove picks GONE, which frees the view's space, over
     * INVISIBLE, which keeps it.
     */
    private void setVisibilityState(View view, boolean show, boolean remove) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            if (remove) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
