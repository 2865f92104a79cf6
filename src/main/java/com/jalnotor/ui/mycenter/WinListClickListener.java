/*
 * Opens MyWinListActivity only for a logged-in user. Otherwise it shows accountHelper, so the win
 * records are never opened without a login.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

import com.jalnotor.common.login.LoginUtils;

/** 获奖记录 */
final class WinListClickListener implements View.OnClickListener {

    WinListClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(LoginUtils.isLoggedIn(activity.context)){
        	Intent i = new Intent(activity.context,MyWinListActivity.class);
        	activity.startActivity(i);
        }else{
        	activity.accountHelper.show();
        }
    }

    private final MyCenterActivity activity;
}
