/*
 * Runs the address search screen with a deep link and initializeAddress, the way open() launches
 * it. The first test searches for 강남 and opens the map screen from the first result. It enters a
 * detail address, advances the looper until the map screen finishes, and hands the map's result
 * back with receiveResult. The chosen address must then be the current address and the only recent
 * one, and the search screen must start MainActivity with the link. The second test saves two
 * recent addresses through AddressManager, deletes one and chooses the other.
 */
package com.renrito.cupping.screen.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.delivery.address.map.activity.AddressMapActivity;
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity;
import com.renrito.cupping.screen.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The first-run address search (as the setup opens it): a keyword search lists the backend's
 * addresses, one is pinned on the map screen and becomes the current and a recent address, and
 * the main tabs open with the deep link; a recent address can be deleted or chosen directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {

    /**
     * This link must reach MainActivity unchanged.
     */
    private static final String LINK = "cupping://doCommand?type=4&value1=4";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        TestBackend.use();
    }

    @Test
    public void searchedAddressPinnedOnMapBecomesCurrentAndOpensMain() {
        AddressSearchActivity search = open();
        ((EditText) search.findViewById(CuppingViewIds.etSearch)).setText("강남");
        search.findViewById(CuppingViewIds.ivSearchLocation).performClick();
        RecyclerView results = search.findViewById(CuppingViewIds.rvAddress);
        // The wait polls until an adapter is set on the list, before its rows are counted.
        TestWait.until(() -> results.getAdapter() != null);
        // the seed holds two addresses with "강남"
        assertEquals(2, results.getAdapter().getItemCount());
        View first = row(results, 0);
        assertEquals("강남역", ((TextView) first.findViewById(CuppingViewIds.tvTitle)).getText().toString());

        TestWait.click(first);
        // The map screen is built from the intent the search screen started, so it receives the
        // chosen result's extras.
        Intent mapIntent = shadowOf(search).getNextStartedActivity();
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, mapIntent).setup().get();
        ((EditText) map.findViewById(CuppingViewIds.etDetailAddress)).setText("3층");
        TestWait.click(map.findViewById(CuppingViewIds.tvComplete));
        // the confirmation snack bar ends the screen after a second of the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(map.isFinishing());
        // The map screen is built apart from the search screen, so its result code and intent are
        // passed to the search screen by hand. The map intent identifies the request that the
        // result answers.
        shadowOf(search).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        ResAddress current = AddressManager.getCurrentAddress(app);
        assertEquals("역삼동 823", current.address);
        assertEquals("3층", current.detailAddress);
        // After one pick, the recent list holds only that address, equal to the current one.
        assertEquals(List.of(current), AddressManager.loadRecentAddress(app));
        assertOpensMain(search);
    }

    @Test
    public void recentAddressesCanBeDeletedOrChosen() {
        ResAddress home = address("서교동 358", "양화로 160");
        ResAddress office = address("역삼동 736", "테헤란로 152");
        AddressManager.saveRecentAddress(app, home);
        AddressManager.saveRecentAddress(app, office);
        AddressSearchActivity search = open();
        RecyclerView recent = search.findViewById(CuppingViewIds.rvRecentAddress);
        assertEquals(2, recent.getAdapter().getItemCount());

        // Deleting row 0 leaves only office, so the first saved address, home, was in row 0.
        TestWait.click(row(recent, 0).findViewById(CuppingViewIds.ivDelete));
        assertEquals(List.of(office), AddressManager.loadRecentAddress(app));
        assertEquals(1, recent.getAdapter().getItemCount());

        // After the delete, row 0 is office; choosing it makes office current and starts main.
        TestWait.click(row(recent, 0));
        assertEquals(office, AddressManager.getCurrentAddress(app));
        assertOpensMain(search);
    }

    /** The address search as InitActivity opens it. */
    private AddressSearchActivity open() {
        // The launch flag and both extras are the ones the first-run launch passes.
        Intent intent = new Intent(app, AddressSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("deeplink", LINK).putExtra("initializeAddress", true);
        return Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();
    }

    private static void assertOpensMain(AddressSearchActivity search) {
        Intent main = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(LINK, main.getStringExtra("deeplink"));
        assertTrue(search.isFinishing());
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders without a layout pass, and
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        // So the list is measured and laid out at a fixed 1080×1920 pixels first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ResAddress address(String address, String street) {
        // Only address, streetAddress and detailAddress are set, and detailAddress is the empty
        // string.
        ResAddress a = new ResAddress();
        a.address = address;
        a.streetAddress = street;
        a.detailAddress = "";
        return a;
    }
}
