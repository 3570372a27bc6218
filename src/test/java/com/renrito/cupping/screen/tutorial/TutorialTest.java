/*
 * Builds ActTutorial with a CLEAR_TOP intent and pages through its six-page ViewPager. It checks
 * that the login button is hidden on page index 4 and visible on the last, index 5. Clicking that
 * button starts ActLogin, and feeding back RESULT_OK makes the tutorial start MainActivity and
 * finish itself.
 */
package com.renrito.cupping.screen.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renrito.cupping.R;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.tutorial.activity.ActTutorial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tutorial pages; the login button of the last page opens the login, and a login goes on to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void lastPageLoginOpensLoginThenMainTabs() {
        // the splash's intent for the tutorial
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActTutorial.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActTutorial tutorial = Robolectric.buildActivity(ActTutorial.class, intent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.vpTutorial);
        View login = tutorial.findViewById(R.id.tvLogin);
        // Six pages put the last at index 5, so 4 is the one just before it.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        assertEquals(View.GONE, login.getVisibility());
        pager.setCurrentItem(5);
        assertEquals(View.VISIBLE, login.getVisibility());

        TestWait.click(login);
        // The login intent is popped so it can be passed back to receiveResult as the request
        // being answered.
        Intent loginIntent = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), loginIntent.getComponent().getClassName());
        // Delivers RESULT_OK as if login returned; the next intent started is expected to open
        // MainActivity.
        shadowOf(tutorial).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the tutorial closes itself after starting the main screen.
        assertTrue(tutorial.isFinishing());
    }
}
