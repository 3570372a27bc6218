/*
 * Shows the dormant-account screen, where the user either asks the server to lift dormancy or logs
 * out. Both requests go through Retrofit. Their callbacks wrap the response in a Message with a
 * what code and post it to ResultHandler, which hides the loading dialog and acts on the result. A
 * successful release marks the stored member active. When division is 1 it then opens
 * DormancyPwActivity, whose result onActivityResult passes back up; otherwise the screen finishes
 * with RESULT_OK, as it also does after a successful logout. Back presses log out instead of
 * closing.
 */
package com.renrito.cupping.core.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResInit;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.util.SignOutHelper;
import com.renrito.cupping.utils.DebouncedClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 휴면계정
 */
public class DormancyActivity extends BaseActivity {

    /**
     * Optional value from the launching intent; it stays null when the extra is absent and is
     * forwarded to DormancyPwActivity only when set.
     */
    private String          mobileAuth      = null;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to the looper of the thread creating the activity; every request result is processed
     * through it.
     */
    ResultHandler handler = new ResultHandler();
    /**
     * Read from the "division" extra, 0 when absent; only the value 1 sends the user on to
     * DormancyPwActivity after a successful release.
     */
    private int division = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dormancy);
        Intent intent = getIntent();
        division = intent.getIntExtra("division", 0);
        if(intent.hasExtra("mobileAuth")){
            mobileAuth = intent.getStringExtra("mobileAuth");
        }

        findViewById(R.id.tvLogout).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DormancyActivity.this);
                builder.setMessage(getString(R.string.text_setting_12));
                builder.setPositiveButton(getString(R.string.text_com_9), (dialogInterface, i) -> dialogInterface.dismiss());
                // Only this button acts: it drops the stored LOGIN_DIVISION and starts the logout,
                // while the other button just closes the dialog.
                builder.setNegativeButton(getString(R.string.text_com_8), (dialogInterface, i) -> {
                    PreferenceStore.deletePreferences(DormancyActivity.this, "LOGIN_DIVISION", "WMPO");
                    requestLogout();
                    dialogInterface.dismiss();
                    mLoading = true;
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Colors are set after show() because the dialog's buttons are only available once
                // it has been created and shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });

        findViewById(R.id.tvConfirm).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestDormancy();
            }
        });

    }


    /**
     * 휴면해제 요청
     */
    private void requestDormancy(){
        // When offline, an alert is shown and neither the request nor the loading dialog is
        // started.
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup( getString(R.string.text_alert_3) , null );
            return;
        }
        showLoadingDialog();
        try {

            // The response is not inspected here; onResponse hands it to handler as what 100
            // whatever the HTTP status, and handleMessage decides what to do.
            Api.member(ApiRequest.HttpMethod.POST).dormancy(AppConstants.URL_WMPO_HOST).enqueue(new Callback<BaseModel>() {
                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    t.printStackTrace();
                    // Transport failures never reach the handler, so the loading dialog has to be
                    // hidden here.
                    hideLoadingDialog();
                    openAlertPopup(getString(R.string.text_alert_4), null);
                }

                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    Message message = new Message();
                    message.obj = response;
                    message.what = 100;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueuing the call; the loading dialog is
            // closed and nothing is shown to the user.
            hideLoadingDialog();
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_DORMANCY_PASSWORD is the request code used for DormancyPwActivity. For it or 82
        // the child's result code is passed up unchanged and this screen closes.
        if(requestCode == 82 || requestCode == REQUEST_DORMANCY_PASSWORD){
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: it starts a logout, and the screen finishes only
        // when the server answers with code 1; offline, an alert shows and the user stays.
        requestLogout();
    }

    /**
     * 로그아웃 요청
     */
    public void requestLogout() {
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup( getString(R.string.text_alert_3) , null );
            return;
        }
        showLoadingDialog();
        try {

            // Same pattern as requestDormancy, but the result arrives in the handler as what 102.
            Api.member(ApiRequest.HttpMethod.POST).logout(AppConstants.URL_WMPO_HOST).enqueue(new Callback<BaseModel>() {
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
                    message.what = 102;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Hidden first for every message, so no branch below can leave the dialog up, even
            // when it throws.
            hideLoadingDialog();
            switch (msg.what){
                //휴면해제 요청 결과
                case 100:
                    try {
                        Response response = (Response) msg.obj;
                        // A null body, as Retrofit returns for unsuccessful HTTP responses, shows
                        // an error alert, and the screen stays open.
                        if (response.body() != null) {
                            // A body whose result is null throws here; the catch below only logs
                            // it, so no alert appears.
                            int code = ((BaseModel) response.body()).result.code;
                            String message = ((BaseModel) response.body()).result.message;
                            String action = ((BaseModel) response.body()).result.action;
                            if (code == 1) {
                                // 저장된 회원 정보를 활성 상태로 갱신
                                Gson gson = new Gson();
                                // Rewrites the stored member JSON with isActive = 1; if nothing is
                                // stored and Gson yields null, the update is skipped and the
                                // dialog still appears.
                                MemberInfo memberInfo = gson.fromJson(PreferenceStore.getPreferencesString(DormancyActivity.this, "MEMBER", "WMPO"), MemberInfo.class);
                                if (memberInfo != null) {
                                    memberInfo.isActive = 1;
                                    PreferenceStore.setPreferencesString(DormancyActivity.this, "MEMBER", gson.toJson(memberInfo), "WMPO");
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(DormancyActivity.this);
                                // Not cancelable, so the only way on is the confirm button, which
                                // chooses the next step from division.
                                builder.setCancelable(false);
                                builder.setMessage(message)
                                        .setPositiveButton(R.string.confirm, (dialogInterface, i) -> {
                                            if(division == 1) {
                                                Intent intent = new Intent(DormancyActivity.this, DormancyPwActivity.class);
                                                if(mobileAuth != null) intent.putExtra("mobileAuth", mobileAuth);
                                                // The password screen's result returns through
                                                // onActivityResult, which passes it up and finishes
                                                // this screen.
                                                startActivityForResult(intent, REQUEST_DORMANCY_PASSWORD);
                                            }else {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                            } else {
                                // Any code other than 1 goes to onException with the server's
                                // message and action.
                                onException(code, message, action);
                            }
                        } else {
                            openAlertPopup(getString(R.string.text_alert_4), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    try {
                        Response response = (Response) msg.obj;
                        // Unlike case 100, a null body here shows no alert and leaves the screen
                        // as it is.
                        if (response.body() != null) {
                            int code = ((BaseModel) response.body()).result.code;
                            String message = ((BaseModel) response.body()).result.message;
                            String action = ((BaseModel) response.body()).result.action;
                            if (code == 1) {
                                // Logs out only when the sender set arg1 to 1; a success with any
                                // other arg1 does nothing further.
                                if(msg.arg1 == 1){
                                    requestLogout();
                                }
                            } else {
                                onException(code, message, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //로그아웃 요청 결과
                case 102:
                    try {
                        Response response = (Response) msg.obj;
                        if (response.body() != null) {
                            int code = ((BaseModel) response.body()).result.code;
                            String message = ((BaseModel) response.body()).result.message;
                            String action = ((BaseModel) response.body()).result.action;

                            // Cookies are cleared for every response that has a body, before the
                            // code is checked, so even a rejected logout empties the cookie store;
                            // flush persists the removal.
                            CookieManager.getInstance().removeAllCookies(null);
                            CookieManager.getInstance().flush();
                            if (code == 1) {
                                // Only on code 1 are the sign-out preferences written and the
                                // screen closed with RESULT_OK.
                                SignOutHelper.setPreferenceBySignOut(DormancyActivity.this);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                onException(code, message, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 103:
                    try {
                        // This branch expects a BaseResponse rather than a Retrofit Response; any
                        // other object throws ClassCastException, which the catch only logs.
                        BaseResponse response = (BaseResponse) msg.obj;
                        if (response.result != null) {
                            int code = response.result.code;
                            String message = response.result.message;
                            String action = response.result.action;
                            if (code == 1) {
                                ResInit initResponse = (ResInit) response.data;
                                if (initResponse != null) {
                                    // The token is stored only when present, while the login flags
                                    // below are written either way.
                                    if (initResponse.token != null) {
                                        PreferenceStore.setPreferencesString(DormancyActivity.this, "TOKEN", initResponse.token, "WMPO");
                                    }
                                }
                                // Example: a code-1 reply with null data still sets LOGIN_DIVISION
                                // to 1 and IS_LOGIN to 0, then finishes with RESULT_OK.
                                PreferenceStore.setPreferencesInt(DormancyActivity.this, "LOGIN_DIVISION", 1, "WMPO");
                                PreferenceStore.setPreferencesInt(DormancyActivity.this, "IS_LOGIN", 0, "WMPO");
                                setResult(RESULT_OK);
                                finish();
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
}
