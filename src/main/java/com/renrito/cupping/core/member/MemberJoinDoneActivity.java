/*
 * Screen shown after email sign-up while the member confirms their address by mail. A
 * PeriodicRunner polls the validation endpoint while the activity is resumed, and the resend link
 * asks the server to send the mail again. Both responses go through JoinDoneHandler, keyed by what
 * = 100 for resend and 101 for validation. Once the server reports the address as confirmed,
 * polling stops and the token and member are saved to preferences. The screen then logs sign-up
 * events and either opens mobile authentication in a web view or returns to MainActivity. Back,
 * and the return from that web view, always clear the stack down to MainActivity.
 */
package com.renrito.cupping.core.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.core.model.ValidModel;
import com.renrito.cupping.network.response.ResLink;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.PeriodicRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberJoinDoneActivity extends BaseActivity {

    /**
     * Read from the "division" extra; the value 2 logs the join as "facebook" and any other value
     * logs it as "email".
     */
    private int joinDivision = 1;

    /**
     * Created in onCreate and set to null once the address is confirmed, so the lifecycle methods
     * check for null before pausing or restarting polling.
     */
    private PeriodicRunner updater;

    JoinDoneHandler resultHandler = new JoinDoneHandler();

    @Override
    protected void onPause() {
        super.onPause();
        if (updater != null ) {
            updater.pauseUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (updater != null ) {
            // onResume runs after onCreate, so this is where polling first starts as well as where
            // it resumes after a pause.
            updater.startUpdates();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_join_done);
        mTracker.send(getString(R.string.tracker_join_comp_view));


        if (getIntent().hasExtra("division")) {
            joinDivision = getIntent().getIntExtra("division", 1);
        }


        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tvResend).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestResendEmail();
            }
        });

        ImageView gif_anima_image = (ImageView) findViewById(R.id.ivImage);
        Glide.with(this).asGif().load(R.drawable.img_mailcheck).into(gif_anima_image);

        // The runner is built with 10 * 1000 as its period and calls requestValidation each time
        // it fires; it does not run until startUpdates.
        updater = new PeriodicRunner(() -> {
            requestValidation();
        }, 10 * 1000);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
    }

    /**
     * Each poll shows the loading dialog, and with no connection it opens the alert popup instead,
     * so an offline device gets a popup on every tick.
     */
    private void requestValidation() {

        //네트워크 연결 상태확인
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }
        showLoadingDialog();
        try {
            Api.member(ApiRequest.HttpMethod.POST).valid(AppConstants.URL_WMPO_HOST).enqueue(new Callback<ValidModel>() {
                @Override
                public void onFailure(Call<ValidModel> call, Throwable t) {
                    hideLoadingDialog();
                }

                @Override
                public void onResponse(Call<ValidModel> call, Response<ValidModel> response) {
                    Message msg = new Message();
                    msg.obj = response;
                    // Tagged 101 so the handler parses the body as a ValidModel rather than a
                    // BaseModel.
                    msg.what = 101;
                    resultHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }


    private void requestResendEmail() {

        //네트워크 연결 상태확인
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }
        showLoadingDialog();
        try {
            Api.member(ApiRequest.HttpMethod.POST).resend(AppConstants.URL_WMPO_HOST).enqueue(new Callback<BaseModel>() {
                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    hideLoadingDialog();
                }

                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    resultHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    private class JoinDoneHandler extends Handler {
        public void handleMessage(Message msg) {

            // Called first so the dialog closes for either request type, whatever the outcome.
            hideLoadingDialog();

            switch (msg.what) {

                case 100:

                    try {
                        Response res = (Response) msg.obj;
                        if (res.body() != null) {
                            int code = ((BaseModel)res.body()).result.code;
                            String message = ((BaseModel)res.body()).result.message;
                            String action = ((BaseModel)res.body()).result.action;
                            if (code == 1) { //성공

                                openAlertPopup(getString(R.string.text_join_25), null);


                            } else { //실패
                                // Non-success codes go to BaseActivity.onException together with
                                // the server's message and action.
                                onException(code, message, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 101:

                    try {
                        Response res = (Response) msg.obj;
                        if (res.body() != null) {
                            int code = ((ValidModel)res.body()).result.code;
                            String message = ((ValidModel)res.body()).result.message;
                            String action = ((ValidModel)res.body()).result.action;
                            if (code == 1) { //성공

                                ValidModel.DataObject data = ((ValidModel) res.body()).data;
                                // An unconfirmed address changes nothing, so the runner simply
                                // polls again on its next tick.
                                if (data.isConfirm) {


                                    // Polling stops before anything else, and the field is set to
                                    // null so a later onResume cannot restart it.
                                    updater.stopUpdates();
                                    updater = null;

                                    MemberInfo member = data.member;

                                    if (data.token != null) {
                                        // The token is stored even if member turns out to be null;
                                        // in that case polling is already stopped and the screen
                                        // stays open.
                                        PreferenceStore.setPreferencesString(MemberJoinDoneActivity.this, "TOKEN", data.token, "WMPO");
                                    }

                                    if (member != null) {

                                        if (!TextUtils.isEmpty(member.uid)) {

                                            Bundle params = new Bundle();
                                            params.putString("MID", member.uid);
                                            params.putString("fb_registration_method", "Email");
                                            mTracker.send("fb_mobile_complete_registration", params);
                                        }

                                        try {
                                            Map<String, Object> eventValue = new HashMap<>();
                                            eventValue.put("af_registration_method", "Email");
                                            eventValue.put("af_content_id", member.uid);
                                            mTracker.send("af_complete_registration", eventValue);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Marks the session as logged in and caches the member as
                                        // JSON in the same "WMPO" store as the token, where later
                                        // screens can read it.
                                        PreferenceStore.setPreferencesInt(MemberJoinDoneActivity.this, "IS_LOGIN", 1, "WMPO");

                                        PreferenceStore.setPreferencesString(MemberJoinDoneActivity.this, "MEMBER", new Gson().toJson(member), "WMPO");

                                        //appboy >> join_membership
                                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                        AppboyProperties properties = new AppboyProperties();
                                        properties.addProperty("join_date", date);
                                        if (joinDivision == 2) {
                                            properties.addProperty("type", "facebook");
                                        } else  {
                                            properties.addProperty("type", "email");
                                        }

                                        Appboy.getInstance(MemberJoinDoneActivity.this).logCustomEvent("join_membership", properties);

                                        // A member with certificated == 0 is sent to the
                                        // mobileAuth URL taken from the cached "LINKS" JSON;
                                        // request code 100 brings control back through
                                        // onActivityResult.
                                        if (member.certificated == 0) {

                                            ResLink links = new Gson().fromJson(PreferenceStore.getPreferencesString(MemberJoinDoneActivity.this, "LINKS", "WMPO"), ResLink.class);

                                            Intent intent = new Intent(MemberJoinDoneActivity.this, BaseWebViewActivity.class);
                                            intent.putExtra("url", links.mobileAuth);
                                            startActivityForResult(intent, 100);
                                        } else {
                                            onBackPressed();
                                        }
                                    }
                                }
                            } else { //실패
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever result the web view returns, code 100 leads to MainActivity, so the member
        // never comes back to this screen.
        if (requestCode == 100) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and finish
        // then closes this one with the slide-out animation set in finish().
        Intent intent = new Intent(MemberJoinDoneActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
