// Stand-in for the Naver login SDK 4.x (not served): only the members the app calls.
// startOauthLoginActivity signs in a made-up local test user (no screen is shown) and reports
// success through the handler; requestApi answers the profile request with that user in Naver's
// response shape ({"resultcode","message","response":{id,email,name,...}}).
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

public class OAuthLogin {
    private static final String LOCAL_TOKEN = "local-naver-access-token";
    private static final String LOCAL_PROFILE = "{\"resultcode\":\"00\",\"message\":\"success\","
            + "\"response\":{\"id\":\"local-naver-user\",\"email\":\"naver-user@example.test\","
            + "\"name\":\"Naver Test User\"}}";

    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private String accessToken;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public synchronized void logout(Context context) {
        accessToken = null;
    }

    public synchronized boolean logoutAndDeleteToken(Context context) {
        accessToken = null;
        return true;
    }

    public void startOauthLoginActivity(Activity activity, final OAuthLoginHandler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (OAuthLogin.this) {
                    accessToken = LOCAL_TOKEN;
                }
                handler.run(true);
            }
        });
    }

    public synchronized String getAccessToken(Context context) {
        return accessToken;
    }

    public String requestApi(Context context, String accessToken, String url) {
        return LOCAL_TOKEN.equals(accessToken) ? LOCAL_PROFILE : null;
    }
}
