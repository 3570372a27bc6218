/*
 * Opens the delivery category screen for a category id, with an address saved first, and reads
 * what its lists show through DeliveryUi. Category 2 must list both pizza stores with its own tab
 * selected. After the order-method filter is set to pick-up, the delivery-only store must drop out
 * while the other stays. Category 5 must list a brand by name.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** A delivery category lists its stores, a filter narrows them, the brand category lists brands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class DeliveryCategoryActivityTest {

    @Before
    public void backend() {
        TestBackend.use();
    }

    /**
     * Saves the same address DeliveryUi.chooseAddress uses, and before the screen is built, as the
     * screen reads it on opening.
     */
    private DeliveryCategoryActivity open(int categoryId) {
        // the lists are asked for the chosen address; without one the screen asks nothing
        AddressManager.Companion.setCurrentAddress(RuntimeEnvironment.getApplication(),
                new ResAddress("서울 강남대로 396", null, "", "", 37.4985, 127.029, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryCategoryActivity.class)
                .putExtra(DeliveryCategoryActivity.CATEGORY_ID, categoryId);
        return Robolectric.buildActivity(DeliveryCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListsItsStoresAndThePickUpFilterNarrowsThem() {
        DeliveryCategoryActivity activity = open(2);
        DeliveryUi.waitFor(activity, "피자플래닛 역삼점");
        DeliveryUi.waitFor(activity, "피자플래닛 서초점");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tab selected on opening is the one for the category id passed in.
        assertEquals("피자", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // Opens the order-method filter, then picks pick-up.
        DeliveryUi.tap(activity, "주문 방식");
        DeliveryUi.tap(activity, "포장");
        View root = activity.getWindow().getDecorView();
        // find skips views that are not shown, so a hidden row counts as gone too.
        TestWait.until(() -> DeliveryUi.find(root, "피자플래닛 역삼점") == null); // delivery only
        // The store that offers pick-up is still listed after the filter.
        DeliveryUi.waitFor(activity, "피자플래닛 서초점");
    }

    @Test
    public void brandCategoryListsBrands() {
        DeliveryCategoryActivity activity = open(5);
        DeliveryUi.waitFor(activity, "바삭치킨");
    }
}
