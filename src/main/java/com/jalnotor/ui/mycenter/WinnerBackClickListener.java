/*
 * Finishes the owning WinnerShowActivity whenever the view it is attached to is clicked.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class WinnerBackClickListener implements View.OnClickListener
{
    final WinnerShowActivity activity;
    
    WinnerBackClickListener(WinnerShowActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        this.activity.finish();
    }
}
