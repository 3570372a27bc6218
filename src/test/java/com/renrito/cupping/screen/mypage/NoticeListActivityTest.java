/*
 * Checks that the notice list fills from the backend and that tapping a notice starts the web-view
 * screen with a notice page URL. The test builds NoticeListActivity directly, waits for at least
 * one row, then reuses MyPageTabTest.firstRow to lay the list out and reach row 0 before tapping
 * it.
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.mypage.notices.activity.NoticeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notices come from GET /notices; a notice opens its page in the web view. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Test
    public void noticeOpensItsPage() {
        TestBackend.use();
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(CuppingViewIds.rvNoticeListContents);
        // The list loads asynchronously, so the wait ends as soon as any notice row exists; an
        // empty list never satisfies it.
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        TestWait.click(MyPageTabTest.firstRow(list));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the path part is checked, so the host and the notice id the backend hands out don't
        // affect the result.
        assertTrue(web.getStringExtra("url").contains("/pages/notices/"));
    }
}
