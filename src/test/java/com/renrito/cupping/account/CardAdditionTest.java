package com.renrito.cupping.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.screen.cardadditional.activity.CardAdditionalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the card form as ActMember opens it; the add button stays off until every card field is valid. */
@RunWith(RobolectricTestRunner.class)
public class CardAdditionTest {

    private CardAdditionalActivity activity;

    private void type(int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void missingNumberGroupOrPastExpiryKeepsTheAddButtonOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardAdditionalActivity.class)
                .putExtra("FB", "my").putExtra("from", "My Page");
        activity = Robolectric.buildActivity(CardAdditionalActivity.class, intent).setup().get();
        View add = activity.findViewById(CuppingViewIds.clCardAdditionalAddButton);

        type(CuppingViewIds.etCardAdditionalNumberInput1, "9410");
        type(CuppingViewIds.etCardAdditionalNumberInput2, "1234");
        type(CuppingViewIds.etCardAdditionalNumberInput3, "5678");
        type(CuppingViewIds.etCardAdditionalCardDueDateMonthInput, "12");
        type(CuppingViewIds.etCardAdditionalCardDueDateYearInput, "35");
        type(CuppingViewIds.etCardAdditionalBirthDateInput, "900101");
        type(CuppingViewIds.etCardAdditionalCardPWInput, "12");
        activity.findViewById(CuppingViewIds.btnCardAdditionalAgreementAll).performClick();
        assertFalse(add.isClickable());                        // fourth group missing

        type(CuppingViewIds.etCardAdditionalNumberInput4, "9012");
        assertTrue(add.isClickable());

        type(CuppingViewIds.etCardAdditionalCardDueDateYearInput, "20");
        assertFalse(add.isClickable());                        // expiry in the past
    }
}
