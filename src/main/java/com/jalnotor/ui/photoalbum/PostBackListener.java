/*
 * Closes the post screen and leaves the shared selection in PhotoAlbumData unchanged.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class PostBackListener implements View.OnClickListener {

    final AlbumPostActivity activity;

    PostBackListener(AlbumPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
