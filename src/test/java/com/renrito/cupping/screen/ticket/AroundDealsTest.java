/*
 * Tests the ticket tab's around flow: the around button opens deals listed per category tab, and
 * the map screen marks the listed deals. openAround saves an address, opens MainActivity on the
 * ticket tab, taps the around button and builds AroundActivity from the started intent; page finds
 * a category's list by its categoryId argument. As Play services maps can't run under Robolectric,
 * the shadow answers getMapAsync with a GoogleMap over dynamic proxies and records marker
 * positions in a static list the map test clears and reads.
 */
package com.renrito.cupping.screen.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.ticket.around.activity.AroundActivity;
import com.renrito.cupping.screen.ticket.around.activity.AroundMapActivity;
import com.renrito.cupping.ticket.around.view.AroundListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The ticket tab's around button lists each category's deals; the map screen marks and lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AroundDealsTest.ShadowMapFragment.class)
public class AroundDealsTest {

    /**
     * Play services can't draw a map here: getMapAsync hands its callback a GoogleMap over a stand-in
     * renderer (proxies of the delegate interfaces) that keeps the positions of the markers added.
     */
    @Implements(SupportMapFragment.class)
    public static class ShadowMapFragment {
        /**
         * Static, so it is shared by every map and test; the map test clears it before building
         * the map screen, and the map's clear call empties it too.
         */
        static final List<LatLng> markers = new ArrayList<>();

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) throws Exception {
            // Both factories need a delegate before the app calls them, and their static calls
            // throw while none is installed.
            for (Class<?> factory : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class}) {
                for (Method m : factory.getMethods()) { // the factory's delegate setter
                    // Any public static one-argument method taking an interface counts as the
                    // setter, and it gets a proxy for that interface.
                    if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()) {
                        m.invoke(null, renderer(m.getParameterTypes()[0]));
                    }
                }
            }
            // The callback runs synchronously inside getMapAsync, so the screen's map setup
            // finishes before this call returns.
            callback.onMapReady(new GoogleMap(renderer(IGoogleMapDelegate.class)));
        }

        /**
         * Builds a proxy for any interface type whose calls are all answered by the handler below,
         * so a GoogleMap and the objects it returns work with no renderer behind them.
         */
        static <T> T renderer(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                // No return here: addMarker still falls through to the return-type handling below
                // like any other call.
                if (method.getName().equals("addMarker")) markers.add(((MarkerOptions) args[0]).getPosition());
                if (method.getName().equals("clear")) markers.clear();
                // Proxies send equals and hashCode through this handler too; without identity
                // answers they would fall to the primitive default, so equals would be false even
                // for the proxy itself and every hash would be 0.
                if (method.getName().equals("equals")) return proxy == args[0];
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                Class<?> r = method.getReturnType();
                // Calls that return an IObjectWrapper get a wrapped non-null object instead of
                // null.
                if (r == IObjectWrapper.class) return ObjectWrapper.wrap(method.getName());
                // An interface-typed return gets its own proxy, so chained delegate calls keep
                // working instead of hitting null.
                if (IInterface.class.isAssignableFrom(r)) return renderer(r);
                // Array.newInstance(r, 1) makes a one-element array whose element is the type's
                // zero, e.g. 0 for int, false for boolean, 0.0 for double; void and object returns
                // give null.
                return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
            }));
        }
    }

    /** Opens the ticket tab on the saved address and taps its around button, as a user does. */
    private static AroundActivity openAround(Application app) {
        // The coordinates are the ones used; the shown address comes from looking up this
        // position, as the check on tvLocation expects.
        ResAddress address = new ResAddress();
        address.address = "역삼동 823";
        address.latitude = 37.4979;
        address.longitude = 127.0276;
        // Saved before MainActivity is built, so the ticket tab starts on this address.
        AddressManager.Companion.setCurrentAddress(app, address);
        Intent tab = new Intent(app, MainActivity.class).putExtra("navigationID", R.id.navigation_ticket);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        // The around button may not exist right after setup, so its lookup is polled.
        TestWait.until(() -> main.findViewById(R.id.incAroundFab) != null);
        TestWait.click(main.findViewById(R.id.incAroundFab));
        // The started intent is only recorded, so AroundActivity is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AroundActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AroundActivity.class, intent).setup().get();
    }

    /** The page of the category tab with this id. */
    private static View page(AroundActivity around, int categoryId) {
        for (Fragment f : around.getSupportFragmentManager().getFragments()) {
            // Matches on the categoryId argument, not the tab position, so tab order doesn't
            // matter; a fragment whose view isn't created yet gives null.
            if (f instanceof AroundListFragment && f.requireArguments().getInt("categoryId") == categoryId) {
                return f.getView();
            }
        }
        // null while no list for the category exists, which the waits treat as not ready yet.
        return null;
    }

    private static void tap(View root, String text) {
        View v = TestWait.findText(root, text);
        // Climbs from the view holding the text to the nearest clickable ancestor, since the text
        // view itself may not take clicks; if the text is absent, v is null and the loop throws.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aroundButtonListsEachCategorysDeals() {
        TestBackend.use();
        AroundActivity around = openAround(RuntimeEnvironment.getApplication());
        // Without a location fix it looks the address up for its fallback position and lists by tab.
        TestWait.until(() -> page(around, 10) != null && TestWait.findText(page(around, 10), "케이크 커피 세트") != null);
        assertNotNull(TestWait.findText(page(around, 10), "카페라떼 교환권"));
        // Category 10's page must not hold the deal that category 20's page lists below, so each
        // tab shows only its own category.
        assertNull(TestWait.findText(page(around, 10), "파스타 2인 세트"));
        // The label shows the address looked up for the position, which differs from the saved
        // address text.
        TestWait.until(() -> "역삼동 736".contentEquals(((TextView) around.findViewById(R.id.tvLocation)).getText()));

        // The category tab is chosen by its label text within the tab view.
        tap(around.findViewById(R.id.tabExpand), "맛집");
        TestWait.until(() -> page(around, 20) != null && TestWait.findText(page(around, 20), "파스타 2인 세트") != null);
        assertNotNull(TestWait.findText(page(around, 20), "한우 구이 2인 점심"));
    }

    @Test
    public void mapMarksTheListedDealsAndAnotherTabsDeals() {
        TestBackend.use();
        AroundActivity around = openAround(RuntimeEnvironment.getApplication());
        TestWait.until(() -> page(around, 10) != null && TestWait.findText(page(around, 10), "케이크 커피 세트") != null);
        TestWait.click(around.findViewById(R.id.clMap));
        Intent intent = shadowOf(around).getNextStartedActivity();
        assertEquals(AroundMapActivity.class.getName(), intent.getComponent().getClassName());

        // Cleared here because the static list may still hold positions from an earlier map.
        ShadowMapFragment.markers.clear();
        AroundMapActivity map = Robolectric.buildActivity(AroundMapActivity.class, intent).setup().get();
        View root = map.getWindow().getDecorView();
        // Waiting on both the marker count and a card keeps the check from passing on a half-built
        // screen.
        TestWait.until(() -> ShadowMapFragment.markers.size() == 2 && TestWait.findText(root, "카페라떼 교환권") != null);
        // List equality checks both the positions and the order in which addMarker was called.
        assertEquals(List.of(new LatLng(37.4985, 127.0281), new LatLng(37.5569, 126.9237)), ShadowMapFragment.markers);

        // Another tab asks the backend for its deals, which replace the markers and the cards.
        tap(map.findViewById(R.id.tabAround), "맛집");
        // The wait is on the new tab's card; by then the list must hold only the new tab's two
        // positions, which needs the map cleared before the new markers were added.
        TestWait.until(() -> TestWait.findText(root, "한우 구이 2인 점심") != null);
        assertEquals(List.of(new LatLng(37.5007, 127.031), new LatLng(35.159, 129.161)), ShadowMapFragment.markers);
    }
}
