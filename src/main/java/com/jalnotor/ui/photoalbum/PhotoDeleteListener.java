/*
 * Deletes the photo on the current page of AlbumPhotoShowActivity. If it is the only page, it
 * clears the shared PhotoAlbumData selection, calls deleteDir and closes the viewer. Otherwise it
 * removes that page's bitmap, path and view at pageIndex and queues the file's base name in
 * pendingPhotos. The pager is then rebound, and PhotoDoneListener later deletes the queued files.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

/**
 * 删除按钮监听器
 */
final class PhotoDeleteListener implements View.OnClickListener {

    final AlbumPhotoShowActivity activity;
    
    PhotoDeleteListener(AlbumPhotoShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.pageViews.size() == 1) {
            // The shared lists are cleared directly here, because no Done step follows once the
            // viewer closes.
            PhotoAlbumData.bitmaps.clear();
            PhotoAlbumData.selectedPaths.clear();
            PhotoAlbumData.initialIndex = 0;
            
            PhotoFileUtils.deleteDir();
            activity.finish();
        } else {
            String currentPath = activity.paths.get(activity.pageIndex);
            // Takes the name between the last "/" and the last "."; for example "/x/y/IMG_1.jpg"
            // gives "IMG_1".
            String headerName = currentPath.substring(currentPath.lastIndexOf("/") + 1, currentPath.lastIndexOf("."));
            // bitmaps, paths and pageViews are all removed at the same pageIndex so the three
            // lists stay aligned.
            activity.bitmaps.remove(activity.pageIndex);
            activity.paths.remove(activity.pageIndex);
            
            activity.pendingPhotos.add(headerName);
            activity.currentPosition--;
            // After the pages are reset and the adapter is notified, PhotoPagerAdapter's
            // POSITION_NONE makes the pager rebuild every page from the shortened list.
            activity.viewPager.removeAllViews();
            activity.pageViews.remove(activity.pageIndex);
            activity.pagerAdapter.setPages(activity.pageViews);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
