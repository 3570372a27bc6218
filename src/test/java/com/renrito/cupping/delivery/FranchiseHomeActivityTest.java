package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.delivery.franchises.home.activity.FranchiseHomeActivity;
import com.renrito.cupping.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A brand tapped on the delivery tab opens its brand home: the brand, the nearest store's menu, its notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class FranchiseHomeActivityTest {

    @Test
    public void brandFromTheDeliveryTabOpensItsHome() {
        TestBackend.use();
        DeliveryUi.chooseAddress();
        MainActivity main = DeliveryUi.openDeliveryTab();
        DeliveryUi.tap(main, "바삭치킨");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FranchiseHomeActivity.class.getName(), intent.getComponent().getClassName());

        FranchiseHomeActivity home = Robolectric.buildActivity(FranchiseHomeActivity.class, intent).setup().get();
        DeliveryUi.waitFor(home, "후라이드 치킨"); // the menu of 바삭치킨 강남점, the nearest store
        assertEquals("바삭치킨", ((TextView) home.findViewById(R.id.tvFranchiseHomeBrandName)).getText().toString());
        DeliveryUi.tap(home, "새로운 매운 소스");
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/pages/brands/1/notices/2"));
    }
}
