/*
 * Checks when the terms screen marks its confirm view as ready, read from its tag_id_arg1 tag.
 * Checking all five items one at a time must set the tag TRUE. Unchecking the GPS item must set it
 * FALSE. Check-all, tapped with four of five checked, must set it TRUE again, so check-all checks
 * every item rather than toggling them all off.
 */
package com.renrito.cupping.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.renrito.cupping.R;
import com.renrito.cupping.screen.member.activity.ActUseTerms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms screen as ActLogin opens it after result 302; confirm counts only when all five are checked. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void confirmOnlyWhenAllFiveAreChecked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActUseTerms.class)
                .putExtra("division", 2).putExtra("loginId", "kakao@example.com").putExtra("snsUserKey", "k-terms");
        ActUseTerms activity = Robolectric.buildActivity(ActUseTerms.class, intent).setup().get();
        View confirm = activity.findViewById(R.id.tvConfirm);
        // Each view toggles one item; the tag only turns TRUE once the fifth is checked.
        int[] items = {R.id.ivCheckAge, R.id.ivCheckService, R.id.ivCheckPrivate, R.id.ivCheckTransaction, R.id.ivCheckGPS};
        for (int id : items) {
            activity.findViewById(id).performClick();
        }
        assertEquals(Boolean.TRUE, confirm.getTag(R.id.tag_id_arg1));
        // A second tap on an item unchecks it, which is enough to turn confirm off.
        activity.findViewById(R.id.ivCheckGPS).performClick();
        assertEquals(Boolean.FALSE, confirm.getTag(R.id.tag_id_arg1));
        activity.findViewById(R.id.tvCheckAll).performClick();
        assertEquals(Boolean.TRUE, confirm.getTag(R.id.tag_id_arg1));
    }
}
