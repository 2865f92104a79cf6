/*
 * Routes taps in the post grid. The trailing cell, whose position equals the bitmap count, opens
 * an AlbumPopupWindow anchored to the grid. Any other cell opens AlbumPhotoShowActivity at that
 * index. This relies on PostGridAdapter always placing the add cell last.
 */
package com.jalnotor.ui.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 晒奖Item点击事件
 */
final class PostItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumPostActivity activity;

    PostItemClickListener(AlbumPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position == PhotoAlbumData.bitmaps.size()) {// 点击 +
            new AlbumPopupWindow(activity, activity, activity.gridView);
        } else {// 启动查看照片的Activity
            Intent intent = new Intent(activity.context,
                    AlbumPhotoShowActivity.class);
            // For example, tapping the second photo passes ID 1.
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
