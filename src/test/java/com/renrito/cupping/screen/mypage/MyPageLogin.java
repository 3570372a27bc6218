package com.renrito.cupping.screen.mypage;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.util.PreferenceStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Signs a member in at the stand-in backend and keeps the token as the app's login does. */
final class MyPageLogin {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private MyPageLogin() {
    }

    /** A new SNS (Kakao) member of its own for one test. */
    static void newMember(Context context, String name) {
        store(context, TestBackend.post("/signup", "division=3&snsUserKey=i11-" + name + "-" + SEQ.incrementAndGet() + "&name=" + name));
    }

    /** The seeded member with points (read only). */
    static void seededMember(Context context) {
        store(context, TestBackend.post("/signin", "division=1&loginId=user%40example.com&password=password1"));
    }

    /** GET on the delivery host with the stored token, as the app's clients send it. */
    static JsonObject get(Context context, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.use().deliveryUrl() + path).openConnection();
            c.setRequestProperty("token", PreferenceStore.getPreferencesString(context, "TOKEN", "WMPO"));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void store(Context context, JsonObject response) {
        String token = response.getAsJsonObject("data").get("token").getAsString();
        PreferenceStore.setPreferencesString(context, "TOKEN", token, "WMPO");
        PreferenceStore.setPreferencesInt(context, "IS_LOGIN", 1, "WMPO");
    }
}
