/*
 * Searches stores by keyword on StoreSearchActivity, which is built fresh before each test after
 * TestBackend.use(). search() types the keyword into etSearch and fires the search action the way
 * the keyboard would. The tests cover four cases: a hit whose store opens its detail; a keyword
 * with no stores, which shows the empty view; the 전체 매장 button, which lists stores that take no
 * orders; and an empty keyword, which leaves the guide list showing.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;
import com.renrito.cupping.screen.storesearch.activity.StoreSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A keyword finds the stores that sell it; a store found opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class StoreSearchActivityTest {

    private StoreSearchActivity activity;

    @Before
    public void open() {
        TestBackend.use();
        activity = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
    }

    private void search(String keyword) {
        EditText box = activity.findViewById(R.id.etSearch);
        box.setText(keyword);
        // onEditorAction passes IME_ACTION_SEARCH to the field's editor action listener, the same
        // way the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordFindsStoresAndAStoreOpensItsDetail() {
        search("페퍼로니");
        DeliveryUi.tap(activity, "피자플래닛 서초점");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailedActivity.class.getName(), detail.getComponent().getClassName());
        // The store id is passed as a String extra.
        assertEquals("3", detail.getStringExtra("id"));
    }

    @Test
    public void keywordWithoutStoresShowsTheEmptyMessage() {
        search("초밥");
        // The empty view appears only after the search finishes, so the test polls for it instead
        // of checking once.
        TestWait.until(() -> activity.findViewById(R.id.emptyContainer).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.rvStore).getVisibility());
    }

    /** "전체 매장" also lists the stores that take no orders, which the orderable stores leave out. */
    @Test
    public void entireStoresListStoresThatTakeNoOrders() {
        search("빈랩");
        TestWait.until(() -> activity.findViewById(R.id.emptyContainer).isShown());
        // The 전체 매장 button is clicked only after the orderable search has shown its empty view.
        DeliveryUi.click(activity.findViewById(R.id.tvEntireStore));
        DeliveryUi.waitFor(activity, "빈랩 강남점");
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        View list = activity.findViewById(R.id.listContainer);
        // The test waits for the guide list before searching, so the final check proves the empty
        // search left it showing, not that it had yet to appear.
        TestWait.until(() -> activity.findViewById(R.id.rvGuide).isShown());
        search("");
        // Idling runs anything the search action posted, before visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(true, activity.findViewById(R.id.rvGuide).isShown());
    }
}
