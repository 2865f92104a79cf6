/*
 * Multi-select photo grid. It takes its list from the "imagelist" extra, or otherwise from a fresh
 * scan by AlbumDataManager, and shows it through AlbumGridAdapter. It keeps each item's selected
 * flag in step with the static PhotoAlbumData.selectedPaths. The back key throws the whole shared
 * selection away.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;

import com.jalnotor.R;

import java.util.Iterator;
import java.util.List;

/**
 * 相册多选界面
 */
public class AlbumSelectActivity extends Activity {

    // config
    Context context;
    AlbumDataManager dataManager;
    List selectedImages;
    // views
    GridView gridView;
    AlbumGridAdapter adapter;
    Button confirmButton;
    Handler handler;

    public AlbumSelectActivity() {
        // Created with the activity so the adapter built in onCreate can hand it to each
        // SelectClickListener, which messages it when the limit is hit.
        handler = new MaxSelectHandler(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Another screen may have changed the shared path list, so every item's flag and the
        // adapter's count are rebuilt from it; with two listed paths still in
        // PhotoAlbumData.selectedPaths the count becomes 2.
        int selectedCount = 0;
        for (Iterator iterator = selectedImages.iterator(); iterator.hasNext();) {
            PhotoInfo info = (PhotoInfo) iterator.next();
            if (PhotoAlbumData.selectedPaths.contains(info.filePath)) {
                info.selected = true;
                selectedCount++;
            }
            else {
                info.selected = false;
            }
        }
        adapter.selectedCount = selectedCount;
        adapter.notifyDataSetChanged();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_select);
        context = this;
        // push is static; the weak reference it stores lets ActivityStack.finishAll close this
        // screen.
        ActivityStack.getInstance().push(this);
        dataManager = AlbumDataManager.getInstance();
        dataManager.init(getApplicationContext());
        selectedImages = (List) getIntent().getSerializableExtra("imagelist");
        if (selectedImages == null) {
            // The scan's result is read afterwards from the manager's photos field.
            dataManager.scanPhotos(true);
            selectedImages = dataManager.photos;
        }
        gridView = (GridView) findViewById(R.id.album_grid);

        gridView.setSelector(new ColorDrawable(0));
        adapter = new AlbumGridAdapter(this, selectedImages, handler);
        gridView.setAdapter(adapter);
        adapter.setCountListener(new SelectCountListener2(this));

        gridView.setOnItemClickListener(new SelectItemClickListener(this));

        findViewById(R.id.album_select_clear).setOnClickListener(
                new AlbumSelectClearListener(this));

        findViewById(R.id.album_select_start).setOnClickListener(
                new AlbumSelectStartListener(this));

        findViewById(R.id.album_select_albums).setOnClickListener(
                new AlbumListClickListener(this));

        confirmButton = (Button) findViewById(R.id.album_select_confirm);
        confirmButton.setOnClickListener(new AlbumSelectResultListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clears the shared selection before finishing, so no picks survive leaving by back;
            // the key is consumed.
            PhotoAlbumData.selectedPaths.clear();
            finish();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
