package com.jalnotor.ui.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.jalnotor.R;

/**
 * Shows the bitmap ImageLoadRunnable decoded: shrunk to fit the screen and centred, with the
 * activity handling its touches. The progress bar is hidden either way.
 */
final class ImageLoadHandler extends Handler {
    final FullSizeImageActivity activity;

    ImageLoadHandler(FullSizeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.findViewById(R.id.progressbar01).setVisibility(View.GONE);
        activity.bitmap = (Bitmap) msg.obj;
        if (activity.bitmap == null) {
            return;
        }
        activity.displayMetrics = activity.getResources().getDisplayMetrics();
        activity.imageView = (ImageView) activity.findViewById(R.id.full_image_imageview);
        activity.imageView.setImageBitmap(activity.bitmap);
        activity.scaleToFit();
        activity.centerImage();
        activity.imageView.setImageMatrix(activity.imageMatrix);
        activity.imageView.setOnTouchListener(activity);
    }
}
