/*
 * Exercises the scratch card page of lottery 1002 by sending touch events to its EraseView. touch
 * builds and recycles one MotionEvent per call. scratch does a down and a move to request the
 * outcome, waits for resultShown, then zigzags six moves, lifts, and idles the main looper 300 ms.
 * The tests cover the preloaded outcome queue and gold bookkeeping. They also cover the checks
 * that refuse a scratch (login, start and end time, network, gold), and show that a touch refused
 * after a finished scratch does not draw that card again.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.dialog.AwardDialog;
import com.jalnotor.ui.lotteryview.dialog.WinResultDialog;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.MyWinListActivity;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.UserData;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 刮刮乐 (lottery 1002: 2 free draws a day, then 10 gold; 21 = 20 gold, 22 = 充电宝, 0 = nothing). */
public class OfficialLotteryEraseTest extends OfficialLotteryTestBase {

    /**
     * Down time and event time are the same instant; the trailing 0 is the meta state.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // obtain takes the event from a shared pool, so it is handed back once dispatched.
        e.recycle();
    }

    /** Scratches as a finger does: a stroke takes the outcome, more strokes clear a third of the card. */
    static void scratch(OfficialLotteryEraseActivity page) throws Exception {
        EraseView card = page.eraseView;
        touch(card, MotionEvent.ACTION_DOWN, 10, 10);
        touch(card, MotionEvent.ACTION_MOVE, 200, 10);
        // The first stroke only asks for the outcome, so the clearing strokes come after the card
        // has shown it.
        waitUntil(() -> card.resultShown);
        // Moves alternate between x 10 and 270 while y steps by 20: i=0 goes to (10,20), i=1 to
        // (270,40), through i=5 at (270,120).
        for (int i = 0; i < 6; i++) touch(card, MotionEvent.ACTION_MOVE, i % 2 == 0 ? 10 : 270, 20 + i * 20);
        touch(card, MotionEvent.ACTION_UP, 10, 140);
        // 300 ms of looper time lets delayed work posted after the lift run before the caller
        // checks dialogs, tips and gold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static String dialogText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void scratchingShowsThePreloadedOutcomes() throws Exception {
        loginByWeibo();
        OfficialLotteryEraseActivity page = openLottery(1002);
        // draw renders the window into a bitmap, so the card has been drawn once before anything
        // reads or touches it.
        draw(page);
        long[] first = new long[3];
        // items is the queue of outcomes fetched ahead of any scratch; its first three itemIds are
        // read before a scratch consumes them.
        for (int i = 0; i < 3; i++) first[i] = ((PreLoadItem) page.lotteryData.preLoadData.items.get(i)).itemId;
        // The stand-in's seeded draws: two of 20 gold, then nothing.
        assertEquals("[21, 21, 0]", Arrays.toString(first));
        assertEquals("再来一次", text(page, R.id.generic_hint));

        // The balance before scratching is the baseline: +20 after the first scratch, +40 after
        // the second, then +30 after a paid draw of 10 that wins nothing.
        int gold = GoldTaskManager.getGoldValue(page);
        scratch(page);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WinResultDialog);
        assertEquals("恭喜抽中20金币！", dialogText(R.id.win_result_message));
        assertEquals(gold + 20, GoldTaskManager.getGoldValue(page));

        page.findViewById(R.id.generic_hint).performClick();
        scratch(page);
        assertEquals(gold + 40, GoldTaskManager.getGoldValue(page));

        // Past the two free draws a scratch costs 10 gold; no prize shows a consolation tip.
        page.findViewById(R.id.generic_hint).performClick();
        Object before = ShadowDialog.getLatestDialog();
        scratch(page);
        assertTrue(Arrays.asList(LotteryPrizeView.prizeTips).contains(text(page, R.id.prize_tip)));
        assertEquals(gold + 30, GoldTaskManager.getGoldValue(page));
        // The latest dialog is still the earlier one, so a draw with no prize opens no dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());

