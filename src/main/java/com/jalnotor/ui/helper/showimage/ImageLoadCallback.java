/*
 * Reacts to Universal Image Loader events for a UrlTouchImageView. On failure or cancellation it
 * shows a bundled placeholder bitmap, and on completion it only reveals the image view; in each of
 * these three cases the progress bar is hidden.
 */
package com.jalnotor.ui.helper.showimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalnotor.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadCallback
    implements ImageLoadingListener
{
    
    final UrlTouchImageView imageView;
    
    ImageLoadCallback(UrlTouchImageView urltouchimageview)
    {
        super();
        imageView = urltouchimageview;
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        // Both no-argument callbacks put the resource R.drawable.detail_loading into touchView before showing it.
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.detail_loading);
        imageView.touchView.setImageBitmap(bitmap);
        imageView.touchView.setVisibility(View.VISIBLE);
        imageView.progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        imageView.touchView.setVisibility(View.VISIBLE);
        imageView.progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.detail_loading);
        imageView.touchView.setImageBitmap(bitmap);
        imageView.touchView.setVisibility(View.VISIBLE);
        imageView.progressBar.setVisibility(View.GONE);
    }
}
