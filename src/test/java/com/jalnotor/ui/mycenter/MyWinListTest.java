/*
 * Tests the my-prizes list reached through my center. One test logs in and waits for two prize
 * rows. It taps the unclaimed row's status to start the claim screen, feeds a claim result back,
 * and checks that the row turns to claimed and then only answers with a toast. The other test logs
 * in with a phone number and expects the empty text in place of the pull-down list.
 */
package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyWinListTest extends AppTestBase {

    /**
     * Makes two hops through MyCenterTest.open: the head icon opens my center, and its my_win_view
     * opens the prize list.
     */
    MyWinListActivity openMyPrizes() throws Exception {
        MyCenterActivity center = MyCenterTest.open(startMain(), R.id.menu_small_headicon, MyCenterActivity.class);
        return MyCenterTest.open(center, R.id.my_win_view, MyWinListActivity.class);
    }

    @Test
    public void unclaimedRowOpensTheClaimAndAClaimedRowSaysSo() throws Exception {
        loginByWeibo();
        MyWinListActivity prizes = openMyPrizes();
        ListView list = ((widget.pulldown.PullDownView) prizes.findViewById(R.id.win_pulldown_view)).getListView();
        // Waits on both the adapter count and the child count, so rowAt(list, 0) finds a row view
        // that exists.
        waitUntil(() -> list.getCount() == 2 && list.getChildCount() == 2);
        TextView status = (TextView) rowAt(list, 0).findViewById(R.id.confirm_win);
        assertEquals("充电宝", ((TextView) rowAt(list, 0).findViewById(R.id.lottery_text)).getText().toString());
        assertEquals("即刻领取", status.getText().toString());
        status.performClick();
        Intent claim = shadowOf(prizes).getNextStartedActivity();
        assertEquals(GetWinActivity.class.getName(), claim.getComponent().getClassName());
        // The claim intent carries the whole WinRecord as a serializable extra. Its winId must
        // match the win_id sent back in the result below.
        assertEquals(5002, ((WinRecord) claim.getSerializableExtra("my_win")).winId);
        // The claim screen answers with the claimed win.
        shadowOf(prizes).receiveResult(claim, 26, new Intent().putExtra("win_id", 5002L));
        // The row's status view is looked up again on every poll, because the list may bind its
        // rows afresh after the result arrives.
        waitUntil(() -> "已经领取".equals(((TextView) rowAt(list, 0).findViewById(R.id.confirm_win)).getText().toString()));
        // A second tap on the claimed status is expected to answer with a toast, not the claim
        // screen.
        rowAt(list, 0).findViewById(R.id.confirm_win).performClick();
        waitUntil(() -> "已经领过奖了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noPrizesShowTheEmptyText() throws Exception {
        loginByPhone("13900000009");
        MyWinListActivity prizes = openMyPrizes();
        TextView empty = (TextView) prizes.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Only checks that some empty text is set, not its wording.
        assertTrue(empty.getText().length() > 0);
        // With no prizes, the pull-down list is hidden as well as empty.
        assertEquals(View.GONE, prizes.findViewById(R.id.win_pulldown_view).getVisibility());
    }
}
