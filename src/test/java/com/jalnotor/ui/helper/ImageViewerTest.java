/*
 * Robolectric tests of the two full-size image viewers. The first test logs in and then makes a
 * winner show with two pictures through ApiClient: a send call that carries the first picture, an
 * upload of the second, and a call that attaches the upload to the show. It then opens the show
 * list from the menu and taps the second picture. FullSizeImageShowActivity must open paged at
 * that picture, load both pages, follow a page change and finish on close. The second test
 * resolves the viewer's intent action to FullSizeImageActivity, which loads a local file and
 * finishes on a tap.
 */
package com.jalnotor.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.mycenter.WinnerShowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import widget.pulldown.PullDownView;

public class ImageViewerTest extends AppTestBase {

    private static String picture(String name, int w, int h) throws Exception {
        // Writes a blank PNG of the given size into the app's cache directory with java.awt's
        // ImageIO and returns its path; the sizes chosen let a test tell the pictures apart, as
        // the 60-pixel width checked below does.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** A page of the viewer shows its picture once loaded: the image shown, the progress gone. */
    private static boolean loaded(ViewGroup page) {
        // The check depends on the page's child order: the image at index 0 and the progress view
        // at index 1.
        return page.getChildAt(0).getVisibility() == View.VISIBLE && page.getChildAt(1).getVisibility() == View.GONE;
    }

    @Test
    public void aWinnerShowsPicturesOpenPagedAtTheTappedOne() throws Exception {
        loginByWeibo();
        // the account shows its prize 5002 with two pictures
        ParamList show = ApiClient.buildCommonParams();
        show.putLong("win_id", 5002);
        show.putString("winner_show_text", "两张图");
        // The response's errorMessage field carries the JSON body here; the show_id read from it
        // ties the second picture to this show.
        long showId = new JsonWrapper(ApiClient.postWithContext("/lottory/winner_show/send.json",
                RuntimeEnvironment.getApplication(), show, picture("a.png", 40, 30)).errorMessage).getLong("show_id");
        ParamList second = ApiClient.buildCommonParams();
        // The second picture is uploaded on its own; the returned fid is then attached to the show
        // through pics_send.
        long fid = new JsonWrapper(ApiClient.postWithContext("/file/upload.json",
                RuntimeEnvironment.getApplication(), second, picture("b.png", 30, 40)).errorMessage).getLong("fid");
        ParamList add = ApiClient.buildCommonParams();
        add.putLong("show_id", showId);
        add.putString("pics", String.valueOf(fid));
        assertTrue(ApiClient.requestStream("/lottory/winner_show/pics_send.json", add, HttpMethod.POST).isSuccess());

        Activity main = startMain();
        main.findViewById(R.id.menu_lottery_show).performClick();
        WinnerShowActivity feed = Robolectric.buildActivity(WinnerShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = ((PullDownView) feed.findViewById(R.id.winner_show_list)).getListView();
        // The header and footer views are subtracted so that only the data rows count: one show
        // with two pictures gives two rows here.
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // With a header or footer present, the list's adapter positions include the headers, so
        // the first data row sits at getHeaderViewsCount().
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemImage2).getVisibility());
        // Tapping the second picture must open the viewer at index 1.
        row.findViewById(R.id.itemImage2).performClick();

        FullSizeImageShowActivity viewer = Robolectric.buildActivity(FullSizeImageShowActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewer);
        TextView indicator = (TextView) viewer.findViewById(R.id.pageIndicator);
        // The indicator is 1-based while the pager index is 0-based, so "2/2" matches current item
        // 1.
        waitUntil(() -> "2/2".equals(indicator.getText().toString()));
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> pager.getChildCount() == 2 && loaded((ViewGroup) pager.getChildAt(0)) && loaded((ViewGroup) pager.getChildAt(1)));
        pager.setCurrentItem(0);
        waitUntil(() -> "1/2".equals(indicator.getText().toString()));
        viewer.findViewById(R.id.close_btn).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aLocalPictureOpensByTheViewersActionAndATapClosesIt() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("attachPath", picture("local.png", 60, 40));
        intent.setAction("FullSizeImageActivity");
        // The package manager resolves the action through the manifest, so this checks that the
        // action string is declared for FullSizeImageActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(FullSizeImageActivity.class.getName(), target.activityInfo.name);

        FullSizeImageActivity viewer = Robolectric.buildActivity(FullSizeImageActivity.class, intent).setup().get();
        waitUntil(() -> viewer.findViewById(R.id.progressbar01).getVisibility() == View.GONE);
        ImageView image = (ImageView) viewer.findViewById(R.id.full_image_imageview);
        // A width of 60 shows that the file written above was the one loaded.
        assertEquals(60, image.getDrawable().getIntrinsicWidth());
        long now = SystemClock.uptimeMillis();
        // A press and release at the same point, 50 ms apart, form a tap on the image.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 20, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 30, 20, 0));
        assertTrue(viewer.isFinishing());
    }
}
