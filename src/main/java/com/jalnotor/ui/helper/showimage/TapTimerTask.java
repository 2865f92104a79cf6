/*
 * Runs on a Timer thread and forwards a tap to the view's clickHandler, so the click itself is
 * dispatched on the handler's thread rather than the timer thread.
 */
package com.jalnotor.ui.helper.showimage;

import java.util.TimerTask;

final class TapTimerTask extends TimerTask
{
    
    final TouchImageView imageView;
    
    private TapTimerTask(TouchImageView touchImageView)
    {
        super();
        imageView = touchImageView;
    }
    
    /**
     * The byte parameter is ignored; this constructor only delegates to the private one.
     */
    TapTimerTask(TouchImageView touchImageView, byte unused)
    {
        this(touchImageView);
    }
    
    @Override
    public final void run()
    {
        imageView.clickHandler.sendEmptyMessage(0);
    }
}
