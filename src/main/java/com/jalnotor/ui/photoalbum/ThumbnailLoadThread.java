/*
 * Background thread that decodes one thumbnail, caches it in its BitmapCache and hands it to the
 * callback on the cache's handler.
 */
package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

final class ThumbnailLoadThread extends Thread {

    /**
     * Read by CallbackRunnable once it has been posted.
     */
    Bitmap bitmap;
    final BitmapCache cache;
    private final boolean fromFile;
    private final String thumbPath;
    private final String filePath;
    private final String cacheKey;
    private final ImageLoadCallback callback;
    private final ImageView target;

    ThumbnailLoadThread(BitmapCache bitmapCache, boolean fromFile,
            String thumbPath, String filePath, String cacheKey,
            ImageLoadCallback callback, ImageView target) {

        super();
        this.cache = bitmapCache;
        this.fromFile = fromFile;
        this.thumbPath = thumbPath;
        this.filePath = filePath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            // A stored thumbnail file is tried first, then a sampled decode of the full file; any
            // exception leaves bitmap null.
            if (fromFile) {
                bitmap = BitmapFactory.decodeFile(thumbPath);
                if (null == bitmap) {
                    bitmap = BitmapCache.loadSampledBitmap(filePath);
                }
            }
            else {
                bitmap = BitmapCache.loadSampledBitmap(filePath);
            }
        }
        catch (Exception e) {
        }
        // The placeholder is cached under cacheKey too, so later hits on that path reuse it.
        if (bitmap == null) {
            bitmap = TestPicActivity.placeholderBitmap;
        }

        Log.e(cache.logTag, "-------thumb------" + bitmap);
        cache.cacheBitmap(cacheKey, bitmap);
        if (callback != null) {
            // The callback receives filePath, not cacheKey, so AdapterImageCallback compares
            // against the full file path even when a thumbnail file was decoded.
            cache.handler.post(new CallbackRunnable(this, callback, target,
                    filePath));
        }
    }

}