        // A real prize is reported to the server before it shows, in the award dialog.
        for (int n = 0; n < 30 && !"充电宝".equals(text(page, R.id.prize_tip)); n++) {
            page.findViewById(R.id.generic_hint).performClick();
            scratch(page);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);
        assertEquals("充电宝", dialogText(R.id.lucky_description));
        // The winner count is read straight from the local server on port 18765, so it shows the
        // prize was reported there.
        try (InputStream in = new URL("http://127.0.0.1:18765/lottory/official/winner_list.json?lottory_id=1002").openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"winner_count\":2"));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check).performClick();
        assertEquals(MyWinListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScratchNeedsLoginTheWindowNetworkAndAFreeDrawOrGold() throws Exception {
        // Not logged in, the first touch only opens the login popup.
        OfficialLotteryEraseActivity page = openLottery(1002);
        draw(page);
        EraseView card = page.eraseView;
        touch(card, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(page.loginHelper.popup.isShowing());

        loginByWeibo();
        long now = System.currentTimeMillis();
        // startTime and endTime are set on the loaded lotteryData, one minute ahead of or behind
        // now, to reach each time check in turn.
        page.lotteryData.startTime = now + 60000;
        touch(card, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未开始", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        page.lotteryData.startTime = now - 60000;
        page.lotteryData.endTime = now - 1000;
        touch(card, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经过期", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        page.lotteryData.endTime = now + 60000;

        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the touch is refused by toast; the saved NetworkInfo is put back
        // so later steps reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        touch(card, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
        clearToastTimes();
        shadowOf(cm).setActiveNetworkInfo(network);

        // Both free draws used today and 5 gold left, against 10 a draw.
        UserData.recordLottery(page, 1002);
        UserData.recordLottery(page, 1002);
        // Adding 5 minus the current balance leaves exactly 5 gold; from 37, for example, it adds
        // -32.
        GoldTaskManager.getInstance().addGold(page, "test", 5 - GoldTaskManager.getGoldValue(page));
        page.findViewById(R.id.generic_hint).performClick();
        // With no free draw and too little gold the new card is disabled and the hint offers
        // earning gold instead.
        assertFalse(card.enabled);
        assertEquals("赚更多金币", text(page, R.id.generic_hint));
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressView).getVisibility());
        clearToastTimes();
        // enabled is forced back on so the touch reaches the card's own gold check, which toasts
        // and never sets resultRequested.
        card.enabled = true;
        touch(card, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertFalse(card.resultRequested);
        // No prize shows any of the consolation tips, the last one too.
        java.util.Set<String> tips = new java.util.HashSet<String>();
        for (int i = 0; i < 300; i++) {
            // showPrize(null) runs 300 times and every tip shown is collected, so the set can be
            // checked for the last entry of prizeTips.
            page.helper.showPrize(null);
            tips.add(text(page, R.id.prize_tip));
        }
        assertTrue(tips.contains(LotteryPrizeView.prizeTips[LotteryPrizeView.prizeTips.length - 1]));
        // With 10 gold the draw goes ahead.
        GoldTaskManager.getInstance().addGold(page, "test", 5);
        page.findViewById(R.id.generic_hint).performClick();
        assertTrue(card.enabled);
        assertEquals("再来一次", text(page, R.id.generic_hint));
    }

    @Test
    public void aTouchTurnedAwayAfterTheScratchDoesNotDrawTheSameCardAgain() throws Exception {
        loginByWeibo();
        OfficialLotteryEraseActivity page = openLottery(1002);
        draw(page);
        // Both free draws used today, so a draw costs 10 gold.
        UserData.recordLottery(page, 1002);
        UserData.recordLottery(page, 1002);
        // The balance is set to exactly 100 so the paid scratch can be afforded.
        GoldTaskManager.getInstance().addGold(page, "test", 100 - GoldTaskManager.getGoldValue(page));
        scratch(page);
        int gold = GoldTaskManager.getGoldValue(page);

        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // This touch on the already scratched card is refused for lack of network; the network
        // comes back right after.
        touch(page.eraseView, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(cm).setActiveNetworkInfo(network);
        // 1.5 s of real time lets any work the refused touch started finish before the next
        // scratch.
        Thread.sleep(1500);
        scratch(page);
        // gold was read after the first paid scratch, so an unchanged balance means the later
        // touches did not draw or charge for that card again.
        assertEquals(gold, GoldTaskManager.getGoldValue(page));
    }
}
