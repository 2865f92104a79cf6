/*
 * Opens GoldDetailActivity only when LoginUtils reports a logged-in user. Otherwise it shows the
 * activity's accountHelper instead of navigating, so the gold detail screen is never reached
 * without a login.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

import com.jalnotor.common.login.LoginUtils;

/** 金币明细 */
final class GoldDetailClickListener implements View.OnClickListener {

    GoldDetailClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(LoginUtils.isLoggedIn(activity.context)){
        	Intent i = new Intent(activity.context,GoldDetailActivity.class);
        	activity.startActivity(i);
        }else{
        	activity.accountHelper.show();
        }
    }

    private final MyCenterActivity activity;
}
