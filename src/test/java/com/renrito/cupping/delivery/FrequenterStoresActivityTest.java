/*
 * Signs in a seeded member, opens the regular-stores screen on its first tab and taps the row
 * showing 데일리커피. It then checks the intent that the tap starts: the store detail screen, the store
 * id "8" as a String extra, and the KEY_FROM_FREQUENTER_LIST flag set to true.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renrito.cupping.TestBackend;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;
import com.renrito.cupping.screen.frequenterstores.activity.FrequenterStoresActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The member's regular stores are listed, and one opens its store detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class FrequenterStoresActivityTest {

    @Test
    public void regularStoresAreListedAndOpenTheirStore() {
        TestBackend.use();
        DeliveryUi.signInSeeded();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrequenterStoresActivity.class)
                .putExtra(FrequenterStoresActivity.KEY_TAB_POSITION, "0");
        FrequenterStoresActivity activity = Robolectric.buildActivity(FrequenterStoresActivity.class, intent).setup().get();
        DeliveryUi.tap(activity, "데일리커피");
        // getNextStartedActivity pops the first intent the activity started and returns null if
        // there is none, so a tap that started nothing fails on the next line with a
        // NullPointerException rather than an assertion.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailedActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("8", store.getStringExtra("id"));
        // With false as the default, this fails both when the flag is missing and when it is
        // false.
        assertTrue(store.getBooleanExtra("KEY_FROM_FREQUENTER_LIST", false));
    }
}
