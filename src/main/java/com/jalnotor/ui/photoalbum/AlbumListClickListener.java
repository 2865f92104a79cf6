package com.jalnotor.ui.photoalbum;

import android.content.Intent;
import android.view.View;

/**
 * Opens the album list in place of this picker; a tap on an album there opens the picker again
 * with that album's photos.
 */
final class AlbumListClickListener implements View.OnClickListener {

    final AlbumSelectActivity activity;

    AlbumListClickListener(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.context, TestPicActivity.class));
        activity.finish();
    }

}
