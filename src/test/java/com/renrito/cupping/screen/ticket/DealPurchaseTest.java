/*
 * Walks a ticket purchase through the app's screens. chooseHotLatte opens deal 1, adds one option
 * and presses the order button, and each test picks up the intent that press starts. A signed-up
 * buyer goes on to PurchaseActivity, picks a pay tool and is sent to a BaseWebViewActivity payment
 * page, whose HTML and confirm URL are fetched through TicketMember. A signed-out user is sent to
 * ActLogin instead, and checkout without a pay tool starts nothing and creates no order.
 */
package com.renrito.cupping.screen.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.store.DealDetailActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A deal's option is bought from the deal page through checkout to the payment page and the ticket. */
@RunWith(RobolectricTestRunner.class)
public class DealPurchaseTest {

    /**
     * Advances the main looper clock by 700 ms and runs whatever became due, so work queued by the
     * previous tap runs before the next step without real waiting.
     */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Opens deal 1 as DeepLinks does, adds one hot latte and taps the order button until it acts. */
    private static DealDetailActivity chooseHotLatte(Application app) {
        Intent intent = new Intent(app, DealDetailActivity.class).putExtra("dealID", 1);
        DealDetailActivity deal = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
        View root = deal.getWindow().getDecorView();
        // The option rows arrive from the backend, so the test polls until the row showing this
        // option has its plus button; inRowOf returns null both while the list is empty and when
        // the button is absent.
        TestWait.until(() -> TicketMember.inRowOf(root, "핫 라떼", CuppingViewIds.ivPlus) != null);
        TicketMember.inRowOf(root, "핫 라떼", CuppingViewIds.ivPlus).performClick();
        pause();
        deal.findViewById(R.id.clOrder).performClick();
        pause();
        // Pressed twice with a pause in between; callers only read the intent this started, so
        // they rely on the second press having reached PurchaseActivity or ActLogin.
        deal.findViewById(R.id.clOrder).performClick();
        return deal;
    }

    @Test
    public void dealOptionBoughtByCardEndsInPaymentPageAndTicket() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "buyer");

        DealDetailActivity deal = chooseHotLatte(app);
        // chooseHotLatte never consumes the started intent, so this pops the one the order press
        // launched.
        Intent checkout = shadowOf(deal).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), checkout.getComponent().getClassName());
        // Pins the order type the deal page passes to checkout as 1; any other value fails here
        // before the checkout screen is built.
        assertEquals(1, checkout.getIntExtra("orderType", 0));

        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, checkout).setup().get();
        assertEquals(View.GONE, purchase.findViewById(R.id.btnPurchaseCoupon).getVisibility()); // a ticket order carries no coupon
        RecyclerView tools = purchase.findViewById(R.id.rvPurchasePayTools);
        // Pay tools load asynchronously, so the test waits until a view holder exists at adapter
        // position 1 before clicking it.
        TestWait.until(() -> tools.findViewHolderForAdapterPosition(1) != null);
        tools.findViewHolderForAdapterPosition(1).itemView.performClick(); // Credit card
        pause();
        purchase.findViewById(R.id.btnPurchasePay).performClick();
        // peekNextStartedActivity does not consume the intent, so it can be polled;
        // getNextStartedActivity then takes it.
        TestWait.until(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent pay = shadowOf(purchase).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), pay.getComponent().getClassName());
        String orderNo = pay.getStringExtra("orderNumber");
        // The url must end with /pay/ and the order number from the same intent, which ties the
        // page to this order; storeId 5 matches the store that buyAndPay uses for deal 1.
        assertTrue(pay.getStringExtra("url").endsWith("/pay/" + orderNo));
        assertEquals("5", pay.getStringExtra("storeId"));
        // The page is fetched with the member's token, and its HTML is the assertion message, so a
        // failure prints it. It must name credit card as the method and show 3,500 won for the
        // single option.
        String page = TicketMember.http(app, "GET", pay.getStringExtra("url"), null, null);
        assertTrue(page, page.contains("결제 수단: 신용카드") && page.contains("3,500원 결제하기"));

        // The user pays on the page; the web view returns and checkout ends.
        TicketMember.http(app, "GET", pay.getStringExtra("url") + "/confirm", null, null);
        // receiveResult hands the web view's RESULT_OK back to PurchaseActivity, which must then
        // finish with RESULT_OK for its own caller.
        shadowOf(purchase).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        // type=1 is the list MyTicketUseTest reads for usable tickets; exactly one is expected
        // after this purchase.
        JsonArray tickets = TicketMember.getJson(app, "/my/deals?page=1&type=1").getAsJsonObject("data").getAsJsonArray("deals");
        assertEquals(1, tickets.size());
        assertEquals("카페라떼 교환권", tickets.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void loggedOutOrderAsksForLogin() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // IS_LOGIN is set to 0 in the WMPO preferences and signUp is not called, so the order
        // press finds no member.
        PreferenceStore.setPreferencesInt(app, "IS_LOGIN", 0, "WMPO");
        DealDetailActivity deal = chooseHotLatte(app);
        Intent login = shadowOf(deal).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), login.getComponent().getClassName());
        // Fixes the request code the deal page passes to ActLogin under REQUEST_CODE as 80.
        assertEquals(80, login.getIntExtra("REQUEST_CODE", 0));
    }

    @Test
    public void checkoutWithoutPayToolSendsNoOrder() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "undecided");
        Intent checkout = shadowOf(chooseHotLatte(app)).getNextStartedActivity();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, checkout).setup().get();
        // Waits until the remaining-points text is filled, a sign that checkout has loaded, so the
        // pay press cannot fail merely from unloaded data.
        TestWait.until(() -> ((android.widget.TextView) purchase.findViewById(R.id.tvPurchasePointRemain)).length() > 0);
        // No pay tool row was clicked, so pay is pressed with none chosen.
        purchase.findViewById(R.id.btnPurchasePay).performClick();
        pause();
        assertNull(shadowOf(purchase).peekNextStartedActivity());
        // An empty order list shows that no order was created, and the toast gives the choose-pay
        // message.
        assertEquals(0, TicketMember.getJson(app, "/my/orders?page=1").getAsJsonObject("data").getAsJsonArray("orders").size());
        assertEquals(purchase.getString(R.string.purchase_i9_choose_pay), ShadowToast.getTextOfLatestToast());
    }
}
