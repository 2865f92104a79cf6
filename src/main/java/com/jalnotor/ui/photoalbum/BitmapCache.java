/*
 * Loads grid thumbnails on background threads and keeps them in a path-keyed memory cache of soft
 * references. displayThumbnail picks the path and serves a cache hit at once. On a miss it starts
 * a ThumbnailLoadThread, which decodes the image, stores it through cacheBitmap and posts the
 * callback through handler.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

    /**
     * Bound to the looper of the thread that builds the cache, so posted callbacks run there.
     */
    public Handler handler;
    // thumbnail memory cache
    private HashMap thumbnailCache;
    public final String logTag = getClass().getSimpleName();

    public BitmapCache() {
        handler = new Handler();
        thumbnailCache = new HashMap();
    }

    /**
     * The first decode reads only the bounds, so the stream is reopened for the real decode. The
     * shift grows until both sides fit in 256: a 1000x600 image needs a shift of 2, giving
     * inSampleSize 4 and about 250x150 pixels.
     */
    public static Bitmap loadSampledBitmap(String path)
            throws IOException {

        BufferedInputStream input = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(input, null, options);

        input.close();

        // halve the size until both sides fit into 256 pixels
        int scale = 0;
        while ((options.outWidth >> scale > 256)
                || (options.outHeight >> scale > 256)) {
            scale++;
        }

        input = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2.0, scale);
        options.inJustDecodeBounds = false;

        Bitmap sampledBitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return sampledBitmap;
    }

    public final void displayThumbnail(ImageView view, String thumbPath,
            String filePath, ImageLoadCallback callback) {
        String usePath;
        boolean fromFile = false;

        // A thumbnail path wins over the file path and also becomes the cache key; with neither,
        // the view is left untouched.
        if (!TextUtils.isEmpty(thumbPath)) {
            usePath = thumbPath;
            fromFile = true;
        }
        else if (!TextUtils.isEmpty(filePath)) {
            usePath = filePath;
            fromFile = false;
        }
        else {
            Log.e(logTag, "no paths pass in");
            return;
        }

        if (thumbnailCache.containsKey(usePath)) {
            SoftReference ref = (SoftReference) thumbnailCache.get(usePath);
            Bitmap bmp = (Bitmap) ref.get();
            if (bmp != null) {
                if (callback != null) {
                    callback.onImageLoaded(view, bmp,
                            new Object[] { filePath });
                }

                view.setImageBitmap(bmp);
                Log.d(logTag, "hit cache");
                return;
            }
        }
        // Cleared so a recycled view does not show its old picture while loading; each miss starts
        // its own thread.
        view.setImageBitmap(null);

        ThumbnailLoadThread thread = new ThumbnailLoadThread(this,
                fromFile, thumbPath, filePath, usePath, callback, view);
        thread.start();
    }
    
    public final void cacheBitmap(String key, Bitmap bmp) {
        // Empty keys and null bitmaps are not stored.
        if ((TextUtils.isEmpty(key) == false) && bmp != null) {
            thumbnailCache.put(key, new SoftReference(bmp));
        }
    }

}
