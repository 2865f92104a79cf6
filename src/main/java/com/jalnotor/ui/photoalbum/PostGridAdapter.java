/*
 * Drives the post screen's photo grid from the shared PhotoAlbumData.bitmaps, plus one trailing
 * cell that shows the add icon. loadPhotos starts a PhotoLoadTask thread that fills those bitmaps
 * and signals PostGridHandler. The handler then refreshes the activity's adapter on its own
 * thread. Cells are recycled through a GridViewHolder kept as the view tag.
 */
package com.jalnotor.ui.photoalbum;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.jalnotor.R;

public final class PostGridAdapter extends BaseAdapter {

    final AlbumPostActivity activity;

    private int selectedPosition = -1;

    private LayoutInflater inflater;

    /**
     * A Handler bound to the thread that built this adapter; load messages are handled there.
     */
    Handler handler;

    public PostGridAdapter(AlbumPostActivity activity, Context context) {
        this.activity = activity;

        this.handler = new PostGridHandler(this);

        inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("deprecation")
    public final void loadPhotos() {
        // Each call starts a new thread; PhotoLoadTask clears and refills the shared bitmaps from
        // the start.
        new Thread(new PhotoLoadTask(this)).start();
    }

    @Override
    public final int getCount() {
        // One extra cell for the add button; for example two bitmaps give three cells, with
        // position 2 as the add cell.
        return PhotoAlbumData.bitmaps.size() + 1;
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photoalbum_activity_post_item, parent, false);
            holder = new GridViewHolder(this);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.post_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // 最后一格为添加按钮，已满4张时隐藏
        if (position == PhotoAlbumData.bitmaps.size()) {
            // The add icon is decoded again on every bind of the trailing cell.
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.photoalbum_icon_newopt));
            // The add cell still counts in getCount when hidden; only its visibility changes.
            holder.thumbnail.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
        } else {
            holder.thumbnail.setImageBitmap(PhotoAlbumData.bitmaps.get(position));
            // Visibility is reset because a recycled cell may have been the hidden add cell.
            holder.thumbnail.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
