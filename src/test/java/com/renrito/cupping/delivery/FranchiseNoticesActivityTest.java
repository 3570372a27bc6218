/*
 * Opens MainActivity on its notification-centre tab, taps the brand's message there and builds the
 * notices screen from the intent that tap started. The screen's title is checked at once, then the
 * test waits for the list before tapping a notice. The notice must start the web view on that
 * notice's brand page path.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.delivery.franchises.notices.activity.FranchiseNoticesActivity;
import com.renrito.cupping.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The brand's message of the notification centre lists the brand's notices under its title, and a notice opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class FranchiseNoticesActivityTest {

    @Test
    public void brandNoticesAreListedAndOpenTheirPage() {
        TestBackend.use();
        // The navigationID extra picks the tab the screen opens on, as DeliveryUi.openDeliveryTab
        // does for delivery.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("navigationID", R.id.navigation_notification_center);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        DeliveryUi.tap(main, "바삭치킨 위크");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FranchiseNoticesActivity.class.getName(), intent.getComponent().getClassName());

        FranchiseNoticesActivity notices = Robolectric.buildActivity(FranchiseNoticesActivity.class, intent).setup().get();
        // The title is read right after setup, so it must be set from what the screen already has,
        // not from a later load.
        assertEquals("바삭치킨 공지사항", ((TextView) notices.findViewById(CuppingViewIds.tvFranchiseNoticeTitle)).getText().toString());
        // The notice rows arrive after loading, so the test waits for one before tapping another.
        DeliveryUi.waitFor(notices, "새로운 매운 소스");
        DeliveryUi.tap(notices, "치킨 위크 쿠폰");
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Notice 1 of brand 1. The brand home test opens notice 2 of the same brand.
        assertTrue(page.getStringExtra("url").endsWith("/pages/brands/1/notices/1"));
    }
}
