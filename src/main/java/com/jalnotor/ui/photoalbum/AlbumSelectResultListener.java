/*
 * Opens AlbumPostActivity from the selection screen and expects a result back.
 */
package com.jalnotor.ui.photoalbum;

import android.content.Intent;
import android.view.View;

final class AlbumSelectResultListener implements View.OnClickListener {

    final AlbumSelectActivity activity;

    AlbumSelectResultListener(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity.context, AlbumPostActivity.class);
        // Request code 0x1b (27) is how AlbumSelectActivity tells this result apart in
        // onActivityResult.
        activity.startActivityForResult(i, 0x1b);
    }

}
