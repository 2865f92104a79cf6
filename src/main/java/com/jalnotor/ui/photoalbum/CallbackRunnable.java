/*
 * Runs an image callback on the cache's handler thread with the bitmap its ThumbnailLoadThread
 * produced.
 */
package com.jalnotor.ui.photoalbum;

import android.widget.ImageView;

final class CallbackRunnable implements Runnable {
    final ThumbnailLoadThread loader;
    private final ImageLoadCallback callback;
    private final ImageView view;
    private final String path;

    CallbackRunnable(ThumbnailLoadThread loader, ImageLoadCallback callback,
            ImageView view, String path) {

        super();
        this.loader = loader;
        this.callback = callback;
        this.view = view;
        this.path = path;
    }

    @Override
    public final void run() {
        // loader.bitmap is read when this runs, after the thread has set it. The path goes in as
        // data[0], where AdapterImageCallback looks for it.
        callback.onImageLoaded(view, loader.bitmap, new Object[] { path });
    }
}
