/*
 * Checks that gold and score survive a logout and a login. One task is completed in my center,
 * then the user logs out through the confirm popup, logs in again, and expects the reopened my
 * center to show the expected totals.
 */
package com.jalnotor.ui.mycenter.levels;

import static com.jalnotor.ui.mycenter.MyCenterTest.open;
import static com.jalnotor.ui.mycenter.MyCenterTest.text;
import static org.robolectric.Shadows.shadowOf;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.mycenter.MyCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoldSyncTest extends AppTestBase {

    /**
     * Opens my center from the head icon through MyCenterTest.open.
     */
    MyCenterActivity openMyCenter() throws Exception {
        return open(startMain(), R.id.menu_small_headicon, MyCenterActivity.class);
    }

    @Test
    public void logoutSendsGoldAndScoreAndTheNextLoginReadsThem() throws Exception {
        loginByWeibo();
        MyCenterActivity center = openMyCenter();
        // A vote: one point and 5 gold on top of the 10 for opening the app.
        GoldTaskManager.getInstance().completeTask(center, 0x11);
        center.findViewById(R.id.mycenter_logout_btn).performClick();
        // Logout asks for confirmation in a popup, and tv_positive_button is the button tapped to
        // confirm.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_positive_button).performClick();
        // Waits for both the toast and the reset name label, so the logout has finished before the
        // next login.
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()) && text(center, R.id.my_name_tv).equals("未登录"));
        loginByWeibo();
        MyCenterActivity again = openMyCenter();
        // Opening the app paid once today already.
        waitUntil(() -> text(again, R.id.my_total_gold_tv).equals("515") && text(again, R.id.my_score_tv).equals("121"));
    }
}
