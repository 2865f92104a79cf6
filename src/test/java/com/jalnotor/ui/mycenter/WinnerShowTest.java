/*
 * Tests the winner-show feed opened from the drawer. One test reads the first show's fields and
 * follows each of its links: lottery, user profile, full-size picture and share. It then asks for
 * a further page that adds nothing. The other test likes the show, expects a second like to be
 * refused with a toast, and reopens the feed to check that both the count and the refusal persist.
 * Every text read goes through findViewById on the activity, which returns the first match.
 */
package com.jalnotor.ui.mycenter;

import static com.jalnotor.ui.mycenter.GetWinTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.helper.FullSizeImageShowActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.user.UserProfileActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WinnerShowTest extends AppTestBase {

    /** Opens the winner shows from the drawer and waits for the first row. */
    WinnerShowActivity openFeed() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.menu_lottery_show).performClick();
        WinnerShowActivity feed = Robolectric.buildActivity(WinnerShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The wait ends once any row view exists, so the reads that follow all hit the first row.
        waitUntil(() -> feed.findViewById(R.id.winner_item_name) != null);
        return feed;
    }

    @Test
    public void feedShowsTheShowAndItsLinks() throws Exception {
        loginByWeibo();
        WinnerShowActivity feed = openFeed();
        assertEquals("好运来", text(feed, R.id.winner_item_name));
        assertEquals("耶！我刚刚赢取了蓝牙音箱！", text(feed, R.id.winner_item_show_content));
        assertEquals("蓝牙音箱", text(feed, R.id.winner_item_lottery_title));
        assertEquals("幸运摇奖机", text(feed, R.id.winner_item_lottery_name));
        assertEquals("火热进行中！", text(feed, R.id.winner_item_lottery_state));
        // The winner count is matched only by pattern, with any digits accepted.
        assertTrue(text(feed, R.id.winner_item_lottery_winner_count).matches("已经有\\d+人中奖"));
        // One picture: the first slot is shown and the second is gone.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.itemImage1).getVisibility());
        assertEquals(View.GONE, feed.findViewById(R.id.itemImage2).getVisibility());

        feed.findViewById(R.id.winner_item_lottery_container).performClick();
        Intent lottery = shadowOf(feed).getNextStartedActivity();
        assertEquals(OfficialLotteryWheelActivity.class.getName(), lottery.getComponent().getClassName());
        // The lottery travels as a serialized LotteryDetail under lotteryData, and its id must be
        // 1001.
        assertEquals(1001, ((LotteryDetail) lottery.getSerializableExtra("lotteryData")).lotteryId);

        feed.findViewById(R.id.winner_item_user_area).performClick();
        Intent user = shadowOf(feed).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), user.getComponent().getClassName());
        // The user id travels as a long extra. A missing extra would read as the default 0 and
        // fail the check.
        assertEquals(100002, user.getLongExtra("uid", 0));

        feed.findViewById(R.id.itemImage1).performClick();
        Intent pic = shadowOf(feed).getNextStartedActivity();
        assertEquals(FullSizeImageShowActivity.class.getName(), pic.getComponent().getClassName());
        // pic_list is a serializable List whose first entry must contain the image path. The raw
        // List cast is unchecked.
        assertTrue(((String) ((List) pic.getSerializableExtra("pic_list")).get(0)).contains("/img/show1.png"));

        // Clearing the log makes entry 0 for ShareSDK the one this tap's share writes.
        ShadowLog.clear();
        feed.findViewById(R.id.winner_item_share_area).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.startsWith("one-key share 161"));

        // "more" asks for the page after the last show: there is none, so the row stays single
        View footer = feed.loadMoreFooter.footerView;
        // Tapping the footer starts the load. The load counts as finished when its loading
        // indicator turns GONE.
        footer.performClick();
        waitUntil(() -> footer.findViewById(R.id.pulldown_footer_loading).getVisibility() == View.GONE);
        assertEquals(1, feed.adapter.getCount());
    }

    @Test
    public void aShowIsLikedOnce() throws Exception {
        loginByWeibo();
        WinnerShowActivity feed = openFeed();
        // The count starts at 1. A tap raises the shown count to 2 at once, since the next
        // assertion does not wait.
        assertEquals("1", text(feed, R.id.lottery_view_like_count));
        feed.findViewById(R.id.like_area).performClick();
        assertEquals("2", text(feed, R.id.lottery_view_like_count));
        feed.findViewById(R.id.like_area).performClick();
        // A second tap on the same show raises a toast instead of counting again.
        waitUntil(() -> "已经赞过啦".equals(ShadowToast.getTextOfLatestToast()));

        // the server kept the like: the feed opened again counts it and refuses a second one
        Thread.sleep(500);
        WinnerShowActivity again = openFeed();
        assertEquals("2", text(again, R.id.lottery_view_like_count));
        // Reset, so the toast awaited next cannot be the earlier one.
        ShadowToast.reset();
        again.findViewById(R.id.like_area).performClick();
        waitUntil(() -> "已经赞过啦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
