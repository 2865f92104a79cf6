/*
 * Receives a loaded bitmap for a view; args carries extra data, such as the file path.
 */
package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

    public abstract void onImageLoaded(ImageView imageview, Bitmap bitmap,
            Object... args);
}
