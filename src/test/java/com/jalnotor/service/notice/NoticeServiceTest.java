/*
 * Tests the notice path from NoticeService to the screens. After a Weibo login, the service's
 * first round fills the main and drawer badges and posts one push notification that opens
 * OfficialLotteryWheelActivity. Opening NoticeActivity shows the notices and clears the main
 * badge, and every notice can then be deleted. A second test feeds counts straight to the
 * NoticeManager listeners to check the badges' 99 cap and their hiding at zero.
 */
package com.jalnotor.service.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.ui.MainActivity;
import com.jalnotor.ui.lotteryview.OfficialLotteryWheelActivity;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.mycenter.NoticeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NoticeServiceTest extends AppTestBase {

    /** The service's loop outlives the test; signed out and with push off, its next round does nothing. */
    @After
    public void quietTheServiceLoop() {
        // commit() writes synchronously, so these prefs are in place before the next test runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("com_wejoy_sdk_android", Context.MODE_PRIVATE)
                .edit().clear().putString("usrconf_push_switch", "off").commit();
    }

    @Test
    public void noticesRaiseTheBadgesOpenInNoticeActivityAndPushNotifies() throws Exception {
        loginByWeibo();
        MainActivity main = (MainActivity) startMain();
        // Here the main screen's first started service is NoticeService.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(NoticeService.class.getName(), service.getComponent().getClassName());
        // The service is started by hand; its loop then runs on a worker thread.
        Robolectric.buildService(NoticeService.class, service).create().startCommand(0, 1);

        // the first round comes 15 s after the start
        Thread.sleep(15000);
        // The main badge has no id of its own; it is the second child of the message icon's
        // parent.
        TextView mainBadge = (TextView) ((ViewGroup) main.findViewById(R.id.menu_message_icon).getParent()).getChildAt(1);
        // The real sleep lets the service thread run, and waitUntil then lets the main looper
        // apply the badge update; the count is 2, matching the two notices listed below.
        waitUntil(() -> mainBadge.getVisibility() == View.VISIBLE && "2".equals(mainBadge.getText().toString()));
        assertEquals("2", ((TextView) main.findViewById(R.id.menu_notice_unread_badge)).getText().toString());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).size() == 1);
        // The notification is looked up by the id the service posts it under.
        Notification push = shadowOf(nm).getNotification(0xbe01);
        assertEquals("幸运摇奖机今天还能免费摇3次", shadowOf(push).getContentText().toString());
        Intent opens = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(OfficialLotteryWheelActivity.class.getName(), opens.getComponent().getClassName());
        // The lottery travels as a serializable extra whose id is 1001.
        assertEquals(1001, ((LotteryDetail) opens.getSerializableExtra("lotteryData")).lotteryId);

        main.findViewById(R.id.menu_notice).performClick();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.notice_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Opening NoticeActivity marks the notices read, so the main badge hides.
        waitUntil(() -> mainBadge.getVisibility() == View.GONE);

        notices.findViewById(R.id.notice_activity_more_btn).performClick();
        // This popup button deletes all notices here, after which both the list and the store are
        // empty.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.loginmenu_login_btn).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        // Checks that the store is empty as well, not just the adapter.
        assertEquals(0, NoticeStore.queryNotices(notices, 0, false).size());
    }

    @Test
    public void unreadCountShowsOnTheMainAndDrawerBadgesCappedAt99() throws Exception {
        MainActivity main = (MainActivity) startMain();
        TextView mainBadge = (TextView) ((ViewGroup) main.findViewById(R.id.menu_message_icon).getParent()).getChildAt(1);
        TextView drawerBadge = (TextView) main.findViewById(R.id.menu_notice_unread_badge);
        // Counts are pushed straight to NoticeManager's listeners, with no service round involved.
        NoticeManager.getInstance().notifyListeners(99);
        waitUntil(() -> "99".equals(mainBadge.getText().toString()) && "99".equals(drawerBadge.getText().toString()));
        // 120 is above the cap, so both badges show 99+, while 99 itself still shows as it is.
        NoticeManager.getInstance().notifyListeners(120);
        waitUntil(() -> "99+".equals(mainBadge.getText().toString()) && "99+".equals(drawerBadge.getText().toString()));
        assertEquals(View.VISIBLE, mainBadge.getVisibility());
        // Zero hides both badges rather than showing 0.
        NoticeManager.getInstance().notifyListeners(0);
        waitUntil(() -> mainBadge.getVisibility() == View.GONE && drawerBadge.getVisibility() == View.GONE);
    }
}
