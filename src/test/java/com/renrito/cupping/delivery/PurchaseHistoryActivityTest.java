/*
 * Drives the purchase history screen through a reorder. Before each test, @Before signs in a
 * seeded member; open() shows the history on tab 0 and reorder() presses the reorder button of the
 * 데일리커피 order. When a current address is set, the reorder writes the order's menus into
 * CartStorage and starts the cart screen, which waitForCart waits for and checks. When no address
 * is set, a dialog offers the address search, and its positive button starts that screen while the
 * cart stays empty.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.core.delivery.cart.CartItem;
import com.renrito.cupping.core.delivery.cart.CartStorage;
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity;
import com.renrito.cupping.screen.purchasehistory.activity.PurchaseHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Past delivery orders are listed, and reordering one fills the cart with its menus again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class PurchaseHistoryActivityTest {

    /**
     * Both intents and the CartStorage and AddressManager calls use this Robolectric application
     * as their context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        TestBackend.use();
        DeliveryUi.signInSeeded();
    }

    private PurchaseHistoryActivity open() {
        Intent intent = new Intent(app, PurchaseHistoryActivity.class).putExtra(PurchaseHistoryActivity.TAB_POSITION_KEY, 0);
        return Robolectric.buildActivity(PurchaseHistoryActivity.class, intent).setup().get();
    }

    /** Taps the reorder button of the order row that shows this store. */
    private void reorder(PurchaseHistoryActivity activity, String store) {
        // The view that shows the store name sits somewhere inside its order row. The loop climbs
        // to the ancestor whose parent is the RecyclerView, so the reorder button is looked up
        // only inside that order's row.
        View row = DeliveryUi.waitFor(activity, store);
        // If the view were not inside a RecyclerView, the climb would reach a parent that is not a
        // View, and the cast would throw ClassCastException.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        DeliveryUi.click(row.findViewById(CuppingViewIds.clPurchaseHistoryDeliveryItemReorderContainer));
    }

    @Test
    public void reorderFillsTheCartWithTheOrdersMenus() {
        // The current address is set before the screen opens, because without one the reorder
        // stops at the address dialog, as the second test shows.
        AddressManager.Companion.setCurrentAddress(app, new ResAddress("서울 논현로 5", null, "", "", 37.499, 127.03, null));
        PurchaseHistoryActivity activity = open();
        // Waiting for this order's menu summary means the list has loaded before reorder searches
        // it for the store's row.
        DeliveryUi.waitFor(activity, "아메리카노 (아이스) x2, 크루아상 (1개) x1");
        reorder(activity, "데일리커피");

        // The cart tables are read only once the cart screen has started.
        waitForCart(activity);
        ArrayList<CartItem> carts = CartStorage.selectAllCartTable(app);
        assertEquals(2, carts.size());
        assertEquals(8, carts.get(0).storeID);
        assertEquals("아메리카노", carts.get(0).productName);
        assertEquals(2, carts.get(0).orderCount);
        // The option of the first cart line is read from the separate option table by that line's
        // cartID.
        assertEquals(8002, CartStorage.selectAllOptionTable(app, carts.get(0).cartID).get(0).optionID);
        assertEquals("크루아상", carts.get(1).productName);
    }

    private void waitForCart(PurchaseHistoryActivity activity) {
        Intent[] started = new Intent[1];
        // Each polled intent is stored in the one-element array, because a lambda may capture only
        // effectively final locals. The wait ends at the first non-null intent.
        TestWait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DeliveryCartActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("H", started[0].getStringExtra("from"));
    }

    @Test
    public void reorderWithoutAnAddressOffersTheAddressSearch() {
        PurchaseHistoryActivity activity = open();
        reorder(activity, "데일리커피");
        // getLatestDialog returns the dialog shown last; the cast fails if that dialog is not an
        // AppCompat AlertDialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.text_report_4), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the positive button posted, before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), search.getComponent().getClassName());
        // No address was set, so nothing reached the cart table.
        assertTrue(CartStorage.selectAllCartTable(app).isEmpty());
    }
}
