/*
 * Records the selected page in the activity's pageIndex, which PhotoDeleteListener uses to choose
 * the bitmap, path and view to remove. Scroll events are ignored.
 */
package com.jalnotor.ui.photoalbum;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final AlbumPhotoShowActivity activity;

    PhotoPageChangeListener(AlbumPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
    }
}
