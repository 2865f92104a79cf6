/*
 * Opens the vote list for a logged-in user and clears the unread badge. It sets the stored count
 * to 0, empties the label and then calls activity.refreshVoteCount. If one step throws, the steps
 * after it are skipped. Logged-out users see accountHelper instead.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.prefs.PrefStore;

/** 投票记录 */
final class VoteListClickListener implements android.view.View.OnClickListener {

    VoteListClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	if(LoginUtils.isLoggedIn(activity.context)){
	        try {
		        Intent i = new Intent(activity.context, MyVoteListActivity.class);
		        activity.startActivity(i);
		        PrefStore.saveVoteUnreadCount(activity.context, 0);
		        ((TextView) activity.findViewById(R.id.my_vote_count_tv)).setText("");
		        activity.refreshVoteCount();
	        } catch (Exception _ex){// Ignore
	        }
    	}else{
    		activity.accountHelper.show();
    	}
    }

    private final MyCenterActivity activity;
}
