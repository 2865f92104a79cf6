/*
 * Holds the four child views of one album row, so AlbumAdapter looks them up once per inflated
 * view and then reuses them through the view tag.
 */
package com.jalnotor.ui.photoalbum;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder {
    
    final AlbumAdapter adapter;
    
    AlbumViewHolder(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView thumbnail;
    ImageView badge;
    TextView titleView;
    TextView countView;
}
