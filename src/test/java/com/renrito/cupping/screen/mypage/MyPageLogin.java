package com.renrito.cupping.screen.mypage;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;


/** Signs a member in at the stand-in backend and keeps the token as the app's login does. */
final class MyPageLogin {

    private MyPageLogin() {
    }

    /** A new SNS (Kakao) member of its own for one test. */
    static void newMember(Context context, String name) {
        TestBackend.signUp(context, name);
    }

    /** The seeded member with points (read only). */
    static void seededMember(Context context) {
        TestBackend.signInSeeded(context);
    }

    /** GET on the delivery host with the stored token, as the app's clients send it. */
    static JsonObject get(Context context, String path) {
        return JsonParser.parseString(TestBackend.call(context, "GET", TestBackend.use().deliveryUrl() + path, null)).getAsJsonObject();
    }
}
