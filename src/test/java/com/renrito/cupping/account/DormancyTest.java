/*
 * Each test signs a seeded member in through LoginEmailActivity with AccountSteps.signInByEmail,
 * then builds the screen that login started from its intent and taps its buttons. Backend answers
 * arrive on io threads, so shownDialog and TestWait.until run the main looper until a dialog shows
 * or the screen finishes. Outcomes are read from the activity result, the stored preferences, and
 * a fresh sign-in or GET /me at the backend. The backend's member state lasts for the whole test
 * JVM, since TestBackend starts its server only once.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.member.DormancyActivity;
import com.renrito.cupping.core.member.DormancyPwActivity;
import com.renrito.cupping.dialog.AlertMessageDialog;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * A dormant member's e-mail login opens DormancyActivity (reactivate, or sign out);
 * a member whose password is due opens DormancyPwActivity (change it, or put it off). Seeded
 * members: sleepy, dozy (dormant), stale (password due).
 */
@RunWith(RobolectricTestRunner.class)
public class DormancyTest {

    /**
     * Context for preference reads and for AccountSteps calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        TestBackend.use();
    }

    private static <T extends Dialog> T shownDialog(Class<T> type) {
        // Both checks are needed: the latest dialog may still be an earlier one of another type,
        // or not yet showing.
        TestWait.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static int memberFlag(JsonObject signIn, String flag) {
        // Reads the flag from data.member of the POST /signin answer.
        return signIn.getAsJsonObject("data").getAsJsonObject("member").get(flag).getAsInt();
    }

    @Test
    public void reactivationMakesTheMemberActiveThenThePasswordWaits() {
        IntentForResult next = AccountSteps.signInByEmail("sleepy@example.com", "password2");
        // 90 is the request code the login uses for the dormancy screen.
        assertEquals(90, next.requestCode);
        DormancyActivity dormancy = Robolectric.buildActivity(DormancyActivity.class, next.intent).setup().get();
        dormancy.findViewById(R.id.tvConfirm).performClick();

        AlertDialog done = shownDialog(AlertDialog.class);
        // The positive button of this dialog goes on to the password screen, started with request
        // code 91.
        assertEquals("휴면 상태가 해제되었습니다.", String.valueOf(shadowOf(done).getMessage()));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestWait.until(() -> shadowOf(dormancy).peekNextStartedActivityForResult() != null);
        IntentForResult pw = shadowOf(dormancy).getNextStartedActivityForResult();
        assertEquals(DormancyPwActivity.class.getName(), pw.intent.getComponent().getClassName());
        assertEquals(91, pw.requestCode);

        // the password change put off: closing the screen sends "later" and ends the flow
        DormancyPwActivity later = Robolectric.buildActivity(DormancyPwActivity.class, pw.intent).setup().get();
        later.findViewById(R.id.tvClose).performClick();
        TestWait.until(later::isFinishing);
        // The screen ends with RESULT_OK even though the password was kept; a fresh sign-in shows
        // the backend made the member active.
        assertEquals(Activity.RESULT_OK, shadowOf(later).getResultCode());
        assertEquals(1, memberFlag(AccountSteps.signIn("sleepy@example.com", "password2"), "isActive"));
    }

    @Test
    public void openingTheScreenKeepsTheStoredMemberDormant() {
        IntentForResult next = AccountSteps.signInByEmail("sleepy@example.com", "password2");
        // The screen is only opened, with no tap.
        Robolectric.buildActivity(DormancyActivity.class, next.intent).setup();
        assertEquals(0, new Gson().fromJson(PreferenceStore.getPreferencesString(app, "MEMBER", "WMPO"), MemberInfo.class).isActive);
    }

    @Test
    public void signOutInsteadEndsTheSession() {
        IntentForResult next = AccountSteps.signInByEmail("dozy@example.com", "password5");
        DormancyActivity dormancy = Robolectric.buildActivity(DormancyActivity.class, next.intent).setup().get();
        // The sign-out tap asks through a dialog first.
        dormancy.findViewById(R.id.tvLogout).performClick();
        // the dialog's negative button is the one that signs out
        shownDialog(AlertDialog.class).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        TestWait.until(dormancy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dormancy).getResultCode());
        // Signing out clears the local login flag and stored member, and the backend no longer
        // knows the token (903).
        assertEquals(0, PreferenceStore.getPreferencesInt(app, "IS_LOGIN", "WMPO"));
        assertEquals("", PreferenceStore.getPreferencesString(app, "MEMBER", "WMPO"));
        assertEquals(903, AccountSteps.meCode());
    }

    @Test
    public void passwordChangeIsAcceptedByTheBackend() {
        IntentForResult next = AccountSteps.signInByEmail("stale@example.com", "password6");
        // A member whose password is due goes straight to DormancyPwActivity, with no dormancy
        // screen first.
        assertEquals(DormancyPwActivity.class.getName(), next.intent.getComponent().getClassName());
        DormancyPwActivity screen = Robolectric.buildActivity(DormancyPwActivity.class, next.intent).setup().get();
        EditText current = screen.findViewById(R.id.etPassword1);
        EditText fresh = screen.findViewById(R.id.etPassword2);
        // Focus is moved before typing as a user would, so that leaving this field triggers the
        // check on the current password.
        current.requestFocus();
        current.setText("password6");
        fresh.requestFocus();   // leaving the field has the backend confirm the current password
        fresh.setText("changed6!");
        ((EditText) screen.findViewById(R.id.etPassword3)).setText("changed6!");
        // Lets a second of the app's clock pass so that the click guard takes the confirm tap.
        AccountSteps.settle();
        screen.findViewById(R.id.tvConfirm).performClick();

        // The confirmation dialog's OK button ends the screen.
        shownDialog(AlertMessageDialog.class).findViewById(R.id.btn_ok).performClick();
        TestWait.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Signing in with the new password succeeds, and the member's isValidAuth is 1.
        assertEquals(1, memberFlag(AccountSteps.signIn("stale@example.com", "changed6!"), "isValidAuth"));
    }
}
