/*
 * Checks that MainActivity's home list, rvHomeContents, mirrors GET /gate for the saved address:
 * the toolbar title is AddressManager's display text for that address, and the adapter's view
 * types are each template's "template" number, in the order /gate sends them, followed by the
 * footer type 1001.
 */
package com.renrito.cupping.screen.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MainActivity's home tab shows the current address and the templates GET /gate sends, then the footer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabShowsAddressAndGateTemplates() {
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        // The address is saved before the activity is built, because the home tab reads it both
        // for the title and for the coordinates of its /gate request.
        ResAddress address = HomeBackend.saveAddress(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = main.findViewById(R.id.rvHomeContents);
        TestWait.until(() -> list.getAdapter() != null);

        assertEquals(AddressManager.Companion.getDisplayAddress(address),
            ((TextView) main.findViewById(R.id.tvHomeToolbarTitle)).getText().toString());
        // /gate is asked with the same coordinates, LAT 37.51 and LON 127.06, that saveAddress
        // stored, so its templates match those the home tab received.
        JsonArray templates = HomeBackend.ticket(app, "GET", "/gate?lat=" + HomeBackend.LAT + "&lon=" + HomeBackend.LON)
            .getAsJsonObject("data").getAsJsonArray("templates");
        List<Integer> expected = new ArrayList<>();
        templates.forEach(t -> expected.add(t.getAsJsonObject().get("template").getAsInt()));
        // The footer row comes after the templates; for templates 3 and 7 the expected types would
        // be 3, 7, 1001.
        expected.add(1001);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.add(list.getAdapter().getItemViewType(i));
        assertEquals(expected, shown);
    }
}
