/*
 * Runs the login outcomes posted by LoginActivity on the handler's thread. EXCEPTION shows the
 * message, removes the waiting overlay and clears loading. COMPLETE stores the user id, opens the
 * user database for the oid read from PrefStore, keeps a positive session, and starts
 * FetchGoldValueTask with UserInitListener, which finishes the login when the gold value arrives.
 */
package com.jalnotor.common.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.mycenter.levels.FetchGoldValueTask;
import com.jalnotor.ui.mycenter.levels.GoldManager;

import java.util.Objects;

final class LoginHandler extends Handler {
	public static final int COMPLETE = 0xC1;
	public static final int EXCEPTION = 0xC2;
	
	final LoginActivity activity;
	
	LoginHandler(final LoginActivity activity) {
		// The no-argument constructor binds to the looper of the creating thread, which is the
		// thread constructing LoginActivity.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case EXCEPTION:
			final String exception = (String)msg.obj;
			Toast.makeText(activity, exception, Toast.LENGTH_LONG).show();
			UIHelper.hideWaiting(activity);
			
			activity.loading = false;
			break;

		case COMPLETE:
			final String oldId = PrefStore.getOid(activity);
            UserInfo userInfo = (UserInfo)msg.obj;
            PrefStore.getUserId(activity.context);
            PrefStore.saveUserId(activity, String.valueOf(userInfo.uid));
            final boolean success = DatabaseStore.INSTANCE.openDatabase(oldId);
            if(success){
            	
                // A session of zero or less leaves the stored session as it is.
                if(userInfo.session>0){
                    PrefStore.saveSession(activity.context, ""+userInfo.session);
                }
            	
            	UserInitListener listener = new UserInitListener(activity, userInfo);
            	// Throws NullPointerException if GoldManager has no instance.
            	GoldManager manager = Objects.requireNonNull(GoldManager.getInstance());
            	FetchGoldValueTask goldValueTask = new FetchGoldValueTask(manager, activity.context, listener);
            	goldValueTask.execute();
            }else{
            	Toast.makeText(activity, "初始化用户信息失败", Toast.LENGTH_LONG).show();
				UIHelper.hideWaiting(activity);
				
				activity.loading = false;
            }
			break;
			
		default:
			break;
		}
	}

}
