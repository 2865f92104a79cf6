/*
 * Handles the popup's album button by finishing the hosting AlbumPostActivity first, then
 * dismissing the popup itself.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;

final class AlbumPopupFinishListener implements View.OnClickListener {

    final AlbumPopupWindow popup;

    AlbumPopupFinishListener(AlbumPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.activity.finish();
        popup.dismiss();
    }

}
