/*
 * Checks the parts of an official lottery page common to its types, under native graphics so GIF
 * files decode. The retry test stops the server before the tile tap, so the first load fails; it
 * then restarts the server and taps the retry view. After that it checks texts, the prize list,
 * the comment carousel and its setting toggle, the task banner and the share reward. Other tests
 * page through and post comments, load more winners and reload them on resume, and download a GIF
 * on tap. row reads one TextView from a freshly built adapter row.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.ui.lotteryview.model.GifItem;
import com.jalnotor.ui.mycenter.MyTaskActivity;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifImageView;
import stubserver.StubServer;

/** The official lottery page that every type shares: texts, banner, carousel, share, retry, comments, winners, GIFs; under the start's NATIVE graphics, where files decode for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficialLotteryPageTest extends OfficialLotteryTestBase {

    static String row(ListView list, int i, int id) {
        // A null convertView makes getView inflate a new row on each call, so no recycled row is
        // read.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheLotteryAfterARetry() throws Exception {
        loginByWeibo();
        // The first load fails: the retry view shows; a tap on it loads again.
        OfficialLotteryEraseActivity page = tapTile(1002, () -> server.stop());
        waitUntil(() -> page.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.scrollView).getVisibility());
        // A new server on port 18765 replaces the stopped one in the field, and the retry tap
        // reaches it.
        server = StubServer.start(18765);
        page.findViewById(R.id.none).performClick();
        waitUntil(() -> page.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.none).getVisibility());

        assertEquals("天天刮刮乐", text(page, R.id.titleText));
        assertEquals("已有1人中奖", text(page, R.id.headerCount));
        assertEquals("刮开涂层看结果", text(page, R.id.sideContent));
        assertEquals("刮开三成涂层即可看到结果。", text(page, R.id.unitLabel));
        assertEquals("每日免费2次，之后每次10金币", text(page, R.id.rule_text));
        ListView prizes = (ListView) page.findViewById(R.id.caption_list);
        assertEquals(2, prizes.getAdapter().getCount());
        // Row 1 is the second of the two prizes.
        assertEquals("充电宝", row(prizes, 1, R.id.list_item_name_text2));

        // Scrolled down to the GIFs, the comment carousel starts; its switch is a setting.
        page.scrollView.scrollTo(0, 100);
        Thread.sleep(600);
        page.scrollView.scrollTo(0, 2000);
        waitUntil(() -> text(page, R.id.tabTextFirst).length() > 0);
        assertEquals("刮到二十金币", text(page, R.id.tabTextFirst));
        View toggle = page.findViewById(R.id.closePopup);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap on the toggle stores off in preferences and swaps its background to the off
        // drawable.
        assertEquals("off", PrefStore.getPopmsgSwitch(page));
        assertEquals(R.drawable.common_button_toggle_off, shadowOf(toggle.getBackground()).getCreatedFromResId());

        assertEquals("做任务，赚更多金币", text(page, R.id.title));
        page.findViewById(R.id.progressView).performClick();
        assertEquals(MyTaskActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        int gold = GoldTaskManager.getGoldValue(page);
        page.findViewById(R.id.shareButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen("分享抽奖"));
        // Sharing adds 10 gold to the balance read just before the tap.
        assertEquals(gold + 10, GoldTaskManager.getGoldValue(page));
    }

    @Test
    public void commentsShowPageAndSend() throws Exception {
        loginByWeibo();
        OfficialLotteryEraseActivity page = openLottery(1002);
        ListView list = (ListView) page.findViewById(R.id.lottery_comment_list);
        View all = page.findViewById(R.id.lottery_show_all_comment);
        // The page first shows 3 comments. The first show-all click reaches 10 with only a looper
        // idle, no wait on the server. The second fetches up to 12, after which the button is
        // hidden.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("刮到二十金币", row(list, 0, R.id.tv_track_info));
        assertEquals("好运来", row(list, 0, R.id.tv_track_title));
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.getAdapter().getCount());
        all.performClick();
        waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("沙发", row(list, 11, R.id.tv_track_info));
        assertEquals(View.GONE, all.getVisibility());

        page.findViewById(R.id.lottery_post_comment_input).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lottery_comment_input_panel).getVisibility());
        EditText input = (EditText) page.findViewById(R.id.lottery_comment_input);
        View send = page.findViewById(R.id.lottery_post_comment);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty input is refused with a toast before any request.
        assertEquals("评论内容不能为空哦", ShadowToast.getTextOfLatestToast());
        input.setText("我也来刮一刮");
        send.performClick();
        // Task by task, to see the waiting overlay that shows while the comment is sent.
        boolean waited = false;
        // Main-looper tasks run one at a time, with a 5 ms sleep while the queue is empty, for at
        // most 10 s. After each step the loop checks for the loading overlay, which idle() would
        // run straight past.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getCount() != 13 && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            waited |= onScreen("努力加载中");
        }
        assertTrue(waited);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is at the top, row 0, under the poster's name.
        assertEquals("我也来刮一刮", row(list, 0, R.id.tv_track_info));
        assertEquals("抽奖小能手", row(list, 0, R.id.tv_track_title));
        input.setText("我也来刮一刮");
        send.performClick();
        // Sending the same text again gets the duplicate toast and the list stays at 13.
        waitUntil(() -> "评论内容重复".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void winnersShowMoreAndRefresh() throws Exception {
        // Lottery 1001 opens the wheel page, whose winner list has its own view ids.
        OfficialLotteryWheelActivity page = openLottery(1001);
        // Signed out, the task banner asks to log in first.
        page.findViewById(R.id.progressView).performClick();
        assertTrue(page.loginHelper.popup.isShowing());
        page.loginHelper.popup.dismiss();
        ListView list = (ListView) page.findViewById(R.id.lvWinList);
        assertEquals("已有4人中奖", text(page, R.id.txtCount));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("好运来", row(list, 0, R.id.list_item_name_text));
        assertEquals("蓝牙音箱", row(list, 0, R.id.list_item_amount_text));
        assertTrue(row(list, 0, R.id.list_item_date_text).length() > 0);
        assertTrue(row(list, 0, R.id.list_item_level_text).startsWith("LV"));
        // llMoreWinner fetches the next page: 3 rows plus 1 makes 4, the same number as 已有4人中奖.
        page.findViewById(R.id.llMoreWinner).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("幸运星", row(list, 3, R.id.list_item_name_text));
        assertEquals("蓝牙音箱", row(list, 3, R.id.list_item_amount_text));

        // Back on the page, the poll loads the first page again in place of the list.
        android.widget.ListAdapter before = list.getAdapter();
        // Calling onPause then onResume directly restarts the poll.
        page.onPause();
        page.onResume();
        waitUntil(() -> list.getAdapter() != before);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.txtDetail).getVisibility());
    }

    @Test
    public void gifsDownloadOnTapAndPlay() throws Exception {
        // The cache paths are constants fixed in the test that first loads their classes, each test
        // having its own storage; on a device they are one folder, which this makes sure exists.
        SdCardCache.makeDirs(SdCardCache.cacheDir);
        OfficialLotteryEraseActivity page = openLottery(1002);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lottery_panel_view).getVisibility());
        assertEquals("刮奖小技巧", text(page, R.id.panel_hint_text));
        View slot = page.findViewById(R.id.gif_view0);
        assertEquals("轻轻刮", ((TextView) slot.findViewById(R.id.gif_text)).getText().toString());
        // The first slot shows its text while the third slot is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.gif_view2).getVisibility());
        GifImageView gif = (GifImageView) slot.findViewById(R.id.gif_icon);
        // The icon stays hidden until the tap downloads the file; then it shows with a decoded
        // background, and the file exists at getLocalPath.
        assertEquals(View.GONE, gif.getVisibility());
        slot.findViewById(R.id.gif_content_view).performClick();
        waitUntil(() -> gif.getVisibility() == View.VISIBLE);
        assertNotNull(gif.getBackground());
        assertTrue(new File(((GifItem) page.lotteryData.gifGroup.gifs.get(0)).getLocalPath()).isFile());
    }
}
