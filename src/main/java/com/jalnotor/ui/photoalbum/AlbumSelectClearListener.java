/*
 * Drops the shared selection by clearing the static PhotoAlbumData.selectedPaths list, then closes
 * the AlbumSelectActivity that owns the button.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

final class AlbumSelectClearListener implements View.OnClickListener {

    final AlbumSelectActivity activity;

    AlbumSelectClearListener(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoAlbumData.selectedPaths.clear();
        activity.finish();
    }

}
