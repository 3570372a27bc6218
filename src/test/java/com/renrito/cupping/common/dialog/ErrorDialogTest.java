/*
 * Calls ErrorDialog.showErrorMessage on a plain AppCompatActivity and reads the newest dialog
 * through ShadowDialog. With a null message the common text_alert_4 text must show. The dismiss
 * callback must run once, and only after the positive button is pressed and the main looper idled.
 * A message of its own must show unchanged. The static message helper is shared with
 * NetworkCheckerTest.
 */
package com.renrito.cupping.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renrito.cupping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/** A request that fails shows ErrorDialog's message; closing it runs the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

    @Test
    public void failedRequestShowsErrorMessageAndRunsDismissCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array so the lambda can count; locals a lambda captures must be
        // effectively final.
        int[] dismissed = {0};

        // the screens pass no message: the common error text is shown
        ErrorDialog.showErrorMessage(activity, null, () -> { dismissed[0]++; return Unit.INSTANCE; });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.text_alert_4), message(dialog));
        assertEquals(0, dismissed[0]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the main looper's queued tasks, so the dismissal and its callback have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);

        // a message of its own is shown as it is
        ErrorDialog.showErrorMessage(activity, "리뷰 등록 실패", () -> null);
        assertEquals("리뷰 등록 실패", message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    /**
     * Reads the framework message view, android.R.id.message, which AlertDialog uses to show its
     * message.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
