/*
 * Closes the photo viewer without copying its edits to PhotoAlbumData or deleting queued files.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

/**
 * PhotoShow返回按钮监听器
 */
final class PhotoShowBackListener implements View.OnClickListener {

    final AlbumPhotoShowActivity activity;
    
    PhotoShowBackListener(AlbumPhotoShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
