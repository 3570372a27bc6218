/*
 * Tests the login chooser ActLogin opened with REQUEST_LOGIN. Each case taps one sign-in button
 * through signInWith and inspects the screen it starts for a result. Kakao, Naver and Facebook
 * users the backend does not know go to terms with their division and login id. Once the Kakao
 * user is signed up, the same tap keeps them signed in with division 3 and opens the phone check.
 * The shop-mall button opens a web page whose #signin redirect finishes it, and handing its result
 * back must finish the chooser signed in with division 5.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.member.activity.ActUseTerms;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The login chooser as a login-gated screen opens it (REQUEST_LOGIN), signing in at POST /signin. */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserTest {

    private Application app;
    /**
     * The chooser from the last signInWith call, kept so the next call can destroy it first.
     */
    private ActivityController<ActLogin> chooser;
    /**
     * The last chooser's activity; the shop-mall test hands the web page's result to it and waits
     * for it to finish.
     */
    private ActLogin login;

    /**
     * Runs before each test, so every case starts from appStart's state.
     */
    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        AccountSteps.appStart(app);
    }

    /** Opens the chooser, taps one sign-in button and answers the screen it opens next. */
    private Intent signInWith(int button) {
        if (chooser != null) chooser.destroy();               // the last one was left as the user leaves it
        chooser = Robolectric.buildActivity(ActLogin.class,
                new Intent(app, ActLogin.class).putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN)).setup();
        login = chooser.get();
        TestWait.click(login.findViewById(button));
        TestWait.until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // Taking the intent off the queue means each call returns only the screen this tap
        // started.
        return shadowOf(login).getNextStartedActivityForResult().intent;
    }

    /** The member whose session the stored token is, as the backend sees it. */
    private JsonObject storedSession() {
        return JsonParser.parseString(TestBackend.call(app, "GET", TestBackend.use().ticketUrl() + "/init", null))
                .getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void snsNewUsersGoToTermsAndAKnownMemberIsKept() {
        // The three arrays are parallel: index i pairs a button with the division and e-mail
        // expected for that provider, e.g. index 2 is Facebook with division 2.
        int[] buttons = {R.id.ivKakaoLogin, R.id.ivNaverLogin, R.id.ivFacebookLogin};
        int[] divisions = {3, 4, 2};
        String[] emails = {"kakao-user@example.test", "naver-user@example.test", "facebook-user@example.test"};
        for (int i = 0; i < buttons.length; i++) {
            Intent terms = signInWith(buttons[i]);             // result 302: not a member yet
            assertEquals(ActUseTerms.class.getName(), terms.getComponent().getClassName());
            assertEquals(divisions[i], terms.getIntExtra("division", 0));
            assertEquals(emails[i], terms.getStringExtra("loginId"));
        }

        // once signed up, the Kakao user is a member (result 1): kept signed in, then the phone check it still lacks
        TestBackend.post("/signup", "division=3&snsAccessToken=local-kakao-access-token&loginId=kakao-user%40example.test");
        Intent check = signInWith(R.id.ivKakaoLogin);
        assertEquals(BaseWebViewActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getStringExtra("url").endsWith("/pages/mobile-auth"));
        assertEquals(1, PreferenceStore.getPreferencesInt(app, "IS_LOGIN", "WMPO"));
        // 3 is the Kakao division, the same as divisions[0] above.
        assertEquals(3, PreferenceStore.getPreferencesInt(app, "LOGIN_DIVISION", "WMPO"));
        // Read from the backend, not the app, so a stored flag without a real session would fail
        // here.
        JsonObject session = storedSession();
        assertEquals(1, session.get("isLogin").getAsInt());
        assertEquals("kakao-user@example.test", session.getAsJsonObject("member").get("loginId").getAsString());
    }

    @Test
    public void shopMallSignInThroughItsWebPageReturnsSignedIn() {
        Intent pageIntent = signInWith(R.id.ivWMPLogin);
        String url = pageIntent.getStringExtra("url");
        assertTrue(url.endsWith("/shopmall/signin"));
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, pageIntent).setup().get();

        // the page's form signs in at the shop-mall and sets the cookie, then leads to #signin
        CookieManager.getInstance().setCookie(url, AccountSteps.shopMallCookie(url, "id=mall01&password=mall1234"));
        WebView web = page.findViewById(R.id.webView);
        // Calling the client's shouldOverrideUrlLoading directly plays the page navigating to the
        // #signin address; the client must finish the page on it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestBackend.use().ticketUrl() + "/pages/done#signin");
        assertTrue(page.isFinishing());
        // Robolectric does not pass results between activities by itself, so the page's result
        // code and intent are handed to the chooser here.
        shadowOf(login).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        TestWait.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(5, PreferenceStore.getPreferencesInt(app, "LOGIN_DIVISION", "WMPO"));
        assertEquals("mall01", storedSession().getAsJsonObject("member").get("loginId").getAsString());
    }
}
