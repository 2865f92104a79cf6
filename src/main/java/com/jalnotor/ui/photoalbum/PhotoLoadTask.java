/*
 * Runs on the thread started by PostGridAdapter.loadPhotos. It decodes each path in
 * PhotoAlbumData.selectedPaths into PhotoAlbumData.bitmaps and saves each bitmap under its base
 * file name. After each photo it posts message 1 to the adapter's handler, so the grid fills in
 * while loading. initialIndex serves as the loop cursor and ends equal to the number of photos
 * loaded.
 */
package com.jalnotor.ui.photoalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import widget.image.ImageUrlUtil;

final class PhotoLoadTask implements Runnable {

    final PostGridAdapter adapter;
    
    PhotoLoadTask(PostGridAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void run() {
        // Resetting the cursor and bitmaps makes a repeated load start from the first path instead
        // of appending duplicates.
        PhotoAlbumData.initialIndex = 0;
        PhotoAlbumData.bitmaps.clear();

        // Example: with three paths the loop decodes three times and posts three messages, plus
        // the final one below.
        while (PhotoAlbumData.initialIndex != PhotoAlbumData.selectedPaths.size()) {
            try {
                String path = PhotoAlbumData.selectedPaths.get(PhotoAlbumData.initialIndex);

                System.out.println(path);
                Bitmap bitmap = ImageUrlUtil.decodeBitmap(path, (BitmapFactory.Options) null);
                PhotoAlbumData.bitmaps.add(bitmap);

                String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                PhotoFileUtils.saveBitmap(bitmap, "" + fileName);

                // The cursor advances only after both decode and save succeed, so after a break it
                // equals the number of bitmaps added.
                PhotoAlbumData.initialIndex++;

                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                // Stops at the first path that cannot be decoded or saved.
                break;
            }
        }

        // Sent even when there are no paths or the loop broke, so the grid refreshes at least once
        // in every case.
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
