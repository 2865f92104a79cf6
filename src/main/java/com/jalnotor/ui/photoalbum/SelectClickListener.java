/*
 * Toggles one grid item's selection when its thumbnail is clicked. It updates the cell's look, the
 * adapter's selectedCount and countListener, and the shared PhotoAlbumData.selectedPaths.
 */
package com.jalnotor.ui.photoalbum;

import android.graphics.Color;
import android.view.View;

import com.jalnotor.R;

final class SelectClickListener implements View.OnClickListener {

    final AlbumGridAdapter adapter;
    private final int position;
    private final PhotoInfo item;
    private final ViewHolder holder;

    SelectClickListener(AlbumGridAdapter adapter, int position,
            PhotoInfo item, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String path = ((PhotoInfo) adapter.items.get(position)).filePath;
        // The flag flips first and is flipped back when the limit blocks the pick.
        item.selected = !item.selected;
        if (item.selected) {
            // The limit counts the shared path list, not the adapter's count: with 4 paths stored,
            // the next pick is refused and the adapter's handler gets an empty message.
            if (PhotoAlbumData.selectedPaths.size() >= PhotoAlbumData.MAX_SELECTS) {
                adapter.handler.obtainMessage().sendToTarget();
                item.selected = false;
            }
            else { // select good
                holder.checkView.setImageResource(R.drawable.ic_check);
                holder.titleView
                        .setBackgroundResource(R.drawable.album_select_cell_title);
                adapter.selectedCount++;
                if (adapter.countListener != null) {
                    adapter.countListener.onCountChanged(adapter.selectedCount);
                }
                // The contains check keeps a path from being stored twice.
                if (PhotoAlbumData.selectedPaths.contains(path) == false) {
                    PhotoAlbumData.selectedPaths.add(path);
                }
            }
        }
        else if (!item.selected) {
            holder.checkView.setImageResource(-1);
            holder.titleView.setBackgroundColor(Color.TRANSPARENT);
            // The count does not go below zero, and the listener is told on every deselect.
            if (adapter.selectedCount > 0) {
                adapter.selectedCount--;
            }
            if (adapter.countListener != null) {
                adapter.countListener.onCountChanged(adapter.selectedCount);
            }
            if (PhotoAlbumData.selectedPaths.contains(path)) {
                PhotoAlbumData.selectedPaths.remove(path);
            }
        }
    }

}
