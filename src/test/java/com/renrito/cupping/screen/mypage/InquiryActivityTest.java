/*
 * Taps InquiryActivity's confirm three times: with nothing entered the dialog shows
 * inquiry_subject_hint, with only a subject it shows inquiry_contents_empty_msg, and with both
 * fields filled the inquiry is sent and text_setting_15 is shown, whose positive button ends the
 * screen with RESULT_OK. It first checks the toolbar: the action bar title is empty while
 * tbInquiry shows "1:1 문의".
 */
package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.mypage.inquiry.activity.InquiryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An inquiry needs a subject and contents; once sent it closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class InquiryActivityTest {

    @Test
    public void inquiryChecksBothFieldsThenSends() {
        TestBackend.use();
        TestBackend.signUp(RuntimeEnvironment.getApplication(), "inquiry");
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        // the bar's title once, beside the back button, not the app's name
        assertEquals("", activity.getSupportActionBar().getTitle().toString());
        // findText searches tbInquiry for the title text, and isShown requires it to be visible on
        // screen.
        assertTrue(TestWait.findText(activity.findViewById(R.id.tbInquiry), "1:1 문의").isShown());

        TestWait.click(activity.findViewById(R.id.tvInquiryConfirm));
        assertEquals(activity.getString(R.string.inquiry_subject_hint), CouponActivityTest.message(latest()));

        ((EditText) activity.findViewById(R.id.etInquirySubject)).setText("배달 문의");
        TestWait.click(activity.findViewById(R.id.tvInquiryConfirm));
        assertEquals(activity.getString(R.string.inquiry_contents_empty_msg), CouponActivityTest.message(latest()));

        ((EditText) activity.findViewById(R.id.etInquiryContents)).setText("주문이 늦어요");
        // The previous validation dialog stays the latest until the send's answer arrives, so it
        // is kept to wait for a different one.
        AlertDialog before = latest();
        TestWait.click(activity.findViewById(R.id.tvInquiryConfirm));
        TestWait.until(() -> latest() != before);
        assertEquals(activity.getString(R.string.text_setting_15), CouponActivityTest.message(latest()));
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button, which sets the result and finishes the
        // activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * The cast throws ClassCastException if the latest dialog is not an AppCompat AlertDialog, and
     * null is returned when no dialog has been shown.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
