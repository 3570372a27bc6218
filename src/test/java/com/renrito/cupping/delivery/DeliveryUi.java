package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the delivery tests do as a user: sign in, find a text on screen and tap it, order from a store's menu. */
final class DeliveryUi {

    private DeliveryUi() {
    }

    /** A new SNS member of its own, signed in as the app's login keeps it. */
    static void signIn(String name) {
        TestBackend.signUp(RuntimeEnvironment.getApplication(), name);
    }

    /** The seeded member, whose order history the tests only read. */
    static void signInSeeded() {
        TestBackend.signInSeeded(RuntimeEnvironment.getApplication());
    }

    /** Saves an address near the seeded stores as the current one, as the address search does. */
    static ResAddress chooseAddress() {
        ResAddress address = new ResAddress("서울 강남대로 396", null, "", "", 37.4985, 127.029, null);
        AddressManager.Companion.setCurrentAddress(RuntimeEnvironment.getApplication(), address);
        return address;
    }

    /** MainActivity opened on its delivery tab, as the bottom navigation and the deep links choose it. */
    static MainActivity openDeliveryTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("navigationID", R.id.navigation_delivery);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView waitFor(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        try {
            TestWait.until(() -> find(root, text) != null);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            texts(root, shown);
            throw new AssertionError("\"" + text + "\" not shown; shown:" + shown, e);
        }
        return find(root, text);
    }

    private static void texts(View root, StringBuilder out) {
        if (root instanceof TextView && root.isShown()) {
            out.append(" [").append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** Taps the row that shows this text as a finger would: the nearest clickable view around it. */
    static void tap(Activity activity, String text) {
        View view = waitFor(activity, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A tap a second after the last one, so the app's double-tap guards let it through. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the store as its callers do and taps the menu's product: the options screen it opens. */
    static StoreDetailedMenuOptionsActivity openMenu(int storeId, String product) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailedActivity.class)
                .putExtra("id", String.valueOf(storeId)).putExtra("tab", 0);
        StoreDetailedActivity store = Robolectric.buildActivity(StoreDetailedActivity.class, intent).setup().get();
        tap(store, product);
        Intent options = shadowOf(store).getNextStartedActivity();
        assertNotNull(options);
        assertEquals(StoreDetailedMenuOptionsActivity.class.getName(), options.getComponent().getClassName());
        StoreDetailedMenuOptionsActivity activity =
                Robolectric.buildActivity(StoreDetailedMenuOptionsActivity.class, options).setup().get();
        waitFor(activity, product);
        return activity;
    }

    /** The cart takes orders once the backend has quoted them: taps the order button until it opens the checkout. */
    static Intent order(DeliveryCartActivity cart, int button) {
        TestWait.until(() -> {
            click(cart.findViewById(button));
            return shadowOf(cart).peekNextStartedActivity() != null;
        });
        return shadowOf(cart).getNextStartedActivity();
    }
}
