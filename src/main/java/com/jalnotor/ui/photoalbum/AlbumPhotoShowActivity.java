/*
 * Full-screen pager over the selected photos. onCreate copies the bitmaps and paths from the
 * static PhotoAlbumData into this activity's lists, wraps each bitmap in a full-size ImageView
 * page and hands the pages to PhotoPagerAdapter. The background, delete and done listeners and the
 * page-change listener all receive this activity and work on its lists and currentPosition.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中大图
 */
public class AlbumPhotoShowActivity extends Activity {
    public List<Bitmap> bitmaps;
    public List<String> paths;
    int pageIndex;
    public int currentPosition;
    ArrayList pageViews;
    PhotoPagerAdapter pagerAdapter;
    ViewPager viewPager;
    RelativeLayout rootLayout;
    public List<String> pendingPhotos;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public AlbumPhotoShowActivity() {
        // Stays null when PhotoAlbumData.bitmaps is empty, and is then passed to the adapter as
        // null.
        pageViews = null;
        bitmaps = new ArrayList();
        paths = new ArrayList();
        pendingPhotos = new ArrayList();
        pageChangeListener = new PhotoPageChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_show);
        rootLayout = (RelativeLayout) findViewById(R.id.photo_show_root);
        // Alpha 0x70 over black makes the root a partly see-through dark layer.
        rootLayout.setBackgroundColor(0x70000000);
        // Copies into separate lists, so removing entries here leaves the static lists unchanged.
        for (int i = 0; i < PhotoAlbumData.bitmaps.size(); i++) {
            bitmaps.add((Bitmap) PhotoAlbumData.bitmaps.get(i));
        }

        for (int j = 0; j < PhotoAlbumData.selectedPaths.size(); j++) {
            paths.add((String) PhotoAlbumData.selectedPaths.get(j));
        }

        currentPosition = PhotoAlbumData.initialIndex;
        findViewById(R.id.photo_show_bg).setOnClickListener(new PhotoShowBackListener(
                this));

        findViewById(R.id.photo_show_delete)
                .setOnClickListener(
                        new PhotoDeleteListener(this));

        findViewById(R.id.photo_show_done).setOnClickListener(
                new PhotoDoneListener(this));

        viewPager = (ViewPager) findViewById(R.id.photo_show_pager);

        viewPager.setOnPageChangeListener(pageChangeListener);
        for (int k = 0; k < bitmaps.size(); k++) {
            Bitmap bmp = (Bitmap) bitmaps.get(k);
            if (pageViews == null) {
                pageViews = new ArrayList();
            }
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundColor(0xff000000);
            imageView.setImageBitmap(bmp);

            // -1 is MATCH_PARENT for both sides, so each page fills the pager.
            imageView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    -1, -1));

            pageViews.add(imageView);
        }
        pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The first page shown comes from the "ID" extra, default 0, while currentPosition was
        // taken from PhotoAlbumData.initialIndex.
        Intent intent = getIntent();
        int id = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(id);
    }

}
