/*
 * Checks the task screen that the gold shop's header opens. After a login it reads the gold
 * counter and the texts of two list rows, the first row and the vote row. It then taps the vote
 * row and expects the vote screen to be the next activity started. Screens are reached through
 * MyCenterTest.open, and rows are fetched with rowAt.
 */
package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.vote.VoteActivity;

import org.junit.Test;

public class MyTaskTest extends AppTestBase {

    /**
     * Reads a row's label by id. The cast is unchecked, so an id that is missing or not a TextView
     * ends the test with an exception instead of a failed assertion.
     */
    static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerOpensTheTasksWithProgressAndEachRowItsScreen() throws Exception {
        loginByWeibo();
        GoldShopActivity shop = MyCenterTest.open(startMain(), R.id.menu_goldstore, GoldShopActivity.class);
        MyTaskActivity tasks = MyCenterTest.open(shop, R.id.header_top, MyTaskActivity.class);
        assertEquals("10", MyCenterTest.text(tasks, R.id.num));
        ListView list = (ListView) tasks.findViewById(R.id.task_list);
        View open = rowAt(list, 0);
        assertEquals("打开客户端", cell(open, R.id.task_title));
        assertEquals("已完成", cell(open, R.id.progress_done));
        assertEquals("/首次", cell(open, R.id.task_max_times));
        View vote = rowAt(list, 3);
        assertEquals("投票", cell(vote, R.id.task_title));
        assertEquals("0", cell(vote, R.id.progress_done));
        assertEquals("/5", cell(vote, R.id.progress_total));
        assertEquals("5金币", cell(vote, R.id.task_reward));
        // performItemClick takes the row view, its position and its id. Both are 3 here, matching
        // rowAt(list, 3), so the list's click listener receives the vote row.
        list.performItemClick(vote, 3, 3);
        assertEquals(VoteActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }
}
