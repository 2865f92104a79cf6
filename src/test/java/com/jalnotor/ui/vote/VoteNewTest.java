/*
 * Robolectric tests of the new-vote form. They cover creating a vote with an album picture and
 * seeing it at the top of the list, creating a vote that reposts a Weibo lottery entry, and the
 * form's input checks. The static helpers fill the title and option fields, submit, and wait for
 * the toast that reports the outcome.
 */
package com.jalnotor.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Under the start's NATIVE graphics, where a picked picture decodes for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoteNewTest extends AppTestBase {

    /**
     * Fills the title and three option fields in that order and clears any field beyond the texts
     * given, so each call fully resets the form.
     */
    static void fill(Activity form, String... texts) {
        int[] ids = {R.id.vote_new_title, R.id.vote_option_1, R.id.vote_option_2, R.id.vote_option_3};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(i < texts.length ? texts[i] : "");
        }
    }

    /**
     * Clicks submit, then waits until the latest toast equals the expected message.
     */
    static void submitAndWait(VoteNewActivity form, String toast) throws Exception {
        form.findViewById(R.id.lotteryNewSubmitButton).performClick();
        waitUntil(() -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void createWithAlbumPictureThenShowsInList() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        main.findViewById(R.id.menu_vote).performClick();
        VoteActivity votes = Robolectric.buildActivity(VoteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VoteActivityFragment latest = VoteActivityTest.tab(votes, 0);
        waitUntil(() -> latest.voteItems.size() == 4);
        votes.findViewById(R.id.vote_new_button).performClick();
        VoteNewActivity form = Robolectric.buildActivity(VoteNewActivity.class, shadowOf(votes).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.vote_new_open_album).performClick();
        // The album button starts an activity for a result; its intent is kept so the picked file
        // can be fed back through receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // Writes a real 8 by 8 PNG into the cache directory so the picked file can be decoded
            // under native graphics.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // Once the picture decodes, the attach thumbnail becomes visible; tapping it opens a
        // viewer that receives the file path as attachPath.
        assertEquals(View.VISIBLE, form.findViewById(R.id.vote_new_attach_image).getVisibility());
        form.findViewById(R.id.vote_new_attach_image).performClick();
        assertEquals(pic.getPath(), shadowOf(form).getNextStartedActivity().getStringExtra("attachPath"));

        fill(form, "午饭吃什么", "面", "饭");
        // Two options are enough to submit; the success toast is followed by the form finishing.
        submitAndWait(form, "创建新投票成功！");
        assertTrue(form.isFinishing());

        // The list does not update by itself; refreshing the tab loads five votes, with the new
        // one first and showing its picture.
        latest.onRefresh();
        waitUntil(() -> latest.voteItems.size() == 5);
        View row = VoteActivityTest.row(latest, 0);
        assertEquals("午饭吃什么", VoteActivityTest.text(row, R.id.post_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.post_picture).getVisibility());
    }

    @Test
    public void weiboLotteryVoteButtonCreatesRepostVote() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        main.findViewById(R.id.menu_weibo_zhongjiang).performClick();
        WeiboLotteryActivity hub = Robolectric.buildActivity(WeiboLotteryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The hub's list sits inside a PullDownView; the test waits until more than one entry has
        // loaded before using row 0.
        ListView list = ((widget.pulldown.PullDownView) hub.findViewById(R.id.lotteryListView)).getListView();
        waitUntil(() -> list.getAdapter().getCount() > 1);
        VoteActivityTest.row(list, 0).findViewById(R.id.btnVote).performClick();
        VoteNewActivity form = Robolectric.buildActivity(VoteNewActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // When opened from a lottery entry, the form shows the entry being reposted; its user name
        // is kept to compare with the list later.
        assertEquals(View.VISIBLE, form.findViewById(R.id.vote_old_lottery).getVisibility());
        String poster = VoteActivityTest.text(form.findViewById(R.id.vote_old_lottery), R.id.vote_old_lottery_username);

        fill(form, "值得参加吗", "值得", "不值得");
        submitAndWait(form, "创建新投票成功！");

        main.findViewById(R.id.menu_vote).performClick();
        VoteActivity votes = Robolectric.buildActivity(VoteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VoteActivityFragment latest = VoteActivityTest.tab(votes, 0);
        waitUntil(() -> latest.voteItems.size() == 5);
        // The new vote's repost box shows the same poster name the form displayed.
        assertEquals(poster, VoteActivityTest.text(VoteActivityTest.row(latest, 0), R.id.image_text));
    }

    @Test
    public void titleAndOptionChecksEachGetTheirMessage() throws Exception {
        // Built without an intent and without logging in; each fill below fails a different check.
        VoteNewActivity form = Robolectric.buildActivity(VoteNewActivity.class).setup().get();
        fill(form, " ", "a", "b");
        submitAndWait(form, "投票题目为空~");
        fill(form, "t", "a", " ");
        // A space in option 2 and an empty option 3 leave only one real option, below the minimum
        // of two.
        submitAndWait(form, "至少要填写2个选项");
        // Option 3 repeats option 1, which triggers the duplicate check.
        fill(form, "t", "a", "b", "a");
        submitAndWait(form, "选项不能相同哦");
        // None of the failed checks leaves the form marked as submitting.
        assertFalse(form.submitting);
    }
}
