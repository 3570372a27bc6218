/*
 * Drives MainActivity's start-up popups from JSON and flags written to the "WMPO" preferences
 * before the activity is built: the app update dialog, the event popup, the dormant member's
 * release and password change, and the favourites-to-regulars dialog. Each test seeds the backend
 * with TestBackend.use(), saves an address through HomeBackend.saveAddress, takes the part of GET
 * /init it needs (popup, member or likePopup) and stores it under the key the app reads, so every
 * preference write has to come before buildActivity. The chain is followed by clicking dialog
 * buttons, or by building the next activity from the intent the previous one recorded and passing
 * its result code back by hand with receiveResult. What the backend kept is read back afterwards
 * through GET /me and GET /my/favorite-stores.
 */
package com.renrito.cupping.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.core.member.DormancyActivity;
import com.renrito.cupping.core.member.DormancyPwActivity;
import com.renrito.cupping.network.response.AppUpdate;
import com.renrito.cupping.network.response.MemberInfo;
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
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The start-up popups run from the stored init values, one after the other. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupChainTest {

    /**
     * "Later" on the update dialog stores today's date as SKIPPED_UPDATE_TIME and the chain goes
     * on to EventPopupActivity; the popup's stop button then stores today and the popup's
     * expireTerm.
     */
    @Test
    public void laterOnUpdateStoresSkipDayThenEventPopupHidesForTerm() {
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        HomeBackend.saveAddress(app);
        // Only the title and message are set; the JSON of this object under APP_UPDATE is what
        // makes the update dialog appear.
        AppUpdate update = new AppUpdate();
        update.setTitle("업데이트");
        update.setMessage("새 버전이 있습니다.");
        PreferenceStore.setPreferencesString(app, "APP_UPDATE", new Gson().toJson(update), "WMPO");
        // The popup comes from the backend's own /init answer, so the imageUrl and expireTerm
        // compared further down are whatever the backend seeds, not values fixed in this test.
        ResPopup popup = new Gson().fromJson(HomeBackend.ticket(app, "GET", "/init").getAsJsonObject("data")
            .getAsJsonObject("popup"), ResPopup.class);
        PreferenceStore.setPreferencesString(app, "POPUPS", new Gson().toJson(popup), "WMPO");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The update dialog is an AppCompat AlertDialog, and its negative button is the "later"
        // choice.
        TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the click, storing the skip day and
        // starting the next activity, before anything is asserted.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The same yyyyMMdd pattern and default locale are used, so the comparison holds as long
        // as the app formats the day this way, eight digits: year, month, day.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(today, PreferenceStore.getPreferencesString(app, "SKIPPED_UPDATE_TIME", "WMPO"));
        // getNextStartedActivity takes the intent off the recorded queue, so the following asserts
        // and the build of EventPopupActivity all work on this one intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EventPopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(popup.imageUrl, next.getStringExtra("eventPopupUrl"));

        // The main activity only records the start, so EventPopupActivity is built separately from
        // that recorded intent.
        EventPopupActivity eventPopup = Robolectric.buildActivity(EventPopupActivity.class, next).setup().get();
        // The stop button ends the popup with RESULT_CANCELED and stores both the day and the term
        // during which the popup stays hidden.
        eventPopup.findViewById(R.id.tvEventPopupStop).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(eventPopup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eventPopup).getResultCode());
        assertEquals(today, PreferenceStore.getPreferencesString(app, "SKIPPED_EVENT_POPUP_TIME", "WMPO"));
        assertEquals(popup.expireTerm, PreferenceStore.getPreferencesInt(app, "EVENT_POPUP_EXPIRE_TERM", "WMPO"));
    }

    /** "Later" was pressed earlier today: no update dialog, and the chain goes on to the event popup. */
    @Test
    public void updateSkippedTodayGoesOnToTheEventPopup() {
        // Both APP_UPDATE and a skip day equal to today are stored, so the update check is passed
        // over and the first recorded start is the event popup.
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        HomeBackend.saveAddress(app);
        PreferenceStore.setPreferencesString(app, "APP_UPDATE", new Gson().toJson(new AppUpdate()), "WMPO");
        PreferenceStore.setPreferencesString(app, "SKIPPED_UPDATE_TIME", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()), "WMPO");
        // Here the popup JSON is stored as the backend sent it, without a round trip through
        // ResPopup.
        PreferenceStore.setPreferencesString(app, "POPUPS",
            HomeBackend.ticket(app, "GET", "/init").getAsJsonObject("data").getAsJsonObject("popup").toString(), "WMPO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line still returns it.
        TestWait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EventPopupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on the popup's image opens its landing page, the event, in the app's web view. */
    @Test
    public void eventPopupImageOpensTheEventPage() {
        // No APP_UPDATE is stored in this test, so the first start expected from the main activity
        // is the event popup.
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        HomeBackend.saveAddress(app);
        PreferenceStore.setPreferencesString(app, "POPUPS",
            HomeBackend.ticket(app, "GET", "/init").getAsJsonObject("data").getAsJsonObject("popup").toString(), "WMPO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        TestWait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        EventPopupActivity eventPopup = Robolectric.buildActivity(EventPopupActivity.class, next).setup().get();
        // Tapping the image card sets the popup's result code, which is then handed back to the
        // main activity together with the original intent.
        eventPopup.findViewById(R.id.cvEventPopupItem).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // receiveResult calls the main activity's result handling with the popup's code, and that
        // handling is what starts the landing page.
        shadowOf(main).receiveResult(next, shadowOf(eventPopup).getResultCode(), null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url extra ends with the event page path for event 0, the event the seeded popup
        // points to.
        assertTrue(page.getStringExtra("url").endsWith("/pages/events/0"));
    }

    /** The seeded dormant member also has to change the password: release, then new password, then the chain goes on. */
    @Test
    public void dormantMemberIsReleasedThenChangesPasswordAndTheChainGoesOn() {
        // The member has to be signed in before GET /init, otherwise the member part of the answer
        // would not be this dormant one.
        TestBackend.use();
        Context app = RuntimeEnvironment.getApplication();
        HomeBackend.saveAddress(app);
        HomeBackend.signInDormant(app);
        // The member object from /init is stored under MEMBER; it is what makes the main activity
        // start DormancyActivity first.
        MemberInfo member = new Gson().fromJson(HomeBackend.ticket(app, "GET", "/init").getAsJsonObject("data").get("member"), MemberInfo.class);
        PreferenceStore.setPreferencesString(app, "MEMBER", new Gson().toJson(member), "WMPO");
        // An empty AppUpdate is stored so that, once the dormancy steps finish, the update dialog
        // follows as the last step.
        PreferenceStore.setPreferencesString(app, "APP_UPDATE", new Gson().toJson(new AppUpdate()), "WMPO");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        TestWait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dormancy = shadowOf(main).getNextStartedActivity();
        assertEquals(DormancyActivity.class.getName(), dormancy.getComponent().getClassName());
        // The id extra carries the member's login, so the release screen knows which account to
        // reactivate.
        assertEquals("drowsy@example.com", dormancy.getStringExtra("id"));
        DormancyActivity dormant = Robolectric.buildActivity(DormancyActivity.class, dormancy).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click guard's first 600 ms
        dormant.findViewById(R.id.tvConfirm).performClick();
        TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pw = shadowOf(dormant).getNextStartedActivity();
        assertEquals(DormancyPwActivity.class.getName(), pw.getComponent().getClassName());
        assertEquals(1, me(app).get("isActive").getAsInt());

        // The current password goes into etPassword1 and the new one, twice, into etPassword2 and
        // etPassword3.
        DormancyPwActivity change = Robolectric.buildActivity(DormancyPwActivity.class, pw).setup().get();
        EditText current = change.findViewById(R.id.etPassword1);
        current.requestFocus();
        current.setText("password7");
        change.findViewById(R.id.etPassword2).requestFocus(); // leaving the field checks the current password
        ((EditText) change.findViewById(R.id.etPassword2)).setText("newpass7!");
        ((EditText) change.findViewById(R.id.etPassword3)).setText("newpass7!");
        // The one-second idle lets the posted password check finish and the click guard's delay
        // pass before the confirm tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        change.findViewById(R.id.tvConfirm).performClick();
        // The confirmation is a custom dialog found by its btn_ok view, not an AlertDialog, so the
        // wait checks for that view.
        TestWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(change.isFinishing());
        // A successful change is seen on the backend as isValidAuth 1 for this member.
        assertEquals(1, me(app).get("isValidAuth").getAsInt());

        // Results go back in reverse order: the password screen's code to the release screen,
        // which then finishes, and the release screen's code to the main activity, which resumes
        // the chain.
        shadowOf(dormant).receiveResult(pw, shadowOf(change).getResultCode(), null);
        assertTrue(dormant.isFinishing());
        shadowOf(main).receiveResult(dormancy, shadowOf(dormant).getResultCode(), null);
        TestWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // the app update popup follows
    }

    /** OK on the favourites-to-regulars dialog: PUT /my/favorite-stores turns the favourites into regular stores. */
    @Test
    public void favouritesToRegularsOkMovesFavouritesToRegulars() {
        // OK sends PUT /my/favorite-stores, so the favourite list (type 1) empties and both stores
        // show up as regulars (type 2).
        Context app = RuntimeEnvironment.getApplication();
        Dialog dialog = homeWithFavouritesDialog(app);
        TestWait.click(dialog.findViewById(R.id.tvDlgOkBtn));
        TestWait.until(() -> stores(app, 1).size() == 0);
        assertEquals(2, stores(app, 2).size());
    }

    /** Cancel: DELETE /my/favorite-stores drops the favourites, and no regular store is made. */
    @Test
    public void favouritesToRegularsCancelRemovesFavourites() {
        // Cancel sends DELETE /my/favorite-stores, so the favourites are gone and the regular list
        // stays at zero.
        Context app = RuntimeEnvironment.getApplication();
        Dialog dialog = homeWithFavouritesDialog(app);
        TestWait.click(dialog.findViewById(R.id.tvDlgCancelBtn));
        TestWait.until(() -> stores(app, 1).size() == 0);
        assertEquals(0, stores(app, 2).size());
    }

    /** A new member with two favourite stores; init's likePopup stored as the splash keeps it; the home tab's dialog. */
    private static Dialog homeWithFavouritesDialog(Context app) {
        // TestBackend.use() is called here because both favourites tests go straight to this
        // helper.
        TestBackend.use();
        HomeBackend.saveAddress(app);
        TestBackend.signUp(app, "fav");
        // type=1&like=true marks stores 3 and 4 as favourites, giving the two stores the OK test
        // later counts as regulars.
        HomeBackend.delivery(app, "POST", "/stores/3/like", "type=1&like=true");
        HomeBackend.delivery(app, "POST", "/stores/4/like", "type=1&like=true");
        // likePopup is read from /init after the likes so it reflects the two favourites, and it
        // is stored as a boolean under LIKE_POPUP before the main activity is built.
        boolean likePopup = HomeBackend.ticket(app, "GET", "/init").getAsJsonObject("data").get("likePopup").getAsBoolean();
        PreferenceStore.setPreferencesBoolean(app, "LIKE_POPUP", likePopup, "WMPO");
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // The favourites dialog is a custom dialog recognised by its tvDlgOkBtn view.
        TestWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgOkBtn) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The member's favourite (type 1) or regular (type 2) stores on the backend. */
    private static JsonArray stores(Context app, int type) {
        // Returns data.stores of GET /my/favorite-stores for the given type, 1 for favourites and
        // 2 for regulars.
        return HomeBackend.delivery(app, "GET", "/my/favorite-stores?type=" + type, null).getAsJsonObject("data").getAsJsonArray("stores");
    }

    /**
     * Returns the data object of GET /me, from which the dormancy test reads isActive and
     * isValidAuth.
     */
    private static JsonObject me(Context app) {
        return HomeBackend.ticket(app, "GET", "/me").getAsJsonObject("data");
    }
}
