/*
 * Robolectric tests of the vote detail screen, reached through a vote row's comment icon. They
 * cover the vote itself, the pending and result comment lists, commenting, liking, deleting and
 * comment paging. openDetail keeps the intent it opened, so a test can build a second detail
 * activity for the same vote and see what the server retained.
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
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VoteShowTest extends AppTestBase {

    /**
     * Set by openDetail; likeOnceThenAlreadyLiked uses it to reopen the same vote.
     */
    Intent detailIntent;

    /** 投票 in the drawer, then the comment icon of the latest tab's row. */
    VoteShowActivity openDetail(int index) throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.menu_vote).performClick();
        VoteActivity votes = Robolectric.buildActivity(VoteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VoteActivityFragment latest = VoteActivityTest.tab(votes, 0);
        waitUntil(() -> latest.voteItems.size() == 4);
        VoteActivityTest.row(latest, index).findViewById(R.id.comment_image).performClick();
        detailIntent = shadowOf(votes).getNextStartedActivity();
        return show(detailIntent);
    }

    VoteShowActivity show(Intent intent) throws Exception {
        VoteShowActivity show = Robolectric.buildActivity(VoteShowActivity.class, intent).setup().get();
        // voteAdapter is assigned only after the detail data loads, so a returned screen has its
        // lists filled.
        waitUntil(() -> show.voteAdapter != null);
        return show;
    }

    /**
     * Looks up row i in one of the screen's lists, chosen by its view id, laying that list out
     * through VoteActivityTest.row.
     */
    static View row(VoteShowActivity show, int list, int i) {
        return VoteActivityTest.row((ListView) show.findViewById(list), i);
    }

    @Test
    public void commentIconOpensDetailWithVoteAndHotAndAllComments() throws Exception {
        // Row 3's vote has one comment in the pending list and at least two in the result list.
        VoteShowActivity show = openDetail(3);
        assertEquals("你最想要哪个奖品？", VoteActivityTest.text(row(show, R.id.vshow_vote_list, 0), R.id.post_text));
        assertEquals(View.VISIBLE, show.findViewById(R.id.vshow_pending_list).getVisibility());
        assertEquals(1, ((ListView) show.findViewById(R.id.vshow_pending_list)).getAdapter().getCount());
        assertEquals("音箱！", VoteActivityTest.text(row(show, R.id.vshow_pending_list, 0), R.id.comments_text));
        assertEquals("都想要", VoteActivityTest.text(row(show, R.id.vshow_result_list, 1), R.id.comments_text));

        // logged out, a vote asks for login
        row(show, R.id.vshow_vote_list, 0).findViewById(R.id.option_2).performClick();
        assertTrue(show.loginHelper.popup.isShowing());
    }

    @Test
    public void commentShowsFirstAndCountRises() throws Exception {
        loginByWeibo();
        VoteShowActivity show = openDetail(3);
        // Leading spaces and the trailing newline are trimmed, so the posted comment equals the
        // bare text.
        show.inputEdit.setText("  好问题\n");
        show.findViewById(R.id.vshow_input_send).performClick();
        // The new comment becomes the first of three result rows, and the count shown in the vote
        // row's like_count rises to 3.
        waitUntil(() -> show.resultOptions.size() == 3);
        View first = row(show, R.id.vshow_result_list, 0);
        assertEquals("好问题", VoteActivityTest.text(first, R.id.comments_text));
        assertEquals("抽奖小能手", VoteActivityTest.text(first, R.id.comments_username));
        assertEquals("3", VoteActivityTest.text(row(show, R.id.vshow_vote_list, 0), R.id.like_count));

        // The server turns down the same comment again: a toast, and no second copy in the list.
        int toasts = ShadowToast.shownToastCount();
        show.inputEdit.setText("好问题");
        show.findViewById(R.id.vshow_input_send).performClick();
        // Counting shown toasts instead of matching their text waits for whatever message the
        // rejection produces.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(3, show.resultOptions.size());
    }

    @Test
    public void likeOnceThenAlreadyLiked() throws Exception {
        loginByWeibo();
        VoteShowActivity show = openDetail(3);
        View liked = row(show, R.id.vshow_result_list, 1);
        // The stored score is read as a string before liking so that any change can be detected
        // afterwards.
        String score = String.valueOf(DatabaseStore.INSTANCE.getUserConfig("usrconf_score_value", show));
        liked.findViewById(R.id.vote_like_view).performClick();
        // The like count updates right after the first tap; a second tap is refused with an
        // already-liked toast, and the stored score changes.
        assertEquals("1", VoteActivityTest.text(liked, R.id.vote_like_count));
        liked.findViewById(R.id.vote_like_view).performClick();
        waitUntil(() -> "已经赞过啦".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil(() -> !score.equals(String.valueOf(DatabaseStore.INSTANCE.getUserConfig("usrconf_score_value", show))));

        VoteShowActivity again = show(detailIntent);
        // Reloading the detail shows that the like persisted: comment 1 comes back with type 1.
        assertEquals(1, ((VoteComment) again.resultOptions.get(1)).type);
    }

    @Test
    public void ownerDeletesVoteFromDetail() throws Exception {
        loginByWeibo();
        // Row 1 of the latest tab is the logged-in user's own vote; confirming its delete finishes
        // the detail screen.
        VoteShowActivity show = openDetail(1);
        row(show, R.id.vshow_vote_list, 0).findViewById(R.id.more_image).performClick();
        show.deletePopup.popupWindow.getContentView().findViewById(R.id.loginmenu_login_btn).performClick();
        waitUntil(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(show.isFinishing());
    }

    @Test
    public void scrollToBottomLoadsTheNextCommentPage() throws Exception {
        loginByWeibo();
        // Posts 21 comments directly to the server before opening the detail, which makes 23
        // comments in total together with the two existing ones.
        for (int i = 0; i < 21; i++) {
            ParamList p = ApiClient.buildCommonParams();
            p.putLong("vote_id", 3001);
            p.putString("cmt_text", "c" + i);
            ApiClient.requestStream("/lottory/vote/comment_new.json", p, HttpMethod.POST);
        }
        VoteShowActivity show = openDetail(3);
        // The first page holds 20 of the 23 comments.
        assertEquals(20, show.resultOptions.size());
        // The scroll view needs a size and a layout before scrollTo works; scrolling far past the
        // end reaches the bottom and loads the remaining three comments.
        show.scrollView.measure(480, 800);
        show.scrollView.layout(0, 0, 480, 800);
        show.scrollView.scrollTo(0, 100000);
        waitUntil(() -> show.resultOptions.size() == 23);
        // The last row, index 22, is the older existing comment, so the next page is appended at
        // the end of the list.
        assertEquals("都想要", VoteActivityTest.text(row(show, R.id.vshow_result_list, 22), R.id.comments_text));
    }
}
