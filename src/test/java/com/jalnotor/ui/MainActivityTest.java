/*
 * Robolectric tests of the main screen's tabs, which are kept in main.fragments by position: 0 is
 * the fresh list, 1 the featured list and 2 the guess page. The first test reads list rows, where
 * each item holds two lotteries, and opens a lottery. It then reloads the list with a pull,
 * switches tabs and asks for more. The second test follows the guess tab through its countdown, a
 * refresh and the opening of the card. The screen a lottery opens depends on its lotteryType.
 */
package com.jalnotor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.OfficialLotteryEraseActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryTimerActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsListTilesAndOpenTheLotteryByType() throws Exception {
        MainActivity main = (MainActivity) startMain();
        assertEquals("新鲜", ((TextView) main.tabContainer.getChildAt(0)).getText().toString());
        assertEquals("猜你喜欢", ((TextView) main.tabContainer.getChildAt(2)).getText().toString());

        MainActivityFragment fresh = (MainActivityFragment) main.fragments.get(0);
        // items counts rows, not lotteries: two rows here, each with a left and a right lottery.
        waitUntil(() -> fresh.items.size() == 2);
        ListView list = fresh.getPullDownView().getListView();
        list.measure(0, 0);
        // Laying the list out makes it create the row views that getChildAt reads.
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(0);
        assertEquals("[定时开奖] 上周定时开奖", ((TextView) row.findViewById(R.id.left_title)).getText().toString());
        assertEquals("[定时开奖] 周末定时开奖", ((TextView) row.findViewById(R.id.right_title)).getText().toString());
        // The right half of the second row holds a lottery that opens in the wheel screen.
        list.getChildAt(1).findViewById(R.id.right_row).performClick();
        assertEquals(OfficialLotteryWheelActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a pull on the list loads it again
        Object firstRow = fresh.items.get(0);
        long t = SystemClock.uptimeMillis();
        // The gesture is a press at y 10 and seven moves from y 40 to 400 in steps of 60, then a
        // release at 400: a downward drag of 390 pixels from the list's top.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 40; y <= 400; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        waitUntil(() -> fresh.items.get(0) != firstRow);

        // 精选 by a tab click: the three featured lotteries, the third alone in its row
        main.tabContainer.getChildAt(1).performClick();
        MainActivityFragment featured = (MainActivityFragment) main.fragments.get(1);
        waitUntil(() -> featured.items.size() == 2);
        // Three featured lotteries fill two rows, so the second row's right slot is null.
        assertEquals(null, ((LotteryDetail[]) featured.items.get(1))[1]);
        assertTrue(main.tabContainer.getChildAt(1).isSelected());

        // load more after the last lottery: nothing more
        fresh.getPullDownView().footerView.performClick();
        waitUntil(() -> "没有更多啦".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void guessTabCountsDownFetchesAndOpensTheCard() throws Exception {
        MainActivity main = (MainActivity) startMain();
        main.tabContainer.getChildAt(2).performClick();
        View guess = main.fragments.get(2).getView();
        TextView status = (TextView) guess.findViewById(R.id.guess_status);
        View card = guess.findViewById(R.id.guess_result_card);
        // the countdown selected with the tab runs out, then the guess is asked
        waitUntil(() -> "给力活动粗来呢~".equals(status.getText().toString()) && card.getTag() != null);
        assertEquals(View.VISIBLE, card.getVisibility());
        LotteryDetail first = (LotteryDetail) card.getTag();
        assertEquals(first.coverName, ((TextView) guess.findViewById(R.id.title)).getText().toString());

        guess.findViewById(R.id.guess_refresh_app).performClick();
        // Refreshing puts a different LotteryDetail object in the tag; the check compares by
        // reference.
        waitUntil(() -> card.getTag() != first);

        card.performClick();
        LotteryDetail shown = (LotteryDetail) card.getTag();
        // Type 33 opens the wheel screen, 32 the erase screen and any other type the timer screen,
        // so the expected screen is chosen from whichever lottery the refresh produced.
        Class<?> screen = shown.lotteryType == 33 ? OfficialLotteryWheelActivity.class
                : shown.lotteryType == 32 ? OfficialLotteryEraseActivity.class : OfficialLotteryTimerActivity.class;
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
