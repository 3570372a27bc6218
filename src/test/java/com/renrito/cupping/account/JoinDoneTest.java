/*
 * Tests the wait screen shown after an e-mail sign-up. The member is created directly at the
 * backend's /signup with division 1, then MemberJoinDoneActivity is built with the password extra.
 * Resend must show text_join_25 and mail a new certification link. Opening that link at the
 * backend and letting ten seconds pass lets the screen's poll see the certified address, store
 * IS_LOGIN as 1 and start the mobile-auth page for a result. Handing RESULT_OK back must start
 * MainActivity and finish the wait screen.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.member.MemberJoinDoneActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The wait screen after an e-mail sign-up, as JoinActivity opens it; it polls until the e-mail is certified. */
@RunWith(RobolectricTestRunner.class)
public class JoinDoneTest {

    @Test
    public void resendThenCertifiedMailSignsInAndGoesOnToMain() {
        Application app = RuntimeEnvironment.getApplication();
        AccountSteps.appStart(app);
        // nanoTime keeps the address unused on every run, so /signup creates a new member.
        String address = "done" + System.nanoTime() + "@example.com";
        TestBackend.call(app, "POST", TestBackend.use().ticketUrl() + "/signup",
                "loginId=" + address + "&password=abc12345!&name=Tester&division=1");
        Intent intent = new Intent(app, MemberJoinDoneActivity.class).putExtra("password", "abc12345!")
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MemberJoinDoneActivity done = Robolectric.buildActivity(MemberJoinDoneActivity.class, intent).setup().get();

        // The link from the sign-up mail; the resend must replace it with another.
        String firstLink = AccountSteps.lastMailLink(app, address, "/pages/certify/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the click guard's first 600 ms
        done.findViewById(R.id.tvResend).performClick();
        TestWait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_message) != null;
        });
        assertEquals(app.getString(R.string.text_join_25),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // Read again after the resend dialog, so the comparison below sees the resent mail.
        String link = AccountSteps.lastMailLink(app, address, "/pages/certify/");
        assertTrue(!link.equals(firstLink));

        TestBackend.call(app, "GET", link, null);                                      // the user opens the mail
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));              // the next poll
        // The phone check is started for a result, so it lands in the for-result queue, not the
        // plain started-activity queue.
        TestWait.until(() -> shadowOf(done).peekNextStartedActivityForResult() != null);
        assertEquals(1, PreferenceStore.getPreferencesInt(app, "IS_LOGIN", "WMPO"));
        Intent check = shadowOf(done).getNextStartedActivityForResult().intent;        // not yet phone-checked
        assertEquals(BaseWebViewActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getStringExtra("url").endsWith("/pages/mobile-auth"));

        // Passing RESULT_OK back plays the phone check completing; the screen must answer by
        // starting MainActivity and finishing, as the asserts below check.
        shadowOf(done).receiveResult(check, Activity.RESULT_OK, null);
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
