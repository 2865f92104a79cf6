/*
 * Drives the timed lottery page under Robolectric against the test server from
 * OfficialLotteryTestBase. One test joins, comments and waits out a twelve-second window until the
 * winners load. One pauses and resumes an open lottery. One points ApiClient at a local server
 * that answers with HTML. The page's views are filled by background calls, so each check polls
 * them with waitUntil instead of reading them at once.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.ui.helper.ViewFlow;
import com.jalnotor.ui.lotteryview.dialog.CommentDialog;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 定时开奖 (lottery 1003: 50 gold to join, one other user joined, 40 more counted; drawn at the end). */
public class OfficialLotteryTimerTest extends OfficialLotteryTestBase {

    @Test
    public void joinCountsAndTheEndShowsTheWinners() throws Exception {
        loginByWeibo();
        // The end lies 12 seconds ahead, so the countdown shows 00 minutes and the draw closes
        // during the test, while a start one hour back keeps the lottery open until then.
        long now = System.currentTimeMillis();
        long end = now + 12000;
        server.setWindow(1003, now - 3600000, end);
        OfficialLotteryTimerActivity page = openLottery(1003);
        TextView count = (TextView) page.findViewById(R.id.lottery_participate_number_tv);
        View join = page.findViewById(R.id.ol_lottery_timer_action_btn);
        // The countdown text is set asynchronously; waiting for any text keeps the format check
        // from matching an empty view.
        waitUntil(() -> text(page, R.id.countdown).length() > 0);
        // Time left, and the rolling banner of the two ads.
        assertTrue(text(page, R.id.countdown).matches("00分\\d\\d秒"));
        assertEquals(2, ((ViewFlow) page.findViewById(R.id.viewflow)).getViewsCount());
        // 40 counted by the server plus the one other user who joined gives 41.
        assertEquals("41", count.getText().toString());
        // Nobody has won yet.
        assertEquals(View.GONE, page.findViewById(R.id.winners).getVisibility());

        // Gold is read before the join, so the 50-gold cost is checked as a difference whatever
        // the starting balance.
        int gold = GoldTaskManager.getGoldValue(page);
        join.performClick();
        waitUntil(() -> "参与成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's count and this join.
        waitUntil(() -> "42".equals(count.getText().toString()));
        assertEquals(gold - 50, GoldTaskManager.getGoldValue(page));

        // Joined already, the button opens the comment dialog.
        join.performClick();
        // The dialog appears asynchronously, so the newest dialog is polled until it is a
        // CommentDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog);
        CommentDialog say = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) say.findViewById(R.id.EditTextLotteryUserComment)).setText("等开奖");
        say.findViewById(R.id.ButtonLotterySubmitComment).performClick();
        ListView comments = (ListView) page.findViewById(R.id.lottery_comment_list);
        // The list only grows to one entry once the server has accepted the comment.
        waitUntil(() -> comments.getAdapter().getCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The server turns down the same words again.
        join.performClick();
        // Waiting for a dialog other than the first makes sure the text is typed into the dialog
        // opened by the second tap.
        waitUntil(() -> ShadowDialog.getLatestDialog() != say);
        CommentDialog again = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.EditTextLotteryUserComment)).setText("等开奖");
        again.findViewById(R.id.ButtonLotterySubmitComment).performClick();
        waitUntil(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused repeat leaves the list at one entry.
        assertEquals(1, comments.getAdapter().getCount());

        // The draw ends a few seconds later.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        // Hiding the join button is the first visible sign that the page saw the draw close.
        waitUntil(() -> join.getVisibility() == View.GONE);
        // Drawn among the two who joined, the winners load while the page stays open.
        waitUntil(() -> ((ListView) page.findViewById(R.id.lvWinList)).getAdapter().getCount() == 2);
        assertEquals("已经结束", text(page, R.id.countdown));
        assertEquals("已有2人中奖", text(page, R.id.txtCount));
    }

    @Test
    public void leavingAndComingBackBeforeAnyoneWonReloadsTheEmptyWinners() throws Exception {
        // One hour on each side keeps the lottery open for the whole test, so there are no winners
        // to show.
        server.setWindow(1003, System.currentTimeMillis() - 3600000, System.currentTimeMillis() + 3600000);
        OfficialLotteryTimerActivity page = openLottery(1003);
        // A new Instrumentation pauses and then resumes the same page instance, as when a user
        // leaves and comes back.
        new Instrumentation().callActivityOnPause(page);
        new Instrumentation().callActivityOnResume(page);
        // About 1.5 seconds of real time give the reload after resume time to finish before
        // visibility is checked.
        long polled = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > polled);
        assertEquals(View.GONE, page.findViewById(R.id.winners).getVisibility());
    }

    @Test
    public void anAnswerThatIsNotJsonWaitsForTheNextCountPoll() throws Exception {
        // No window is set here, because the test only counts requests for the participant number.
        OfficialLotteryTimerActivity page = openLottery(1003);
        AtomicInteger polls = new AtomicInteger();
        // Port 0 lets the system pick a free port; the port is read back from getAddress below.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A sign-in page of a public network, as some answer any address.
        portal.createContext("/", ex -> {
            // Only participant-count requests are counted. Every other path gets the same HTML but
            // leaves polls unchanged.
            if (ex.getRequestURI().getPath().endsWith("participate_num.json")) polls.incrementAndGet();
            byte[] html = "<html>sign in</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        portal.start();
        // The old host is saved so the finally block can restore it for later tests. From here on,
        // the app's requests go to the local server.
        String host = ApiClient.serverHost;
        ApiClient.serverHost = "127.0.0.1:" + portal.getAddress().getPort();
        try {
            // After the first poll, a full second must pass without a second one. The unparsable
            // answer must not make the page ask again at once.
            waitUntil(() -> polls.get() > 0);
            Thread.sleep(1000);
            assertEquals(1, polls.get());
        } finally {
            // The page's active flag is cleared first, then the host is restored and the local
            // server stopped with no delay.
            page.active = false;
            ApiClient.serverHost = host;
            portal.stop(0);
        }
    }
}
