package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActMember;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The phone check and account closing pages open in BaseWebViewActivity from the stored
 * links with the token header; the backend's answer goes on to #gate-home, which the app handles.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWebPagesTest {

    /**
     * The Robolectric application, used as the Context for every preference read and backend call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        // Starts the one server of the test JVM if needed and points the app's hosts at it;
        // storeLinks then keeps LINKS, from which the screens take the page addresses.
        TestBackend.use();
        AccountSteps.storeLinks();
    }

    /** Opens the page as the intent asks and checks the address and token header it loads with. */
    private BaseWebViewActivity open(Intent intent) {
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The header must carry the token currently kept under TOKEN, so pages are opened only
        // after the sign-in that stored it.
        assertEquals(PreferenceStore.getPreferencesString(app, "TOKEN", "WMPO"), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        return page;
    }

    /** The page goes on to the address as the web view hands it to the app; the app opens the home tab. */
    private static void assertGoesHome(BaseWebViewActivity page, String url) {
        WebView web = page.findViewById(R.id.webView);
        // The shadow web view loads no page, so the client is called directly with the address the
        // page would go on to.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("#gate-home", home.getStringExtra("hasTag"));
    }

    @Test
    public void uncertifiedLoginChecksThePhoneOnTheMobileAuthPage() {
        String id = AccountSteps.newEmailMember("phone");
        IntentForResult next = AccountSteps.signInByEmail(id, AccountSteps.PASSWORD);
        // 82 is the request code the login screen starts the mobile-auth page with.
        assertEquals(82, next.requestCode);
        String url = next.intent.getStringExtra("url");
        assertTrue(url.endsWith("/pages/mobile-auth"));
        BaseWebViewActivity page = open(next.intent);

        assertTrue(TestBackend.call(app, "GET", url, null).contains("휴대폰 본인 확인"));
        // A body that does not start with { goes as a form; nextUrl resolves the page's relative
        // "계속" link against the page address.
        String done = AccountSteps.nextUrl(url, TestBackend.call(app, "POST", url, "mobile=010-5555-6666"));
        assertGoesHome(page, done);
        // Going home left MEMBER stored with certificated 1, and the backend's /me agrees.
        assertEquals(1, new Gson().fromJson(PreferenceStore.getPreferencesString(app, "MEMBER", "WMPO"), MemberInfo.class).certificated);
        assertEquals(1, AccountSteps.me().getAsJsonObject("data").get("certificated").getAsInt());
    }

    @Test
    public void closingPageClosesTheAccountAndGoesHome() {
        TestBackend.signUp(app, "closing");
        // Set beforehand so the last assertion shows the app empties it.
        PreferenceStore.setPreferencesString(app, "PHONE", "01012341234", "WMPO");
        ActMember member = Robolectric.buildActivity(ActMember.class, new Intent(app, ActMember.class)).setup().get();
        TextView name = member.findViewById(R.id.tvName);
        // The name fills in only after the backend's member answer arrives, so the screen is ready
        // before the tap.
        TestWait.until(() -> name.getText().length() > 0);
        TestWait.click(member.findViewById(R.id.tvSecession));
        Intent closing = shadowOf(member).getNextStartedActivity();
        String url = closing.getStringExtra("url");
        assertTrue(url.endsWith("/pages/account-closing"));
        // The login flag is already 0 once the closing page is started.
        assertEquals(0, PreferenceStore.getPreferencesInt(app, "IS_LOGIN", "WMPO"));
        BaseWebViewActivity page = open(closing);

        assertTrue(TestBackend.call(app, "GET", url, null).contains("회원 탈퇴"));
        // An empty form closes the account, so /me answers 903 before the app goes home.
        String done = AccountSteps.nextUrl(url, TestBackend.call(app, "POST", url, ""));
        assertEquals(903, AccountSteps.meCode());
        assertGoesHome(page, done);
        assertEquals("", PreferenceStore.getPreferencesString(app, "PHONE", "WMPO"));
    }
}
