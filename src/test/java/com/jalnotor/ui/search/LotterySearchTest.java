/*
 * Drives the search screen end to end: the main screen's search button starts the search activity,
 * its hot-query grid loads, and tapping the first hot query runs a search that returns one result.
 * The same activity instance is then reused for a query with no results and for a blank query.
 * Each step relies on the screen state left by the step before it.
 */
package com.jalnotor.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LotterySearchTest extends AppTestBase {

    @Test
    public void opensFromTheMainScreenShowsHotQueriesAndSearches() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.mainlist_search_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LotterySearchActivity.class.getName(), next.getComponent().getClassName());
        // The search activity is built from the exact intent the main screen started, so whatever
        // that intent carries reaches setup.
        LotterySearchActivity search = Robolectric.buildActivity(LotterySearchActivity.class, next).setup().get();

        GridView hot = (GridView) search.findViewById(R.id.hot_search_tips);
        // Hot queries load asynchronously, so item 0 is read only after all four have arrived.
        waitUntil(() -> hot.getAdapter().getCount() == 4);
        assertEquals("蓝牙耳机", hot.getAdapter().getItem(0));
        ListView results = (ListView) search.findViewById(R.id.search_listview);
        // A tap on a hot query copies it into the input and searches; once the single result is
        // visible, the hot grid is hidden.
        hot.performItemClick(null, 0, 0);
        assertEquals("蓝牙耳机", search.searchInput.getText().toString());
        waitUntil(() -> results.getAdapter().getCount() == 1 && results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.hot_search_tips).getVisibility());

        search.searchInput.setText("没有这个奖");
        search.findViewById(R.id.search_loc_btn).performClick();
        waitUntil(() -> search.findViewById(R.id.empty_search_tips).getVisibility() == View.VISIBLE);

        // Whitespace-only input counts as empty, so no search runs and an alert with the
        // empty-input message appears instead.
        search.searchInput.setText("  ");
        search.findViewById(R.id.search_loc_btn).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您还没有输入搜索内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
