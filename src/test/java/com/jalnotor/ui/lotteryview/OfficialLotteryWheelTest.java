/*
 * Exercises the slot-machine page for lottery 1001 under Robolectric. The first test checks that
 * spins land on the outcomes the server preloaded, show the matching dialog and change the gold.
 * The second checks that a spin is refused without login, outside the time window, without a
 * network, or with no free spin and too little gold. Every spin goes through spin(), which taps
 * the lever and returns only once the draw is recorded and the reels have stopped. reels turns the
 * three wheels into a short string, so a line-up can be checked in one comparison.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.dialog.AwardDialog;
import com.jalnotor.ui.lotteryview.dialog.ConsolationDialog;
import com.jalnotor.ui.lotteryview.dialog.WinResultDialog;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 摇奖机 (lottery 1001: 3 free spins a day, then 20 gold; 11 = 50 gold, 12 = 蓝牙音箱, 13 = 电影票, 0 = nothing). */
public class OfficialLotteryWheelTest extends OfficialLotteryTestBase {

    /**
     * Reads a TextView in the newest dialog. It is only meaningful right after a step that showed
     * a dialog containing that id.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * The leading empty string makes the three ints join as text, for example 0, 0, 0 becomes
     * "000" rather than the sum 0.
     */
    static String reels(OfficialLotteryWheelActivity page) {
        return "" + page.leftWheel.getCurrentItem() + page.middleWheel.getCurrentItem() + page.rightWheel.getCurrentItem();
    }

    /** Taps the lever and waits until the reels have stopped (a spin counts as a draw of today). */
    static void spin(OfficialLotteryWheelActivity page) throws Exception {
        // Today's count, taken before the tap, lets the wait tell this spin's record apart from
        // earlier ones.
        int done = UserData.getDoneTimes(page, 1001);
        page.findViewById(R.id.ol_wheel_action_btn).performClick();
        // Both conditions are needed. spinning is already false before the tap, and the count
        // alone could rise while the reels still turn.
        waitUntil(() -> UserData.getDoneTimes(page, 1001) > done && !page.spinning);
    }

    @Test
    public void spinsLandOnThePreloadedOutcomes() throws Exception {
        loginByWeibo();
        OfficialLotteryWheelActivity page = openLottery(1001);
        // The left wheel reaching item 1 is used as the sign that the page finished loading.
        waitUntil(() -> page.leftWheel.getCurrentItem() == 1);
        assertEquals(3, page.bitmaps.size());
        assertEquals("开始摇奖", text(page, R.id.ol_wheel_action_btn_tv));
        List<Long> outcomes = new ArrayList<Long>();
        // The preload list holds untyped objects, so each entry is cast to PreLoadItem to read its
        // itemId.
        for (Object o : page.lotteryData.preLoadData.items) outcomes.add(((PreLoadItem) o).itemId);
        // The stand-in's seeded draws: 50 gold, 50 gold, nothing, nothing, 50 gold, nothing, 电影票.
        assertEquals("[11, 11, 0, 0, 11, 0, 13]", outcomes.subList(0, 7).toString());

        int gold = GoldTaskManager.getGoldValue(page);
        spin(page);
        // The first outcome, 11, lines up as "000", opens the win dialog and adds its 50 gold.
        assertEquals("000", reels(page));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WinResultDialog);
        assertEquals("恭喜抽中50金币！", dialogText(R.id.win_result_message));
        assertEquals(gold + 50, GoldTaskManager.getGoldValue(page));

        // The second spin is another 50 gold. The dialog it leaves is kept to show that the
        // no-prize third spin opens no new dialog unless two reels match.
        spin(page);
        Dialog before = ShadowDialog.getLatestDialog();
        spin(page);
        // No prize: the reels never line up; two alike get the consolation.
        String r = reels(page);
        assertFalse(r.charAt(0) == r.charAt(1) && r.charAt(1) == r.charAt(2));
        if (r.charAt(0) == r.charAt(1) || r.charAt(1) == r.charAt(2) || r.charAt(0) == r.charAt(2)) {
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConsolationDialog);
        } else {
            // With three different symbols no dialog opens, so the newest dialog is still the one
            // from the second spin.
            assertSame(before, ShadowDialog.getLatestDialog());
        }
        // Spins four to six follow the list: nothing, 50 gold, nothing.
        spin(page);
        spin(page);
        spin(page);
        // Three spins won 50 gold; past the three free spins each costs 20 gold.
        assertEquals(gold + 150 - 3 * 20, GoldTaskManager.getGoldValue(page));

        // The seventh outcome, 13, is the 电影票 prize and lines up as "222".
        spin(page);
        assertEquals("222", reels(page));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);
        assertEquals("电影票", dialogText(R.id.lucky_description));
        // Asks the test server on its fixed local port for lottery 1001's winner list and checks
        // the winner count after this win.
        try (InputStream in = new URL("http://127.0.0.1:18765/lottory/official/winner_list.json?lottory_id=1001").openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"winner_count\":5"));
        }
    }

    @Test
    public void aSpinNeedsLoginTheWindowNetworkAndAFreeSpinOrGold() throws Exception {
        // Not logged in, the lever opens the login popup and no spin starts.
        OfficialLotteryWheelActivity page = openLottery(1001);
        page.findViewById(R.id.ol_wheel_action_btn).performClick();
        assertTrue(page.loginHelper.popup.isShowing());
        assertFalse(page.spinning);

        loginByWeibo();
        long now = System.currentTimeMillis();
        // The window is moved by editing the page's loaded lotteryData, not the server. A start
        // one minute ahead triggers the not-yet-started refusal.
        page.lotteryData.startTime = now + 60000;
        page.findViewById(R.id.ol_wheel_action_btn).performClick();
        // Idling the main looper lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未开始", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        page.lotteryData.startTime = now - 60000;
        // A start one minute back and an end one second back put now after the window.
        page.lotteryData.endTime = now - 1000;
        page.findViewById(R.id.ol_wheel_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经过期", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        page.lotteryData.endTime = now + 60000;
        // The active network is saved and then cleared, so the page sees no connection. It is put
        // back right after the check.
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        page.findViewById(R.id.ol_wheel_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        shadowOf(cm).setActiveNetworkInfo(network);

        // Three recorded draws use up today's free spins, so the next spin costs 20 gold.
        for (int i = 0; i < 3; i++) UserData.recordLottery(page, 1001);
        // Adding the difference sets the balance to exactly 19, one short of the cost. From 500,
        // for example, it adds -481.
        GoldTaskManager.getInstance().addGold(page, "test", 19 - GoldTaskManager.getGoldValue(page));
        page.findViewById(R.id.ol_wheel_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.spinning);
        assertEquals("金币不足...", ShadowToast.getTextOfLatestToast());
        assertEquals("金币不够哦", text(page, R.id.ol_wheel_action_btn_tv));
        // One more gold brings the balance to exactly the 20 a spin costs.
        GoldTaskManager.getInstance().addGold(page, "test", 1);
        // Signed in after the page loaded, nothing was preloaded: the spin takes no prize.
        spin(page);
        // 20 - 20 leaves 0, since this spin wins nothing.
        assertEquals(0, GoldTaskManager.getGoldValue(page));
    }
}
