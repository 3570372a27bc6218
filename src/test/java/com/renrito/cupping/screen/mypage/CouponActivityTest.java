/*
 * Opens CouponActivity for a signed-up member and follows its list and its code field. The list
 * rvCoupon starts with two rows, a count row and an EMPTY row; an empty code shows no dialog; the
 * first registration shows a dialog naming the coupon, and after its OK the second row becomes
 * CONTENT while the count stays 2; a second try of the same code shows the backend's refusal and
 * clears the field. message() reads an AlertDialog's text and is also used by InquiryActivityTest.
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.coupon.list.model.CouponListItem;
import com.renrito.cupping.screen.coupon.activity.CouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The coupon box lists my coupons; a code registers once, the backend refuses it again. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Test
    public void registeringACodeAddsItAndASecondTryGetsTheBackendsMessage() {
        TestBackend.use();
        TestBackend.signUp(RuntimeEnvironment.getApplication(), "coupon");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(CuppingViewIds.rvCoupon);
        // count row and the empty row
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Index 1 is the row below the count row, which has the EMPTY type while the member holds
        // no coupon.
        assertEquals(CouponListItem.EMPTY, list.getAdapter().getItemViewType(1));

        // an empty code is refused before any request
        register(activity, "");
        // Still null, since no dialog has been shown in this test yet.
        assertNull(ShadowDialog.getLatestDialog());

        register(activity, "WELCOME2024");
        TestWait.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\"웰컴 3,000원 할인\" 쿠폰이 쿠폰함에 담겼습니다.", message(done));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The count stays at 2 because the coupon row takes the place of the empty row.
        TestWait.until(() -> list.getAdapter().getItemViewType(1) == CouponListItem.CONTENT);
        assertEquals(2, list.getAdapter().getItemCount());

        register(activity, "WELCOME2024");
        // The refusal is a new dialog instance, so the wait compares with the success dialog by
        // identity.
        TestWait.until(() -> ShadowDialog.getLatestDialog() != done);
        assertEquals("이미 보유한 쿠폰입니다.", message((AlertDialog) ShadowDialog.getLatestDialog()));
        // After the refusal the code field is cleared.
        assertEquals("", ((EditText) activity.findViewById(CuppingViewIds.etCoupon)).getText().toString());
    }

    /**
     * Types the code and taps tvRegister; an empty code is refused before any request is sent.
     */
    private static void register(CouponActivity activity, String code) {
        ((EditText) activity.findViewById(CuppingViewIds.etCoupon)).setText(code);
        TestWait.click(activity.findViewById(CuppingViewIds.tvRegister));
    }

    /**
     * Reads the android.R.id.message TextView of an AlertDialog; it is package-visible so
     * InquiryActivityTest can use it too.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
