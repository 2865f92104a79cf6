/*
 * Backs the photo-picking grid: each cell shows a thumbnail loaded through this adapter's
 * BitmapCache and a check mark that follows the item's selected flag. getView tags the thumbnail
 * with the file path before loading, so AdapterImageCallback can discard stale results. It also
 * attaches a SelectClickListener that toggles the item, updates selectedCount and notifies
 * countListener. SelectClickListener messages the handler when the selection limit is reached.
 */
package com.jalnotor.ui.photoalbum;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;

import java.util.List;

public final class AlbumGridAdapter extends BaseAdapter {

    /**
     * Also used by AdapterImageCallback for its log messages.
     */
    final String logTag = getClass().getSimpleName();
    List items;
    BitmapCache thumbCache;
    Activity activity;
    SelectCountListener countListener = null;
    /**
     * Changed by SelectClickListener on each click and recomputed by AlbumSelectActivity when it
     * gets a result back.
     */
    public int selectedCount;
    ImageLoadCallback imageCallback;
    Handler handler;

    public AlbumGridAdapter(Activity activity, List items, Handler handler) {
        selectedCount = 0;
        imageCallback = new AdapterImageCallback(this);
        this.activity = activity;
        this.items = items;
        thumbCache = new BitmapCache();
        this.handler = handler;
    }

    public final void setCountListener(SelectCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public final int getCount() {
        // A null list shows an empty grid.
        if (items != null) {
            return items.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
       return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once, when a cell is inflated, and kept in a ViewHolder stored
            // as the cell's tag, so recycled cells skip findViewById.
            holder = new ViewHolder(this);
            convertView = View.inflate(activity, R.layout.album_select_cell,
                    null);
            holder.thumbView = (ImageView) convertView
                    .findViewById(R.id.album_select_cell_thumb);
            holder.checkView = (ImageView) convertView
                    .findViewById(R.id.album_select_cell_checkbox);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.album_select_cell_title);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoInfo item = (PhotoInfo) items.get(position);
        // Set before displayThumbnail because a cache hit calls the callback at once, and the
        // callback compares this tag with the path.
        holder.thumbView.setTag(item.filePath);
        thumbCache.displayThumbnail(holder.thumbView, item.thumbPath,
                item.filePath, imageCallback);

        if (item.selected) {
            holder.checkView.setImageResource(R.drawable.ic_check);
            holder.titleView
                    .setBackgroundResource(R.drawable.album_select_cell_title);
        }
        else {
            holder.checkView.setImageResource(-1);
            holder.titleView.setBackgroundColor(Color.TRANSPARENT);
        }

        // A new listener on each bind, so a click acts on this position's item and holder and not
        // on what the recycled cell showed before.
        holder.thumbView.setOnClickListener(new SelectClickListener(this,
                position, item, holder));
        return convertView;
    }

}
