/*
 * Drives a coupon through checkout against the test backend. A new member downloads store 8's
 * coupons, puts a menu in the cart and opens the pick-up order; the coupon box is then built from
 * the intent the coupon button starts. The purchase screen never sees the coupon box finish on its
 * own, so receiveResult hands it the box's result code and intent, as the system does on return.
 * Payment goes out, and the page URL the app opens is fetched to check that the discount went with
 * the order.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity;
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity;
import com.renrito.cupping.screen.purchase.coupon.activity.CouponBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A coupon chosen in the coupon box at checkout lowers the total and goes with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class CouponBoxActivityTest {

    @Test
    public void chosenCouponLowersThePickupTotalAndGoesWithTheOrder() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // Signs up a new member named "coupon" before the coupon download, which comes next.
        DeliveryUi.signIn("coupon");
        // the store page's coupon download
        TestBackend.call(app, "POST", TestBackend.use().deliveryUrl() + "/my/get/stores/8/coupons", "confirm=0");
        // Opens store 8, taps the menu and presses the options screen's cart button, which puts it
        // in the cart.
        DeliveryUi.click(DeliveryUi.openMenu(8, "크루아상").findViewById(CuppingViewIds.tvCart));
        DeliveryCartActivity cart = Robolectric.buildActivity(DeliveryCartActivity.class,
                new Intent(app, DeliveryCartActivity.class).putExtra("from", "H")).setup().get();
        // The cart fills after it loads, so the order waits for the row.
        DeliveryUi.waitFor(cart, "크루아상");
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, DeliveryUi.order(cart, R.id.btn_pickup_order)).setup().get();
        TextView total = purchase.findViewById(R.id.tvPurchaseTotal);
        // The total before any coupon: 3,000 won.
        TestWait.until(() -> "3,000원 결제하기".contentEquals(total.getText()));

        DeliveryUi.click(purchase.findViewById(R.id.btnPurchaseCoupon));
        Intent box = shadowOf(purchase).getNextStartedActivity();
        assertEquals(CouponBoxActivity.class.getName(), box.getComponent().getClassName());
        // Built from the exact intent the coupon button started, so it gets the same extras the
        // app passes.
        CouponBoxActivity coupons = Robolectric.buildActivity(CouponBoxActivity.class, box).setup().get();
        DeliveryUi.tap(coupons, "데일리커피 500원 할인");
        DeliveryUi.click(coupons.findViewById(R.id.clCouponBoxUsageBtnContainer));
        assertTrue(coupons.isFinishing());
        // Without this hand-over the purchase screen's total would stay at 3,000.
        shadowOf(purchase).receiveResult(box, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 3,000 less the 500-won coupon is 2,500. This is checked with no wait, so the total must
        // change as the result is received.
        assertEquals("2,500원 결제하기", total.getText().toString());
        DeliveryUi.waitFor(purchase, "-500원"); // the coupon's row reads as a discount

        ((EditText) purchase.findViewById(R.id.etPurchaseMobile)).setText("010-1234-5678");
        DeliveryUi.tap(purchase, "만나서 카드결제");
        DeliveryUi.click(purchase.findViewById(R.id.btnPurchasePay));
        // peek leaves the intent queued, so the next line can still take it.
        TestWait.until(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        String page = TestBackend.call(app, "GET", shadowOf(purchase).getNextStartedActivity().getStringExtra("url"), null);
        // The page itself is the failure message, so a failing run shows what the backend
        // rendered.
        assertTrue(page, page.contains("-500원") && page.contains("2,500원 결제하기"));
    }
}
