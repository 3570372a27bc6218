/*
 * Drives MainActivity's notification tab against the backend for a freshly signed-up member. A
 * REFRESH_ALARM broadcast sets the tab's badge. Opening the tab loads the list, removes the badge
 * and records a last message id for the user. The test then taps the coupon box of the first
 * advertising row and polls GET /my/coupons until one coupon exists. Finally it sends the
 * broadcast again while the my-page tab shows, and expects that choosing the tab again brings in a
 * new adapter and drops the badge.
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.firebase.CuppingFirebaseMessagingService;
import com.renrito.cupping.notification.model.NotificationItem;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification tab lists GET /my/notices, clears the badge (again when chosen again after a push) and downloads a message's coupon. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void notificationTabClearsBadgeAndDownloadsCoupon() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "notifications");
        // Starting on the my-page tab means the notification tab is not the one showing when the
        // first push arrives.
        Intent intent = new Intent(app, MainActivity.class).putExtra("navigationID", R.id.navigation_my_page);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.navView);

        // The refresh broadcast is sent with this permission granted to the app.
        shadowOf(app).grantPermissions("com.renrito.cupping.REFRESH_PERMISSION");
        // a push with the badge flag marks the tab
        app.sendBroadcast(new Intent(CuppingFirebaseMessagingService.REFRESH_ALARM));
        // Broadcast receivers run on the main looper, so idling it delivers the refresh before the
        // badge is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nav.getBadge(R.id.navigation_notification_center));

        activity.findViewById(R.id.navigation_notification_center).performClick();
        RecyclerView list = activity.findViewById(R.id.rvNotificationCenter);
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertNull(nav.getBadge(R.id.navigation_notification_center));
        // A non-empty value shows that opening the list stored a message id for this user.
        assertFalse(PreferenceStore.getPreferencesString(app, "NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER", "WMPO").isEmpty());

        // An exact 20000-pixel height lays out every row at once, so
        // findViewHolderForAdapterPosition returns a holder for whatever index the search finds
        // rather than null for a row off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // ad stays -1 until the first ADVERTISING item, and the loop condition stops at that first
        // match, so a later advertising row is never chosen; with none, ad stays -1 and the holder
        // lookup below fails.
        int ad = -1;
        for (int i = 0; i < list.getAdapter().getItemCount() && ad < 0; i++) {
            if (list.getAdapter().getItemViewType(i) == NotificationItem.ADVERTISING) ad = i;
        }
        list.findViewHolderForAdapterPosition(ad).itemView.findViewById(R.id.clNotificationCenterCouponBox).performClick();
        // The download goes through the backend, so the member's coupon list is polled until it
        // holds exactly one entry.
        TestWait.until(() -> MyPageLogin.get(app, "/my/coupons").getAsJsonObject("data").getAsJsonArray("coupons").size() == 1);

        // a later push while another tab shows: choosing the tab again refetches the list and clears the badge
        activity.findViewById(R.id.navigation_my_page).performClick();
        app.sendBroadcast(new Intent(CuppingFirebaseMessagingService.REFRESH_ALARM));
        shadowOf(Looper.getMainLooper()).idle();
        // The current adapter is kept so the wait below can tell that choosing the tab again set a
        // new one, which shows the list was fetched again.
        RecyclerView.Adapter<?> before = list.getAdapter();
        activity.findViewById(R.id.navigation_notification_center).performClick();
        TestWait.until(() -> list.getAdapter() != before && nav.getBadge(R.id.navigation_notification_center) == null);
    }
}
