/*
 * Delivers a delayed tap as a click on a TouchImageView. A message sent to this Handler runs on
 * the thread whose Looper it was created with, where it fires performClick and then the view's own
 * clickListener.
 */
package com.jalnotor.ui.helper.showimage;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ClickHandler extends Handler
{
    
    /**
     * Held weakly so a queued message does not keep the view alive; once the view has been
     * collected, the message is simply dropped.
     */
    private final WeakReference viewRef;
    
    ClickHandler(TouchImageView touchImageView)
    {
        viewRef = new WeakReference(touchImageView);
    }
    
    @Override
    public final void handleMessage(Message message)
    {
        TouchImageView touchImageView = (TouchImageView)viewRef.get();
        if(touchImageView == null)
            return;
        touchImageView.performClick();
        if(touchImageView.clickListener != null)
            touchImageView.clickListener.onClick(touchImageView);
    }
}
