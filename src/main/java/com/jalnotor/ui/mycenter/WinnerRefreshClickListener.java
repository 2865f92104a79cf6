/*
 * On click, a logged-in user gets MyWinListActivity opened with for_show set to 1; anyone else
 * sees the login prompt instead.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

import com.jalnotor.common.login.LoginUtils;

final class WinnerRefreshClickListener implements View.OnClickListener
{
    final WinnerShowActivity activity;
    
    WinnerRefreshClickListener(WinnerShowActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        // Login is checked on every click, so clicking again after logging in opens the list.
        if (LoginUtils.isLoggedIn(activity.context))
        {
            //显示获奖记录表
            Intent intent = new Intent(activity.context, MyWinListActivity.class);
            intent.putExtra("for_show", 1);
            activity.startActivity(intent);
        }
        else
        {
            activity.loginManager.show();
        }
    }
}
