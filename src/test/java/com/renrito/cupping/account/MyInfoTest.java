/*
 * Tests the my-info screen ActMember against the test backend. openLoaded builds the screen and
 * waits until the name text is filled, which marks the profile as loaded, so each test first
 * prepares its member at the backend. One case checks the name, two added cards, the phone-check
 * link and removing a card, with the backend's wallet left holding one. Another sets a
 * business-number cash receipt and a new password, then confirms both at the backend. The last
 * logs out and checks the stored flag, main and the old session's reply.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActMember;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My info (ActMember, as the my-page tab starts it) with AccountPresenterImpl, and its logout. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so the backend is in use before any member is made or screen built.
     */
    @Before
    public void backend() {
        TestBackend.use();
    }

    private ActMember openLoaded() {
        ActMember screen = Robolectric.buildActivity(ActMember.class, new Intent(app, ActMember.class)).setup().get();
        TextView name = screen.findViewById(R.id.tvName);
        // An empty name means the profile has not arrived yet.
        TestWait.until(() -> name.getText().length() > 0);
        return screen;
    }

    /**
     * Adds a card at the delivery backend's /my/paymethods with fixed expiry, birth and pass
     * fields, varying only the number; returns the raw reply.
     */
    private String addCard(String number) {
        return TestBackend.call(app, "POST", TestBackend.use().deliveryUrl() + "/my/paymethods",
                "number=" + number + "&validYear=35&validMonth=12&birth=900101&pass=12&type=1");
    }

    @Test
    public void showsProfileOpensPhoneCheckAndRemovesACard() {
        TestBackend.signUp(app, "myinfo");
        // The last four digits, 1111 here and 2222 next, tell the two cards apart once one is
        // removed.
        addCard("9410123456781111");
        addCard("5500123456782222");
        ActMember screen = openLoaded();
        assertEquals("myinfo", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        LinearLayout cards = screen.findViewById(R.id.ll_card_group);
        TestWait.until(() -> cards.getChildCount() == 2);

        // not yet certified: the button opens the phone check page that GET /me links
        TestWait.click(screen.findViewById(R.id.tv_mobile_certification));
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith("/pages/mobile-auth"));

        // The remaining row must then be the card ending 2222, so the removed first row held the
        // 1111 card.
        TestWait.click(cards.getChildAt(0).findViewById(R.id.btn_card_remove));
        TestWait.until(() -> cards.getChildCount() == 1);
        assertEquals("2222", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_last_num)).getText().toString());
        // Cards were added at the delivery backend but the wallet is read at the ticket backend,
        // so both must agree on one card left.
        JsonObject wallet = JsonParser.parseString(TestBackend.call(app, "GET", TestBackend.use().ticketUrl() + "/my/wallets", null)).getAsJsonObject();
        assertEquals(1, wallet.getAsJsonObject("data").getAsJsonArray("cards").size());
    }

    @Test
    public void passwordAndCashReceiptChangeReachTheBackend() {
        String id = AccountSteps.newEmailMember("myinfo");
        AccountSteps.signIn(id, AccountSteps.PASSWORD);
        ActMember screen = openLoaded();
        ((RadioGroup) screen.findViewById(R.id.rgCashreceipt)).check(R.id.rb_button2);
        EditText number = screen.findViewById(R.id.etPhone);
        number.setText("12");   // no business number: the save button stays off
        // tag_cashreceipt on the confirm view records whether the receipt number is acceptable;
        // two digits must leave it FALSE.
        assertEquals(Boolean.FALSE, screen.findViewById(R.id.tvConfirm).getTag(R.id.tag_cashreceipt));
        // Ten digits: the number the backend must end up holding.
        number.setText("1234567890");
        EditText current = screen.findViewById(R.id.et_current);
        EditText fresh = screen.findViewById(R.id.et_password);
        current.requestFocus();
        current.setText(AccountSteps.PASSWORD);
        fresh.requestFocus();   // leaving the field has the backend confirm the current password
        // current's tag_id_arg1 turns TRUE once the backend confirms the password; the test waits
        // for it before saving.
        TestWait.until(() -> Boolean.TRUE.equals(current.getTag(R.id.tag_id_arg1)));
        fresh.setText("second2pass!");
        ((EditText) screen.findViewById(R.id.et_password2)).setText("second2pass!");
        screen.findViewById(R.id.tvConfirm).performClick();

        TestWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("저장되었습니다.", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        // Signing in with the new password must give result code 1, so the change reached the
        // backend.
        assertEquals(1, AccountSteps.signIn(id, "second2pass!").getAsJsonObject("result").get("code").getAsInt());
        JsonObject receipt = AccountSteps.me().getAsJsonObject("data").getAsJsonObject("cashReceipt");
        assertEquals("2", receipt.get("type").getAsString());
        assertEquals("1234567890", receipt.get("number").getAsString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensMain() {
        TestBackend.signUp(app, "logout");
        ActMember screen = openLoaded();
        TestWait.click(screen.findViewById(R.id.tvLogout));

        TestWait.until(screen::isFinishing);
        // The stored login flag must drop to 0, and the backend must answer the old session with
        // code 903.
        assertEquals(0, PreferenceStore.getPreferencesInt(app, "IS_LOGIN", "WMPO"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(903, AccountSteps.meCode());
    }
}
