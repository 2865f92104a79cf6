package com.jalnotor.ui.lotteryview.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import widget.pulldown.PullDownView;

public class WeiboLotteryTest extends AppTestBase {

    /** From the main screen (logged in by Weibo), opens the hub by the drawer entry; its first tab loaded. */
    public static WeiboLotteryActivity openHub(Activity main) throws Exception {
        main.findViewById(R.id.menu_weibo_zhongjiang).performClick();
        WeiboLotteryActivity hub = Robolectric.buildActivity(WeiboLotteryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> tab(hub, 0).lotteryItems.size() > 0);
        return hub;
    }

    public static WeiboLotteryFragment tab(WeiboLotteryActivity hub, int i) {
        return (WeiboLotteryFragment) hub.viewPager.getAdapter().instantiateItem(hub.viewPager, i);
    }

    public static TextView rowText(WeiboLotteryFragment tab, int row, int id) {
        ListView list = tab.getPullDownView().getListView();
        View v = list.getAdapter().getView(row, null, list);
        return (TextView) v.findViewById(id);
    }

    /** Lets the looper and worker threads run for a second. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void hubTabsLoadPresentAndTopListsAndMore() throws Exception {
        loginByWeibo();
        WeiboLotteryActivity hub = openHub(startMain());
        assertEquals("即将开奖", ((TextView) hub.tabLayout.getChildAt(0)).getText().toString());
        // 即将开奖: the soonest draw first, with its draw date.
        WeiboLotteryFragment present = tab(hub, 0);
        assertEquals(3, present.lotteryItems.size());
        assertEquals("电影票x2", rowText(present, 0, R.id.cellText2).getText().toString());
        assertEquals(true, rowText(present, 0, R.id.cellText4).getText().toString().startsWith("开奖: "));
        // Its picture comes from the Weibo picture host the settings name.
        ImageView pic = (ImageView) rowAt(present.getPullDownView().getListView(), 0).findViewById(R.id.itemImage1);
        waitUntil(() -> pic.getDrawable().getClass().getSimpleName().equals("CircleDrawable"));

        // 今日最热: a tap on the tab loads the top list, most joined first, the open official lottery among them.
        hub.tabLayout.getChildAt(1).performClick();
        WeiboLotteryFragment top = tab(hub, 1);
        waitUntil(() -> top.lotteryItems.size() == 5);
        assertEquals("参与: 310", rowText(top, 1, R.id.cellText4).getText().toString());

        // "more" after the only page adds nothing twice.
        PullDownView pull = top.getPullDownView();
        pull.footerView.performClick();
        settle();
        assertEquals(5, top.lotteryItems.size());
        assertEquals("本周最热", ((TextView) hub.tabLayout.getChildAt(2)).getText().toString());
    }
}
