/*
 * Holds a grid cell's check, thumbnail and title views, kept as the cell's tag for reuse.
 */
package com.jalnotor.ui.photoalbum;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    final AlbumGridAdapter adapter;
    ImageView checkView;
    ImageView thumbView;
    TextView titleView;

    ViewHolder(AlbumGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
