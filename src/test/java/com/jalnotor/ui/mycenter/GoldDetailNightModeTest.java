/*
 * Opens the gold detail screen through the drawer and my center. It then checks that its tabs
 * recolor when the night switch on the still-open main activity is toggled. The unselected reward
 * tab's text goes from 0xFF333333 to 0xFF1A1A1A and back, so the change reaches the detail screen
 * without it being rebuilt.
 */
package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoldDetailNightModeTest extends AppTestBase {

    @Test
    public void tabsFollowTheDrawersNightSwitch() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        main.findViewById(R.id.menu_small_headicon).performClick();
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.my_gold_detail_view).performClick();
        GoldDetailActivity detail = Robolectric.buildActivity(GoldDetailActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        // Tab 0 is the selected one when the screen opens.
        TextView mine = (TextView) detail.tabContainer.getChildAt(0), reward = (TextView) detail.tabContainer.getChildAt(1);
        assertEquals("学徒奖励", reward.getText().toString());
        // day: dark text on the light tab, white on the selected one
        assertEquals(0xFF333333, reward.getCurrentTextColor());
        // The selected tab keeps white text in day mode.
        assertEquals(0xFFFFFFFF, mine.getCurrentTextColor());

        main.findViewById(R.id.night_mode_switch).performClick();
        // The new color is polled rather than asserted at once, and the tab is looked up again on
        // each check.
        waitUntil(() -> ((TextView) detail.tabContainer.getChildAt(1)).getCurrentTextColor() == 0xFF1A1A1A);
        // A second tap returns to day colors.
        main.findViewById(R.id.night_mode_switch).performClick();
        waitUntil(() -> ((TextView) detail.tabContainer.getChildAt(1)).getCurrentTextColor() == 0xFF333333);
    }
}
