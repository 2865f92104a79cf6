/*
 * On click, asks WinnerShowActivity to reload its list through the stored pull-down activity and
 * the activity's current adapter.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import widget.pulldown.PullDownActivity;

final class WinnerEmptyClickListener implements View.OnClickListener
{
    final WinnerShowActivity activity;
    private final PullDownActivity pullDownActivity;
    
    WinnerEmptyClickListener(WinnerShowActivity activity,
        PullDownActivity pullDownActivity)
    {
        this.activity = activity;
        // Kept from construction and passed unchanged to reload on each click.
        this.pullDownActivity = pullDownActivity;
    }
    
    public final void onClick(View view)
    {
        //重新下拉刷新
        activity.reload(pullDownActivity, activity.adapter);
    }
}
