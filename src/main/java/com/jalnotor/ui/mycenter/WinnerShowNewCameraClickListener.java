/*
 * Starts the system camera so it writes the full-size photo into a new media store entry; the
 * entry's URI is saved on WinnerShowNewActivity.
 */
package com.jalnotor.ui.mycenter;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class WinnerShowNewCameraClickListener implements View.OnClickListener
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewCameraClickListener(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        //单独照相
        
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, WinnerShowNewActivity.getPhotoName());
        // imageUri is stored before launch because, with EXTRA_OUTPUT set, the photo is found
        // through this URI rather than through the returned intent.
        activity.imageUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        // Request code 1 lets onActivityResult recognise this capture.
        activity.startActivityForResult(intent, 1);
    }
}
