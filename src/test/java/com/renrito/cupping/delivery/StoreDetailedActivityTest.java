/*
 * Opens the store detail screen for the store given by its "id" extra, with TestBackend.use()
 * called before each test. The first test waits for the store name to load, then checks that there
 * are three tabs and that the "tab" extra 2 selected the third pager page. The second test scrolls
 * the menu list down one row at a time and back to the top. It then clicks the notice card that is
 * shown again and checks that the started viewer receives one image in its "data" list.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A store opened by its id shows its name and the menu, info and review tabs. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailedActivityTest {

    @Before
    public void backend() {
        TestBackend.use();
    }

    @Test
    public void storeOpensWithItsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailedActivity.class)
                .putExtra("id", "1").putExtra("tab", 2);
        StoreDetailedActivity activity = Robolectric.buildActivity(StoreDetailedActivity.class, intent).setup().get();
        TextView name = activity.findViewById(CuppingViewIds.tvStoreDetailedStoreName);
        // The name arrives after setup returns, so the test polls until the text is non-empty
        // before comparing it.
        TestWait.until(() -> name.getText().length() > 0);
        assertEquals("바삭치킨 강남점", name.getText().toString());
        TabLayout tabs = activity.findViewById(CuppingViewIds.tlStoreDetailed);
        assertEquals(3, tabs.getTabCount());
        ViewPager2 pager = activity.findViewById(CuppingViewIds.vpStoreDetailed);
        // getCurrentItem is zero-based, so 2 is the third tab, matching the "tab" extra.
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(tabs.getTabAt(2).getText());
    }

    @Test
    @Config(qualifiers = "h700dp") // room below the store's header for a few menu rows
    public void noticeScrolledAwayAndBackOpensItsOneImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailedActivity.class).putExtra("id", "1");
        StoreDetailedActivity activity = Robolectric.buildActivity(StoreDetailedActivity.class, intent).setup().get();
        DeliveryUi.waitFor(activity, "금요일에는 소스가 무료입니다.");
        RecyclerView menu = activity.findViewById(CuppingViewIds.rvStoreDetailedMenuList);
        // Each row is scrolled to in turn, with the looper idled after each step, so the 700dp
        // screen lays out every row and the notice's row leaves the visible area before the test
        // scrolls back.
        for (int row = 0; row < menu.getAdapter().getItemCount(); row++) { // scrolled down row by row
            menu.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        menu.scrollToPosition(0);
        // The notice text is looked up again after scrolling back, rather than reused from the
        // first wait; its parent holds the notice card.
        View notice = (View) DeliveryUi.waitFor(activity, "금요일에는 소스가 무료입니다.").getParent();
        DeliveryUi.click(notice.findViewById(CuppingViewIds.cvNotice));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // getStringArrayListExtra returns null when "data" is absent, so in that case the test
        // fails with an exception instead of a wrong count.
        assertEquals(1, viewer.getStringArrayListExtra("data").size());
    }
}
