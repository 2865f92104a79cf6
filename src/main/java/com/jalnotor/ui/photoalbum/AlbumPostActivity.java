/*
 * Screen for writing a post with selected photos: a grid of chosen images from PostGridAdapter, a
 * text editor and, when ActivityStack holds a current post, a short summary of that post.
 * switchOptions starts a PostSubmitTask on the shared executor, guarded by the uploading flag, and
 * handler is a PostResultHandler bound to this activity. takePhoto and onActivityResult add a
 * camera shot's file path to PhotoAlbumData.selectedPaths, and the grid reloads its photos in
 * onRestart.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.ui.mycenter.WinRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 相册发布界面
 */
public class AlbumPostActivity extends Activity {

    Context context;
    // views
    GridView gridView;
    PostGridAdapter adapter;
    // config
    WinRecord post = null;
    boolean loaded = false;
    EditText descriptionEdit;
    private TextView titleView;

    // data
    protected DisplayImageOptions imageOptions;
    protected ImageLoader imageLoader;
    // flag

    boolean uploading = false;
    Handler handler;
    private Uri photoUri;
    private String pendingText;

    public AlbumPostActivity() {
        imageOptions = CommonUtils.avatarImageOptions();
        imageLoader = ImageLoader.getInstance();
        handler = new PostResultHandler(this);
        pendingText = "";
    }

    // starts the upload task unless one is already running
    static void startUpload(AlbumPostActivity activity) {
        // The flag is set before the task is queued and stays true until finishUpload, so a second
        // call in the meantime starts nothing.
        if (!activity.uploading) {
            activity.uploading = true;
            CommonUtils.executor.execute(new PostSubmitTask(activity));
        }
    }

    static void finishUpload(AlbumPostActivity activity) {
        activity.uploading = false;
    }

    /**
     * The title's action: posts the show.
     */
    final void switchOptions() {
        startUpload(this);
    }

    public final void takePhoto() {
        Intent intent = new android.content.Intent(
                "android.media.action.IMAGE_CAPTURE");

        // An empty image row is inserted into MediaStore first, so the camera app has a content
        // Uri to write the picture to. The title joins the cache directory, a fixed prefix and the
        // current time in milliseconds, so each call gets a different title.
        ContentValues values = new ContentValues();
        values.put("title", SdCardCache.cacheDir + File.separator
                + "jalnotor_camera" + System.currentTimeMillis());
        photoUri = getContentResolver().insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        // "output" is MediaStore.EXTRA_OUTPUT; request code 1 is the only one onActivityResult
        // handles.
        intent.putExtra("output", photoUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:
            if (resultCode != RESULT_OK) {
                return;
            }
            // The file path is looked up from the DATA column of the row inserted in takePhoto and
            // appended to the shared selection; no count limit is checked here.
            String as[] = { android.provider.MediaStore.Images.Media.DATA };
            String selectedImagePath;
            android.database.Cursor cursor = managedQuery(photoUri, as, null,
                    null, null);

            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(as[0]);
                cursor.moveToFirst();
                selectedImagePath = cursor.getString(column_index);
                PhotoAlbumData.selectedPaths.add(selectedImagePath);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_post);
        context = this;
        post = ActivityStack.getInstance().currentPost;

        findViewById(R.id.album_post_back).setOnClickListener(
                new PostBackListener(this));

        gridView = (GridView) findViewById(R.id.album_post_grid);
        // A transparent selector hides the default highlight on tapped cells.
        gridView.setSelector(new ColorDrawable(0));
        adapter = new PostGridAdapter(this, this);
        // Photos are loaded before the adapter is attached, and again in onRestart.
        adapter.loadPhotos();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PostItemClickListener(this));
        titleView = (TextView) findViewById(R.id.album_post_title);
        titleView.setOnClickListener(new PostOptionsListener(this));
        descriptionEdit = (EditText) findViewById(R.id.album_post_editor);
        // The post summary shows only when a current post exists, and its picture is hidden when
        // picUrl fails CommonUtils.isValidText.
        findViewById(R.id.album_post_post_info).setVisibility(
                post == null ? View.GONE : View.VISIBLE);
        if (post != null) {
            ImageView imgView = (ImageView) findViewById(R.id.album_post_post_photo);
            if (CommonUtils.isValidText(post.picUrl)) {
                imgView.setVisibility(View.VISIBLE);
                imageLoader.displayImage(post.picUrl, imgView, imageOptions);
            }
            else {
                imgView.setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.album_post_post_title))
                    .setText(post.nameText);
            TextView textView = (TextView) findViewById(R.id.album_post_post_description);
            if (post.descText != null) {
                String s = post.descText;
                // Long descriptions keep their first 40 characters plus "...", so a 50-character
                // text shows as 43 characters; a null description shows as empty.
                if (s.length() > 40) {
                    s = (new StringBuilder(String.valueOf(s.substring(0, 40))))
                            .append("...").toString();
                }
                textView.setText(s);
            }
            else {
                textView.setText("");
            }
            ImageView delView = (ImageView) findViewById(R.id.album_post_post_delete);
            // Tapping the summary background goes to PostBgToggleListener, which gets the delete
            // icon.
            findViewById(R.id.album_post_post_background).setOnClickListener(
                    new PostBgToggleListener(this, delView));
        }
    }

    @Override
    protected void onRestart() {
        // Reloads the grid's photos each time the activity comes back from being stopped, such as
        // after the camera screen.
        adapter.loadPhotos();
        super.onRestart();
    }

}
