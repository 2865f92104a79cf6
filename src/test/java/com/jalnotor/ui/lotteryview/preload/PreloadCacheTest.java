/*
 * Exercises PreloadCache, the shared queue of pre-drawn outcomes for an official lottery page.
 * takeItem hands out, in order, the items the page's LotteryDetail brought in preLoadData. Once
 * two are left, a fetch for more starts in the background and its items queue behind them. An
 * empty queue answers with an item whose itemId is not positive and also starts a fetch, so the
 * tests sleep 1.5 s to let these background fetches land.
 */
package com.jalnotor.ui.lotteryview.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.AbstractOffiLotteryActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryTestBase;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.util.List;

import org.junit.Test;

public class PreloadCacheTest extends OfficialLotteryTestBase {

    @Test
    public void outcomesComeWithThePageAndRefillAtTwoLeft() throws Exception {
        // Signing in first matters: the second test shows a signed-out page arrives with no
        // outcomes.
        loginByWeibo();
        // 25 gold at 10 a draw: the page asks for 3 + 2 outcomes.
        AbstractOffiLotteryActivity page = tapTile(1002, () -> GoldTaskManager.getInstance().addGold(main, "test", 25 - GoldTaskManager.getGoldValue(main)));
        // A visible scroll view marks the page as loaded, with its outcomes attached.
        waitUntil(() -> page.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        LotteryDetail lottery = detailOf(page);
        List shown = lottery.preLoadData.items;
        // All five came with the page itself, before any take.
        assertEquals(5, shown.size());
        PreloadCache cache = PreloadCache.getInstance();
        // Three takes leave two in the queue, the point at which the refill is asked for.
        for (int i = 0; i < 3; i++) {
            // assertSame shows the cache hands out the very objects in the page's list.
            assertSame(shown.get(i), cache.takeItem(page, lottery));
        }
        // Two left: the refill from pre_load.json is on its way and lands behind them.
        Thread.sleep(1500);
        // The two left from the page still come first, ahead of anything fetched.
        assertSame(shown.get(3), cache.takeItem(page, lottery));
        assertSame(shown.get(4), cache.takeItem(page, lottery));
        // This sixth take can only come from the refill.
        PreLoadItem fetched = cache.takeItem(page, lottery);
        assertEquals(1002, fetched.lotteryId);
        // Refilled items carry higher preLoadId values than the last one shown.
        assertTrue(fetched.preLoadId > ((PreLoadItem) shown.get(4)).preLoadId);
    }

    @Test
    public void anEmptyQueueGivesNoPrizeAndAsksForMore() throws Exception {
        // The lottery is opened without signing in.
        AbstractOffiLotteryActivity page = openLottery(1002);
        LotteryDetail lottery = detailOf(page);
        // Signed out, the page came without outcomes.
        assertEquals(0, lottery.preLoadData.items.size());
        loginByWeibo();
        PreLoadItem none = PreloadCache.getInstance().takeItem(page, lottery);
        // With nothing queued, the answer is an item with no prize, not null.
        assertTrue(none.itemId <= 0);
        Thread.sleep(1500);
        // The fetch started by the empty take has filled the queue by now.
        assertEquals(1002, PreloadCache.getInstance().takeItem(page, lottery).lotteryId);
    }
}
