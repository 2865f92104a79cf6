/*
 * Redraws the whole grid on an item click; the selection itself is changed by the thumbnail's own
 * click listener.
 */
package com.jalnotor.ui.photoalbum;

import android.view.View;
import android.widget.AdapterView;

final class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumSelectActivity activity;

    SelectItemClickListener(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        activity.adapter.notifyDataSetChanged();
    }

}
