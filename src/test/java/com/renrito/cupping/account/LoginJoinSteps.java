package com.renrito.cupping.account;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.util.PreferenceStore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps of the sign-in and sign-up tests that happen outside the screens under test. */
final class LoginJoinSteps {

    private LoginJoinSteps() {
    }

    /** What SplashActivity keeps from GET /init before any account screen opens: the session token and the links. */
    static void appStart(Context context) {
        JsonObject data = JsonParser.parseString(TestBackend.call(context, "GET", TestBackend.use().ticketUrl() + "/init", null))
                .getAsJsonObject().getAsJsonObject("data");
        PreferenceStore.setPreferencesString(context, "TOKEN", data.get("token").getAsString(), "WMPO");
        PreferenceStore.setPreferencesString(context, "LINKS", data.get("links").toString(), "WMPO");
    }

    /** The latest link of the member's mailbox page whose path starts with the given one (a user opening the mail). */
    static String lastMailLink(Context context, String loginId, String path) {
        String page = TestBackend.call(context, "GET", TestBackend.use().ticketUrl() + "/pages/mailbox?loginId=" + loginId, null);
        Matcher m = Pattern.compile("href=\"([^\"]*" + path + "[^\"]*)\"").matcher(page);
        String link = null;
        while (m.find()) link = m.group(1);
        return link;
    }

    /** The shop-mall login form of the web page, sent as the page sends it; answers the cookie the page sets. */
    static String shopMallCookie(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
            return c.getHeaderField("Set-Cookie");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
