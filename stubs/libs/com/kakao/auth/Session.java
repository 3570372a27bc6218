// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
// open() signs in a made-up local test user at once and tells every registered callback.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.auth.authorization.accesstoken.AccessToken;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session CURRENT = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private AccessToken tokenInfo = new AccessToken(null);

    public static Session getCurrentSession() {
        return CURRENT;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void open(AuthType authType, Activity activity) {
        List<ISessionCallback> toCall;
        synchronized (this) {
            tokenInfo = new AccessToken("local-kakao-access-token");
            toCall = new ArrayList<>(callbacks);
        }
        for (ISessionCallback callback : toCall) {
            callback.onSessionOpened();
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public synchronized AccessToken getTokenInfo() {
        return tokenInfo;
    }
}
