/*
 * Robolectric tests of MainActivity's side menu, opened from the main screen that startMain
 * returns. Each test stores that activity in main and then uses the helpers. open clicks a menu
 * entry. started reads the intent the click started. promptShown reads the login popup. The
 * logged-out test checks which entries open a screen and which show the popup, then the cache
 * cleanup. The logged-in test checks the Weibo-only entry and the vote badge. The last two tests
 * check that night mode and the image-mode dialog restyle views and are saved in PrefStore.
 */
package com.jalnotor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.ui.lotteryview.weibo.WeiboLotteryActivity;
import com.jalnotor.ui.mycenter.GoldShopActivity;
import com.jalnotor.ui.mycenter.MyCenterActivity;
import com.jalnotor.ui.mycenter.MyPrenticeActivity;
import com.jalnotor.ui.mycenter.MySettingsActivity;
import com.jalnotor.ui.mycenter.NoticeActivity;
import com.jalnotor.ui.mycenter.WinnerShowActivity;
import com.jalnotor.ui.search.LotterySearchActivity;
import com.jalnotor.ui.vote.VoteActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTestBase {

    /**
     * Each test assigns this before calling open, started or promptShown, because all three read
     * it; a helper called before the assignment would throw NullPointerException.
     */
    private MainActivity main;

    /**
     * Looks the id up in the sliding menu, not in the activity's layout, and returns the clicked
     * view so a caller can read it afterwards; the image-mode test uses the returned entry as its
     * label.
     */
    private View open(int id) {
        View entry = main.slidingMenu.findViewById(id);
        entry.performClick();
        return entry;
    }

    private String started() {
        // getNextStartedActivity takes the intent off the shadow's queue, so every call checks the
        // next start; if the click started nothing it returns null and getComponent throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean promptShown() {
        // The latest popup stays the latest after it is closed, so dismissing a shown one below
        // makes a later call report true only when a new popup is actually showing.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        boolean shown = prompt != null && prompt.isShowing();
        if (shown) {
            prompt.dismiss();
        }
        return shown;
    }

    @Test
    public void loggedOutEntriesOpenTheirScreensOrTheLoginPrompt() throws Exception {
        main = (MainActivity) startMain();
        main.findViewById(R.id.menu_message_icon).performClick();
        assertTrue(main.slidingMenu.isOpened());
        // Back is sent while the menu is open and must close it instead of leaving the screen; the
        // menu is then opened again before its entries are clicked.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.slidingMenu.isOpened());
        main.findViewById(R.id.menu_message_icon).performClick();

        open(R.id.menu_vote);
        assertEquals(VoteActivity.class.getName(), started());
        open(R.id.menu_lottery_show);
        assertEquals(WinnerShowActivity.class.getName(), started());
        open(R.id.menu_goldstore);
        assertEquals(GoldShopActivity.class.getName(), started());
        open(R.id.menu_settings);
        assertEquals(MySettingsActivity.class.getName(), started());
        main.slidingMenu.findViewById(R.id.menu_small_headicon).performClick();
        assertEquals(MyCenterActivity.class.getName(), started());

        // Logged out, the notice and apprentice entries show the login popup instead of starting a
        // screen, and the Weibo entry stays hidden.
        open(R.id.menu_notice);
        assertTrue(promptShown());
        open(R.id.menu_apprentice);
        assertTrue(promptShown());
        assertEquals(View.GONE, main.slidingMenu.findViewById(R.id.menu_weibo_zhongjiang).getVisibility());

        // An empty file in the cache directory gives the cleanup something to delete; the check is
        // that the flush entry removes it and then toasts its done message.
        File cached = new File(SdCardCache.getInstance().cacheDir, "img.png");
        new FileOutputStream(cached).close();
        open(R.id.menu_flush_btn);
        assertFalse(cached.exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInByWeiboEntriesAndBadges() throws Exception {
        // The login happens before startMain, so the menu is built for a logged-in account; in
        // this state the Weibo entry is visible and the apprentice and notice entries start their
        // screens.
        loginByWeibo();
        main = (MainActivity) startMain();
        View weibo = main.slidingMenu.findViewById(R.id.menu_weibo_zhongjiang);
        assertEquals(View.VISIBLE, weibo.getVisibility());
        open(R.id.menu_weibo_zhongjiang);
        assertEquals(WeiboLotteryActivity.class.getName(), started());
        open(R.id.menu_apprentice);
        assertEquals(MyPrenticeActivity.class.getName(), started());
        open(R.id.menu_notice);
        assertEquals(NoticeActivity.class.getName(), started());
        // false covers both no popup at all and one that is not showing.
        assertFalse(promptShown());

        // the vote badge shows the new votes the server counts (3 by others)
        TextView voteBadge = (TextView) main.slidingMenu.findViewById(R.id.menu_vote_unread_badge);
        waitUntil(() -> voteBadge.getVisibility() == View.VISIBLE && "3".equals(voteBadge.getText().toString()));
        open(R.id.menu_vote);
        // Opening the vote screen hides the badge at once, without waiting.
        assertEquals(View.GONE, voteBadge.getVisibility());
    }

    @Test
    public void nightModeSwitchRestylesTabsAndDrawer() throws Exception {
        main = (MainActivity) startMain();
        main.slidingMenu.findViewById(R.id.night_mode_switch).performClick();
        // The preference is written synchronously by the click, while the tab restyle is only
        // checked through waitUntil.
        assertEquals("night_mode_on", PrefStore.getNightMode(main));
        waitUntil(() -> shadowOf(main.tabContainer.getChildAt(0).getBackground()).getCreatedFromResId() == R.drawable.top_tab_night);
        // The drawer's header strip takes a plain ColorDrawable in night mode, so its color can be
        // compared directly with Color.DKGRAY.
        assertEquals(Color.DKGRAY, ((ColorDrawable) main.slidingMenu.findViewById(R.id.menu_name_brief).getBackground()).getColor());
    }

    @Test
    public void imageModeDialogSavesTheModeAndTheLabelAndListsFollow() throws Exception {
        main = (MainActivity) startMain();
        TextView label = (TextView) open(R.id.menu_algorithm_mode);
        RadioGroup modes = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flow_mode_rb);
        // The dialog opens with the middle mode checked; checking nopic stores "3", updates the
        // label text, and closes the dialog without any further tap.
        assertEquals(R.id.middle, modes.getCheckedRadioButtonId());
        modes.check(R.id.nopic);
        assertEquals("3", PrefStore.getFlowMode(main));
        waitUntil(() -> label.getText().toString().startsWith("无图"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a list of Weibo lotteries (the search's) shows no pictures now
        main.findViewById(R.id.mainlist_search_btn).performClick();
        // The search screen is built from the intent that the search button queued on main's
        // shadow; a hot tip is tapped to run a search with one result.
        Activity search = Robolectric.buildActivity(LotterySearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView hot = (GridView) search.findViewById(R.id.hot_search_tips);
        waitUntil(() -> hot.getAdapter().getCount() > 0);
        hot.performItemClick(null, 0, 0);
        ListView results = (ListView) search.findViewById(R.id.search_listview);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        // A ListView creates no row views until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls; 480 by 2000 leaves room for the row.
        results.measure(0, 0);
        results.layout(0, 0, 480, 2000);
        assertEquals(View.GONE, results.getChildAt(0).findViewById(R.id.itemImage1).getVisibility());
    }
}
