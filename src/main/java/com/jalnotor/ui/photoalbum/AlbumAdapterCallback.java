package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

/**
 * Applies a loaded bitmap to an album row only while the path passed with it still equals the
 * ImageView's tag; otherwise it drops the bitmap and logs a mismatch, and it logs a null image or
 * bitmap.
 */
final class AlbumAdapterCallback implements ImageLoadCallback {
    
    final AlbumAdapter adapter;
    
    AlbumAdapterCallback(AlbumAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onImageLoaded(ImageView image, Bitmap bmp, Object... data) {
        if (null != image && null != bmp) {
            // The path is expected as the first extra argument; a call with no extras would throw.
            String curPath = (String) data[0];
            String imgPath = curPath;
            String bindPath = (String) image.getTag();
            // Example: a row rebound to an empty bucket has a null tag, so equals fails and the
            // bitmap is not set.
            if (imgPath != null && imgPath.equals(bindPath)) {
                image.setImageBitmap(bmp);
            } else {
                Log.e(adapter.tag, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.tag, "callback, bmp null");
        }
    }
}
