package com.renrito.cupping.screen.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.R;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.TestWait;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.coupon.activity.CouponActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.mypage.settings.activity.SettingsActivity;
import com.renrito.cupping.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The my-page tab of MainActivity shows GET /mypage (again when chosen again or come back to) and leads to the pages it names. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTabTest {

    @Before
    public void backend() {
        TestBackend.use();
    }

    @Test
    public void myPageTabShowsMyInfoAndOpensCouponsAndSettings() {
        TestBackend.signUp(RuntimeEnvironment.getApplication(), "mypage");
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvMyPage);
        // my info, banners, notices
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View info = firstRow(list);
        assertEquals("0", coupons(list));

        TestWait.click(info.findViewById(CuppingViewIds.incMyPageCoupon));
        assertEquals(CouponActivity.class.getName(), next(activity).getComponent().getClassName());
        TestWait.click(activity.findViewById(R.id.tvMyPageSettings));
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());

        // a coupon registered meanwhile: choosing the tab again shows the new count
        TestBackend.call(activity, "POST", TestBackend.use().deliveryUrl() + "/my/coupons", "code=WELCOME2024");
        activity.findViewById(R.id.navigation_notification_center).performClick();
        activity.findViewById(R.id.navigation_my_page).performClick();
        TestWait.until(() -> "1".equals(coupons(list)));

        // one more registered while a screen opened over the tab: coming back shows it
        controller.pause().stop();
        TestBackend.call(activity, "POST", TestBackend.use().deliveryUrl() + "/my/coupons", "code=FREEDEL");
        controller.restart().start().resume();
        TestWait.until(() -> "2".equals(coupons(list)));
    }

    @Test
    public void loggedOutMemberEntriesOpenLogin() {
        PreferenceStore.setPreferencesInt(RuntimeEnvironment.getApplication(), "IS_LOGIN", 0, "WMPO");
        MainActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.rvMyPage);
        TestWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        TestWait.click(firstRow(list).findViewById(CuppingViewIds.incMyPagePoint));
        assertEquals(ActLogin.class.getName(), next(activity).getComponent().getClassName());
    }

    private static ActivityController<MainActivity> open() {
        // from the app's start on a set-up device with an address: the splash opens the main tabs, the user taps 마이페이지
        PreferenceStore.setPreferencesBoolean(RuntimeEnvironment.getApplication(), "IS_INITIALIZE", true, PreferenceStore.PREF_NAME);
        AddressManager.Companion.setCurrentAddress(RuntimeEnvironment.getApplication(),
                new ResAddress("서울 논현로 5", null, "", "", 37.499, 127.03, null));
        Intent intent = TestWait.splashNext(RuntimeEnvironment.getApplication(), "3f8a61c0e2d94b57", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // the home tab opens first with its event popup, which the user closes
        TestWait.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        next(controller.get());
        controller.get().findViewById(R.id.navigation_my_page).performClick();
        assertTrue(controller.get().findViewById(R.id.rvMyPage).isShown());
        return controller;
    }

    /** The 쿠폰 tile's count in the my-info row. */
    private static String coupons(RecyclerView list) {
        return ((TextView) firstRow(list).findViewById(CuppingViewIds.tvMyPageCouponInfoData)).getText().toString();
    }

    static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static Intent next(android.app.Activity activity) {
        // skip the extra screens a tab may start on its own, take the last one started
        Intent last = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }
}
