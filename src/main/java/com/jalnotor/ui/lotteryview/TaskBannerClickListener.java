/*
 * Opens the task screen for a logged-in user. Otherwise it shows the login prompt set on the
 * banner's callback field, and does nothing if none has been set.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.ui.mycenter.MyTaskActivity;

final class TaskBannerClickListener implements View.OnClickListener {

	final TaskBanner banner;
	private final Activity activity;

    TaskBannerClickListener(TaskBanner banner, Activity activity) {
		this.banner = banner;
    	this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (LoginUtils.isLoggedIn(activity)) {
			Intent intent = new Intent(activity, MyTaskActivity.class);
			activity.startActivity(intent);
		} else {
			if (banner.callback != null) {
				banner.callback.show();
			}
		}
	}
	
}
