/*
 * Handles the popup's camera button: asks the hosting activity to take a photo, then dismisses the
 * popup.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

final class AlbumPopupPickListener implements View.OnClickListener {

    final AlbumPopupWindow popup;

    AlbumPopupPickListener(AlbumPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.activity.takePhoto();
        popup.dismiss();
    }

}
