/*
 * Opens store 3 on its review tab, waits for a review's text, then waits until the review photo
 * list has two child views and clicks the second one. The intent that the store screen starts is
 * used to build a new StoreNoticeImagesActivity. That viewer's pager and position texts must point
 * at the second of two images.
 */
package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;
import com.renrito.cupping.screen.delivery.store.storenoticeimages.activity.StoreNoticeImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A review's second photo, tapped in the store's reviews, opens the image viewer on that photo of two. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class StoreNoticeImagesActivityTest {

    @Test
    public void reviewPhotoOpensTheViewerOnIt() {
        TestBackend.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailedActivity.class)
                .putExtra("id", "3").putExtra("tab", 2);
        StoreDetailedActivity store = Robolectric.buildActivity(StoreDetailedActivity.class, intent).setup().get();
        DeliveryUi.waitFor(store, "동네에서 크러스트가 제일 맛있어요.");
        RecyclerView photos = store.findViewById(CuppingViewIds.rvImageList);
        // The test polls for exactly two child views, so getChildAt(1) below is the second photo.
        TestWait.until(() -> photos.getChildCount() == 2);
        DeliveryUi.click(photos.getChildAt(1));

        Intent viewer = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreNoticeImagesActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is built from the exact intent the store screen started, so that intent's
        // extras decide which page it opens on.
        StoreNoticeImagesActivity activity = Robolectric.buildActivity(StoreNoticeImagesActivity.class, viewer).setup().get();
        // The pager index is zero-based (1), while the counter shows the same position one-based
        // ("2") beside the total "/2".
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpStoreImage)).getCurrentItem());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvStoreImageCurrentPosition)).getText().toString());
        assertEquals("/2", ((TextView) activity.findViewById(R.id.tvStoreImageTotal)).getText().toString());
    }
}
