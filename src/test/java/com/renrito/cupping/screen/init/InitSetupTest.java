/*
 * Steps through InitActivity, built from the intent TestWait.splashNext gives for a device that
 * has not been set up, carrying a deep link: the guide dialog's confirm, the location permission
 * answered as granted, and the push consent's agree. The setup then starts AddressSearchActivity
 * with initializeAddress set and the deep link passed on unchanged, and finishes itself. The
 * checks cover both sides: ENABLE_PUSH 1 and IS_INITIALIZE in the app's preferences, and
 * enablePush 1 in the backend's /init answer.
 */
package com.renrito.cupping.screen.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonParser;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The first-run setup after the splash: guide, location prompt, push consent PUT, then the address search. */
@RunWith(RobolectricTestRunner.class)
public class InitSetupTest {

    @Test
    public void pushConsentIsSentAndSetupGoesOnToAddressSearch() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.use();
        String link = "cupping://doCommand?type=4&value1=4";
        // The second argument to splashNext is passed as it stands; the deep link is the value
        // expected back on the address search intent.
        InitActivity init = Robolectric.buildActivity(InitActivity.class, TestWait.splashNext(app, "3e1f0a7c55d2b948", link)).setup().get();

        // The first dialog is the guide, closed by its tvConfirm view, which leads to the location
        // permission request.
        TestWait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        // the system's location prompt, answered with "allow"
        ShadowActivity.PermissionsRequest request = shadowOf(init).getLastRequestedPermission();
        // The request code and permission names are taken from the recorded request so the
        // activity recognises the answer; two grant results are given, one for each of two
        // requested permissions.
        init.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // tvAgree on the push dialog sends the consent PUT and moves the setup on to the address
        // search.
        TestWait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree));
        TestWait.until(() -> shadowOf(init).peekNextStartedActivity() != null);

        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("initializeAddress", false));
        // The deep link travels on to the address search so it can be opened once an address is
        // set.
        assertEquals(link, next.getStringExtra("deeplink"));
        assertTrue(init.isFinishing());
        assertEquals(1, PreferenceStore.getPreferencesInt(app, "ENABLE_PUSH", PreferenceStore.PREF_NAME));
        assertTrue(PreferenceStore.getPreferencesBoolean(app, "IS_INITIALIZE", PreferenceStore.PREF_NAME));
        // the backend keeps the consent on the device's session
        String init2 = TestBackend.call(app, "GET", TestBackend.use().ticketUrl() + "/init", null);
        // enablePush 1 in GET /init shows the PUT reached the backend, not only the local
        // ENABLE_PUSH value.
        assertEquals(1, JsonParser.parseString(init2).getAsJsonObject().getAsJsonObject("data").get("enablePush").getAsInt());
    }
}
