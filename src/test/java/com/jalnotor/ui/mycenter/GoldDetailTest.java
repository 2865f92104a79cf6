package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.view.CategoryPagerAdapter;

import org.junit.Test;

import widget.pulldown.PullDownFragment;

/**
 * Checks the gold detail screen's two lists. The "my gold" list shows records newest first, in
 * pages of 20 with a load-more row at the end. The reward list shows what apprentices earned. It
 * adds 25 gold records after the startup ones, then reaches the screen through MyCenterTest.open.
 */
public class GoldDetailTest extends AppTestBase {

    static ListView tab(GoldDetailActivity detail, int i) {
        // Takes the tab's fragment from the pager adapter and returns its list.
        return ((PullDownFragment) ((CategoryPagerAdapter) detail.viewPager.getAdapter()).getItem(i)).getPullDownView().getListView();
    }

    static String cell(ListView list, int pos, int id) throws Exception {
        return ((TextView) rowAt(list, pos).findViewById(id)).getText().toString();
    }

    @Test
    public void myGoldPagesNewestFirstAndApprenticeRewards() throws Exception {
        loginByPhone("13800000002");
        Activity main = startMain();
        // 1200 on the server, 10 for opening the app, 20 of commission from the apprentice.
        waitUntil(() -> GoldTaskManager.getGoldValue(main) == 1230);
        for (int i = 1; i <= 25; i++) {
            // Record i is worth i gold, so record 25 is the newest and shows +25.
            GoldTaskManager.getInstance().addGold(main, "记录" + i, i);
        }
        MyCenterActivity center = MyCenterTest.open(main, R.id.menu_small_headicon, MyCenterActivity.class);
        GoldDetailActivity detail = MyCenterTest.open(center, R.id.my_gold_detail_view, GoldDetailActivity.class);
        ListView mine = tab(detail, 0);
        // The 27 records give a first page of 20 plus the more row, 21 in all; a child count over
        // 1 means rows are laid out for rowAt.
        waitUntil(() -> mine.getCount() == 21 && mine.getChildCount() > 1);
        assertEquals("记录25", cell(mine, 0, R.id.gold_detail_taskname_tv));
        assertEquals("+25", cell(mine, 0, R.id.gold_detail_value_tv));
        // Position 20 is the more row; tapping it loads the rest.
        rowAt(mine, 20).performClick();
        // 27 records plus the more row make 28.
        waitUntil(() -> mine.getCount() == 28);
        // The oldest two: opening the app and the apprentice's commission, in either order.
        assertTrue((cell(mine, 25, R.id.gold_detail_taskname_tv) + cell(mine, 26, R.id.gold_detail_taskname_tv)).contains("学徒奖励"));
        // The reward tab's header is found by the view id 1 it carries.
        detail.findViewById(1).performClick();
        ListView rewards = tab(detail, 1);
        waitUntil(() -> rewards.getCount() == 2 && rewards.getChildCount() == 2);
        // 20 * 3600000 ms is 20 hours back, formatted by the same helper the screen uses, so the
        // expected text holds on any day.
        assertEquals("徒弟 幸运星 " + com.jalnotor.common.util.CommonUtils.formatMonthDay(System.currentTimeMillis() - 20 * 3600000L) + " 收入 200 金币 ",
                cell(rewards, 0, R.id.prentice_gold_detail_cell_name));
    }
}
