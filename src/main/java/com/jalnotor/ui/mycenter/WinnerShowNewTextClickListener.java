package com.jalnotor.ui.mycenter;

import android.view.View;

final class WinnerShowNewTextClickListener implements View.OnClickListener
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewTextClickListener(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        // Delegates to the activity's static submitRecord, which takes the activity as an
        // argument.
        WinnerShowNewActivity.submitRecord(activity);
    }
}
