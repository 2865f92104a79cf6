/*
 * Finishes the owning GetWinActivity when the view it is attached to is clicked; no result is set
 * here.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class GetWinBackClickListener implements View.OnClickListener
{
    final GetWinActivity activity;
    
    GetWinBackClickListener(GetWinActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        activity.finish();
    }
}
