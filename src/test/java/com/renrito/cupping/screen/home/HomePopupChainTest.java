package com.renrito.cupping.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.network.response.AppUpdate;
import com.renrito.cupping.network.response.ResPopup;
import com.renrito.cupping.screen.home.eventpopup.activity.EventPopupActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** J24: the start-up popups run from the stored init values, one after the other. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupChainTest {

    @Test
    public void laterOnUpdateStoresSkipDayThenEventPopupHidesForTerm() {
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        HomeBackend.saveAddress(app);
        AppUpdate update = new AppUpdate();
        update.setTitle("업데이트");
        update.setMessage("새 버전이 있습니다.");
        PreferenceStore.setPreferencesString(app, "APP_UPDATE", new Gson().toJson(update), "WMPO");
        ResPopup popup = new Gson().fromJson(HomeBackend.ticket(app, "GET", "/init").getAsJsonObject("data")
            .getAsJsonObject("popup"), ResPopup.class);
        PreferenceStore.setPreferencesString(app, "POPUPS", new Gson().toJson(popup), "WMPO");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(today, PreferenceStore.getPreferencesString(app, "SKIPPED_UPDATE_TIME", "WMPO"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EventPopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(popup.imageUrl, next.getStringExtra("eventPopupUrl"));

        EventPopupActivity eventPopup = Robolectric.buildActivity(EventPopupActivity.class, next).setup().get();
        eventPopup.findViewById(R.id.tvEventPopupStop).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(eventPopup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eventPopup).getResultCode());
        assertEquals(today, PreferenceStore.getPreferencesString(app, "SKIPPED_EVENT_POPUP_TIME", "WMPO"));
        assertEquals(popup.expireTerm, PreferenceStore.getPreferencesInt(app, "EVENT_POPUP_EXPIRE_TERM", "WMPO"));
    }
}
