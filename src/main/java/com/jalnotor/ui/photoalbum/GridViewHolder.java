/*
 * Caches the thumbnail ImageView of one post grid cell; PostGridAdapter stores it as the cell's
 * tag.
 */
package com.jalnotor.ui.photoalbum;

import android.widget.ImageView;

public final class GridViewHolder {
    
    public ImageView thumbnail;
    
    final PostGridAdapter adapter;

    public GridViewHolder(PostGridAdapter adapter) {
        this.adapter = adapter;
    }
}
