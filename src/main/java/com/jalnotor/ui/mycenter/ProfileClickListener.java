/*
 * Opens the user's profile page or asks the user to log in. When logged in, it reads
 * "usrconf_master_uid" from user config. If a value is stored, it starts UserProfileActivity with
 * that uid as a long extra. If none is stored, it shows a popup built from the activity's
 * scoreText and the layout given at construction.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.user.UserProfileActivity;

/** 用户主页点击 */
final class ProfileClickListener implements View.OnClickListener {

	ProfileClickListener(MyCenterActivity activity, LinearLayout scoreRuleLayout) {
        this.activity = activity;
        this.layout = scoreRuleLayout;
    }

    @Override
    public final void onClick(View view) {
        if(!LoginUtils.isLoggedIn(activity.context)){
       	// Unlike the other listeners, this one tolerates a null accountHelper; the click then does
       	// nothing.
       	if(activity.accountHelper != null){
       		activity.accountHelper.show();
       	}
        }else{
        	String masterUID = DatabaseStore.INSTANCE.getUserConfig("usrconf_master_uid", activity.context);
        	if(TextUtils.isEmpty(masterUID)){
    			Dialogs.showPopup(activity, null,activity.scoreText, layout);
        	}else{
        		Intent i = new Intent(activity.context,UserProfileActivity.class);
        		// The stored uid must be numeric; for example, "1024" becomes 1024L, while a
        		// non-numeric value makes Long.parseLong throw NumberFormatException.
        		i.putExtra("uid", Long.parseLong(masterUID));
        		activity.startActivity(i);
        	}
        }
    }

    private final MyCenterActivity activity;
    private final LinearLayout layout;
}
