/*
 * Flips the activity's loaded flag on each tap, then picks the on or off toggle drawable from the
 * new value, so the image always matches the flag.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;
import android.widget.ImageView;
import com.jalnotor.R;

final class PostBgToggleListener implements View.OnClickListener {
    
    final AlbumPostActivity activity;
    
    private final ImageView toggleView;
    
    PostBgToggleListener(AlbumPostActivity activity, ImageView toggle) {
        this.activity = activity;
        this.toggleView = toggle;
    }
    
    @Override
    public void onClick(View v) {
        activity.loaded = !activity.loaded;
        if (activity.loaded) {
            toggleView.setBackgroundResource(R.drawable.photoalbum_toggle);
        } else {
            toggleView.setBackgroundResource(R.drawable.photoalbum_toggle_off);
        }
    }
}
