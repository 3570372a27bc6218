package com.renrito.cupping.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.member.LoginEmailActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Members, pages and the app start of the account tests, at the stand-in backend. */
final class AccountSteps {

    static final String PASSWORD = "first1pass!";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private AccountSteps() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A new e-mail member, signed up and certified through the link the backend mails; answers the login id. */
    static String newEmailMember(String name) {
        String id = name + SEQ.incrementAndGet() + "@example.com";
        TestBackend.post("/signup", "division=1&loginId=" + enc(id) + "&password=" + enc(PASSWORD) + "&name=" + name);
        TestBackend.call(app(), "GET", lastMailLink(app(), enc(id), "/pages/certify/"), null);
        return id;
    }

    /** POST /signin as the e-mail login sends it, the token kept as the app keeps it. */
    static JsonObject signIn(String id, String password) {
        JsonObject answer = TestBackend.post("/signin", "division=1&loginId=" + enc(id) + "&password=" + enc(password));
        if (answer.getAsJsonObject("result").get("code").getAsInt() == 1) {
            PreferenceStore.setPreferencesString(app(), "TOKEN", answer.getAsJsonObject("data").get("token").getAsString(), "WMPO");
            PreferenceStore.setPreferencesInt(app(), "IS_LOGIN", 1, "WMPO");
        }
        return answer;
    }

    /** Signs in on LoginEmailActivity as ActLogin opens it; answers the screen it starts next. */
    static IntentForResult signInByEmail(String id, String password) {
        Intent intent = new Intent(app(), LoginEmailActivity.class).putExtra("REQUEST_CODE", 0x50);
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(id);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        TextView login = activity.findViewById(R.id.tv_login_button);
        TestWait.until(() -> Boolean.TRUE.equals(login.getTag(R.id.tag_id_arg1)));
        settle();
        login.performClick();
        TestWait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Lets a second of the app's clock pass: click guards drop taps within 600 ms. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Keeps the links of GET /init as the splash screen keeps them. */
    static void storeLinks() {
        PreferenceStore.setPreferencesString(app(), "LINKS", init(app(), "/init?os=android").get("links").toString(), "WMPO");
    }

    /** What SplashActivity keeps from GET /init before any account screen opens: the session token and the links. */
    static void appStart(Context context) {
        JsonObject data = init(context, "/init");
        PreferenceStore.setPreferencesString(context, "TOKEN", data.get("token").getAsString(), "WMPO");
        PreferenceStore.setPreferencesString(context, "LINKS", data.get("links").toString(), "WMPO");
    }

    private static JsonObject init(Context context, String path) {
        return JsonParser.parseString(TestBackend.call(context, "GET", TestBackend.use().ticketUrl() + path, null))
                .getAsJsonObject().getAsJsonObject("data");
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

    /** The result code of GET /me with the stored token (903: nobody signed in). */
    static int meCode() {
        return me().getAsJsonObject("result").get("code").getAsInt();
    }

    static JsonObject me() {
        return JsonParser.parseString(TestBackend.call(app(), "GET", TestBackend.use().ticketUrl() + "/me", null)).getAsJsonObject();
    }

    /** The address a page's answer goes on to (its "계속" link), as the web view resolves it. */
    static String nextUrl(String pageUrl, String html) {
        Matcher link = Pattern.compile("class=btn href=\"([^\"]+)\">계속").matcher(html);
        link.find();
        return URI.create(pageUrl).resolve(link.group(1)).toString();
    }
}
