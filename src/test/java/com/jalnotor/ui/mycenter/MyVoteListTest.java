/*
 * Follows the received-votes flow. The main screen opens my center, where an unread count is
 * awaited, and then the vote list, whose single vote is deleted through the more menu. A fresh my
 * center and a fresh vote list then check the state the app loads back. Each screen is built by
 * Robolectric from the intent the previous screen started.
 */
package com.jalnotor.ui.mycenter;

import static com.jalnotor.ui.mycenter.GetWinTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyVoteListTest extends AppTestBase {

    /**
     * Taps the head icon and builds MyCenterActivity from the intent that tap started.
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call needs a new
     * tap before it.
     */
    MyCenterActivity openMyCenter(Activity main) {
        main.findViewById(R.id.menu_small_headicon).performClick();
        return Robolectric.buildActivity(MyCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myVotesOpenFromMyCenterAndDelete() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        MyCenterActivity center = openMyCenter(main);
        // The count label fills in asynchronously, so the test polls instead of asserting at once.
        waitUntil(() -> "你收到2新投票".equals(text(center, R.id.my_vote_count_tv)));
        center.findViewById(R.id.my_vote_view).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        // The tap must clear the count label right away, before the vote list has even been built.
        assertEquals("", text(center, R.id.my_vote_count_tv));

        MyVoteListActivity votes = Robolectric.buildActivity(MyVoteListActivity.class, open).setup().get();
        // The wait also requires a post_text view, so the row has been created as a view and not
        // only added to the adapter.
        waitUntil(() -> votes.adapter.getCount() == 1 && votes.findViewById(R.id.post_text) != null);
        assertEquals("周末去哪儿", text(votes, R.id.post_text));

        votes.findViewById(R.id.more_image).performClick();
        // The more menu is a popup window. The entry tapped here to delete has the id
        // loginmenu_login_btn and is found in Robolectric's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.loginmenu_login_btn).performClick();
        waitUntil(() -> votes.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, votes.adapter.getCount());

        // the server reset the unread count and deleted the vote
        MyCenterActivity again = openMyCenter(main);
        // No waitUntil condition can detect a label that simply stays empty, so the pending work
        // is settled before the label is read.
        GetWinTest.settle();
        assertEquals("", text(again, R.id.my_vote_count_tv));
        // This list is built without an intent, unlike the earlier one, and must still come up
        // empty.
        MyVoteListActivity none = Robolectric.buildActivity(MyVoteListActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }
}
