package com.renrito.cupping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process starts with the manifest's application and runs its whole onCreate chain. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestApplicationRunsItsStartChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UIApplication);
        // KakaoApplication, AppContextHolder and UIApplication's own part
        assertSame(app, KakaoApplication.getGlobalApplicationContext());
        assertSame(app.getApplicationContext(), AppContextHolder.Companion.getContext());
        assertNotNull(UIApplication.mConnection);
        // BaseApplication: the version from the manifest and the notification channel
        assertEquals("1.0.0", AppConstants.APP_VERSION);
        assertEquals("1", AppConstants.APP_VERSION_CODE);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.app_notification_channel_id)));
    }
}
