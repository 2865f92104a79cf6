package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.MainActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The official lottery's quick menu, which the main screen's callback opens for an official lottery. */
public class OfficialLotteryQuickActionMenuTest extends OfficialLotteryTestBase {

    @Test
    public void showsTheTaskPopupAndItsActions() throws Exception {
        loginByWeibo();
        main = (MainActivity) startMain();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findTile(root, 1001) != null);
        LotteryDetail lottery = (LotteryDetail) findTile(root, 1001).getTag();

        ((LotteryCallback) main).onComplete(lottery, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen("去做任务，赚更多金币"));
        assertTrue(onScreen("6个任务"));
        viewOnScreen("关闭").performClick();
        assertFalse(onScreen("去做任务，赚更多金币"));

        // The day's limit reached: an alert, and nothing drawn.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(new Date());
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_lottery_day_limit", today, main);
        ((LotteryCallback) main).onComplete(lottery, null);
        shadowOf(Looper.getMainLooper()).idle();
        viewOnScreen("开始抽奖").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen("达到上限o.o"));
        assertFalse(onScreen("去做任务，赚更多金币"));
        viewOnScreen("确定").performClick();

        // A limit of an earlier day is dropped, and the draw goes on in the background.
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_lottery_day_limit", "2000-01-01", main);
        ((LotteryCallback) main).onComplete(lottery, null);
        shadowOf(Looper.getMainLooper()).idle();
        viewOnScreen("开始抽奖").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("后台抽奖中..."));
        assertFalse(onScreen("去做任务，赚更多金币"));
        assertEquals(null, DatabaseStore.INSTANCE.getUserConfig("usrconf_lottery_day_limit", main));

        // The draw follows the lottery's accounts, reposts its status with its text, and takes part.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜"));
        assertEquals("恭喜！抽奖完成，累计122.0积分", ShadowToast.getTextOfLatestToast());
        ParamList p = new ParamList();
        p.putString("access_token", PrefStore.getWeiboToken(main).getToken());
        p.putString("uid", "1900000001");
        assertTrue(ApiClient.request("https://api.weibo.com/2/friendships/friends.json", p, HttpMethod.GET).errorMessage.contains("好物分享君"));
        p.putLong("id", 3700000000000001L);
        assertTrue(ApiClient.request("https://api.weibo.com/2/statuses/repost_timeline.json", p, HttpMethod.GET).errorMessage.contains("\"官方抽奖，一起来转发\""));
        p = ApiClient.buildCommonParams();
        p.putLong("lottory_id", 1001);
        assertTrue(ApiClient.requestStream("/lottory/action.json", p, HttpMethod.POST).errorMessage.contains("1208"));
    }
}
