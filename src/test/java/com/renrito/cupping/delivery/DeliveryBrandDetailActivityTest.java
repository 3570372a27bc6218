package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.brand.adapter.BrandPagerAdapter;
import com.renrito.cupping.screen.delivery.brand.activity.DeliveryBrandDetailActivity;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A brand's page names the brand, lists its stores near the address and all of them; a store opens its store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class DeliveryBrandDetailActivityTest {

    @Test
    public void brandListsItsStoresAndOpensOne() {
        TestBackend.use();
        DeliveryUi.chooseAddress(); // the lists are asked for the chosen address
        // nothing in the app starts this screen yet: it is opened with the extra it reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryBrandDetailActivity.class)
                .putExtra(DeliveryBrandDetailActivity.ID, "2");
        DeliveryBrandDetailActivity activity = Robolectric.buildActivity(DeliveryBrandDetailActivity.class, intent).setup().get();
        TextView brand = activity.findViewById(CuppingViewIds.tvBrand);
        TestWait.until(() -> "피자플래닛".equals(brand.getText().toString()));

        // the "all stores" page holds the pick-up store and the delivery-only one
        Fragment all = ((BrandPagerAdapter) ((ViewPager) activity.findViewById(CuppingViewIds.viewPager)).getAdapter()).getItem(1);
        TestWait.until(() -> all.getView() != null && DeliveryUi.find(all.getView(), "피자플래닛 역삼점") != null);
        assertNotNull(DeliveryUi.find(all.getView(), "피자플래닛 서초점"));

        DeliveryUi.tap(activity, "피자플래닛 서초점");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailedActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("id"));
    }
}
