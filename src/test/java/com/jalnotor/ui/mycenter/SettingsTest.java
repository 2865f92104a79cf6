/*
 * Drives the settings screen opened from the drawer. settingsRows finds each row by its visible
 * title and checks the two switches against PrefStore, cache clearing, the version check, the
 * market link, the share log and the feedback screen. Another test toggles developer mode by
 * tapping the title seven times. A third submits feedback, first empty and then with text, and
 * checks what the test server received. Rows are found by their text, not by position.
 */
package com.jalnotor.ui.mycenter;

import static com.jalnotor.ui.mycenter.GetWinTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.mycenter.levels.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    /**
     * Starts the main screen, taps the settings entry, and builds MySettingsActivity from the
     * intent that tap started.
     */
    MySettingsActivity openSettings() throws Exception {
        Activity main = startMain();
        main.findViewById(R.id.menu_settings).performClick();
        return Robolectric.buildActivity(MySettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The settings row whose title is title. */
    static View row(Activity a, String title) {
        // The list is laid out on every call, so findText can reach the rows even after the
        // adapter has changed.
        View list = a.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Climbs two parents from the title text to the row, so the row layout must nest the title
        // exactly two levels deep.
        return (View) findText(a.getWindow().getDecorView(), title).getParent().getParent();
    }

    /**
     * Reads the row's value text, such as the cache size shown as 0M.
     */
    static String value(Activity a, String title) {
        return ((TextView) row(a, title).findViewById(R.id.value)).getText().toString();
    }

    @Test
    public void settingsRows() throws Exception {
        MySettingsActivity s = openSettings();
        // The cache size appears asynchronously. The pattern accepts any whole number of
        // megabytes, such as 12M, but not an empty value.
        waitUntil(() -> value(s, "缓存").matches("\\d+M"));

        // The push switch starts on: the first tap stores off in PrefStore and the second stores
        // on again.
        row(s, "推送").findViewById(R.id.pop_switch).performClick();
        assertEquals("off", PrefStore.getPushSwitch(s));
        row(s, "推送").findViewById(R.id.pop_switch).performClick();
        assertEquals("on", PrefStore.getPushSwitch(s));
        row(s, "弹幕").findViewById(R.id.pop_switch).performClick();
        assertEquals("off", PrefStore.getPopmsgSwitch(s));

        row(s, "缓存").performClick();
        waitUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the cache row reads exactly 0M.
        assertEquals("0M", value(s, "缓存"));

        // The row title includes the version in parentheses, so this lookup depends on the version
        // name.
        row(s, "版本更新(1.0.0)").performClick();
        waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        row(s, "跪求好评").performClick();
        // The rating row starts a market URI for the app's package id.
        assertEquals("market://details?id=com.jalnotor", shadowOf(s).getNextStartedActivity().getDataString());

        // The log is cleared so that entry 0 for the ShareSDK tag is the one this tap writes.
        ShadowLog.clear();
        row(s, "邀请好友使用").performClick();
        // Only the prefix of the first ShareSDK log message is checked.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.startsWith("one-key share 160"));

        row(s, "意见反馈").performClick();
        assertEquals(SuggestionFeedBackActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sevenTitleTapsToggleDeveloperMode() throws Exception {
        MySettingsActivity s = openSettings();
        // Six taps leave debug mode off, and the seventh turns it on. Seven more taps then turn it
        // off again, so the tap count starts over after each toggle.
        for (int i = 0; i < 6; i++) s.findViewById(R.id.title).performClick();
        assertFalse(UserData.isDebugMode(s));
        s.findViewById(R.id.title).performClick();
        assertTrue(UserData.isDebugMode(s));
        waitUntil(() -> "开启开发模式".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 7; i++) s.findViewById(R.id.title).performClick();
        assertFalse(UserData.isDebugMode(s));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        loginByWeibo();
        MySettingsActivity s = openSettings();
        row(s, "意见反馈").performClick();
        SuggestionFeedBackActivity f = Robolectric.buildActivity(SuggestionFeedBackActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        Thread.sleep(5100); // the app shows one free-text toast per 5 s
        f.findViewById(R.id.submit_view).performClick();
        // Submitting an empty input only raises the prompt toast.
        waitUntil(() -> "主人至少美言几句，这样才能更好的服务主人".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.reports().isEmpty());

        ((EditText) f.findViewById(R.id.suggestion_input)).setText("希望多些奖品");
        // Waits out the same 5 s window again, so the next toast is not held back.
        Thread.sleep(5100);
        f.findViewById(R.id.submit_view).performClick();
        // The activity finishes after a successful submit, and the toast is read only after that.
        waitUntil(f::isFinishing);
        assertEquals("提交成功，小编会尽快处理，感谢您的支持", ShadowToast.getTextOfLatestToast());
        assertEquals("希望多些奖品", server.reports().get(0).get("info"));
        // The report's type field is the string 0 for this screen.
        assertEquals("0", server.reports().get(0).get("type"));
    }
}
