/*
 * Tests the apprentice screens. For a phone user with one apprentice, the page opened from the
 * drawer shows counts and the invitation code. It shares an invite link to Sina Weibo, which is
 * checked through the ShareSDK log, and opens the tips and gold detail screens. For a Weibo user,
 * an invitation code entered in my center's dialog stores the master's uid in user config.
 */
package com.jalnotor.ui.mycenter;

import static com.jalnotor.ui.mycenter.GetWinTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class MyPrenticeTest extends AppTestBase {

    @Test
    public void apprenticesScreenFromTheDrawer() throws Exception {
        loginByPhone("13800000002");
        Activity main = startMain();
        main.findViewById(R.id.menu_apprentice).performClick();
        MyPrenticeActivity page = Robolectric.buildActivity(MyPrenticeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page's figures load in the background; prenticeData set marks them as arrived.
        waitUntil(() -> page.prenticeData != null);
        assertEquals("0", text(page, R.id.myapprentice_today_number));
        assertEquals("1", text(page, R.id.myapprentice_number_tv));
        assertEquals("0", text(page, R.id.mytusun_number_tv));
        assertEquals("累计有 1 人拜师", text(page, R.id.system_total_apprentice_num));
        // contains is used because the label puts other text around the code.
        assertTrue(text(page, R.id.myapprentice_invitation_code).contains("JL100002"));

        // The log is cleared so get(0) below is the share just made.
        ShadowLog.clear();
        page.findViewById(R.id.ll_myapp_share_sina).performClick();
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The message is also the assertion text, so a failure shows what was shared.
        assertTrue(shared, shared.startsWith("share to SinaWeibo") && shared.contains("index.html?code=JL100002"));

        page.findViewById(R.id.prentice_tips).performClick();
        MyPrenticeTipsActivity tips = Robolectric.buildActivity(MyPrenticeTipsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        tips.findViewById(R.id.my_apprentice_tips_back_btn).performClick();
        // The back button finishes the tips screen.
        assertTrue(tips.isFinishing());
        page.findViewById(R.id.ll_mytudi_gold_yesterday).performClick();
        // Yesterday's apprentice gold row leads to the gold detail screen.
        assertEquals(GoldDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.my_apprentice_back_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void becomeAnApprenticeFromMyCenter() throws Exception {
        loginByWeibo();
        // Login leaves a dialog of its own; keeping it lets the check below prove the gold button
        // opened a new one.
        Dialog fromLogin = ShadowDialog.getLatestDialog();
        Activity main = startMain();
        main.findViewById(R.id.menu_small_headicon).performClick();
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.my_get_gold).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertNotSame(fromLogin, invite);
        assertTrue(invite.isShowing());
        ((EditText) invite.findViewById(R.id.invite_dialog_code)).setText("JL100002");
        invite.findViewById(R.id.invite_dialog_ok).performClick();
        // The dialog closes once the code is accepted.
        waitUntil(() -> !invite.isShowing());
        // The master named by the code is stored as uid 100002 under usrconf_master_uid.
        assertEquals("100002", DatabaseStore.INSTANCE.getUserConfig("usrconf_master_uid", center));
    }
}
