package com.renrito.cupping.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renrito.cupping.CuppingViewIds;
import com.renrito.cupping.TestBackend;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.screen.delivery.franchises.notices.activity.FranchiseNoticesActivity;
import com.renrito.cupping.util.DeepLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J49: a brand's notices link lists the brand's notices under its title, and a notice opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall screen lays out every row of the lists
public class FranchiseNoticesActivityTest {

    @Test
    public void brandNoticesAreListedAndOpenTheirPage() {
        TestBackend.use();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // value4 is "|title|brand colour"
        DeepLinks.Companion.setDeepLink(host, "cupping://doCommand?type=7&value1=2&value2=1&value4=2%7CNotices%7C%23D0021B", -1, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FranchiseNoticesActivity.class.getName(), intent.getComponent().getClassName());

        FranchiseNoticesActivity notices = Robolectric.buildActivity(FranchiseNoticesActivity.class, intent).setup().get();
        assertEquals("Notices", ((TextView) notices.findViewById(CuppingViewIds.tvFranchiseNoticeTitle)).getText().toString());
        DeliveryUi.waitFor(notices, "피자 나이트");
        DeliveryUi.tap(notices, "영업시간 변경 안내");
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/pages/brands/2/notices/3"));
    }
}
