/*
 * Tests the invite code popup that loginByWeibo leaves showing after a first login. A valid code
 * adds the gold the server sends and stores the master's uid; an empty, unknown, own or
 * already-used code only shows its message and leaves the gold as it was. bind types a code, taps
 * OK and returns the first toast shown after the tap.
 */
package com.jalnotor.ui.lotteryview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginActivity;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.ui.lotteryview.OfficialLotteryTestBase;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 拜师: the invite code popup that a first login shows (JL100002 is another user's code). */
public class InviteCodeTest extends OfficialLotteryTestBase {

    static String bind(Dialog popup, String code) throws Exception {
        ((EditText) popup.findViewById(R.id.invite_dialog_code)).setText(code);
        // Counting toasts before the tap makes the wait end only on a new toast, never on an older
        // one with the same text.
        int shown = ShadowToast.shownToastCount();
        popup.findViewById(R.id.invite_dialog_ok).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aMastersCodeAddsTheGoldTheServerSends() throws Exception {
        LoginActivity login = loginByWeibo();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        int gold = GoldTaskManager.getGoldValue(login);
        ((EditText) popup.findViewById(R.id.invite_dialog_code)).setText("JL100002");
        popup.findViewById(R.id.invite_dialog_ok).performClick();
        // The gold ends up 300 above its value before the code was sent.
        waitUntil(() -> GoldTaskManager.getGoldValue(login) == gold + 300);
        // The stored uid is the code without its JL prefix: JL100002 gives 100002.
        assertEquals("100002", DatabaseStore.INSTANCE.getUserConfig("usrconf_master_uid", login));
        // The +300 and the success text appear first. Then the popup closes, the login screen
        // finishes and the +300 is gone.
        assertTrue(onScreen("+300"));
        assertTrue(onScreen("拜师成功"));
        waitUntil(() -> !popup.isShowing());
        assertTrue(login.isFinishing());
        assertFalse(onScreen("+300"));
    }

    @Test
    public void wrongOwnAndUsedCodesShowTheirMessages() throws Exception {
        LoginActivity login = loginByWeibo();
        Dialog popup = ShadowDialog.getLatestDialog();
        int gold = GoldTaskManager.getGoldValue(login);
        // With no code typed, idling the looper is enough to show the refusal, so it needs no
        // server answer.
        popup.findViewById(R.id.invite_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不填邀请码，朋友会不开心的哟", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        assertEquals("无效的邀请码", bind(popup, "JL999999"));
        clearToastTimes();
        // The refusal shows that JL100001 counts as the signed-in user's own code.
        assertEquals("不能使用自己的邀请码领取金币", bind(popup, "JL100001"));
        clearToastTimes();
        assertTrue(popup.isShowing());
        // None of the refusals changed the gold.
        assertEquals(gold, GoldTaskManager.getGoldValue(login));

        // Bound on the server, but not on this phone: the popup comes again, and the code is used.
        ((EditText) popup.findViewById(R.id.invite_dialog_code)).setText("JL100003");
        popup.findViewById(R.id.invite_dialog_ok).performClick();
        waitUntil(() -> !popup.isShowing());
        // Deleting the stored uid makes the phone look unbound, while the server still holds the
        // binding made with JL100003.
        DatabaseStore.INSTANCE.deleteUserConfig("usrconf_master_uid", login);
        int bound = GoldTaskManager.getGoldValue(login);
        // The popup is opened again directly, with every argument but the context null.
        Dialogs.showPopup(login, null, null, null);
        clearToastTimes();
        assertEquals("一个邀请码只能领取一次哦", bind(ShadowDialog.getLatestDialog(), "JL100002"));
        // The used-code refusal adds no gold.
        assertEquals(bound, GoldTaskManager.getGoldValue(login));
    }
}
