/*
 * Feeds a list view with one row per album bucket. Each row shows the bucket name and photo count,
 * hides the badge, and asks a BitmapCache to show the first photo's thumbnail. Rows are recycled
 * through an AlbumViewHolder kept as the view's tag. Before a load is requested, the thumbnail
 * ImageView is tagged with the first photo's filePath. The shared AlbumAdapterCallback compares
 * that tag with the path handed back, so a recycled row never shows another bucket's image.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import com.jalnotor.R;

/**
 * @brief 相册列表的adapter
 */
public final class AlbumAdapter extends BaseAdapter {
    
    /**
     * Log tag used here and also by AlbumAdapterCallback through its adapter reference.
     */
    final String tag = this.getClass().getSimpleName();

    Activity activity;
    
    BitmapCache bitmapCache;
    
    /**
     * Raw list whose elements getView casts to AlbumBucket; getCount treats a null list as empty.
     */
    List albums;
    
    ImageLoadCallback callback;
    
    @SuppressWarnings("unchecked")
    public AlbumAdapter(Activity ac, List data) {
        // One callback instance is shared by every row; it tells rows apart only by the ImageView
        // tag.
        this.callback = new AlbumAdapterCallback(this);
        this.activity = ac;
        this.albums = data;
        this.bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must read buckets from albums by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AlbumViewHolder holder;
        // Inflates and looks up child views only for a new row; recycled rows reuse the holder
        // from the tag.
        if (view == null) {
            holder = new AlbumViewHolder(this);
            view = View.inflate(activity, R.layout.photoalbum_bucket, null);
            holder.thumbnail = (ImageView) view.findViewById(R.id.bucket_thumbnail);
            holder.badge = (ImageView) view.findViewById(R.id.bucket_badge);
            holder.titleView = (TextView) view.findViewById(R.id.bucket_title);
            holder.countView = (TextView) view.findViewById(R.id.bucket_photo_count);
            view.setTag(holder);
        } else {
            holder = (AlbumViewHolder)view.getTag();
        }
        
        final AlbumBucket bucket = (AlbumBucket)albums.get(position);
        // Concatenation turns the int count into text; passing the int directly would be taken as
        // a resource id.
        holder.countView.setText(""+bucket.count);
        holder.titleView.setText(bucket.name);
        holder.badge.setVisibility(View.GONE);
        
        if (bucket.photos != null && bucket.photos.size() > 0) {
            final PhotoInfo info = (PhotoInfo) bucket.photos.get(0);
            final String key = info.thumbPath;
            final String thumbPath = info.filePath;
            // The tag must be set before the load starts, because the callback checks it when the
            // bitmap arrives.
            holder.thumbnail.setTag(thumbPath);
            bitmapCache.displayThumbnail(holder.thumbnail, key, thumbPath, callback);
        } else {
            // Clearing the tag makes any late callback for the row's previous bucket fail the path
            // match, and clearing the bitmap removes the old thumbnail from the recycled view.
            holder.thumbnail.setTag(null);
            holder.thumbnail.setImageBitmap(null); 
            Log.e(tag, "no images in bucket " + bucket.name);
        }
        
        return view;
    }
}
