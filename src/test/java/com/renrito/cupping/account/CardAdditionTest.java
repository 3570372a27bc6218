package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.cardadditional.activity.CardAdditionalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card form as ActMember opens it; the add button stays off until every card field is valid, and the backend adds a personal and a company card. */
@RunWith(RobolectricTestRunner.class)
public class CardAdditionTest {

    private CardAdditionalActivity activity;

    private void type(int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    private View open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardAdditionalActivity.class)
                .putExtra("FB", "my").putExtra("from", "My Page");
        activity = Robolectric.buildActivity(CardAdditionalActivity.class, intent).setup().get();
        return activity.findViewById(CuppingViewIds.clCardAdditionalAddButton);
    }

    /** Types the number's groups of four, an expiry of 12/35, the birth date or business number and the password; agrees to all. */
    private void fill(String number, String birth) {
        int[] groups = {CuppingViewIds.etCardAdditionalNumberInput1, CuppingViewIds.etCardAdditionalNumberInput2,
                CuppingViewIds.etCardAdditionalNumberInput3, CuppingViewIds.etCardAdditionalNumberInput4};
        for (int i = 0; i < number.length() / 4; i++) type(groups[i], number.substring(i * 4, i * 4 + 4));
        type(CuppingViewIds.etCardAdditionalCardDueDateMonthInput, "12");
        type(CuppingViewIds.etCardAdditionalCardDueDateYearInput, "35");
        type(CuppingViewIds.etCardAdditionalBirthDateInput, birth);
        type(CuppingViewIds.etCardAdditionalCardPWInput, "12");
        activity.findViewById(CuppingViewIds.btnCardAdditionalAgreementAll).performClick();
    }

    @Test
    public void addButtonWaitsForValidFieldsThenPersonalAndCompanyCardsAreAdded() {
        TestBackend.signUp(RuntimeEnvironment.getApplication(), "card");
        View add = open();
        fill("941012345678", "030517");                        // born in 2003: sent as typed, zero first
        type(CuppingViewIds.etCardAdditionalCardPWInput, "05"); // password digits that begin with zero
        assertFalse(add.isClickable());                        // fourth group missing

        type(CuppingViewIds.etCardAdditionalNumberInput4, "9012");
        assertTrue(add.isClickable());

        type(CuppingViewIds.etCardAdditionalCardDueDateYearInput, "20");
        assertFalse(add.isClickable());                        // expiry in the past
        type(CuppingViewIds.etCardAdditionalCardDueDateYearInput, "35");
        add.performClick();
        TestWait.until(activity::isFinishing);                 // the backend took the card

        add = open();
        activity.findViewById(CuppingViewIds.btnCardAdditionalCardKind2).performClick();
        fill("5500123456782222", "2208162517");                // a company card's business number
        add.performClick();
        TestWait.until(activity::isFinishing);
        JsonObject wallet = JsonParser.parseString(TestBackend.call(RuntimeEnvironment.getApplication(), "GET",
                TestBackend.use().ticketUrl() + "/my/wallets", null)).getAsJsonObject();
        assertEquals(2, wallet.getAsJsonObject("data").getAsJsonArray("cards").size());
    }
}
