package com.renrito.cupping.screen.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.home.fullcategory.activity.FullCategoryActivity;
import com.renrito.cupping.screen.home.fullevent.activity.FullEventActivity;
import com.renrito.cupping.util.DeepLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The deep links 4/22 and 4/21 open the full category and full event lists the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class FullListsTest {

    private static RecyclerView open(String value, Class<? extends AppCompatActivity> expected, int listId, String title) {
        TestBackend.use();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host activity exists only to start from; the intent it starts next is the deep
        // link's target.
        DeepLinks.Companion.setDeepLink(host, "cupping://doCommand?type=4&value1=" + value, -1, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        AppCompatActivity screen = Robolectric.buildActivity(expected, intent).setup().get();
        assertEquals(title, screen.getSupportActionBar().getTitle().toString());
        RecyclerView list = screen.findViewById(listId);
        // The adapter and its items arrive after the screen is built, so both are polled.
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void allCategoriesShowTicketAndDeliveryCategories() {
        Context app = RuntimeEnvironment.getApplication();
        // An address is saved before the screen opens, and the request below uses HomeBackend's
        // LAT and LON coordinates.
        HomeBackend.saveAddress(app);
        RecyclerView list = open("22", FullCategoryActivity.class, R.id.rvFullCategory, "전체 카테고리");
        JsonObject data = HomeBackend.ticket(app, "GET", "/app-rebase?lat=" + HomeBackend.LAT + "&lon=" + HomeBackend.LON).getAsJsonObject("data");
        // delivery: a header and every category's items; ticket: a header and the SERVICE category's items;
        // each category's items fill whole rows of two
        int rows = 2;
        // Every delivery category counts, each rounded up to whole rows of two cells.
        for (JsonElement c : data.getAsJsonObject("delivery").getAsJsonArray("categories")) rows += cells(c);
        for (JsonElement c : data.getAsJsonObject("ticket").getAsJsonArray("categories")) {
            // Of the ticket categories, only the one whose alias is SERVICE counts; the has()
            // check skips categories with no alias.
            if (c.getAsJsonObject().has("alias") && "SERVICE".equals(c.getAsJsonObject().get("alias").getAsString())) rows += cells(c);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private static int cells(JsonElement category) {
        int n = category.getAsJsonObject().getAsJsonArray("items").size();
        // The item count is rounded up to an even number: 3 items give (3 + 1) / 2 * 2 = 4, 4
        // items give 4, and 0 items give 0.
        return (n + 1) / 2 * 2;
    }

    @Test
    public void allEventsShowTheBackendsBanners() {
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView list = open("21", FullEventActivity.class, R.id.rvFullEvent, "이벤트");
        // The expected count is the number of banners this request returns, and the list must show
        // exactly that many items.
        int banners = HomeBackend.ticket(app, "GET", "/events/banners?lat=1&lon=1").getAsJsonObject("data").getAsJsonArray("banners").size();
        assertEquals(banners, list.getAdapter().getItemCount());
    }
}
