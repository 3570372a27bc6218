package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity;
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J46: menus put in the cart show with their total and go on to the delivery or pick-up order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class DeliveryCartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        TestBackend.use();
    }

    private DeliveryCartActivity openCart() {
        Intent intent = new Intent(app, DeliveryCartActivity.class).putExtra("from", "H");
        return Robolectric.buildActivity(DeliveryCartActivity.class, intent).setup().get();
    }

    @Test
    public void twoMenusWithOptionsShowTheirTotalAndOrderForDelivery() {
        DeliveryUi.signIn("cart");
        com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity bibimbap =
                DeliveryUi.openMenu(4, "비빔밥");
        DeliveryUi.tap(bibimbap, "계란 프라이");
        DeliveryUi.click(bibimbap.findViewById(CuppingViewIds.tvCart));
        DeliveryUi.click(DeliveryUi.openMenu(4, "식혜").findViewById(CuppingViewIds.tvCart));

        DeliveryCartActivity cart = openCart();
        TextView total = cart.findViewById(R.id.tv_total_price);
        TestWait.until(() -> "11,000원".equals(total.getText().toString()));
        DeliveryUi.waitFor(cart, "비빔밥");
        DeliveryUi.waitFor(cart, "식혜");

        DeliveryUi.click(cart.findViewById(R.id.btn_pickup_order)); // this store has no pick-up
        assertNull(shadowOf(cart).getNextStartedActivity());
        DeliveryUi.click(cart.findViewById(R.id.btn_delivery_order));
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("D", order.getStringExtra("deliveryType"));
        assertEquals("cart", order.getStringExtra("from"));
    }

    /** J38: a pick-up at a store with a pick-up discount, paid by easy card pay with a registered card. */
    @Test
    public void pickupAtADiscountStorePaidByARegisteredCardIsOrderedForTheDiscountedAmount() {
        DeliveryUi.signIn("card");
        TestBackend.call(app, "POST", TestBackend.use().deliveryUrl() + "/my/paymethods", // as the card screen registers it
                "type=1&number=4111111111111111&validYear=2030&validMonth=12&birth=900101&pass=12");
        com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity chicken =
                DeliveryUi.openMenu(1, "양념 치킨");
        DeliveryUi.tap(chicken, "반 마리");
        DeliveryUi.click(chicken.findViewById(CuppingViewIds.tvCart));
        DeliveryCartActivity cart = openCart();
        DeliveryUi.waitFor(cart, "양념 치킨");
        DeliveryUi.click(cart.findViewById(R.id.btn_pickup_order));
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        TextView total = purchase.findViewById(R.id.tvPurchaseTotal);
        TestWait.until(() -> "8,000원 결제하기".contentEquals(total.getText())); // 10,000 less the store's 2,000 pick-up discount

        ((EditText) purchase.findViewById(R.id.etPurchaseMobile)).setText("010-1234-5678");
        DeliveryUi.tap(purchase, "바로결제");
        DeliveryUi.tap(purchase, "1111"); // the registered card, from the member's wallet
        DeliveryUi.click(purchase.findViewById(R.id.btnPurchasePay));
        TestWait.until(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        String page = TestBackend.call(app, "GET", shadowOf(purchase).getNextStartedActivity().getStringExtra("url"), null);
        assertTrue(page, page.contains("-2,000") && page.contains("8,000"));
    }

    @Test
    public void emptyCartShowsNothingToOrder() {
        DeliveryCartActivity cart = openCart();
        assertTrue(cart.findViewById(R.id.ll_nodata).isShown());
    }
}
