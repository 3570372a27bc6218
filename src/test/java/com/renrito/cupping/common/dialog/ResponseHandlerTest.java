package com.renrito.cupping.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.member.MemberJoinDoneActivity;
import com.renrito.cupping.network.response.ApiResult;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.mypage.point.activity.PointActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The result codes other than success lead where the code intends. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @Test
    public void loginNeededAnswerLeadsToTheLoginScreen() {
        TestBackend.use();
        // the app believes it is signed in, but the backend knows no member for this token
        PreferenceStore.setPreferencesInt(RuntimeEnvironment.getApplication(), "IS_LOGIN", 1, "WMPO");
        PreferenceStore.setPreferencesString(RuntimeEnvironment.getApplication(), "TOKEN", "unknown-token", "WMPO");
        PointActivity activity = Robolectric.buildActivity(PointActivity.class).setup().get();

        TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codesOpenTheirScreensOrChangeNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // 101: the action is a page to go on in the app's web view
        ResponseHandler.setResult(activity, new ApiResult(101, null, "http://127.0.0.1/pay/1"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pay/1", web.getStringExtra("url"));

        // 902: the saved login kind is forgotten once the message is confirmed
        PreferenceStore.setPreferencesString(activity, "LOGIN_DIVISION", "1", "WMPO");
        ResponseHandler.setResult(activity, new ApiResult(902, "다시 로그인해 주세요.", null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("다시 로그인해 주세요.", ErrorDialogTest.message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceStore.getPreferencesString(activity, "LOGIN_DIVISION", "WMPO").isEmpty());

        // a null result and a code it does not list change nothing
        ResponseHandler.setResult(activity, null);
        ResponseHandler.setResult(activity, new ApiResult(777, "?", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // 301: the e-mail is not certified yet, the join-done screen replaces this one
        ResponseHandler.setResult(activity, new ApiResult(301, null, null));
        assertEquals(MemberJoinDoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
