package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;
import com.renrito.cupping.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The delivery tab shows the current address and the delivery home's templates; a store row opens its store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class DeliveryTabTest {

    @Test
    public void deliveryTabShowsTheHomeTemplatesForTheAddressAndOpensAStore() {
        TestBackend.use();
        ResAddress address = DeliveryUi.chooseAddress(); // the tab asks for nothing without one
        MainActivity main = DeliveryUi.openDeliveryTab();
        assertEquals(AddressManager.Companion.getDisplayAddress(address),
                ((TextView) main.findViewById(R.id.tvLocation)).getText().toString());
        RecyclerView list = main.findViewById(R.id.rvDelivery);
        TestWait.until(() -> list.getAdapter() != null);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.add(list.getAdapter().getItemViewType(i));
        assertEquals(List.of(12, 32, 20, 35, 26), shown); // banners, categories, near you, brands, home meals

        DeliveryUi.tap(main, "바삭치킨 강남점");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailedActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("id"));
    }
}
