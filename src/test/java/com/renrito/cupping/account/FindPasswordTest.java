/*
 * Tests the find-password screen reached from e-mail login's find-password link. The intent the
 * login screen starts builds MemberFindPasswordActivity. An unknown address must show the noExist
 * text and leave next unclickable. A member's address must hide the alert and make next clickable.
 * Clicking next must show a dialog whose tv_message holds text_join_29, and the member's latest
 * reset link must differ from the one read before the click, so a new mail went out.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.member.LoginEmailActivity;
import com.renrito.cupping.core.member.MemberFindPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Find password as e-mail login opens it; an unknown address keeps "next" off, a member's gets the reset mail. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Test
    public void unknownAddressIsRefusedAndAMembersGetsTheResetMail() {
        Application app = RuntimeEnvironment.getApplication();
        AccountSteps.appStart(app);
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class,
                new Intent(app, LoginEmailActivity.class).putExtra("REQUEST_CODE", 0x50)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the click guard's first 600 ms
        // This tap is what starts MemberFindPasswordActivity, whose intent the next line takes.
        login.findViewById(R.id.tv_find_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        MemberFindPasswordActivity find = Robolectric.buildActivity(MemberFindPasswordActivity.class, intent).setup().get();
        EditText email = find.findViewById(R.id.et_email);
        TextView alert = find.findViewById(R.id.tv_email_alert);
        View next = find.findViewById(R.id.btn_next);

        email.setText("nobody@example.com");
        // Setting the text is what starts the address check; the reply arrives later, so the test
        // waits for the alert text instead of checking at once.
        TestWait.until(() -> app.getString(R.string.noExist).equals(alert.getText().toString()));
        assertFalse(next.isClickable());

        // The reset link from any earlier mail, kept so the last assert can show a new mail was
        // sent rather than only that one exists.
        String before = AccountSteps.lastMailLink(app, "user@example.com", "/pages/reset/");
        email.setText("user@example.com");
        TestWait.until(() -> alert.getVisibility() == View.GONE && next.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next.performClick();

        // Only a dialog that has the tv_message view ends the wait.
        TestWait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_message) != null;
        });
        assertEquals(app.getString(R.string.text_join_29),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertNotEquals(before, AccountSteps.lastMailLink(app, "user@example.com", "/pages/reset/"));
    }
}
