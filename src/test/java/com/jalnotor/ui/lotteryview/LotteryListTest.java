/*
 * Drives the search screen's category navigation under Robolectric. The open helper finds a
 * category's row by its label, clicks it, builds LotteryListActivity from the intent the search
 * activity recorded, and waits for items to load. The test opens two categories from the same
 * search activity and checks each title and item count. It then taps the load-more footer to get
 * the empty-page toast, and clicks the first row to check that the detail intent carries lottery
 * 2004.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.search.LotterySearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LotteryListTest extends AppTestBase {

    /** The category's row in the search screen's navigation. */
    private static LotteryListActivity open(Activity search, String label) throws Exception {
        ListView nav = (ListView) search.findViewById(R.id.hot_nav_list);
        int row = 0;
        while (!label.equals(nav.getAdapter().getItem(row))) row++;
        nav.performItemClick(null, row, row);
        // getNextStartedActivity removes the intent it returns, so each open call picks up only
        // the activity its own click started.
        LotteryListActivity list = Robolectric.buildActivity(LotteryListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        waitUntil(() -> list.items.size() > 0);
        return list;
    }

    @Test
    public void categoryListShowsItsLotteriesMoreAndOpensARow() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.mainlist_search_btn).performClick();
        Activity search = Robolectric.buildActivity(LotterySearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        LotteryListActivity soon = open(search, "即将开奖");
        assertEquals("即将开奖", ((TextView) soon.findViewById(R.id.titleview)).getText().toString());
        assertEquals(3, soon.items.size());

        LotteryListActivity tickets = open(search, "门票优惠券");
        assertEquals("门票优惠券", ((TextView) tickets.findViewById(R.id.titleview)).getText().toString());
        assertEquals(1, tickets.items.size());
        assertEquals("电影票x2", tickets.items.get(0).lotteryTitle);

        // The footer click only ends in the toast once the next page comes back empty, so the
        // count stays at 1.
        tickets.loadMoreFooter.footerView.performClick();
        waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, tickets.items.size());

        ListView rows = tickets.getPullDownView().getListView();
        // getView inflates a real row for position 0, so the list's click handler gets a view
        // along with position and id 0.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent toDetail = shadowOf(tickets).getNextStartedActivity();
        assertEquals(2004, ((LotteryPost) toDetail.getSerializableExtra("lotteryData")).lotteryId);
    }
}
