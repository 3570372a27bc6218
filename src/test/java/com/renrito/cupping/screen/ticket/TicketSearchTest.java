/*
 * Covers the ticket tab and SearchActivity against TestBackend, with the recommended keywords
 * stored as a JSON array string under the KEYWORD preference. Opening MainActivity on the ticket
 * tab fills that preference, and its search icon starts SearchActivity. In search, a tapped
 * keyword tag and submitted text each list only matching deals, and back clears the text before
 * closing. The filter screen narrows results by use type and sorts newest first, and an empty
 * submit leaves the result list hidden.
 */
package com.renrito.cupping.screen.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.filter.FilterActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.ticket.search.activity.SearchActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The ticket tab shows the home deals and keeps the recommended keywords; search finds deals by tag or keyword. */
@RunWith(RobolectricTestRunner.class)
public class TicketSearchTest {

    @Test
    public void ticketTabShowsDealsAndOpensSearch() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, so the exact array asserted below can only come from loading the tab.
        PreferenceStore.setPreferencesString(app, "KEYWORD", "", "WMPO");
        // navigationID picks the bottom tab MainActivity opens on.
        Intent intent = new Intent(app, MainActivity.class).putExtra("navigationID", R.id.navigation_ticket);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        TestWait.until(() -> TestWait.findText(root, "인기 티켓") != null);
        // Compared as a raw string, so a different order, spacing or quoting of the keywords
        // fails.
        assertEquals("[\"라떼\",\"치킨\",\"헤어컷\",\"파스타\"]", PreferenceStore.getPreferencesString(app, "KEYWORD", "WMPO"));

        root.findViewById(R.id.ivSearch).performClick();
        TestWait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void tagAndKeywordListMatchingDeals() {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // Seeds two keywords so the search screen has tags without the ticket tab having run.
        PreferenceStore.setPreferencesString(app, "KEYWORD", "[\"파스타\",\"헤어컷\"]", "WMPO");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();

        TestWait.until(() -> TestWait.findText(root, "파스타") != null);
        // A tag is found by its text and tapped, which runs a search for that keyword.
        TestWait.findText(root, "파스타").performClick();
        TestWait.until(() -> TestWait.findText(root, "파스타 2인 세트") != null);
        assertNull(TestWait.findText(root, "카페라떼 교환권"));

        EditText field = search.findViewById(R.id.etSearch);
        field.setText("라떼");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key on the typed
        // text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestWait.until(() -> TestWait.findText(root, "카페라떼 교환권") != null);
        assertNull(TestWait.findText(root, "파스타 2인 세트"));

        // Back first clears the keyword, which shows the tags again.
        search.onBackPressed();
        // With a keyword present, back only empties the field and shows the rvTag list again; the
        // activity keeps running.
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rvTag).getVisibility());
        assertTrue(!search.isFinishing());
    }

    /** The filter shows every use type (an odd count, so 예약 in a half-full row); its picks keep that use type, newest first. */
    @Test
    @Config(qualifiers = "h4000dp") // a tall screen lays out every row of the list
    public void filterPicksUseTypeAndSort() {
        TestBackend.use();
        PreferenceStore.setPreferencesString(RuntimeEnvironment.getApplication(), "KEYWORD", "[\"라떼\"]", "WMPO");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.etSearch);
        // One character shared by several deals gives the filter something to narrow.
        field.setText("스"); // in four deals' texts, two of each use type
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both a result and tvFilter, so the filter button is not looked up before the
        // results arrive.
        TestWait.until(() -> TestWait.findText(root, "파스타 2인 세트") != null && root.findViewById(R.id.tvFilter) != null);
        TestWait.click(root.findViewById(R.id.tvFilter));
        // The started filter intent is not run by Robolectric, so the test builds FilterActivity
        // from it.
        Intent pick = shadowOf(search).getNextStartedActivity();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, pick).setup().get();
        TestWait.findText(filter.getWindow().getDecorView(), "예약").performClick();
        TestWait.findText(filter.getWindow().getDecorView(), "최신순").performClick();
        // One second is enough to clear the 600 ms guard, so the confirm tap is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the confirm button's 600 ms click guard
        filter.findViewById(R.id.tv_confirm).performClick();
        // The filter's own result code and intent are handed to search, as the system would on
        // return.
        shadowOf(search).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // The pasta set is a different use type from the chosen one, so it must drop out while the
        // hair styling deal stays.
        TestWait.until(() -> TestWait.findText(root, "헤어컷과 스타일링") != null && TestWait.findText(root, "파스타 2인 세트") == null);
        int[] newer = new int[2], older = new int[2];
        TestWait.findText(root, "헤어컷과 스타일링").getLocationInWindow(newer);
        TestWait.findText(root, "한우 구이 2인 점심").getLocationInWindow(older);
        // A smaller y position in the window means higher in the list, so the deal expected to be
        // newer must sit above the older one.
        assertTrue(newer[1] < older[1]);
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        TestBackend.use();
        PreferenceStore.setPreferencesString(RuntimeEnvironment.getApplication(), "KEYWORD", "[\"라떼\"]", "WMPO");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        // No text is set, so the search is submitted with an empty field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TicketMember.settle();
        // rvList stays GONE and the seeded keyword tag is still shown.
        assertEquals(View.GONE, search.findViewById(R.id.rvList).getVisibility());
        assertNotNull(TestWait.findText(search.getWindow().getDecorView(), "라떼"));
    }
}
