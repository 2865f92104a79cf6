/*
 * Closes WinnerShowNewActivity when the attached view is clicked.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class WinnerShowNewPhotoClickListener implements View.OnClickListener
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewPhotoClickListener(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        activity.finish();
    }
}
