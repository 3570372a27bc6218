/*
 * Buys and pays one option with TicketMember.buyAndPay, then opens MyTicketActivity, taps the
 * deal's card and checks what the use button does. With the ticket selected, the button opens a
 * BaseWebViewActivity on the use page for that ticket's code. The backend then lists the ticket
 * under type 2 with usable 0. After the ticket is tapped to deselect it, the button hides,
 * pressing it starts nothing and the ticket stays usable.
 */
package com.renrito.cupping.screen.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.ticket.myticket.activity.MyTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bought ticket is listed in My tickets and used from there; with none selected nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketUseTest {

    /**
     * Takes the first ticket of the first deal in the type 1 list; an empty array makes get(0)
     * throw, so it is only called after a purchase.
     */
    private static JsonObject firstUsableTicket(Application app) {
        return TicketMember.getJson(app, "/my/deals?page=1&type=1").getAsJsonObject("data").getAsJsonArray("deals")
                .get(0).getAsJsonObject().getAsJsonArray("tickets").get(0).getAsJsonObject();
    }

    /**
     * Walks up from a text view to the nearest ancestor with a click listener, since the listener
     * sits on a row or card. If no view has one, it ends in an exception rather than returning
     * null.
     */
    private static View clickableAncestor(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens My tickets as the my page does and taps the deal's card, which opens it with its usable tickets selected. */
    private static MyTicketActivity openCard(String code) {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestWait.until(() -> TestWait.findText(root, "카페라떼 교환권") != null);
        clickableAncestor(TestWait.findText(root, "카페라떼 교환권")).performClick();
        // The card counts as opened once the ticket code is both found and shown.
        TestWait.until(() -> TestWait.findText(root, code) != null && TestWait.findText(root, code).isShown());
        return activity;
    }

    @Test
    public void selectedTicketIsUsed() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "ticketuser");
        // Store 5, deal 1, product 12, option 112, price 3900. Each test signs up its own member,
        // so it starts with exactly one ticket.
        TicketMember.buyAndPay(app, 5, 1, 12, 112, 3900);
        String code = firstUsableTicket(app).get("code").getAsString();

        MyTicketActivity activity = openCard(code);
        // The title text confirms the activity's own layout is on screen.
        assertNotNull(TestWait.findText(activity.getWindow().getDecorView(), "내 티켓함"));
        View use = activity.findViewById(R.id.buttonContainer);
        // The use button is polled until shown, since it appears only with a ticket selected.
        TestWait.until(use::isShown);
        use.performClick();

        TestWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent used = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), used.getComponent().getClassName());
        // With one ticket selected, the codes parameter of the use page is exactly that ticket's
        // code.
        assertTrue(used.getStringExtra("url").endsWith("/pages/use?codes=" + code));
        // After use, the same code moves to the type 2 list with usable 0.
        JsonObject after = TicketMember.getJson(app, "/my/deals?page=1&type=2").getAsJsonObject("data").getAsJsonArray("deals")
                .get(0).getAsJsonObject().getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals(code, after.get("code").getAsString());
        assertEquals(0, after.get("usable").getAsInt());
    }

    @Test
    public void deselectedTicketSendsNothing() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "idleuser");
        TicketMember.buyAndPay(app, 5, 1, 11, 111, 3500);
        String code = firstUsableTicket(app).get("code").getAsString();

        MyTicketActivity activity = openCard(code);
        View use = activity.findViewById(R.id.buttonContainer);
        TestWait.until(use::isShown);
        // Tapping the ticket row again deselects it, after which the test waits for the use button
        // to become GONE.
        clickableAncestor(TestWait.findText(activity.getWindow().getDecorView(), code)).performClick();
        TestWait.until(() -> use.getVisibility() == View.GONE);
        // performClick runs the listener even on a GONE view, so this checks that the handler
        // itself sends nothing with no ticket selected.
        use.performClick();
        // settle runs the main looper ten times with 50 ms sleeps, giving a stray request time to
        // return before absence is asserted.
        TicketMember.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(1, firstUsableTicket(app).get("usable").getAsInt());
    }
}
