/*
 * Shows the chosen image full size through an implicit intent action, passing its file path as
 * attachPath.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class WinnerShowNewPickClickListener implements View.OnClickListener
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewPickClickListener(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        //查看大图
        if (activity.imagePath != null)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("attachPath", activity.imagePath);
            intent.putExtras(bundle);
            // No component is set, so an activity that declares this action string must exist for
            // the intent to start.
            intent.setAction("FullSizeImageActivity");
            activity.startActivity(intent);
        }
    }
}
