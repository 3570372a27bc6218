/*
 * Checks the points screen for a signed-in and a signed-out member. With a seeded member the test
 * reads the balance straight from GET /my/wallets, formats it with the app's own formatter and
 * waits for the screen to show the same text; it then opens the expiring-points screen from the
 * menu and builds it from the started intent. With IS_LOGIN set to 0, building the screen must
 * start the login screen with request code 80.
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.mypage.point.activity.PointActivity;
import com.renrito.cupping.screen.mypage.point.expire.activity.PointWillExpireActivity;
import com.renrito.cupping.util.CuppingUtil;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Points show the wallet balance; the menu opens the points about to expire. */
@RunWith(RobolectricTestRunner.class)
public class PointActivityTest {

    @Test
    public void pointsShowBalanceAndMenuOpensExpiringPoints() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signInSeeded(app);
        // The expected balance comes from the backend, not a constant, so the test holds for
        // whatever the seeded wallet contains.
        String remain = MyPageLogin.get(app, "/my/wallets").getAsJsonObject("data")
                .getAsJsonObject("point").get("remainAmount").getAsString();

        PointActivity activity = Robolectric.buildActivity(PointActivity.class).setup().get();
        TextView amount = activity.findViewById(CuppingViewIds.tvPointUsableAmount);
        // Formatting with the app's CuppingUtil keeps the expected text in step with how the
        // screen renders the number.
        String expected = CuppingUtil.Companion.convertNumberToDecimalFormat(remain);
        TestWait.until(() -> expected.equals(amount.getText().toString()));

        // clickMenuItem reports whether the activity handled the item, so this also checks the
        // menu offers menu_expire.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_expire));
        Intent expire = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointWillExpireActivity.class.getName(), expire.getComponent().getClassName());
        // The started intent is only recorded, not launched, so the expiring screen is built from
        // it to receive the same extras.
        PointWillExpireActivity expiring = Robolectric.buildActivity(PointWillExpireActivity.class, expire).setup().get();
        assertEquals("소멸 예정 포인트", expiring.getSupportActionBar().getTitle().toString());
        TextView title = expiring.findViewById(R.id.tvPointWillExpireTitle);
        // Only the suffix is fixed; the leading amount depends on the seeded points and arrives
        // after a load, hence the wait.
        TestWait.until(() -> title.getText().toString().endsWith("P가 30일 이내에 소멸됩니다"));
    }

    @Test
    public void loggedOutPointsAskForLogin() {
        // IS_LOGIN 0 in the WMPO store marks the member as signed out before the screen is built.
        PreferenceStore.setPreferencesInt(RuntimeEnvironment.getApplication(), "IS_LOGIN", 0, "WMPO");
        PointActivity activity = Robolectric.buildActivity(PointActivity.class).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), login.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison with 80.
        assertEquals(80, login.getIntExtra("REQUEST_CODE", 0));
    }
}
