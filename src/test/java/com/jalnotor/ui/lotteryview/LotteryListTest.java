package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LotteryListTest extends AppTestBase {

    private static LotteryListActivity open(int category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryListActivity.class).putExtra("category", category);
        LotteryListActivity list = Robolectric.buildActivity(LotteryListActivity.class, intent).setup().get();
        waitUntil(() -> list.items.size() > 0);
        return list;
    }

    @Test
    public void categoryListShowsItsLotteriesMoreAndOpensARow() throws Exception {
        LotteryListActivity soon = open(1603);
        assertEquals("即将开奖", ((TextView) soon.findViewById(R.id.titleview)).getText().toString());
        assertEquals(3, soon.items.size());

        LotteryListActivity tickets = open(1906);
        assertEquals("门票优惠券", ((TextView) tickets.findViewById(R.id.titleview)).getText().toString());
        assertEquals(1, tickets.items.size());
        assertEquals("电影票x2", tickets.items.get(0).lotteryTitle);

        tickets.loadMoreFooter.footerView.performClick();
        waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, tickets.items.size());

        ListView rows = tickets.getPullDownView().getListView();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent toDetail = shadowOf(tickets).getNextStartedActivity();
        assertEquals(2004, ((LotteryPost) toDetail.getSerializableExtra("lotteryData")).lotteryId);
    }
}
