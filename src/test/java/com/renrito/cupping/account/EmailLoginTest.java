package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.member.LoginEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J11: e-mail login as ActLogin opens it; a wrong password shows the backend's message and clears the fields. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        TestBackend.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginEmailActivity.class)
                .putExtra("REQUEST_CODE", 0x50);
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class, intent).setup().get();
        EditText email = activity.findViewById(R.id.et_email);
        EditText password = activity.findViewById(R.id.et_password);
        email.setText("user@example.com");
        password.setText("wrongpass1!");
        TextView login = activity.findViewById(R.id.tv_login_button);
        TestWait.until(() -> Boolean.TRUE.equals(login.getTag(R.id.tag_id_arg1)));
        // the click guard drops taps within 600 ms of the clock's start
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.performClick();

        TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("이메일과 비밀번호를 확인해 주세요.", shadowMessage(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", email.getText().toString());
    }

    private static String shadowMessage(AlertDialog dialog) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }
}
