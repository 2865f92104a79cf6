/*
 * Checks the quick menu that a hub row of an official lottery opens. The test switches the hub to
 * its second tab, waits for lottery 1001's LotteryDetail row at the top, and checks that a row tap
 * opens the wheel page. The 一键参与 button then shows the task popup. With the day's limit stored for
 * today a draw is refused with an alert; a limit dated an earlier day is deleted and the draw runs
 * in the background. The draw's effects are then read back through ApiClient: accounts followed,
 * the repost text, and the app server's action record.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The official lottery's quick menu, which a hub list's official row opens by its 一键参与 button. */
public class OfficialLotteryQuickActionMenuTest extends OfficialLotteryTestBase {

    @Test
    public void showsTheTaskPopupAndItsActions() throws Exception {
        loginByWeibo();
        WeiboLotteryActivity hub = WeiboLotteryTest.openHub(startMain());
        // 今日最热 carries the official lottery among the Weibo posts; a tap on its row opens its screen.
        ((ViewGroup) hub.findViewById(R.id.mRadioGroup_content)).getChildAt(1).performClick();
        ListView list = WeiboLotteryTest.tab(hub, 1).getPullDownView().getListView();
        // The wait needs more than one row and the official lottery first, since Weibo posts fill
        // the list around it.
        waitUntil(() -> list.getAdapter().getCount() > 1 && list.getAdapter().getItem(0) instanceof LotteryDetail);
        assertEquals(1001, ((LotteryDetail) list.getAdapter().getItem(0)).lotteryId);
        View row = rowAt(list, 0);
        assertEquals("每天免费摇3次，摇出三个相同图案即中奖。", ((TextView) row.findViewById(R.id.cellText2)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals(OfficialLotteryWheelActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.btnDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen("去做任务，赚更多金币"));
        assertTrue(onScreen("6个任务"));
        // viewOnScreen searches every shown window, so the popup's close text is found without a
        // handle on the popup.
        viewOnScreen("关闭").performClick();
        assertFalse(onScreen("去做任务，赚更多金币"));

        // The day's limit reached: an alert, and nothing drawn.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(new Date());
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_lottery_day_limit", today, hub);
        row.findViewById(R.id.btnDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewOnScreen("开始抽奖").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen("达到上限o.o"));
        assertFalse(onScreen("去做任务，赚更多金币"));
        viewOnScreen("确定").performClick();

        // A limit of an earlier day is dropped, and the draw goes on in the background.
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_lottery_day_limit", "2000-01-01", hub);
        row.findViewById(R.id.btnDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewOnScreen("开始抽奖").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("后台抽奖中..."));
        assertFalse(onScreen("去做任务，赚更多金币"));
        assertEquals(null, DatabaseStore.INSTANCE.getUserConfig("usrconf_lottery_day_limit", hub));

        // The draw follows the lottery's accounts, reposts its status with its text, and takes part.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜"));
        assertEquals("恭喜！抽奖完成，累计122.0积分", ShadowToast.getTextOfLatestToast());
        ParamList p = new ParamList();
        p.putString("access_token", PrefStore.getWeiboToken(hub).getToken());
        p.putString("uid", "1900000001");
        // Each check matches a substring of the response's errorMessage: the friends list names
        // 好物分享君, the repost timeline holds the repost's text, and the action answer contains 1208.
        assertTrue(ApiClient.request("https://api.weibo.com/2/friendships/friends.json", p, HttpMethod.GET).errorMessage.contains("好物分享君"));
        p.putLong("id", 3700000000000001L);
        assertTrue(ApiClient.request("https://api.weibo.com/2/statuses/repost_timeline.json", p, HttpMethod.GET).errorMessage.contains("\"官方抽奖，一起来转发\""));
        // buildCommonParams starts a fresh list for the app's own server, since p still carries
        // the Weibo token, uid and id.
        p = ApiClient.buildCommonParams();
        p.putLong("lottory_id", 1001);
        assertTrue(ApiClient.requestStream("/lottory/action.json", p, HttpMethod.POST).errorMessage.contains("1208"));
    }
}
