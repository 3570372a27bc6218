/*
 * Drives e-mail sign-up from the terms screen to the wait screen. The terms screen, opened with
 * division 1, is fully checked and confirmed, and the intent it starts builds JoinActivity. A
 * taken address must make the e-mail alert show the in-use text. A fresh address with matching
 * passwords and a name must turn the send button on. Its click must start MemberJoinDoneActivity
 * carrying the password, and the backend must then hold a certification mail for that address.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.member.JoinActivity;
import com.renrito.cupping.core.member.MemberJoinDoneActivity;
import com.renrito.cupping.screen.member.activity.ActUseTerms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The e-mail sign-up form as the terms open it for e-mail login's "join" (division 1). */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {

    /**
     * Set once the terms screen has started the join screen; type() reads it, so it must be
     * assigned before the first call to type().
     */
    private JoinActivity join;

    /**
     * Focuses before setting text so that moving focus on to the next field counts as leaving this
     * one, which is what starts that field's check.
     */
    private void type(int id, String text) {
        EditText field = join.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void takenAddressIsFlaggedAndANewOneSignsUpIntoTheWaitScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AccountSteps.appStart(app);
        ActUseTerms terms = Robolectric.buildActivity(ActUseTerms.class,
                new Intent(app, ActUseTerms.class).putExtra("division", 1)).setup().get();
        terms.findViewById(R.id.tvCheckAll).performClick();
        TestWait.click(terms.findViewById(R.id.tvConfirm));
        // getNextStartedActivity takes the intent off the shadow's queue, so the join screen is
        // built from exactly the intent the confirm tap started.
        join = Robolectric.buildActivity(JoinActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();

        TextView emailAlert = join.findViewById(R.id.tv_email_alert);
        type(R.id.et_email, "user@example.com");
        TestWait.until(() -> "이미 사용 중인 이메일입니다.".equals(emailAlert.getText().toString()));

        // System.nanoTime makes the address new on each run, so the backend does not already hold
        // it and the in-use alert cannot fire for it.
        String address = "join" + System.nanoTime() + "@example.com";
        type(R.id.et_email, address);
        type(R.id.et_password, "abc12345!");
        type(R.id.et_password2, "abc12345!");
        type(R.id.et_name, "Tester");
        join.findViewById(R.id.et_email).requestFocus();                  // leaving the name field checks it
        TextView send = join.findViewById(R.id.tv_send);
        // The send view's tag_id_arg1 turns TRUE once every field has passed its check; the click
        // waits for it.
        TestWait.until(() -> Boolean.TRUE.equals(send.getTag(R.id.tag_id_arg1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the click guard's first 600 ms
        send.performClick();

        // peek leaves the intent queued, so the next line can still take it.
        TestWait.until(() -> shadowOf(join).peekNextStartedActivity() != null);
        Intent done = shadowOf(join).getNextStartedActivity();
        assertEquals(MemberJoinDoneActivity.class.getName(), done.getComponent().getClassName());
        // The password reaches the wait screen unchanged, as an extra.
        assertEquals("abc12345!", done.getStringExtra("password"));
        // the backend holds the new member and mailed the certification link
        assertNotNull(AccountSteps.lastMailLink(app, address, "/pages/certify/"));
    }
}
