/*
 * When an album row is tapped, opens AlbumSelectActivity with that bucket's photo list as the
 * "imagelist" extra, then finishes the current TestPicActivity so it is not left behind.
 */
package com.jalnotor.ui.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final TestPicActivity activity;
    
    AlbumItemClickListener(TestPicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, AlbumSelectActivity.class);
        // position indexes activity.photos, so that list must line up with the rows shown; the
        // photo list's runtime class must be Serializable or the cast throws.
        intent.putExtra("imagelist", (Serializable)((AlbumBucket)activity.photos.get(position)).photos);
        activity.startActivity(intent);
        activity.finish();
    }
}
