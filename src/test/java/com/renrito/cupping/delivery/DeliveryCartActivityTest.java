/*
 * Tests the delivery cart against the test backend. Menus go in through the options screen's cart
 * button, then openCart builds a new cart screen that shows them. orderByRegisteredCard is the
 * path both discount tests share: sign up, register a card by a direct POST, add one menu, order,
 * wait for the quoted total, choose easy pay with that card and pay. It returns the intent for the
 * payment web page, whose URL the tests fetch to check the discount and the total. The @Before
 * method runs first in every test, the empty-cart one included.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity;
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity;
import com.renrito.cupping.screen.purchasehistory.activity.PurchaseHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Menus put in the cart show with their total and go on to the delivery or pick-up order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class DeliveryCartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so even a test that only opens the cart does so against the test
     * backend.
     */
    @Before
    public void backend() {
        TestBackend.use();
    }

    private DeliveryCartActivity openCart() {
        // The same "from" extra the coupon test uses when it opens the cart.
        Intent intent = new Intent(app, DeliveryCartActivity.class).putExtra("from", "H");
        return Robolectric.buildActivity(DeliveryCartActivity.class, intent).setup().get();
    }

    @Test
    public void twoMenusWithOptionsShowTheirTotalAndOrderForDelivery() {
        DeliveryUi.signIn("cart");
        com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity bibimbap =
                DeliveryUi.openMenu(4, "비빔밥");
        // Picks this option before the cart button, so the cart line carries it.
        DeliveryUi.tap(bibimbap, "계란 프라이");
        DeliveryUi.click(bibimbap.findViewById(CuppingViewIds.tvCart));
        // A second menu with no option chosen, from the same store 4.
        DeliveryUi.click(DeliveryUi.openMenu(4, "식혜").findViewById(CuppingViewIds.tvCart));

        DeliveryCartActivity cart = openCart();
        TextView total = cart.findViewById(R.id.tv_total_price);
        // The cart's sum of both lines, the option included: 11,000 won.
        TestWait.until(() -> "11,000원".equals(total.getText().toString()));
        DeliveryUi.waitFor(cart, "비빔밥");
        DeliveryUi.waitFor(cart, "식혜");

        // Retaps the delivery button until the cart has been quoted and the checkout starts.
        Intent order = DeliveryUi.order(cart, R.id.btn_delivery_order);
        assertEquals(PurchaseActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("D", order.getStringExtra("deliveryType"));
        assertEquals("cart", order.getStringExtra("from"));
        DeliveryUi.click(cart.findViewById(R.id.btn_pickup_order)); // this store has no pick-up
        // order() already took the delivery intent off the queue, so null means this tap started
        // nothing.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** A pick-up at a store with a pick-up discount, paid by easy card pay with a registered card; once paid, the order history's delivery and pick-up tab opens. */
    @Test
    public void pickupAtADiscountStorePaidByARegisteredCardIsOrderedForTheDiscountedAmount() {
        Intent pay = orderByRegisteredCard(1, "양념 치킨", "반 마리", R.id.btn_pickup_order, "8,000원 결제하기"); // 10,000 less the store's 2,000 pick-up discount
        String page = TestBackend.call(app, "GET", pay.getStringExtra("url"), null);
        assertTrue(page, page.contains("-2,000") && page.contains("8,000"));

        // The payment screen is built from the same intent the pay button started.
        BaseWebViewActivity paying = Robolectric.buildActivity(BaseWebViewActivity.class, pay).setup().get();
        WebView web = paying.findViewById(R.id.webView);
        // The confirm page links to a cupping: URL, which the app's web view handles itself when
        // the payment ends.
        Matcher done = Pattern.compile("href=\"(cupping:[^\"]+)\"").matcher(TestBackend.call(app, "GET", pay.getStringExtra("url") + "/confirm", null));
        assertTrue(done.find());
        // The link is read from HTML, so &amp; is turned back into &. The web view's client then
        // gets it as if the page had navigated there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done.group(1).replace("&amp;", "&"));
        Intent history = shadowOf(paying).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), history.getComponent().getClassName());
        // -1 is the default, so a missing tab extra fails rather than passing as 0.
        assertEquals(0, history.getIntExtra(PurchaseHistoryActivity.TAB_POSITION_KEY, -1));
    }

    /** A delivery from a store with a delivery discount from 20,000 won. */
    @Test
    public void deliveryFromADiscountStoreIsOrderedForTheDiscountedAmount() {
        // A delivery order is quoted for the saved address, so one is chosen first.
        DeliveryUi.chooseAddress();
        Intent pay = orderByRegisteredCard(3, "페퍼로니 피자", "라지", R.id.btn_delivery_order, "21,500원 결제하기"); // 20,000 + 2,500 fee - 1,000
        String page = TestBackend.call(app, "GET", pay.getStringExtra("url"), null);
        assertTrue(page, page.contains("-1,000") && page.contains("21,500"));
    }

    /** A new member with a registered card orders one menu from the cart and pays by easy card pay: the web view of the backend's payment page. */
    private Intent orderByRegisteredCard(int store, String menu, String option, int orderButton, String toPay) {
        DeliveryUi.signIn("card");
        // Registers the card straight at the backend; only the card's last digits, 1111, show in
        // the wallet later.
        TestBackend.call(app, "POST", TestBackend.use().deliveryUrl() + "/my/paymethods", // as the card screen registers it
                "type=1&number=4111111111111111&validYear=2030&validMonth=12&birth=900101&pass=12");
        com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity options =
                DeliveryUi.openMenu(store, menu);
        DeliveryUi.tap(options, option);
        DeliveryUi.click(options.findViewById(CuppingViewIds.tvCart));
        DeliveryCartActivity cart = openCart();
        DeliveryUi.waitFor(cart, menu);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, DeliveryUi.order(cart, orderButton)).setup().get();
        TextView total = purchase.findViewById(R.id.tvPurchaseTotal);
        // The total appears once the order is quoted, so the test waits for the expected text.
        TestWait.until(() -> toPay.contentEquals(total.getText()));

        ((EditText) purchase.findViewById(R.id.etPurchaseMobile)).setText("010-1234-5678");
        DeliveryUi.tap(purchase, "바로결제");
        // Taps the wallet row showing the card's last four digits.
        DeliveryUi.tap(purchase, "1111"); // the registered card, from the member's wallet
        DeliveryUi.click(purchase.findViewById(R.id.btnPurchasePay));
        TestWait.until(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        // The started intent carries the payment page URL as its "url" extra.
        return shadowOf(purchase).getNextStartedActivity();
    }

    @Test
    public void emptyCartShowsNothingToOrder() {
        DeliveryCartActivity cart = openCart();
        // Checked right after setup, with no wait: an empty cart shows the no-data view at once.
        assertTrue(cart.findViewById(R.id.ll_nodata).isShown());
    }
}
