/*
 * Checks two lists kept apart from the deal page: recently viewed tickets stored under the
 * RECENT_TICKET preference, and liked deals held by the backend. The first test clears the
 * preference, opens deal 4 and waits until its name is written there, then shows
 * RecentTicketActivity. The second likes two deals through TicketMember as a signed-up member and
 * removes one with the heart on FavoriteDealsActivity. It then checks both the backend list and
 * the screen.
 */
package com.renrito.cupping.screen.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.store.DealDetailActivity;
import com.renrito.cupping.screen.ticket.favorite.activity.FavoriteDealsActivity;
import com.renrito.cupping.screen.ticket.recent.activity.RecentTicketActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deal once opened is listed as recently viewed; liked deals are listed and a tap on the heart removes one from the list. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAndRecentDealsTest {

    @Test
    public void openedDealIsListedAsRecent() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // Starting from an empty string means the later contains check can only pass if this run
        // wrote the deal.
        PreferenceStore.setPreferencesString(app, "RECENT_TICKET", "", "WMPO");
        DealDetailActivity deal = Robolectric.buildActivity(DealDetailActivity.class,
                new Intent(app, DealDetailActivity.class).putExtra("dealID", 4)).setup().get();
        // The name is stored asynchronously, so the preference is polled; the deal page is then
        // finished before the list opens.
        TestWait.until(() -> PreferenceStore.getPreferencesString(app, "RECENT_TICKET", "WMPO").contains("파스타 2인 세트"));
        deal.finish();

        RecentTicketActivity recent = Robolectric.buildActivity(RecentTicketActivity.class).setup().get();
        TestWait.until(() -> TestWait.findText(recent.getWindow().getDecorView(), "파스타 2인 세트") != null);
    }

    @Test
    public void likedDealsAreListedAndHeartRemovesOne() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signUp(app, "liker");
        // use() is called again only for its return value, the ticket base URL used by the like
        // requests.
        String url = TestBackend.use().ticketUrl();
        // Likes deals 3 and 5 directly on the backend with an empty form body, so the list has
        // both from its first load.
        TicketMember.http(app, "POST", url + "/deals/3/like", "", null);
        TicketMember.http(app, "POST", url + "/deals/5/like", "", null);

        FavoriteDealsActivity favorites = Robolectric.buildActivity(FavoriteDealsActivity.class).setup().get();
        View root = favorites.getWindow().getDecorView();
        TestWait.until(() -> TestWait.findText(root, "한우 구이 2인 점심") != null
                && TestWait.findText(root, "헤어컷과 스타일링") != null);
        // inRowOf climbs at most four parents from the deal's name to reach that row's heart.
        TicketMember.inRowOf(root, "한우 구이 2인 점심", CuppingViewIds.ivDealItemFavorite).performClick();
        // The unlike request goes out asynchronously, so the backend list is polled until exactly
        // one deal remains.
        TestWait.until(() -> TicketMember.getJson(app, "/my/favorite-deals?page=1").getAsJsonObject("data")
                .getAsJsonArray("deals").size() == 1);
        JsonArray left = TicketMember.getJson(app, "/my/favorite-deals?page=1").getAsJsonObject("data").getAsJsonArray("deals");
        assertEquals("헤어컷과 스타일링", left.get(0).getAsJsonObject().get("name").getAsString());
        // the removal animation ends and the list reloads without the deal, unpulled
        TestWait.until(() -> TestWait.findText(root, "한우 구이 2인 점심") == null
                && TestWait.findText(root, "헤어컷과 스타일링") != null);
    }
}
