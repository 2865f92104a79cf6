/*
 * A Robolectric test of the sent-lotteries history, reached from a lottery's share popup. It logs
 * in and opens lottery 1 through LotteryShowTest.openDetail. The history entry must close the
 * popup and start LotteryHistoryActivity. There the test checks the two records, the empty
 * load-more, and the lottery started from a row. It then checks that the share image logs a
 * one-key share and that a tap on the header finishes the screen.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LotteryHistoryTest extends AppTestBase {

    @Test
    public void sharePopupOpensSentLotteriesWhoseShareSharesAndBackCloses() throws Exception {
        loginByWeibo();
        LotteryShowActivity show = LotteryShowTest.openDetail(startMain(), 1);
        show.findViewById(R.id.share_button).performClick();
        View menu = show.shareState.popup.getContentView();
        menu.findViewById(R.id.share_menu_item_history).performClick();
        assertFalse(show.shareState.popup.isShowing());
        Intent toHistory = shadowOf(show).getNextStartedActivity();
        LotteryHistoryActivity history = Robolectric.buildActivity(LotteryHistoryActivity.class, toHistory).setup().get();
        // 好物分享君 sent two lotteries.
        waitUntil(() -> history.records.size() == 2);
        assertEquals(View.VISIBLE, history.getPullDownView().getVisibility());
        // All records are already loaded, so load-more only toasts and the count stays 2.
        history.loadMoreFooter.footerView.performClick();
        waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, history.records.size());
        android.widget.ListView rows = history.getPullDownView().getListView();
        // Position 1 is the second record; the started intent carries it as "lotteryData", with
        // lottery id 2004.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals(2004, ((com.jalnotor.ui.lotteryview.model.LotteryPost) shadowOf(history).getNextStartedActivity()
                .getSerializableExtra("lotteryData")).lotteryId);

        history.findViewById(R.id.shareimg).performClick();
        // Sharing leaves the history screen open; only the header tap below finishes it.
        assertFalse(history.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.startsWith("one-key share 160"));
        history.findViewById(R.id.uesrprofile_header).performClick();
        assertTrue(history.isFinishing());
    }
}
