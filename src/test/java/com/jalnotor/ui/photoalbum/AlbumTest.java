/*
 * Drives the photo picker, album list and show-post screens reached from my prizes. DeviceMedia
 * serves photo files from a static list, and a @Before method resets it and adds five Pictures
 * photos before logging in. PhotoAlbumData.selectedPaths is cleared at the same time, since it is
 * shared static state. open chains screens: it takes the next started intent, checks its class and
 * builds that activity. layout sizes views at 480 by 4000 px so grid and list children exist. The
 * tests cover switching albums, a four-photo post with preview, delete and a camera shot, and a
 * post with no photos.
 */
package com.jalnotor.ui.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.JsonWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlbumTest extends AppTestBase {

    /** The device's photo store: rows of photo files (bucket, path); an insert adds a camera row. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Each entry holds the id, path and bucket. Ids are 1-based strings equal to the list size
         * after the add, so they stay unique only while entries are appended and the list is
         * cleared between tests.
         */
        static List<String[]> photos = new ArrayList<String[]>();

        static File file(String bucket, String name) {
            // Paths are cacheDir/bucket/name.jpg, for example Pictures/p1.jpg, so the bucket is
            // also the name of the parent folder.
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), bucket + "/" + name + ".jpg");
        }

        /** A photo file taken: a small JPEG. */
        static void shoot(File f) throws Exception {
            // Creates the bucket folder first, because ImageIO cannot open an output stream in a
            // missing directory.
            f.getParentFile().mkdirs();
            // Writes a real 40 by 30 JPEG, so the app can decode the file.
            ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        }

        static void addPhoto(String bucket, String name) throws Exception {
            shoot(file(bucket, name));
            // The id is the list size plus one. The first photo after a clear gets id 1, and the
            // sixth gets 6.
            photos.add(new String[] { String.valueOf(photos.size() + 1), file(bucket, name).getPath(), bucket });
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            // Any thumbnails uri returns an empty cursor, so no photo has a thumbnail row.
            if (uri.getPath().contains("thumbnails")) return c;
            for (String[] p : photos) {
                // A uri ending in media lists every photo, and a uri ending in an id returns only
                // that photo.
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(p[0])) {
                    Object[] row = new Object[cols.length];
                    // Fills each requested column by its name: _data gets the path, _id gets the
                    // id, and any other column gets the bucket.
                    for (int i = 0; i < cols.length; i++) row[i] = cols[i].equals("_data") ? p[1] : cols[i].equals("_id") ? p[0] : p[2];
                    c.addRow(row);
                }
            }
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues v) {
            // An insert adds a Camera row whose file is not written yet. The name uses the size
            // before the add, so with six photos the new row is cam6 with id 7.
            photos.add(new String[] { String.valueOf(photos.size() + 1), file("Camera", "cam" + photos.size()).getPath(), "Camera" });
            // Appends the new list size, which equals the new row's id; for example 7.
            return Uri.withAppendedPath(uri, String.valueOf(photos.size()));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Takes the next started intent, so each call uses up one start. A failed class check means
     * the previous tap opened another screen.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** Logged in, from the main screen: my center -> my prizes -> the first row's picture -> the picker. */
    AlbumSelectActivity openPicker(Activity main) throws Exception {
        main.findViewById(R.id.menu_small_headicon).performClick();
        Activity center = open(main, com.jalnotor.ui.mycenter.MyCenterActivity.class);
        center.findViewById(R.id.my_win_view).performClick();
        Activity wins = open(center, com.jalnotor.ui.mycenter.MyWinListActivity.class);
        AbsListView winList = ((widget.pulldown.PullDownView) wins.findViewById(R.id.win_pulldown_view)).getListView();
        // Layout is redone on every poll, because rows bound after a layout pass get no view until
        // the next one.
        waitUntil(() -> { layout(winList); return winList.findViewById(R.id.item_normal) != null; });
        // The first item_normal view in the list is the first row's picture.
        winList.findViewById(R.id.item_normal).performClick();
        return open(wins, AlbumSelectActivity.class);
    }

    @org.junit.Before
    public void devicePhotos() throws Exception {
        // Both lists are static and outlive a test, so they are cleared before the provider is
        // registered and p1 to p5 are added.
        PhotoAlbumData.selectedPaths.clear();
        DeviceMedia.photos.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        for (int i = 1; i <= 5; i++) DeviceMedia.addPhoto("Pictures", "p" + i);
        loginByWeibo();
    }

    /** The picker's title opens the album list; an album opens the picker with its photos. */
    @Test
    public void albumListOpensThePickerWithThatAlbum() throws Exception {
        // A sixth photo in a second bucket, so the picker shows six photos and the album list has
        // two albums.
        DeviceMedia.addPhoto("Camera", "c1");
        AlbumSelectActivity all = openPicker(startMain());
        assertEquals(6, all.adapter.getCount());
        all.findViewById(R.id.album_select_albums).performClick();
        TestPicActivity albums = open(all, TestPicActivity.class);
        layout(albums.gridView);
        // Child 1 must be the Camera album, the one holding one photo.
        View camera = albums.gridView.getChildAt(1);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.bucket_title)).getText().toString());
        assertEquals("1", ((TextView) camera.findViewById(R.id.bucket_photo_count)).getText().toString());
        albums.gridView.performItemClick(camera, 1, 1);
        AlbumSelectActivity picker = open(albums, AlbumSelectActivity.class);
        assertEquals(1, picker.adapter.getCount());
        // Choosing an album also finishes the album list.
        assertEquals(true, albums.isFinishing());
    }

    /** Up to 4 photos, the record handed over, preview/delete, a camera photo, the post and its uploaded pictures. */
    @Test
    public void winShowPostFromMyPrizes() throws Exception {
        Activity main = startMain();
        AlbumSelectActivity select = openPicker(main);
        layout(select.gridView);
        // Five thumbnail taps: the fifth goes past the limit of four and raises the toast.
        for (int i = 0; i < 5; i++) select.gridView.getChildAt(i).findViewById(R.id.album_select_cell_thumb).performClick();
        waitUntil(() -> "最多选择4张图片".equals(ShadowToast.getTextOfLatestToast()));
        select.gridView.getChildAt(4).findViewById(R.id.album_select_cell_thumb).performClick(); // still refused
        assertEquals("完成(4)", select.confirmButton.getText().toString());
        select.confirmButton.performClick();

        // The controller is kept, so the post screen can later be driven through its lifecycle.
        org.robolectric.android.controller.ActivityController<AlbumPostActivity> pc =
                Robolectric.buildActivity(AlbumPostActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        AlbumPostActivity post = pc.get();
        // The bitmaps land in the shared PhotoAlbumData.bitmaps asynchronously, so the test polls
        // for four.
        waitUntil(() -> PhotoAlbumData.bitmaps.size() == 4);
        assertEquals("充电宝", ((TextView) post.findViewById(R.id.album_post_post_title)).getText().toString());
        layout(post.gridView);
        assertEquals(View.GONE, post.gridView.getChildAt(4).findViewById(R.id.post_thumbnail).getVisibility()); // no add cell at 4

        // preview the first photo and delete it
        post.gridView.performItemClick(null, 0, 0);
        AlbumPhotoShowActivity show = open(post, AlbumPhotoShowActivity.class);
        // Delete in the preview, then done, removes the first photo from the selection.
        show.findViewById(R.id.photo_show_delete).performClick();
        show.findViewById(R.id.photo_show_done).performClick();
        pc.pause().stop().restart().start().resume(); // reloads the photos on a worker thread
        // Waits at least one second, so the count of three is read after the reload has run and
        // not before it starts.
        long reloaded = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > reloaded && PhotoAlbumData.bitmaps.size() == 3);

        // the add cell: a photo from the camera
        layout(post.gridView);
        // With three photos, cell 3 is the visible add cell, which was gone while four were
        // selected.
        assertEquals(View.VISIBLE, post.gridView.getChildAt(3).findViewById(R.id.post_thumbnail).getVisibility());
        // Tapping the add cell opens a popup, and its camera entry starts the capture.
        post.gridView.performItemClick(null, 3, 0);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The newest DeviceMedia row is the one the app inserted for the capture. Its file is
        // written before the result is delivered.
        DeviceMedia.shoot(new File(DeviceMedia.photos.get(DeviceMedia.photos.size() - 1)[1]));
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
        // This lifecycle pass triggers the reload again, which picks up the fourth photo.
        pc.pause().stop().restart().start().resume();
        waitUntil(() -> PhotoAlbumData.bitmaps.size() == 4);

        ((TextView) post.findViewById(R.id.album_post_editor)).setText("晒晒我的充电宝");
        // album_post_title is the control that submits the post.
        post.findViewById(R.id.album_post_title).performClick();
        waitUntil(() -> "晒奖成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> PhotoAlbumData.selectedPaths.isEmpty()); // the pictures are uploaded
        main.findViewById(R.id.menu_lottery_show).performClick();
        Activity shows = open(main, com.jalnotor.ui.mycenter.WinnerShowActivity.class);
        android.widget.ListView showList = ((widget.pulldown.PullDownView) shows.findViewById(R.id.winner_show_list)).getListView();
        waitUntil(() -> { layout(showList); return showList.findViewById(R.id.winner_item_show_content) != null; });
        View row = showList.getChildAt(showList.getHeaderViewsCount()); // the newest show
        assertEquals("晒晒我的充电宝", ((TextView) row.findViewById(R.id.winner_item_show_content)).getText().toString());
        int pics = 0;
        // Counts the visible image slots itemImage1 to itemImage4, looked up by name through
        // getIdResId. All four must be shown.
        for (int i = 1; i <= 4; i++) pics += row.findViewById(com.jalnotor.common.util.CommonUtils.getIdResId("itemImage" + i)).getVisibility() == View.VISIBLE ? 1 : 0;
        assertEquals(4, pics);
    }

    /** A show posted without photos leaves no picture upload pending (a later show's pictures would queue behind it). */
    @Test
    public void aShowWithoutPhotosLeavesNoUploadPending() throws Exception {
        AlbumSelectActivity select = openPicker(startMain());
        // Confirming with nothing selected still opens the post screen.
        select.confirmButton.performClick();
        AlbumPostActivity post = open(select, AlbumPostActivity.class);
        ((TextView) post.findViewById(R.id.album_post_editor)).setText("先晒一段文字");
        post.findViewById(R.id.album_post_title).performClick();
        waitUntil(() -> "晒奖成功".equals(ShadowToast.getTextOfLatestToast()));
        // The show_win_tasks list, read through JsonWrapper from the user config under
        // usrconf_show_win_task, must end up empty.
        waitUntil(() -> new JsonWrapper(DatabaseStore.INSTANCE.getUserConfig("usrconf_show_win_task", post)).getList("show_win_tasks").isEmpty());
    }
}
