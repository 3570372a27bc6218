/*
 * Stores a ReviewOrderInfo under REVIEW_INDUCE for a signed-up member and checks that MainActivity
 * then starts ReviewPopupRatingActivity, with orderNo as reviewStoreID and storeName as
 * reviewStoreName. The review step is not reached through the rating screen; its intent is built
 * by hand with the same extra names and rating point 4. On that screen the register view is
 * clickable while etReviewPopupReviewEdit holds text and stops being clickable when the text is
 * cleared again.
 */
package com.renrito.cupping.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.network.response.ReviewOrderInfo;
import com.renrito.cupping.screen.home.review.activity.ReviewPopupRatingActivity;
import com.renrito.cupping.screen.home.review.activity.ReviewPopupReviewActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored review invitation opens the rating popup; the review popup's register stays off while the text is empty. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPopupTest {

    @Test
    public void invitationOpensRatingThenReviewNeedsText() {
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        HomeBackend.saveAddress(app);
        TestBackend.signUp(app, "review");
        // Only orderNo, storeName, productName and placeholder are set; the stored JSON is what
        // the main activity reads to open the invitation.
        ReviewOrderInfo info = new ReviewOrderInfo();
        info.orderNo = "D-1";
        info.storeName = "바삭치킨 강남점";
        info.productName = "후라이드 치킨";
        info.placeholder = "후라이드 치킨 어떠셨나요?";
        PreferenceStore.setPreferencesString(app, "REVIEW_INDUCE", new Gson().toJson(info), "WMPO");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The condition holds only when the next recorded start is the rating popup, not merely
        // any start.
        TestWait.until(() -> {
            Intent started = shadowOf(main).peekNextStartedActivity();
            return started != null && ReviewPopupRatingActivity.class.getName().equals(started.getComponent().getClassName());
        });
        Intent rating = shadowOf(main).getNextStartedActivity();
        assertEquals("D-1", rating.getStringExtra("reviewStoreID"));
        assertEquals("바삭치킨 강남점", rating.getStringExtra("reviewStoreName"));
        // The rating screen is only built from the recorded intent to check it sets up; no rating
        // is chosen on it.
        Robolectric.buildActivity(ReviewPopupRatingActivity.class, rating).setup();

        // reviewMenu and reviewPlaceholder reuse the invitation's product name and placeholder,
        // and reviewRatingPoint 4 stands for the star count a rating tap would pass on.
        Intent reviewIntent = new Intent(app, ReviewPopupReviewActivity.class)
            .putExtra("reviewStoreID", "D-1").putExtra("reviewMenu", info.productName)
            .putExtra("reviewPlaceholder", info.placeholder).putExtra("reviewRatingPoint", 4);
        ReviewPopupReviewActivity review = Robolectric.buildActivity(ReviewPopupReviewActivity.class, reviewIntent).setup().get();
        EditText text = review.findViewById(R.id.etReviewPopupReviewEdit);
        text.setText("맛있어요");
        // Any non-empty text makes the register view clickable.
        assertTrue(review.findViewById(R.id.clReviewPopupRegister).isClickable());
        text.setText("");
        // Clearing the text back to empty turns the register view off again, so the check follows
        // each change of the text.
        assertFalse(review.findViewById(R.id.clReviewPopupRegister).isClickable());
    }
}
