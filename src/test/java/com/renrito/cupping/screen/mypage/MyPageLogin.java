package com.renrito.cupping.screen.mypage;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;

/** The my-page tests' reads of the stand-in backend, with the signed-in member's token. */
final class MyPageLogin {

    private MyPageLogin() {
    }

    /** GET on the delivery host with the stored token, as the app's clients send it. */
    static JsonObject get(Context context, String path) {
        return JsonParser.parseString(TestBackend.call(context, "GET", TestBackend.use().deliveryUrl() + path, null)).getAsJsonObject();
    }
}
