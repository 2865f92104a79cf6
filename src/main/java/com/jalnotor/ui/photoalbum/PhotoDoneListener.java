/*
 * Commits the viewer's edits. It copies the activity's bitmap list, path list and currentPosition
 * into PhotoAlbumData, deletes the ".JPEG" file for each queued base name, and finishes.
 * PhotoShowBackListener only finishes, so queued deletions take effect only through this listener.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

/**
 * PhotoShow Done点击监听器
 */
final class PhotoDoneListener implements View.OnClickListener {

    final AlbumPhotoShowActivity activity;
    
    PhotoDoneListener(AlbumPhotoShowActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings({ "deprecation", "unchecked" })
    @Override
    public void onClick(View v) {
        PhotoAlbumData.bitmaps = activity.bitmaps;
        PhotoAlbumData.selectedPaths = activity.paths;
        PhotoAlbumData.initialIndex = activity.currentPosition;
        
        for (int i = 0; i < activity.pendingPhotos.size() ; i++) {
            String fileName = activity.pendingPhotos.get(i);
            // For example the queued name "IMG_1" becomes "IMG_1.JPEG", the same suffix
            // PostSubmitTask uses for saved files.
            String photoFileName = fileName + ".JPEG";
            PhotoFileUtils.deleteFile(photoFileName);
        }
        
        activity.finish();
    }
}
