/*
 * Hides the row's plus-one view; the like listener posts this runnable 1000 ms after starting the
 * animation.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class WinnerLikeResetRunnable implements Runnable
{
    final WinnerLikeClickListener listener;
    
    WinnerLikeResetRunnable(WinnerLikeClickListener listener)
    {
        this.listener = listener;
    }
    
    public final void run()
    {
        listener.holder.likeFloatView.setVisibility(View.GONE);
    }
}
