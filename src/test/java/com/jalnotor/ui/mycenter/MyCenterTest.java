package com.jalnotor.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tests MyCenterActivity and the screens it leads to: user data that refreshes on login, nickname
 * editing, an avatar changed through album pick, crop and upload, the level table, and the score
 * explanation, honor and ranking screens. The last test runs the honor percent count-up under a
 * German locale. The static open helper clicks a view, checks that the started intent names the
 * expected class and builds that activity; other tests reuse open and text.
 */
public class MyCenterTest extends AppTestBase {

    /** The drawer's head icon opens my center. */
    MyCenterActivity openMyCenter() throws Exception {
        // Starts a new main screen each time, so a second call gives a fresh my center.
        return open(startMain(), R.id.menu_small_headicon, MyCenterActivity.class);
    }

    /** Clicks the view and starts the activity that the click asked for. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails right away if the click started some other screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the built activity through its full start-up lifecycle.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndRefreshesOnLogin() throws Exception {
        MyCenterActivity c = openMyCenter();
        // Signed out, the name shows a placeholder.
        assertEquals("未登录", text(c, R.id.my_name_tv));
        loginByWeibo();
        // The same open page updates after login, name and vote count both, without being
        // reopened.
        waitUntil(() -> text(c, R.id.my_name_tv).equals("抽奖小能手") && text(c, R.id.my_vote_count_tv).equals("你收到2新投票"));
        // 500 from the server, 10 for opening the app; score 120 is level 6.
        MyCenterActivity again = openMyCenter();
        assertEquals("510", text(again, R.id.my_total_gold_tv));
        assertEquals("LV6", text(again, R.id.my_level_tv));
        assertEquals("华丽飘过", text(again, R.id.my_levelname_tv));
    }

    @Test
    public void editNickname() throws Exception {
        loginByWeibo();
        MyCenterActivity c = openMyCenter();
        c.findViewById(R.id.my_name_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.mContent)).setText("新名字");
        d.findViewById(R.id.mConfirm).performClick();
        waitUntil(() -> text(c, R.id.my_name_tv).equals("新名字"));
        // The stored current user changes too, not only the label.
        assertEquals("新名字", DatabaseStore.INSTANCE.getCurrentUser(c).nickName);
    }

    @Test
    public void changeAvatarFromAlbum() throws Exception {
        loginByWeibo();
        MyCenterActivity c = openMyCenter();
        c.findViewById(R.id.myface_iv).performClick();
        // The avatar tap shows a popup, and its mPhone entry starts the album pick.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mPhone).performClick();
        Intent pick = shadowOf(c).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A real 8x8 JPEG is written so the picked Uri points to an actual file.
        try (FileOutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Returning the picked file makes the page ask for a crop next.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(c).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop hands back a 150x150 bitmap in the "data" extra.
        shadowOf(c).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        // String.valueOf turns a still-null avatarUrl into "null", so the wait keeps polling
        // instead of throwing.
        waitUntil(() -> String.valueOf(DatabaseStore.INSTANCE.getCurrentUser(c).avatarUrl).startsWith(server.baseUrl() + "/file/"));
    }

    @Test
    public void scoreOpensTheLevelTable() throws Exception {
        MyCenterActivity c = openMyCenter();
        UserScoreLevelActivity levels = open(c, R.id.score_view, UserScoreLevelActivity.class);
        ListView list = (ListView) levels.findViewById(R.id.user_scorelevel_list);
        // The level table has 18 rows and needs no login.
        assertEquals(18, list.getAdapter().getCount());
    }

    @Test
    public void scoreExplanationHonorAndRanking() throws Exception {
        MyCenterActivity c = openMyCenter();
        // The explanation screen only has to open; login comes after, before the honor screen.
        open(c, R.id.my_score_explain_view, MyCenterScoreExplainActivity.class);
        loginByWeibo();
        MyHornorActivity honor = open(c, R.id.my_hornor_view, MyHornorActivity.class);
        // The honor figures come from the server, so they are polled for.
        waitUntil(() -> text(honor, R.id.lotter_count_desc_tv).equals("总中奖1次，最近30天中奖1次"));
        LotteryRankingActivity ranking = open(honor, R.id.myhornor_ranking_btn, LotteryRankingActivity.class);
        // The ranking shows the same single win as the honor line.
        assertEquals("1", text(ranking, R.id.my_lottery));
        assertEquals(3, ((ListView) ranking.findViewById(R.id.ranking_list)).getAdapter().getCount());
    }

    @Test
    public void honorPercentRunsUpOnADeviceWithDecimalCommas() throws Exception {
        // The default locale is saved and restored in finally so later tests keep their own.
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, which the percent display has to
        // survive.
        Locale.setDefault(Locale.GERMANY);
        try {
            loginByWeibo();
            MyHornorActivity honor = open(openMyCenter(), R.id.my_hornor_view, MyHornorActivity.class);
            waitUntil(() -> text(honor, R.id.lotter_count_desc_tv).length() > 0);
            // The wait ends once the label has left "0.00%" and the count-up has reached the
            // target value.
            waitUntil(() -> !text(honor, R.id.percent_tv).equals("0.00%") && honor.percent >= honor.hornorData.totalLottoryNumPercent);
            // The final text uses a point, even under a comma locale.
            assertEquals("0.0%", text(honor, R.id.percent_tv));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
