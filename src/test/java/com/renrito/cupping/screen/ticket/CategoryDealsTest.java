/*
 * Drives a category deep link through DeepLinks from a bare host activity and checks that it
 * starts CategoryActivity. It then builds that activity from the captured intent and waits for its
 * list to load from TestBackend. The test asserts that a deal of the linked region and service
 * appears while another deal does not, and that the location label and the tabs show the linked
 * values. It also checks that recreating the activity through its controller keeps the same
 * filtered list.
 */
package com.renrito.cupping.screen.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.category.CategoryActivity;
import com.renrito.cupping.util.DeepLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A category link opens the deals of its region and service, with the service's children as tabs. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDealsTest {

    @Test
    public void regionAndServiceLinkListsTheirDeals() {
        TestBackend.use();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // region Seoul|Mapo, service Cafe|Dessert
        DeepLinks.Companion.setDeepLink(host, "cupping://doCommand?type=4&value1=12&value2=1&value4=100%7C102&value5=10%7C12", -1, null);
        // getNextStartedActivity pops the intent without running it, so the same intent is then
        // used to build the real CategoryActivity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        CategoryActivity category = controller.get();
        View root = category.getWindow().getDecorView();
        // The list loads asynchronously, so the test first polls until the expected deal is shown;
        // checking absence before that would pass on an empty list.
        TestWait.until(() -> TestWait.findText(root, "케이크 커피 세트") != null);
        assertNull(TestWait.findText(root, "카페라떼 교환권")); // coffee in Gangnam
        assertEquals("마포", ((TextView) category.findViewById(R.id.tv_location)).getText().toString());
        View tabs = category.findViewById(R.id.tab_category);
        assertNotNull(TestWait.findText(tabs, "커피"));
        assertNotNull(TestWait.findText(tabs, "디저트"));

        // re-created (as after a rotation), the restored tab still lists its region and service
        View again = controller.recreate().get().getWindow().getDecorView();
        // After recreation the same order holds: wait for the expected deal, then check the other
        // is still absent.
        TestWait.until(() -> TestWait.findText(again, "케이크 커피 세트") != null);
        assertNull(TestWait.findText(again, "카페라떼 교환권"));
    }
}
