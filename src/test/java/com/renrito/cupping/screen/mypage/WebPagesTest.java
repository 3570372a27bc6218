/*
 * Follows the FAQ web page from the my-page tab for a signed-up member. The test taps the FAQ
 * entry, builds BaseWebViewActivity from the started intent and checks that the web view loaded
 * with the stored token in a token header. It then opens a child window through the chrome client
 * and checks that a link followed there loads in the main view. Last, a #signout URL routed
 * through the web view client must clear the login flag, finish the page and start the login
 * screen with request code 100.
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The FAQ opens from my page as a web page with the token header; #signout signs out. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void faqOpensWithTokenAndSignoutSignsTheMemberOut() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // a device has an Android id; the sign-out asks /init again with the id made from it
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "i11webdevice");
        TestBackend.signUp(app, "web");
        Intent tab = new Intent(app, MainActivity.class).putExtra("navigationID", R.id.navigation_my_page);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        RecyclerView list = main.findViewById(R.id.rvMyPage);
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        TestWait.click(MyPageTabTest.firstRow(list).findViewById(CuppingViewIds.llMyPageFaqContainer));
        // The FAQ intent is the last one started after the tap.
        Intent faq = MyPageTabTest.next(main);
        assertEquals(BaseWebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertTrue(faq.getStringExtra("url").endsWith("/pages/faq"));

        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, faq).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // getLastAdditionalHttpHeaders holds the header map of the last loadUrl made with headers,
        // so this checks the page sent the stored token under the key token.
        assertEquals(PreferenceStore.getPreferencesString(app, "TOKEN", "WMPO"),
                shadowOf(web).getLastAdditionalHttpHeaders().get("token"));

        // a page the FAQ opens in a new window shows in this view
        WebView.WebViewTransport transport = web.new WebViewTransport();
        // The message carries a WebViewTransport; the app's chrome client must place the new
        // window's WebView into it, which transport.getWebView() reads next.
        shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView window = transport.getWebView();
        // A link followed in the child window is expected to be loaded by the main view, as the
        // next assert checks.
        shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, faq.getStringExtra("url") + "?q=2");
        assertEquals(faq.getStringExtra("url") + "?q=2", shadowOf(web).getLastLoadedUrl());

        // The #signout fragment is passed to the main view's client, which handles it instead of
        // loading a page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, faq.getStringExtra("url") + "#signout");
        // Sign-out finishes asynchronously, so the login flag and the finishing state are each
        // polled.
        TestWait.until(() -> PreferenceStore.getPreferencesInt(app, "IS_LOGIN", "WMPO") == 0);
        TestWait.until(() -> page.isFinishing());
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), login.getComponent().getClassName());
        assertEquals(100, login.getIntExtra("REQUEST_CODE", 0));
    }
}
