/*
 * Opens AlbumPostActivity from the selection screen with plain startActivity. Unlike
 * AlbumSelectResultListener, no request code is sent and no result comes back to
 * AlbumSelectActivity.
 */
package com.jalnotor.ui.photoalbum;

import android.content.Intent;
import android.view.View;

final class AlbumSelectStartListener implements View.OnClickListener {

    final AlbumSelectActivity activity;

    AlbumSelectStartListener(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity.context, AlbumPostActivity.class);
        activity.startActivity(i);
    }

}
