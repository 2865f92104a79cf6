/*
 * Lazily created singleton that reads MediaStore in two passes: first a map from image id to
 * thumbnail path, then every image sorted by modification date, newest first. Each image becomes a
 * PhotoInfo appended both to photos and to the AlbumBucket for its bucket display name. Results
 * are cached until scanPhotos is called with refresh set; init must run before the first scan,
 * since the resolver is only set there.
 */
package com.jalnotor.ui.photoalbum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Scans the device's photos through MediaStore: every image with its thumbnail, grouped into
 * albums by bucket.
 */
public final class AlbumDataManager {

    private static AlbumDataManager instance = null;

    ContentResolver resolver;

    /**
     * Every PhotoInfo of the last scan, newest first.
     */
    public List photos = new ArrayList();

    /**
     * Keyed by bucket display name; insertion order puts buckets in the order their newest photo
     * appears.
     */
    private LinkedHashMap buckets = new LinkedHashMap();

    private boolean scanned = false;

    public static synchronized AlbumDataManager getInstance() {
        if (instance == null) {
            instance = new AlbumDataManager();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Scans once, or again when refresh is true, and returns the AlbumBucket list.
     */
    public List scanPhotos(boolean refresh) {
        if (refresh || !scanned) {
            // Image id to thumbnail file path; an image with no thumbnail row gets a null
            // thumbPath.
            HashMap thumbs = new HashMap();
            Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    thumbs.put(cursor.getString(0), cursor.getString(1));
                }
                cursor.close();
            }
            // Cleared only when a scan runs, so a refresh replaces the old results rather than
            // appending to them.
            photos.clear();
            buckets.clear();
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhotoInfo info = new PhotoInfo();
                    info.photoId = cursor.getString(0);
                    info.filePath = cursor.getString(1);
                    info.thumbPath = (String) thumbs.get(info.photoId);
                    photos.add(info);
                    AlbumBucket bucket = (AlbumBucket) buckets.get(cursor.getString(2));
                    if (bucket == null) {
                        bucket = new AlbumBucket();
                        bucket.name = cursor.getString(2);
                        bucket.photos = new ArrayList();
                        buckets.put(bucket.name, bucket);
                    }
                    bucket.photos.add(info);
                    bucket.count++;
                }
                cursor.close();
            }
            scanned = true;
        }
        // A new list on each call, so callers can change it without touching the cached map,
        // though the AlbumBucket objects inside are shared.
        return new ArrayList(buckets.values());
    }
}
