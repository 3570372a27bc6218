/*
 * Covers the messaging service's two entry points without a running Firebase. onNewToken must
 * store the token under FCM_TOKEN and register it so that the ticket host's /me reports
 * enableAlarm as Y, as push consent was set to 1 first. onMessageReceived with a title, body, deep
 * link and badge flag must post a notification whose content intent opens SplashActivity with the
 * link as its data, and must send the REFRESH_ALARM broadcast.
 */
package com.renrito.cupping.screen.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.firebase.CuppingFirebaseMessagingService;
import com.renrito.cupping.screen.splash.activity.SplashActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new FCM token is registered with POST /my/preferences/push; a message posts a notification that opens the splash with its deep link. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {

    /**
     * JUnit builds a new instance for each test method, so this field is read anew for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newTokenIsRegisteredWithThePushConsent() {
        TestBackend.use();
        TestBackend.signUp(app, "push");
        // Seeds the device id and push consent that the registration sends along with the token.
        PreferenceStore.setPreferencesString(app, "DEVICE_ID", "device-1", PreferenceStore.PREF_NAME);
        PreferenceStore.setPreferencesInt(app, "ENABLE_PUSH", 1, PreferenceStore.PREF_NAME);
        CuppingFirebaseMessagingService service = Robolectric.setupService(CuppingFirebaseMessagingService.class);

        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceStore.getPreferencesString(app, "FCM_TOKEN", PreferenceStore.PREF_NAME));
        // Registration reaches the backend asynchronously, so /me on the ticket host is polled
        // until enableAlarm is Y, matching ENABLE_PUSH of 1.
        TestWait.until(() -> "Y".equals(JsonParser.parseString(TestBackend.call(app, "GET", TestBackend.use().ticketUrl() + "/me", null))
                .getAsJsonObject().getAsJsonObject("data").get("enableAlarm").getAsString()));
    }

    @Test
    public void messagePostsNotificationOpeningSplashWithDeepLinkAndBadge() {
        // The link travels as a data entry and must come back unchanged as the content intent's
        // data.
        String link = "cupping://doCommand?type=4&value1=4";
        CuppingFirebaseMessagingService service = Robolectric.setupService(CuppingFirebaseMessagingService.class);
        // No backend is set up in this test; the message's data alone drives the notification.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "공지").addData("body", "새 공지가 있습니다").addData("deepLink", link)
                .addData("enableBadge", "true").build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("공지", notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the intent the PendingIntent was built from, so its target and data
        // are read without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(link, open.getDataString());
        // enableBadge true must send REFRESH_ALARM, the broadcast NotificationCenterTest uses to
        // set the tab's badge.
        assertEquals(CuppingFirebaseMessagingService.REFRESH_ALARM, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
