/*
 * Robolectric tests of the vote list screen opened from the main drawer. They cover tab contents
 * and row rendering, the end of paging, voting logged out and logged in, deleting, sharing, the
 * repost link to lottery detail, the settings menu and the background picker. The static helpers
 * tab, row and text are shared with the other vote tests to reach a tab's fragment and to lay out
 * list rows so their child views exist. Tests that need a session call loginByWeibo before opening
 * the activity, and all list data comes from the test server.
 */
package com.jalnotor.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.ui.lotteryview.LotteryShowActivity;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.view.CategoryPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class VoteActivityTest extends AppTestBase {

    /** Drawer entry 投票 -> VoteActivity; its first tab is shown. */
    VoteActivity openVotes() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.menu_vote).performClick();
        return Robolectric.buildActivity(VoteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Reaches tab i's fragment through the pager adapter; the casts assume a CategoryPagerAdapter
     * whose pages are VoteActivityFragments.
     */
    static VoteActivityFragment tab(VoteActivity votes, int i) {
        return (VoteActivityFragment) ((CategoryPagerAdapter) votes.viewPager.getAdapter()).getItem(i);
    }

    static View row(VoteActivityFragment f, int i) {
        return row(f.getPullDownView().getListView(), i);
    }

    /**
     * A ListView creates child views only during layout, so it is measured and laid out at 480 by
     * 8000 pixels before getChildAt; for an index past the laid-out rows, getChildAt returns null.
     */
    static View row(ListView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        return list.getChildAt(i);
    }

    /**
     * Works on any view that contains a TextView with that id, whether a list row or a popup's
     * content view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsVotesPerTabWithRowsAndNoMore() throws Exception {
        VoteActivity votes = openVotes();
        // Column 3 of the tab strip carries the pictures tab title, the same tab opened further
        // down.
        assertEquals("图片", ((TextView) votes.columnLayout.getChildAt(3)).getText().toString());
        VoteActivityFragment latest = tab(votes, 0);
        // The first tab loads four votes; rows are read only after the load finishes.
        waitUntil(() -> latest.voteItems.size() == 4);
        View first = row(latest, 0);
        assertEquals("这个抽奖值得参加吗", text(first, R.id.post_text));
        assertEquals("值得", text(first, R.id.option_text_tv1));
        assertEquals("共5人投票", text(first, R.id.comment_count));
        // The first vote carries a repost, so its repost box is visible and shows the reposted
        // poster's name.
        assertEquals(View.VISIBLE, first.findViewById(R.id.repost_root).getVisibility());
        assertEquals("好物分享君", text(first, R.id.image_text));

        // Clicking the column header switches the pager, and the pictures tab then loads its own
        // single vote.
        votes.columnLayout.getChildAt(3).performClick();
        VoteActivityFragment pictures = tab(votes, 3);
        waitUntil(() -> pictures.voteItems.size() == 1);
        assertEquals(View.VISIBLE, row(pictures, 0).findViewById(R.id.post_picture).getVisibility());

        // Tapping the list footer requests the next page; the server has none, so the screen
        // toasts that there is no more.
        latest.getPullDownView().footerView.performClick();
        waitUntil(() -> "没有更多啦".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void castVoteLoggedOutPromptsLoginLoggedInShowsBarsEverywhere() throws Exception {
        VoteActivity out = openVotes();
        waitUntil(() -> tab(out, 0).voteItems.size() == 4);
        // While logged out, tapping an option opens the login popup instead of casting a vote.
        row(tab(out, 0), 0).findViewById(R.id.option_1).performClick();
        assertTrue(out.loginHelper.popup.isShowing());

        // After logging in, a fresh activity is opened so that its tabs load under the logged-in
        // session.
        loginByWeibo();
        VoteActivity votes = openVotes();
        VoteActivityFragment latest = tab(votes, 0), hot = tab(votes, 1);
        waitUntil(() -> latest.voteItems.size() == 4);
        // Switching to tab 1 makes it load; the same vote appears there as row 3.
        votes.columnLayout.getChildAt(1).performClick();
        waitUntil(() -> hot.voteItems.size() == 4);
        // Gold is read before voting so the award can be checked as a rise.
        int gold = GoldTaskManager.getGoldValue(votes);
        row(latest, 0).findViewById(R.id.option_1).performClick();
        // Completion is detected on the other tab: the vote becomes marked as voted in the hot
        // tab's list too, which shows the result spreads across tabs.
        waitUntil(() -> ((Vote) hot.voteItems.get(3)).voted == 1);
        View voted = row(latest, 0);
        // After the vote, the two options read 83% and 17%, and the chosen option's percentage
        // text is opaque black.
        assertEquals("83%", text(voted, R.id.option_percent_tv1));
        assertEquals("17%", text(voted, R.id.option_percent_tv2));
        assertEquals(0xFF000000, ((TextView) voted.findViewById(R.id.option_percent_tv1)).getCurrentTextColor());
        assertEquals("83%", text(row(hot, 3), R.id.option_percent_tv1));
        assertTrue(GoldTaskManager.getGoldValue(votes) > gold);
    }

    @Test
    public void ownerDeletesVoteFromMoreMenu() throws Exception {
        loginByWeibo();
        VoteActivity votes = openVotes();
        VoteActivityFragment latest = tab(votes, 0);
        waitUntil(() -> latest.voteItems.size() == 4);
        // Row 0 belongs to another user, so its more button is hidden; row 1 is the logged-in
        // user's own vote.
        assertEquals(View.GONE, row(latest, 0).findViewById(R.id.more_image).getVisibility());
        row(latest, 1).findViewById(R.id.more_image).performClick();
        // The delete confirmation uses a layout whose confirm button has the loginmenu_login_btn
        // id.
        votes.voteStatsApi.popupWindow.getContentView().findViewById(R.id.loginmenu_login_btn).performClick();
        waitUntil(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The deleted vote is removed from the local list, so the vote that was row 2 moves up to
        // row 1.
        assertEquals(3, latest.voteItems.size());
        assertEquals("这张图好看吗", text(row(latest, 1), R.id.post_text));
    }

    @Test
    public void shareSendsTheRowsVoteAndEarnsGold() throws Exception {
        loginByWeibo();
        VoteActivity votes = openVotes();
        VoteActivityFragment latest = tab(votes, 0);
        waitUntil(() -> latest.voteItems.size() == 4);
        int gold = GoldTaskManager.getGoldValue(votes);
        // the first row's view recycled for the third vote, as the list does on scrolling
        ListView list = latest.getPullDownView().getListView();
        // Position 2 is rendered into row 0's view, and its share button must then send position
        // 2's vote rather than the vote the view last showed.
        latest.listAdapter.getView(2, row(latest, 0), list).findViewById(R.id.share_image).performClick();
        // The share request is observed through log messages under the ShareSDK tag; the first one
        // must carry the third vote's text and a png picture.
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.contains("这张图好看吗") && shared.contains(".png"));
        assertTrue(GoldTaskManager.getGoldValue(votes) > gold);
    }

    @Test
    public void repostBoxOpensLotteryDetailOrSaysNoDetail() throws Exception {
        VoteActivity votes = openVotes();
        VoteActivityFragment latest = tab(votes, 0);
        waitUntil(() -> latest.voteItems.size() == 4);
        row(latest, 0).findViewById(R.id.repost_root).performClick();
        waitUntil(() -> shadowOf(votes).peekNextStartedActivity() != null);
        Intent detail = shadowOf(votes).getNextStartedActivity();
        assertEquals(LotteryShowActivity.class.getName(), detail.getComponent().getClassName());
        // The repost id 2001 arrives as the lotteryId of the serialized LotteryPost extra.
        assertEquals(2001, ((LotteryPost) detail.getSerializableExtra("lotteryData")).lotteryId);

        // Stopping the test server makes the detail lookup fail, and the screen reports this with
        // a no-detail toast.
        server.stop();
        row(latest, 0).findViewById(R.id.repost_root).performClick();
        waitUntil(() -> "没有详情信息".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void settingsMenuOpensHelpAndTogglesVoteSound() throws Exception {
        VoteActivity votes = openVotes();
        votes.findViewById(R.id.vote_setting_button).performClick();
        View menu = votes.voteApi.popupWindow.getContentView();
        assertEquals("关闭投票声音", text(menu, R.id.vote_voice_tv));
        menu.findViewById(R.id.vote_voice).performClick();
        // Toggling stores the vote-voice setting as the string 0, and reopening the menu shows the
        // label flipped to turning the sound back on.
        assertEquals("0", DatabaseStore.INSTANCE.getUserConfig("usrconf_vote_voice", votes));
        votes.findViewById(R.id.vote_setting_button).performClick();
        menu = votes.voteApi.popupWindow.getContentView();
        assertEquals("打开投票声音", text(menu, R.id.vote_voice_tv));

        menu.findViewById(R.id.lottery_vote_desc_btn).performClick();
        // The help button starts the help activity, and that activity's close button finishes it.
        LotteryVoteHelpActivity help = Robolectric.buildActivity(LotteryVoteHelpActivity.class, shadowOf(votes).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.lotteryVoteHelpCloseButton).performClick();
        assertTrue(help.isFinishing());
    }

    /**
     * Joins the status labels of the background list's first six rows, separated by commas.
     */
    static String titles(VoteBackgroundEditActivity bg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) sb.append(text(row(bg.listView, i), R.id.background_tv)).append(i < 5 ? "," : "");
        return sb.toString();
    }

    @Test
    public void backgroundPickerFromMenuSavesChoiceKeepingHigherLevels() throws Exception {
        VoteActivity votes = openVotes();
        // A stored vote count of 100 gives level 2, so rows 0 and 1 show as unlocked, row 2 as in
        // use and rows 3 to 5 as locked.
        DatabaseStore.INSTANCE.saveUserConfig("usrvote_count", "100", votes);
        votes.findViewById(R.id.vote_setting_button).performClick();
        votes.voteApi.popupWindow.getContentView().findViewById(R.id.vote_background_btn).performClick();
        Intent open = shadowOf(votes).getNextStartedActivity();
        VoteBackgroundEditActivity bg = Robolectric.buildActivity(VoteBackgroundEditActivity.class, open).setup().get();
        assertEquals("已解锁,已解锁,使用中,未解锁,未解锁,未解锁", titles(bg));
        // Picking a locked row leaves the picker open; picking unlocked row 0 saves that choice
        // and finishes.
        bg.listView.performItemClick(row(bg.listView, 4), 4, 4);
        assertTrue(!bg.isFinishing());
        bg.listView.performItemClick(row(bg.listView, 0), 0, 0);
        assertTrue(bg.isFinishing());

        // A new picker built from the same intent reads the saved choice: row 0 is now in use, and
        // rows 1 and 2 stay unlocked.
        bg = Robolectric.buildActivity(VoteBackgroundEditActivity.class, open).setup().get();
        assertEquals("使用中,已解锁,已解锁,未解锁,未解锁,未解锁", titles(bg));
    }
}
