/*
 * Tests NetworkChecker.isConnectNetwork, which returns whether a request may go out and, offline,
 * shows a non-cancelable alert with text_alert_3. Online it returns true with no alert; with a
 * null context it returns false with no alert and no callback run. Offline is made by clearing the
 * shadow ConnectivityManager's active network. The positive button then runs the retry callback
 * once, the negative runs the cancel callback, and the form without a cancel callback only closes
 * the alert.
 */
package com.renrito.cupping.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renrito.cupping.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/** NetworkChecker lets a request go out only online; offline it offers to retry or cancel. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    private AppCompatActivity activity;
    /**
     * Arrays so the method references can count; JUnit makes a new instance for each test, so each
     * test starts from zero.
     */
    private final int[] retried = {0};
    private final int[] cancelled = {0};

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void onlineOrWithoutContextNoAlertIsShown() {
        // Robolectric's ConnectivityManager reports an active network by default, so this call
        // counts as online.
        assertTrue(NetworkChecker.isConnectNetwork(activity, this::retry));
        assertNull(ShadowDialog.getLatestDialog());
        // A null context yields false without an alert and without calling either callback.
        assertFalse(NetworkChecker.isConnectNetwork(null, this::retry, this::cancel));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, retried[0] + cancelled[0]);
    }

    @Test
    public void offlineAlertRetriesOrCancels() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the checker treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        // confirm runs the retry, once
        assertFalse(NetworkChecker.isConnectNetwork(activity, this::retry, this::cancel));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.text_alert_3), ErrorDialogTest.message(dialog));
        // Not cancelable, so back or an outside tap cannot close it: only the two buttons do.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, retried[0]);
        assertEquals(0, cancelled[0]);

        // cancel runs the cancel callback, not the retry
        NetworkChecker.isConnectNetwork(activity, this::retry, this::cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves the retry count at 1 and adds one cancel.
        assertEquals(1, retried[0]);
        assertEquals(1, cancelled[0]);

        // without a cancel callback, cancel only closes the alert
        NetworkChecker.isConnectNetwork(activity, this::retry);
        // Reassigned to the new alert; the earlier one is already closed.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, retried[0]);
        // Neither count moves: with no cancel callback given, cancel only closes the alert.
        assertEquals(1, cancelled[0]);
    }

    /**
     * Kotlin function types seen from Java must return Unit, hence Unit.INSTANCE.
     */
    private Unit retry() {
        retried[0]++;
        return Unit.INSTANCE;
    }

    private Unit cancel() {
        cancelled[0]++;
        return Unit.INSTANCE;
    }
}
