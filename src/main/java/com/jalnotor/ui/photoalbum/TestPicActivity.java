/*
 * Album grid screen that scans photos through AlbumDataManager and shows them with AlbumAdapter.
 * It also decodes the default_bg drawable into placeholderBitmap, which ThumbnailLoadThread uses
 * when a thumbnail cannot be decoded.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.jalnotor.R;

import java.util.List;

public class TestPicActivity extends Activity {

    // config
    Context context;
    // data
    AlbumDataManager dataManager;
    List photos;
    // views
    GridView gridView;
    AlbumAdapter adapter;

    /**
     * Static and null until this activity's onCreate runs; until then, a failed thumbnail load
     * falls back to null.
     */
    public static Bitmap placeholderBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album);
        context = this;
        dataManager = AlbumDataManager.getInstance();
        dataManager.init(getApplicationContext());
        photos = dataManager.scanPhotos(false);

        placeholderBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_bg);

        gridView = (GridView) findViewById(R.id.album_grid);
        adapter = new AlbumAdapter(this, photos);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

}
