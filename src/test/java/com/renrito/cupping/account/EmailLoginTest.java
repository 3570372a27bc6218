package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * E-mail login as ActLogin opens it; a wrong password shows the backend's message and clears the
 * fields; after three, the screen opened next shows a captcha, and its answer with the right password signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    private static LoginEmailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginEmailActivity.class)
                .putExtra("REQUEST_CODE", 0x50);
        return Robolectric.buildActivity(LoginEmailActivity.class, intent).setup().get();
    }

    private static void login(LoginEmailActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_email)).setText("user@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        TextView login = activity.findViewById(R.id.tv_login_button);
        TestWait.until(() -> Boolean.TRUE.equals(login.getTag(R.id.tag_id_arg1)));
        AccountSteps.settle(); // the click guard drops taps within 600 ms of the last
        login.performClick();
    }

    @Test
    public void wrongPasswordsShowTheBackendsMessageThenTheCaptchaSignsIn() {
        TestBackend.use();
        AccountSteps.appStart(RuntimeEnvironment.getApplication()); // the session whose failures count
        LoginEmailActivity activity = open();
        EditText email = activity.findViewById(R.id.et_email);
        for (int i = 0; i < 4; i++) { // the fourth too: this screen shows no captcha
            login(activity, "wrongpass1!");
            TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("이메일과 비밀번호를 확인해 주세요.", String.valueOf(shadowOf(dialog).getMessage()));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("", email.getText().toString());
        }

        LoginEmailActivity next = open();
        TestWait.until(() -> next.findViewById(R.id.ll_prevent).getVisibility() == View.VISIBLE
                && ReflectionHelpers.getField(next, "secureCode") != null);
        // what the picture shows: the answer the backend handed out with the code the app read from it
        Map<String, String> captchas = ReflectionHelpers.getField(ReflectionHelpers.getField(TestBackend.use(), "db"), "captchas");
        ((EditText) next.findViewById(R.id.et_prevent)).setText(captchas.get(ReflectionHelpers.<String>getField(next, "secureCode")));
        login(next, "password1");
        TestWait.until(next::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(next).getResultCode());
    }
}
