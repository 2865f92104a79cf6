/*
 * Walks from the main screen's side menu to the lucky-show list under Robolectric, building each
 * screen from the intent the previous one recorded. It checks the first of its two cells for prize
 * name and winner, and opens that cell's drawn lottery. The detail must show the poster and hide
 * the join button. Last, it checks that the ranking button opens LotteryRankingActivity.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.MainActivity;
import com.jalnotor.ui.mycenter.LotteryRankingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LuckyShowTest extends AppTestBase {

    @Test
    public void luckyCellsOpenTheDrawnLotteryWithoutJoinAndRankingOpens() throws Exception {
        loginByWeibo();
        MainActivity main = (MainActivity) startMain();
        main.findViewById(R.id.menu_message_icon).performClick();
        main.findViewById(R.id.left_menu_luckyshow).performClick();
        LuckyShowActivity lucky = Robolectric.buildActivity(LuckyShowActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> lucky.items.size() == 2);
        ListView list = lucky.getPullDownView().getListView();
        View cell = list.getAdapter().getView(0, null, list);
        assertEquals("红包x10", ((TextView) cell.findViewById(R.id.grid_item_name_text)).getText().toString());
        assertEquals("路人甲", ((TextView) cell.findViewById(R.id.grid_item_number_text)).getText().toString());

        list.performItemClick(cell, 0, 0);
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it
        // before getNextStartedActivity takes it.
        waitUntil(() -> shadowOf(lucky).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(lucky).getNextStartedActivity();
        LotteryShowActivity show = Robolectric.buildActivity(LotteryShowActivity.class, toDetail).setup().get();
        assertEquals("幸运星", ((TextView) show.findViewById(R.id.username)).getText().toString());
        // The detail of a drawn lottery hides its join button, so no draw can be started from
        // here.
        assertEquals(View.GONE, show.findViewById(R.id.lottery_button).getVisibility());

        lucky.findViewById(R.id.myhornor_ranking_btn).performClick();
        assertEquals(LotteryRankingActivity.class.getName(), shadowOf(lucky).getNextStartedActivity().getComponent().getClassName());
    }
}
