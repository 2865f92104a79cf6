/*
 * Forwards a tap to AlbumPostActivity.switchOptions, which carries the actual behaviour.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

final class PostOptionsListener implements View.OnClickListener {

    final AlbumPostActivity activity;
    
    PostOptionsListener(AlbumPostActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.switchOptions();
    }
}
