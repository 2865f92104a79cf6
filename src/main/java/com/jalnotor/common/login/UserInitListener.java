/*
 * Finishes a login once FetchGoldValueTask reports; a null gold value ends it with a failure
 * toast. Otherwise the user is saved to the local database and a score fetch is started whose
 * BroadcastCallback sends login_account. The master uid then decides the ending: zero or less
 * shows a popup with LoginExitCallback and keeps the activity open, while a positive value is
 * saved as user config, broadcast, and the activity is finished. Every path removes the waiting
 * overlay and clears loading.
 */
package com.jalnotor.common.login;

import android.content.Intent;
import android.widget.Toast;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.mycenter.levels.FetchScoreValueTask;
import com.jalnotor.ui.mycenter.levels.GoldManager;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.GoldValueCallback;

import java.util.Objects;

final class UserInitListener implements GoldValueCallback {
	final LoginActivity activity;
	private final UserInfo user;
	

	UserInitListener(final LoginActivity activity, final UserInfo user) {
		this.activity = activity;
		this.user = user;
	}


	@Override
	public void onResult(final Integer result) {
		if(result==null){
			Toast.makeText(activity.context, "初始化用户信息失败", Toast.LENGTH_LONG).show();
			UIHelper.hideWaiting(activity.context);
			activity.loading = false;
		}else{
			DatabaseStore.INSTANCE.saveUser(user, activity);
			FetchScoreValueTask scoreTask = new FetchScoreValueTask(Objects.requireNonNull(GoldManager.getInstance()), activity.context, new BroadcastCallback(this));
			scoreTask.execute();
			
			if(user.masterUid<=0){
				LoginExitCallback exitCallback = new LoginExitCallback(this);
                Dialogs.showPopup(activity, exitCallback, null, null);
			}else{
				// Stored as a string under usrconf_master_uid in the user config.
				DatabaseStore.INSTANCE.saveUserConfig("usrconf_master_uid", ""+user.masterUid, activity.context);
				
                Intent intent = new Intent();
                intent.setAction("login_account");
                activity.context.sendBroadcast(intent);
				activity.finish();
				
	            GoldTaskManager.getInstance().syncPrenticeGold();
			}
			UIHelper.hideWaiting(activity.context);

			activity.loading = false;
		}
	}
	 	
}
