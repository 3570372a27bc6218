/*
 * Runs JoinFormValidator against a bare AppCompatActivity with hand-built views: an EditText
 * inside a TextInputLayout, a 1x1 divider and an error TextView. Each helper sets the field text
 * and calls one check. The tests read the boolean result and, after some rejections, the message
 * the validator wrote into the error view.
 */
package com.renrito.cupping.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.renrito.cupping.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-up and password-change rules that JoinFormValidator applies. */
@RunWith(RobolectricTestRunner.class)
public class JoinFormValidatorTest {

    private AppCompatActivity activity;
    private EditText field;
    private TextView error;
    private JoinFormValidator validator;

    @Before
    public void setUp() {
        // Only create() runs, not the full lifecycle; AppTheme is set before any view is built,
        // because TextInputLayout needs an app theme to inflate.
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        TextInputLayout layout = new TextInputLayout(activity);
        field = new EditText(activity);
        // The field is placed inside the layout, as it would be in a form.
        layout.addView(field);
        View divider = new View(activity);
        divider.setLayoutParams(new android.view.ViewGroup.LayoutParams(1, 1));
        error = new TextView(activity);
        validator = new JoinFormValidator(activity, layout, field, divider, error);
    }

    /**
     * Both helpers share one field, so each call replaces the previous text.
     */
    private boolean pw(String text) {
        field.setText(text);
        return validator.checkPw();
    }

    private boolean name(String text) {
        field.setText(text);
        return validator.checkName();
    }

    @Test
    public void passwordNeedsEightToFifteenWithDigitLetterAndSymbol() {
        assertTrue(pw("abc12345!"));
        // The trailing numbers are character counts: 16 is one over the maximum of 15, and 7 is
        // one under the minimum of 8.
        assertFalse(pw("abc1234!1234567x"));            // 16
        assertFalse(pw("ab1!xyz"));                     // 7
        assertFalse(pw("abcdefgh1"));                   // no symbol
        // The error view keeps only the latest message, so each check reads the text of the call
        // just before it: text_join_17 after the missing symbol.
        assertEquals(activity.getString(R.string.text_join_17), error.getText().toString());
        assertFalse(pw("abc 12345!"));
        assertEquals(activity.getString(R.string.text_join_18), error.getText().toString());
        assertFalse(pw("aaa12345!"));                   // same character three times
        assertEquals(activity.getString(R.string.text_join_20), error.getText().toString());
        // An empty password is rejected as well.
        assertFalse(pw(""));
    }

    @Test
    public void nameIsHangulOrLatinOnlyWithinFourToThirtyBytes() {
        // Length counts bytes, with each Hangul syllable counting 2 as the inline counts show. So
        // 홍길동 is 6 and passes, while 홍 is 2 and Hon is 3, both under the minimum of 4.
        assertTrue(name("홍길동"));
        assertTrue(name("Hong"));
        assertFalse(name("Hon"));                      // 3 bytes
        assertFalse(name("홍"));                        // 2 bytes
        assertFalse(name("Hong길동"));                  // mixed scripts
        assertFalse(name("Hong1"));
        // text_join_23 is the message left after a name with a digit.
        assertEquals(activity.getString(R.string.text_join_23), error.getText().toString());
        // 31 Latin letters make 31 bytes, one over the maximum of 30.
        assertFalse(name("abcdefghijklmnopqrstuvwxyzabcde")); // 31 bytes
    }
}
