/*
 * Shows the already-liked toast; WinnerLikeClickListener posts it through the adapter's handler
 * when an item is already liked.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.UIHelper;

final class WinnerLikeToastRunnable implements Runnable
{
    final WinnerLikeClickListener listener;
    
    WinnerLikeToastRunnable(WinnerLikeClickListener listener)
    {
        this.listener = listener;
    }
    
    public final void run()
    {
        UIHelper.showToast(listener.adapter.activity.context, "已经赞过啦");
    }
}
