/*
 * Checks the Weibo lottery detail screen. openDetail goes from the main screen into the hub's
 * first tab, taps a row's text, builds LotteryShowActivity from the started intent and waits for
 * reposts. The test first posts one repost through ApiClient so the server holds four. It then
 * checks the header, content and two pictures, and the first page of three reposts against a count
 * of 4. Finally it loads the fourth repost, follows the share popup's vote item, and opens the
 * join button's quick menu.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryTest;
import com.jalnotor.ui.vote.VoteNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LotteryShowTest extends AppTestBase {

    /** From the main screen, the hub's first tab: a tap on the text of row `row` opens its detail. */
    static LotteryShowActivity openDetail(Activity main, int row) throws Exception {
        WeiboLotteryActivity hub = WeiboLotteryTest.openHub(main);
        WeiboLotteryTest.rowText(WeiboLotteryTest.tab(hub, 0), row, R.id.cellText2).performClick();
        LotteryShowActivity show = Robolectric.buildActivity(LotteryShowActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // Reposts arrive after setup, so callers get the activity only once repostList has at
        // least one entry.
        waitUntil(() -> show.repostList.size() > 0);
        return show;
    }

    @Test
    public void detailShowsPostPicturesRepostsMoreAndJoinOpensQuickDraw() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        // A fourth repost of the post in row 1 (蓝牙耳机x3, three reposts in the seed).
        ParamList p = new ParamList();
        p.putString("access_token", PrefStore.getWeiboToken(main).getToken());
        p.putLong("id", 3700000000000001L);
        p.putString("status", "转发");
        // The repost must succeed before the detail opens, so the count read on load includes it.
        assertTrue(ApiClient.request("https://api.weibo.com/2/statuses/repost.json", p, HttpMethod.POST).isSuccess());

        LotteryShowActivity show = openDetail(main, 1);
        assertEquals("好物分享君", ((TextView) show.findViewById(R.id.username)).getText().toString());
        assertEquals("转发+关注，抽3位送蓝牙耳机！", show.contentView.getText().toString());
        assertEquals(2, ((ViewFlipper) show.findViewById(R.id.flipper)).getChildCount());
        // The first page holds 3 reposts while subtitleView shows the total of 4, so a
        // load_winners click adds exactly one.
        assertEquals(3, show.repostList.size());
        assertEquals("参与4", show.subtitleView.getText().toString());
        assertEquals("好物分享君", show.countView.getText().toString());

        show.findViewById(R.id.load_winners).performClick();
        waitUntil(() -> show.repostList.size() == 4);
        ListView reposts = (ListView) show.findViewById(R.id.comment_list);
        // Index 3 is the fourth repost, appended after the first page.
        assertEquals("路人甲", ((TextView) reposts.getAdapter().getView(3, null, reposts).findViewById(R.id.titleId)).getText().toString());

        // The share popup's vote item starts a vote on this lottery.
        show.findViewById(R.id.share_button).performClick();
        show.shareState.popup.getContentView().findViewById(R.id.share_menu_item_vote).performClick();
        Intent toVote = shadowOf(show).getNextStartedActivity();
        assertEquals(VoteNewActivity.class.getName(), toVote.getComponent().getClassName());
        // The vote intent carries the same LotteryPost that the detail shows, id 2001 for row 1.
        assertEquals(2001, ((LotteryPost) toVote.getSerializableExtra("lottery")).lotteryId);

        show.findViewById(R.id.lottery_button).performClick();
        // The null check keeps the wait from throwing before popupWindow is set.
        waitUntil(() -> show.quickActionMenu.popupWindow != null && show.quickActionMenu.popupWindow.isShowing());
    }
}
