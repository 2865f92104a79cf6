/*
 * Robolectric tests of the buyer tools: the intro screen, the analysis screen and its star
 * ratings. openDetail logs in and opens the hub's first lottery, waiting until its participant
 * line reads "参与1". open checks and builds the next started screen, and ShopInfoTest uses it too.
 * The first two tests go through the intro, then wait for the analysis overlay and the results.
 * The third calls LotteryAnalysisActivity's static showError, showResult and showWaiting directly,
 * with set values. Between showing and closing, the overlay is held in the static waitingView.
 */
package com.jalnotor.ui.lotterytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.LotteryShowActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LotteryAnalysisTest extends AppTestBase {

    /** Logged in, the Weibo lottery hub's first lottery (its status has one repost), reposts loaded. */
    LotteryShowActivity openDetail() throws Exception {
        loginByWeibo();
        WeiboLotteryActivity hub = WeiboLotteryTest.openHub(startMain());
        ListView list = WeiboLotteryTest.tab(hub, 0).getPullDownView().getListView();
        list.performItemClick(null, 0, 0);
        LotteryShowActivity detail = Robolectric.buildActivity(LotteryShowActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(detail, R.id.subtitle).equals("参与1"));
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the queued intent targets the expected class before building it, so a wrong
     * screen fails here instead of failing later as a cast or lookup error.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The participant count first shows the buyer tools intro; enabling them closes it and opens the tools. */
    @Test
    public void buyerToolsIntroEnablesTheTools() throws Exception {
        LotteryShowActivity detail = openDetail();
        detail.findViewById(R.id.subtitle).performClick();
        BuyerToolsIntroActivity intro = open(detail, BuyerToolsIntroActivity.class);
        // Closing the intro does not enable the tools, so the next tap on the count opens the
        // intro again; only the enable button makes the tap open the analysis screen directly.
        intro.findViewById(R.id.buyertoolsintro_close).performClick();
        assertTrue(intro.isFinishing());
        detail.findViewById(R.id.subtitle).performClick();
        intro = open(detail, BuyerToolsIntroActivity.class);
        intro.findViewById(R.id.buyertoolsintro_enable).performClick();
        assertTrue(intro.isFinishing());
        detail.findViewById(R.id.subtitle).performClick();
        assertEquals(LotteryAnalysisActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server analyses for 3 s (overlay with countdown), then the three values with their stars. */
    @Test
    public void analysisWaitsThenShowsValuesAndStars() throws Exception {
        LotteryShowActivity detail = openDetail();
        detail.findViewById(R.id.subtitle).performClick();
        open(detail, BuyerToolsIntroActivity.class).findViewById(R.id.buyertoolsintro_enable).performClick();
        detail.findViewById(R.id.subtitle).performClick();
        LotteryAnalysisActivity a = open(detail, LotteryAnalysisActivity.class);
        // The overlay appears asynchronously; its window flags must not contain
        // FLAG_NOT_TOUCHABLE, so the overlay catches touches while the analysis runs.
        waitUntil(() -> LotteryAnalysisActivity.waitingView != null);
        View overlay = LotteryAnalysisActivity.waitingView;
        assertEquals("分析任务正在执行，预计3秒后完成", ((TextView) overlay.findViewById(R.id.warnning_tips)).getText().toString());
        assertEquals(0, ((android.view.WindowManager.LayoutParams) overlay.getLayoutParams()).flags
                & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        waitUntil(() -> a.findViewById(R.id.la_scrollview).getVisibility() == View.VISIBLE);
        // Showing the results clears the static overlay reference.
        assertNull(LotteryAnalysisActivity.waitingView);
        // One participant, all of them valid, gives the 1, 1 and 100.0% values.
        assertEquals("1", text(a, R.id.la_totalcount_value));
        assertEquals("1", text(a, R.id.la_valusrcount_value));
        assertEquals("100.0%", text(a, R.id.la_valusrpercent_value));
        assertEquals(R.drawable.four_star, star(a, R.id.totalcount_topn_iv));
        assertEquals(R.drawable.five_star, star(a, R.id.avaliable_percent_topn_iv));
        assertEquals(R.drawable.four_star, star(a, R.id.summary_topn_iv)); // (4 + 4 + 5) / 3
        // 13 / 3 is about 4.33, whose fraction is below .5, so no half star is shown.
        assertEquals(View.GONE, a.findViewById(R.id.summary_topn_halfstar_iv).getVisibility());
    }

    /** The star rule, the error texts and a long wait's overlay, on a status the server can't analyse. */
    @Test
    public void starRuleErrorsAndLongWait() throws Exception {
        // The status carries only an id, which the server does not analyse.
        com.jalnotor.weibo.error.LotteryData status = new com.jalnotor.weibo.error.LotteryData();
        status.id = 42;
        LotteryAnalysisActivity a = Robolectric.buildActivity(LotteryAnalysisActivity.class,
                new Intent().putExtra("WeiboStatus", status)).setup().get();
        // 1405 (not a lottery status) keeps the layout's text; other codes replace it
        waitUntil(() -> a.findViewById(R.id.la_failed_tips).getVisibility() == View.VISIBLE);
        assertEquals("暂时无法分析这个抽奖", text(a, R.id.la_failed_tips_tv));
        // Called directly, showError replaces the text for any code other than 1405; code 1 gives
        // the unexpected-error text.
        LotteryAnalysisActivity.showError(a, 1);
        assertEquals("发生了意外错误。。。", text(a, R.id.la_failed_tips_tv));

        // top percent <=20 five stars, <=40 four, <=80 two, above one; the average's .5 adds the half star
        a.analysis = new LotteryAnalysisState(a, (byte) 0);
        a.analysis.availableUserCount = 5;
        a.analysis.availableUserPercent = 50;
        a.analysis.totalCountTopPercent = 20;
        a.analysis.availableUserCountTopPercent = 20.5f;
        a.analysis.availableUserPercentTopPercent = 80;
        LotteryAnalysisActivity.showResult(a);
        // 20 is on the five-star bound, 20.5 just over it gives four, and 80 is on the two-star
        // bound.
        assertEquals(R.drawable.five_star, star(a, R.id.totalcount_topn_iv));
        assertEquals(R.drawable.four_star, star(a, R.id.avaliable_count_topn_iv));
        assertEquals(R.drawable.two_star, star(a, R.id.avaliable_percent_topn_iv));
        assertEquals(R.drawable.three_star, star(a, R.id.summary_topn_iv)); // 11 / 3
        // 11 / 3 is about 3.67, which shows three stars and, since the fraction is at least .5,
        // the half star.
        assertEquals(View.VISIBLE, a.findViewById(R.id.summary_topn_halfstar_iv).getVisibility());
        // 81 is above the two-star bound, so one star; with no available users, both that count's
        // star and the summary are hidden.
        a.analysis.totalCountTopPercent = 81;
        a.analysis.availableUserCount = 0;
        LotteryAnalysisActivity.showResult(a);
        assertEquals(R.drawable.one_star, star(a, R.id.totalcount_topn_iv));
        assertEquals(-1, star(a, R.id.avaliable_count_topn_iv));
        assertEquals(-1, star(a, R.id.summary_topn_iv));

        // a wait above 10 s: minutes, and a button that closes the overlay
        LotteryAnalysisActivity.showWaiting(a, 150);
        View overlay = LotteryAnalysisActivity.waitingView;
        assertEquals("分析任务正在执行，由于参与用户较多，预计需要2分钟完成。您可以稍后再来查看",
                ((TextView) overlay.findViewById(R.id.warnning_tips)).getText().toString());
        overlay.findViewById(R.id.warnning_ok_btn).performClick();
        waitUntil(() -> LotteryAnalysisActivity.waitingView == null);
    }

    /** The star icon an ImageView shows (its background), or -1 when hidden. */
    static int star(Activity a, int id) {
        View v = a.findViewById(id);
        // The star shows as the view's background, so the shadow's resource id identifies which
        // icon it is.
        return v.getVisibility() != View.VISIBLE ? -1 : shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
