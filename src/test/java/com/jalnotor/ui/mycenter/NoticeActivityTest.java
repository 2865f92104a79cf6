/*
 * Checks the notice screen against notices written straight into NoticeStore. Two stored notices
 * of different ages must be listed newest first, with their title and text. The more menu's clear
 * action must then empty the adapter, the unread count and a newly opened notice screen.
 * openNotices measures and lays out the list by hand, so getChildAt finds row views.
 */
package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.service.notice.Notice;
import com.jalnotor.service.notice.NoticeStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NoticeActivityTest extends AppTestBase {

    /**
     * Writes a notice directly to the local store with createdAt set ageHours in the past; for
     * example, ageHours 2 gives now minus 7,200,000 ms. The text is the title plus a fixed suffix,
     * which the test later reads back.
     */
    static void store(long id, String title, long ageHours) {
        Notice n = new Notice();
        n.noticeId = id;
        n.title = title;
        n.text = title + "的内容";
        n.createdAt = System.currentTimeMillis() - ageHours * 3600000L;
        NoticeStore.insertNotice(RuntimeEnvironment.getApplication(), n);
    }

    NoticeActivity openNotices(Activity main) {
        main.findViewById(R.id.menu_notice).performClick();
        NoticeActivity page = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View list = page.findViewById(R.id.notice_listview);
        // A manual measure and layout at 480 by 2000 px gives the list a size, so it creates child
        // views for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return page;
    }

    /**
     * Reads a child view, so row is a visible position. It matches the adapter position only while
     * the list is scrolled to the top.
     */
    static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.notice_cell_title)).getText().toString();
    }

    @Test
    public void storedNoticesNewestFirstThenClearAll() throws Exception {
        loginByWeibo();
        // Notice 1 is 100 hours old and notice 2 is 2 hours old, so notice 2 must be listed first
        // even though it was stored second.
        store(1, "欢迎来到天天抽奖汇", 100);
        store(2, "刮刮乐上线", 2);
        Activity main = startMain();
        NoticeActivity page = openNotices(main);
        ListView list = (ListView) page.findViewById(R.id.notice_listview);
        assertEquals(2, list.getChildCount());
        assertEquals("刮刮乐上线", title(list, 0));
        assertEquals("欢迎来到天天抽奖汇", title(list, 1));
        assertEquals("刮刮乐上线的内容", ((TextView) list.getChildAt(0).findViewById(R.id.notice_cell_text)).getText().toString());

        page.findViewById(R.id.notice_activity_more_btn).performClick();
        // In the more popup, the entry tapped to clear has the id loginmenu_login_btn.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.loginmenu_login_btn).performClick();
        waitUntil(() -> page.adapter.getCount() == 0);
        // The unread count kept under the key notice_unread must drop to zero.
        assertEquals(0, NoticeStore.getUnreadCount(page, "notice_unread"));
        // A new notice screen opened from the same main activity must also be empty, so the clear
        // reached the store and not only the adapter.
        assertEquals(0, openNotices(main).adapter.getCount());
    }
}
