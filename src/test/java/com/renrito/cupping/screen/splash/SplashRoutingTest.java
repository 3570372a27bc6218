/*
 * Checks a first launch's routing: TestWait.splashNext runs the splash with a device id and deep
 * link and returns the intent it starts next. That intent must open InitActivity with the same
 * link under deeplink, and the splash must have stored a token and a device id under PREF_NAME.
 */
package com.renrito.cupping.screen.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.init.InitActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A first run gets a token from GET /init and goes on to the first-run setup with the deep link. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void firstRunStoresTokenAndOpensSetupWithDeepLink() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.use();
        String link = "cupping://doCommand?type=4&value1=1";
        Intent next = TestWait.splashNext(app, "9774d56d682e549c", link);
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("deeplink"));
        // Non-empty values show that the /init answer was saved before the splash moved on.
        assertFalse(PreferenceStore.getPreferencesString(app, "TOKEN", PreferenceStore.PREF_NAME).isEmpty());
        assertFalse(PreferenceStore.getPreferencesString(app, "DEVICE_ID", PreferenceStore.PREF_NAME).isEmpty());
    }
}
