/*
 * Exercises posting a winner show from the my-prizes list with a camera photo. CameraMedia,
 * registered under the media authority, answers every query with one row naming the file in
 * CameraMedia.photo, so the camera result resolves to whatever path the test set. One test writes
 * a real 40 by 30 PNG, posts it, and expects the success toast and a winner-show feed whose first
 * entry has the text and a single image. The other points at a file that was never written and
 * expects no following activity and no success toast.
 */
package com.jalnotor.ui.mycenter;

import static com.jalnotor.ui.mycenter.GetWinTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import widget.pulldown.PullDownView;

public class WinnerShowNewTest extends AppTestBase {

    /** The device's photo store: the camera's new row, whose file is the photo it took. */
    public static class CameraMedia extends ContentProvider {
        /**
         * The field is static, so the provider instance Robolectric creates and the test share it.
         * It must be set before the camera result is delivered.
         */
        static String photo;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, the selection and the order. addRow with a one-element array needs
         * exactly one requested column, because MatrixCursor rejects a row of any other length.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[] { photo });
            return c;
        }
        /**
         * Returns the given uri with 1 appended, without storing anything.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return Uri.withAppendedPath(uri, "1"); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** My prizes, a tap on the first row, then a photo from the camera and a text. */
    WinnerShowNewActivity showWithPhoto(String photo) throws Exception {
        Robolectric.setupContentProvider(CameraMedia.class, "media");
        loginByWeibo();
        MyWinListActivity list = Robolectric.buildActivity(MyWinListActivity.class).setup().get();
        ListView rows = ((PullDownView) list.findViewById(R.id.win_pulldown_view)).getListView();
        // Waits for more than one child view, not just a filled adapter, before child 0 is
        // clicked.
        waitUntil(() -> list.adapter.getCount() > 0 && rows.getChildCount() > 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        WinnerShowNewActivity page = Robolectric.buildActivity(WinnerShowNewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("充电宝", text(page, R.id.goods_name));

        page.findViewById(R.id.camera_zoom).performClick();
        // The camera was started for a result, and that request is taken from the for-result
        // queue.
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // The same start is also recorded in the plain started-activity queue. Draining it here
        // keeps later getNextStartedActivity calls from returning the camera intent.
        shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        CameraMedia.photo = photo;
        // Delivers RESULT_OK with no data intent. The preview check that follows shows the photo
        // was still picked up.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.icon_preview).getVisibility());
        ((EditText) page.findViewById(R.id.text_edit)).setText("我的充电宝到啦");
        return page;
    }

    @Test
    public void postAShowWithAPhoto() throws Exception {
        // The photo is written into the app's cache dir as a 40 by 30 RGB PNG, so it decodes as a
        // real image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cam.png");
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        WinnerShowNewActivity page = showWithPhoto(photo.getPath());
        // landscape_button is the control that submits the show.
        page.findViewById(R.id.landscape_button).performClick();
        waitUntil(() -> "晒奖成功".equals(ShadowToast.getTextOfLatestToast()));

        // On success the winner-show feed is started, and it is built from that intent.
        WinnerShowActivity feed = Robolectric.buildActivity(WinnerShowActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitUntil(() -> feed.adapter.getCount() == 2);
        // getView is called directly with a null convertView, so the entry is bound without a
        // layout pass.
        View first = feed.adapter.getView(0, null, feed.loadMoreFooter.getListView());
        assertEquals("我的充电宝到啦", ((TextView) first.findViewById(R.id.winner_item_show_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.itemImage1).getVisibility());
        // One photo gives one visible image slot, and the second slot stays gone.
        assertEquals(View.GONE, first.findViewById(R.id.itemImage2).getVisibility());
    }

    @Test
    public void aFailedPostIsNotReportedAsDone() throws Exception {
        // the camera gave up: its row names no file
        WinnerShowNewActivity page = showWithPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.png").getPath());
        // Clears earlier toasts, so the check below sees only what this submit raises.
        ShadowToast.reset();
        page.findViewById(R.id.landscape_button).performClick();
        // Waits for the submitting flag to clear and then settles background work, before checking
        // that nothing followed.
        waitUntil(() -> !page.submitting);
        GetWinTest.settle();
        // Nothing may have been started, since the camera intent was already drained from this
        // queue.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotEquals("晒奖成功", ShadowToast.getTextOfLatestToast());
    }
}
