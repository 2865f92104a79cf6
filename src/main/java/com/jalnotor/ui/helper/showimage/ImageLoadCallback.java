package com.jalnotor.ui.helper.showimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Load callback for UrlTouchImageView; every method ends by showing touchView and hiding
 * progressBar.
 */
final class ImageLoadCallback
    implements com.a.a.b.f.a
{
    
    final UrlTouchImageView imageView;
    
    ImageLoadCallback(UrlTouchImageView urltouchimageview)
    {
        super();
        imageView = urltouchimageview;
    }
    
    @Override
    public final void a()
    {
        // Both no-argument callbacks put the resource 0x7f020038 into touchView before showing it.
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), 0x7f020038);
        imageView.touchView.setImageBitmap(bitmap);
        // 0 is View.VISIBLE and 8 is View.GONE.
        imageView.touchView.setVisibility(0);
        imageView.progressBar.setVisibility(8);
    }
    
    @Override
    public final void a(Bitmap bitmap)
    {
        imageView.touchView.setVisibility(0);
        imageView.progressBar.setVisibility(8);
    }
    
    @Override
    public final void b()
    {
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), 0x7f020038);
        imageView.touchView.setImageBitmap(bitmap);
        imageView.touchView.setVisibility(0);
        imageView.progressBar.setVisibility(8);
    }
}
