/*
 * Tests the quick-draw panel that the join button of a lottery detail opens. The tests cover
 * editing its repost text, follow list and @names, running the background draw, how Weibo and
 * account errors are shown and reported, and the daily draw limit. openPanel goes from the main
 * screen through LotteryShowTest.openDetail, taps the join button and waits for the popup. edit
 * taps a panel view, types into the dialog it opens and confirms it. Results are checked against
 * toasts, alert dialogs, stored user config, the test server's reports and the Weibo API answers.
 */
package com.jalnotor.ui.lotteryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class QuickActionMenuTest extends AppTestBase {

    @Before
    public void emptyFriendCache() {
        // cachedFriends is static, so without clearing, friends loaded in one test would carry
        // into the next.
        QuickActionMenu.cachedFriends.clear();
    }

    /** The detail of row `row` of the hub's first tab, its join tapped: the quick-draw panel. */
    private QuickActionMenu openPanel(Activity main, int row) throws Exception {
        LotteryShowActivity show = LotteryShowTest.openDetail(main, row);
        show.findViewById(R.id.lottery_button).performClick();
        QuickActionMenu menu = show.quickActionMenu;
        // The popup is shown asynchronously, and popupWindow is null until it is created, so null
        // is checked first.
        waitUntil(() -> menu.popupWindow != null && menu.popupWindow.isShowing());
        return menu;
    }

    private static View panel(QuickActionMenu menu, int id) {
        // The panel's views live in the PopupWindow's content view, not in the activity's layout.
        return menu.popupWindow.getContentView().findViewById(id);
    }

    /** Types text into the edit dialog the view opens and confirms it. */
    private static void edit(QuickActionMenu menu, int opener, int field, String text, int ok) {
        panel(menu, opener).performClick();
        ((EditText) menu.dialog.findViewById(field)).setText(text);
        menu.dialog.findViewById(ok).performClick();
    }

    private static String json(String url, ParamList p) {
        // The answer body is read from errorMessage, and the assertions below search it for names
        // and JSON text.
        return ApiClient.request(url, p, HttpMethod.GET).errorMessage;
    }

    @Test
    public void quickDrawFollowsRepostsWithEditedTextAndAddsScore() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        QuickActionMenu menu = openPanel(main, 1);
        assertTrue(menu.messageText.getText().length() > 0);
        assertEquals("好物分享君", menu.tagsText.getText().toString());
        // The title counts the two followers picked by default.
        assertEquals("@2位好友", ((TextView) panel(menu, R.id.lotterymenu_at_title)).getText().toString());
        // Followers by default: both of them picked.
        String followers = menu.friendsText.getText().toString();
        assertTrue(followers.contains("@幸运星") && followers.contains("@路人甲"));

        // The source radio: friends, kept as my_at_option.
        panel(menu, R.id.lotterymenu_at_edit_btn).performClick();
        ((RadioGroup) menu.dialog.findViewById(R.id.at_option_rb)).check(R.id.friends);
        // Switching the source to friends reloads the @ list, which now includes a friend who is
        // not a follower.
        waitUntil(() -> menu.friendsText.getText().toString().contains("@吃瓜群众"));
        assertEquals("at_friends", PrefStore.getMyAtOption(main));

        edit(menu, R.id.lotterymenu_repost_edit_btn, R.id.message_edit_text, "求中奖", R.id.message_edit_ok);
        // The tags are typed with a full-width comma, and the assertion below expects them back
        // with an ASCII comma.
        edit(menu, R.id.lotterymenu_attention_edit_btn, R.id.editText, "好物分享君，小店掌柜", R.id.confirm);
        edit(menu, R.id.lotterymenu_at_myoption_btn, R.id.editText, "@吃瓜群众", R.id.confirm);
        // The typed @ option replaces the list, so only that one name remains.
        waitUntil(() -> "@吃瓜群众".equals(menu.friendsText.getText().toString()));
        assertEquals("求中奖", menu.messageText.getText().toString());
        assertEquals("好物分享君,小店掌柜", menu.tagsText.getText().toString());

        // Tapping bt_cancle starts the background draw. Its first toast is the progress message
        // and its last the congratulation.
        panel(menu, R.id.bt_cancle).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜"));
        assertTrue(ShadowToast.showedToast("后台抽奖中..."));
        assertEquals("恭喜！抽奖完成，累计122.0积分", ShadowToast.getTextOfLatestToast());

        // Using the saved token, asks the Weibo API whether both names are now followed and
        // whether the repost holds the edited text.
        ParamList p = new ParamList();
        p.putString("access_token", PrefStore.getWeiboToken(main).getToken());
        p.putString("uid", "1900000001");
        String friends = json("https://api.weibo.com/2/friendships/friends.json", p);
        assertTrue(friends.contains("好物分享君") && friends.contains("小店掌柜"));
        p.putLong("id", 3700000000000001L);
        // The repost text is the message with the @names appended directly after it.
        assertTrue(json("https://api.weibo.com/2/statuses/repost_timeline.json", p).contains("\"求中奖@吃瓜群众\""));
    }

    /** The join button again, after a draw closed the panel. */
    private static void reopen(QuickActionMenu menu) throws Exception {
        ((Activity) menu.context).findViewById(R.id.lottery_button).performClick();
        waitUntil(() -> menu.popupWindow != null && menu.popupWindow.isShowing());
    }

    private static String latestAlert() {
        // Joins the newest alert's title and message with a bar, so one string comparison checks
        // both.
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog a = shadowOf(d);
        return a.getTitle() + "|" + a.getMessage();
    }

    @Test
    public void weiboErrorsShowTheirMessageAndAccountErrorsReport() throws Exception {
        loginByWeibo();
        QuickActionMenu menu = openPanel(startMain(), 1);
        // An unknown user to follow: the account error alert, reported as type 1.
        edit(menu, R.id.lotterymenu_attention_edit_btn, R.id.editText, "没有这个人", R.id.confirm);
        panel(menu, R.id.bt_cancle).performClick();
        // Exactly one report reaches the server, with type 1 and id 2001.
        waitUntil(() -> server.reports().size() == 1);
        assertEquals("1", server.reports().get(0).get("type"));
        assertEquals("2001", server.reports().get(0).get("id"));
        waitUntil(() -> latestAlert().equals("关注失败|用户账号异常，请稍后再试"));

        // A repost text the @names push over 140 characters: Weibo's message, nothing reported.
        StringBuilder longText = new StringBuilder();
        // The 137 characters plus the five of "@吃瓜群众" make 142, over the 140-character limit.
        for (int i = 0; i < 137; i++) longText.append('转');
        reopen(menu);
        // A known name this time, so the follow step does not fail as it did before.
        edit(menu, R.id.lotterymenu_attention_edit_btn, R.id.editText, "好物分享君", R.id.confirm);
        edit(menu, R.id.lotterymenu_repost_edit_btn, R.id.message_edit_text, longText.toString(), R.id.message_edit_ok);
        edit(menu, R.id.lotterymenu_at_myoption_btn, R.id.editText, "@吃瓜群众", R.id.confirm);
        panel(menu, R.id.bt_cancle).performClick();
        waitUntil(() -> latestAlert().startsWith("转发失败|"));
        assertEquals("转发失败|错误代码:20012, 输入文字太长，请确认不超过140个字符", latestAlert());
        // Still one report, so the repost error is shown but never reported.
        assertEquals(1, server.reports().size());
    }

    @Test
    public void dailyLimitIsStoredOnError1207AndStopsTheNextDrawThatDayOnly() throws Exception {
        loginByWeibo();
        Activity main = startMain();
        // Three lotteries are joined directly through the API before the panel is used. The
        // panel's draw then runs after them.
        for (long id : new long[] {2002, 2003, 2004}) {
            ParamList p = ApiClient.buildCommonParams();
            p.putLong("lottory_id", id);
            assertTrue(ApiClient.requestStream("/lottory/action.json", p, HttpMethod.POST).isSuccess());
        }
        // A stored limit dated in the past, which the draw must ignore.
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_lottery_day_limit", "2000-01-01", main);
        QuickActionMenu menu = openPanel(main, 1);
        // A limit of another day is dropped and the draw goes on; the server's 1207 stores today.
        panel(menu, R.id.bt_cancle).performClick();
        // Today's date in the same yyyy-MM-dd form the limit is stored in.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitUntil(() -> today.equals(DatabaseStore.INSTANCE.getUserConfig("usrconf_lottery_day_limit", main)));
        assertTrue(ShadowToast.showedToast("后台抽奖中..."));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜"));

        // Toasts are reset, so the final check only sees toasts from the second attempt.
        ShadowToast.reset();
        reopen(menu);
        panel(menu, R.id.bt_cancle).performClick();
        // Checked without waiting: the stored limit for today shows its alert right on the tap.
        assertEquals("达到上限o.o|抽奖次数达到上限，请明天再试吧，Orz...", latestAlert());
        // settle lets pending background work finish, so a missing progress toast shows that no
        // draw started.
        WeiboLotteryTest.settle();
        assertEquals(false, ShadowToast.showedToast("后台抽奖中..."));
    }
}
