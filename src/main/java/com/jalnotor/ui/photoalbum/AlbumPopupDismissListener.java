/*
 * Closes the photo popup when its cancel button is clicked, and leaves the hosting activity open.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

final class AlbumPopupDismissListener implements View.OnClickListener {

    final AlbumPopupWindow popup;

    AlbumPopupDismissListener(AlbumPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }

}
