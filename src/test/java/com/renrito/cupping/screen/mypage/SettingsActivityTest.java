/*
 * Checks the settings screen's push switch for a freshly signed-up member. Push starts off through
 * the ENABLE_PUSH preference. Each tap waits for the toast carrying the backend's answer, then
 * checks that the switch's selected state, its drawable colour and the stored preference changed
 * together. A last tap on the licences entry must start the open-source licences screen.
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.mypage.settings.activity.SettingsActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The push switch PUTs the preference, keeps it and shows the backend's message; licences open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void pushSwitchPutsPreferenceAndShowsResult() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "settings");
        // Written before the activity is built, so the switch starts in the off state the first
        // asserts expect.
        PreferenceStore.setPreferencesInt(app, "ENABLE_PUSH", 0, "WMPO");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("설정", activity.getSupportActionBar().getTitle().toString());
        View push = activity.findViewById(CuppingViewIds.btnSettingsPush);
        assertFalse(push.isSelected());
        // The off colour is kept to compare against after each toggle.
        int offColour = colour(push);

        TestWait.click(push);
        // The toast only appears once the backend answers, so the latest toast is polled instead
        // of checked right after the click.
        TestWait.until(() -> "푸시 알림을 켰습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(push.isSelected());
        assertNotEquals(offColour, colour(push)); // the switch shows on in another colour
        assertEquals(1, PreferenceStore.getPreferencesInt(app, "ENABLE_PUSH", "WMPO"));

        TestWait.click(push);
        TestWait.until(() -> "푸시 알림을 껐습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(push.isSelected());
        // Turning push off again must bring back exactly the first colour.
        assertEquals(offColour, colour(push));
        assertEquals(0, PreferenceStore.getPreferencesInt(app, "ENABLE_PUSH", "WMPO"));

        TestWait.click(activity.findViewById(CuppingViewIds.tvSettingsOpenSrc));
        assertEquals(OssLicensesMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int colour(View push) {
        // Reads the colour of the ImageButton's drawable in its current state; any drawable other
        // than a GradientDrawable makes the cast throw ClassCastException.
        return ((GradientDrawable) ((ImageButton) push).getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
