/*
 * Sets a loaded thumbnail on its grid cell only while the cell still shows the photo it was
 * requested for.
 */
package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

final class AdapterImageCallback implements ImageLoadCallback {

    final AlbumGridAdapter adapter;

    AdapterImageCallback(AlbumGridAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void onImageLoaded(ImageView view, Bitmap bmp, Object... data) {
        if (view == null || bmp == null) {
            Log.e(adapter.logTag, "callback, bmp null");
            return;
        }
        // only set the bitmap if the view still shows the same path
        String path = (String) data[0];
        // data[0] is the file path sent by BitmapCache or CallbackRunnable, and getView tags the
        // view with its current item's path, so a recycled cell that now shows another photo drops
        // the late bitmap.
        if (path == null || !path.equals((String) view.getTag())) {
            Log.e(adapter.logTag, "callback, bmp not match");
            return;
        }
        view.setImageBitmap(bmp);
    }

}
