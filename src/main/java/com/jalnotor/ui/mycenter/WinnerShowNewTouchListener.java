/*
 * Forwards every touch on the view to the activity's onTouchEvent and returns false, so the view
 * still handles the touch itself.
 */
package com.jalnotor.ui.mycenter;

import android.view.MotionEvent;
import android.view.View;

final class WinnerShowNewTouchListener implements View.OnTouchListener
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewTouchListener(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final boolean onTouch(View v, MotionEvent event)
    {
        activity.onTouchEvent(event);
        return false;
    }
}
