/*
 * Exercises the menu options screen that DeliveryUi.openMenu opens for a store id and a menu name,
 * with TestBackend.use() called before each test. Taps choose options and quantity, and the total
 * price text is checked after each change. The cart button has three outcomes covered here: it
 * writes to CartStorage and finishes with RESULT_OK; it asks before replacing another store's
 * cart; or it sends a signed-out user to login. The tests that add to the cart sign in first under
 * their own name; the logged-out test sets IS_LOGIN to 0 instead.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.core.delivery.cart.CartItem;
import com.renrito.cupping.core.delivery.cart.CartOption;
import com.renrito.cupping.core.delivery.cart.CartStorage;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A menu's options are chosen, priced and put in the cart; the cart holds one store's menus only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class StoreDetailedMenuOptionsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        TestBackend.use();
    }

    @Test
    public void chosenOptionsAndQuantityGoIntoTheCart() {
        DeliveryUi.signIn("options");
        StoreDetailedMenuOptionsActivity options = DeliveryUi.openMenu(8, "아메리카노");
        TextView total = options.findViewById(CuppingViewIds.tvTotalPrice);
        assertEquals("3,000원", total.getText().toString()); // the first temperature is chosen

        DeliveryUi.tap(options, "아이스");
        DeliveryUi.tap(options, "샷 추가");
        DeliveryUi.click(options.findViewById(CuppingViewIds.ivPlus));
        // Ice plus an extra shot make the unit price 4,000원, and one tap on plus raises the count
        // to 2, so the total is 4,000 × 2 = 8,000원.
        assertEquals("8,000원", total.getText().toString());

        DeliveryUi.click(options.findViewById(CuppingViewIds.tvCart));
        // The shadow exposes the result code that was set before finish, and the activity is still
        // finishing, not destroyed, within the test.
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        assertTrue(options.isFinishing());
        ArrayList<CartItem> carts = CartStorage.selectAllCartTable(app);
        assertEquals(1, carts.size());
        assertEquals(8, carts.get(0).storeID);
        assertEquals(2, carts.get(0).orderCount);
        ArrayList<CartOption> chosen = CartStorage.selectAllOptionTable(app, carts.get(0).cartID);
        // This one cart line has two stored option rows: the chosen temperature and the extra
        // shot.
        assertEquals(2, chosen.size());
        // Only the sum is checked, so the test does not depend on which option row comes first.
        // The 3,500 plus 500 equals the 4,000원 unit price behind the 8,000원 total.
        assertEquals(3500 + 500, chosen.get(0).price + chosen.get(1).price);
    }

    @Test
    public void discountedOptionShowsItsNameAndPriceBesideTheStruckOriginalPrice() {
        // The test finds the option named 한 마리 and takes its parent as that option's row, so the
        // price, original price and strike line are all read from the same row.
        TextView name = DeliveryUi.waitFor(DeliveryUi.openMenu(1, "후라이드 치킨"), "한 마리");
        View row = (View) name.getParent();
        TextView price = row.findViewById(CuppingViewIds.tvPrice);
        TextView origin = row.findViewById(CuppingViewIds.tvOriginPrice);
        assertEquals("16,000원", price.getText().toString());
        assertEquals("18,000원", origin.getText().toString());
        // Both widths being positive shows that the name and the discounted price each got room on
        // the row.
        assertTrue(name.getWidth() > 0 && price.getWidth() > 0);
        // The strike line may not be wider than the original price it crosses.
        assertTrue(row.findViewById(CuppingViewIds.originLine).getWidth() <= origin.getWidth());
    }

    @Test
    public void sameMenuAgainAddsToItsLineAndAnotherStoreAsksToEmptyTheCart() {
        DeliveryUi.signIn("replace");
        // Two separate option screens for the same menu each add it once. The cart keeps a single
        // line whose count becomes 2.
        DeliveryUi.click(DeliveryUi.openMenu(4, "식혜").findViewById(CuppingViewIds.tvCart));
        DeliveryUi.click(DeliveryUi.openMenu(4, "식혜").findViewById(CuppingViewIds.tvCart));
        assertEquals(1, CartStorage.selectAllCartTable(app).size());
        assertEquals(2, CartStorage.selectAllCartTable(app).get(0).orderCount);

        StoreDetailedMenuOptionsActivity other = DeliveryUi.openMenu(8, "크루아상");
        DeliveryUi.click(other.findViewById(CuppingViewIds.tvCart));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.text_store_detail_38),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // While the dialog is open, the cart still holds store 4's line; only the positive button
        // replaces it.
        assertEquals(4, CartStorage.selectAllCartTable(app).get(0).storeID);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the positive button posted, before the cart is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<CartItem> carts = CartStorage.selectAllCartTable(app);
        // The 식혜 line is gone, and the 크루아상 line of store 8 is the only one left.
        assertEquals(1, carts.size());
        assertEquals(8, carts.get(0).storeID);
        assertEquals("크루아상", carts.get(0).productName);
    }

    @Test
    public void loggedOutAddGoesToLoginAndLeavesTheCartEmpty() {
        // Setting IS_LOGIN to 0 in the "WMPO" preferences signs the user out before the menu
        // opens.
        PreferenceStore.setPreferencesInt(app, "IS_LOGIN", 0, "WMPO");
        StoreDetailedMenuOptionsActivity options = DeliveryUi.openMenu(4, "김치찌개");
        DeliveryUi.click(options.findViewById(CuppingViewIds.tvCart));
        Intent login = shadowOf(options).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), login.getComponent().getClassName());
        // The add was refused, so no cart line was written.
        assertTrue(CartStorage.selectAllCartTable(app).isEmpty());
    }
}
