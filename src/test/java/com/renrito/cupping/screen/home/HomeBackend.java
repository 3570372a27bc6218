package com.renrito.cupping.screen.home;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.util.PreferenceStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The home tab tests' calls to the stand-in backend, with the stored token as the app sends it. */
final class HomeBackend {

    static final double LAT = 37.51;
    static final double LON = 127.06;
    private static final AtomicInteger SEQ = new AtomicInteger();

    private HomeBackend() {
    }

    /** The current address, as the address search saves it. */
    static ResAddress saveAddress(Context context) {
        ResAddress address = new ResAddress();
        address.address = "서울 강남구 삼성동 1";
        address.displayText = "삼성동 1";
        address.latitude = LAT;
        address.longitude = LON;
        AddressManager.Companion.setCurrentAddress(context, address);
        return address;
    }

    /** A new member of its own, signed in as the app's login keeps it. */
    static void newMember(Context context, String name) {
        JsonObject r = call(context, "POST", TestBackend.use().ticketUrl() + "/signup",
            "application/x-www-form-urlencoded", "division=3&snsUserKey=i8-" + name + "-" + SEQ.incrementAndGet() + "&name=" + name);
        PreferenceStore.setPreferencesString(context, "TOKEN", r.getAsJsonObject("data").get("token").getAsString(), "WMPO");
        PreferenceStore.setPreferencesInt(context, "IS_LOGIN", 1, "WMPO");
    }

    static JsonObject ticket(Context context, String method, String path) {
        return call(context, method, TestBackend.use().ticketUrl() + path, null, null);
    }

    static JsonObject delivery(Context context, String method, String path, String json) {
        return call(context, method, TestBackend.use().deliveryUrl() + path, "application/json", json);
    }

    private static JsonObject call(Context context, String method, String url, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            String token = PreferenceStore.getPreferencesString(context, "TOKEN", "WMPO");
            if (!token.isEmpty()) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
