/*
 * Checks MainActivity's bottom tabs and deep links, starting each test from an address set in
 * setUp. One test switches tabs through navigation clicks and a ticket-home intent, then follows
 * the notification centre badge: it appears on the REFRESH_ALARM broadcast, clears after that tab
 * is opened, and shows on a fresh activity when IS_NOTIFICATION_CENTER_BADGE_ENABLED is stored.
 * The deep link tests deliver the same link once through the splash to a new activity and once
 * through newIntent to a running one; both end with NoticeListActivity started from the home tab.
 * shown() fails the test when more than one fragment is visible at a time.
 */
package com.renrito.cupping.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.firebase.CuppingFirebaseMessagingService;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.delivery.main.fragment.DeliveryFragment;
import com.renrito.cupping.screen.home.main.HomeFragment;
import com.renrito.cupping.screen.mypage.fragment.MyPageFragment;
import com.renrito.cupping.screen.mypage.notices.activity.NoticeListActivity;
import com.renrito.cupping.screen.notificationcenter.fragment.NotificationCenterFragment;
import com.renrito.cupping.screen.ticket.main.fragment.TicketFragment;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main tabs and their badge; a deep link given to the splash reaches its target through the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's application, used by every test for preferences, intents and backend calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // setUp runs before each test, so every test starts with a seeded backend and a current
        // address.
        TestBackend.use();
        ResAddress address = new ResAddress();
        address.address = "역삼동 823";
        address.latitude = 37.4979;
        address.longitude = 127.0276;
        AddressManager.setCurrentAddress(app, address);
    }

    @Test
    public void bottomTabsOpenTheirFragmentsAndBadgeFollowsPushAndNotificationTab() {
        TestBackend.signUp(app, "tabs");
        // The controller is kept so later intents reach this same instance through newIntent, as
        // they do for a running activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        assertEquals(HomeFragment.class, shown(main));

        // the intent DeepLinks builds for the ticket home, delivered to the running tabs
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("hasTag", "#ticket-home")
                .putExtra("navigationID", R.id.navigation_ticket)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The navigationID extra alone chooses the tab; the ticket tab shows without any click.
        assertEquals(TicketFragment.class, shown(main));
        tab(main, R.id.navigation_delivery);
        assertEquals(DeliveryFragment.class, shown(main));
        tab(main, R.id.navigation_my_page);
        assertEquals(MyPageFragment.class, shown(main));

        BottomNavigationView nav = main.findViewById(R.id.navView);
        // The permission the messaging service declares is granted to the app before it sends the
        // REFRESH_ALARM broadcast.
        shadowOf(app).grantPermissions(CuppingFirebaseMessagingService.PERMISSION);
        app.sendBroadcast(new Intent(CuppingFirebaseMessagingService.REFRESH_ALARM));
        // Idling runs the broadcast receiver, which adds the badge.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nav.getBadge(R.id.navigation_notification_center));
        tab(main, R.id.navigation_notification_center);
        assertEquals(NotificationCenterFragment.class, shown(main));
        // The badge is waited on instead of asserted at once, since it is cleared only after the
        // notification centre opens.
        TestWait.until(() -> nav.getBadge(R.id.navigation_notification_center) == null);
        tab(main, R.id.navigation_home);
        assertEquals(HomeFragment.class, shown(main));

        // news that the splash or login stored shows as the badge when the tabs open
        PreferenceStore.setPreferencesBoolean(app, "IS_NOTIFICATION_CENTER_BADGE_ENABLED", true, PreferenceStore.PREF_NAME);
        // A new activity is built so the stored flag is read during its setup, as it would be when
        // the tabs open after the splash or login.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        assertNotNull(((BottomNavigationView) next.findViewById(R.id.navView)).getBadge(R.id.navigation_notification_center));
    }

    @Test
    public void splashDeepLinkOpensItsTargetFromTheHomeTab() {
        // a set-up device with an address: the splash goes straight to the main tabs
        PreferenceStore.setPreferencesBoolean(app, "IS_INITIALIZE", true, PreferenceStore.PREF_NAME);
        // splashNext returns the intent the splash would start next; with IS_INITIALIZE set it
        // targets MainActivity.
        Intent mainIntent = TestWait.splashNext(app, "7b2c9e04d1a36f85", "cupping://doCommand?type=4&value1=4");
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        // The main activity gets the deep link through the splash's intent and starts its target,
        // NoticeListActivity in this case.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        TestWait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NoticeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash hands a deep link to the tabs already running: the home tab opens its target. */
    @Test
    public void deepLinkToRunningTabsOpensItsTarget() {
        // No member is signed up here; the link opens its target without one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        // The deeplink extra arrives through newIntent with FLAG_ACTIVITY_CLEAR_TOP, the way the
        // splash reaches tabs that are already running.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("deeplink", "cupping://doCommand?type=4&value1=4")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        TestWait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NoticeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The home tab stays the visible fragment while the target opens on top.
        assertEquals(HomeFragment.class, shown(main));
    }

    /**
     * Clicks the navigation item and idles the main looper so the fragment switch has finished
     * before shown() looks.
     */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one tab fragment on screen. */
    private static Class<?> shown(MainActivity main) {
        // Stays null when no fragment is visible; assertNull fails the test the moment a second
        // visible fragment is found.
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
