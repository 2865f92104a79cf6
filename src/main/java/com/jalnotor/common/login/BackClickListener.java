/*
 * Back-button handler for the login screen that closes it only when no login is in progress.
 */
package com.jalnotor.common.login;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
	final LoginActivity activity;
	
	BackClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(!activity.loading){
			activity.finish();
		}
	}
}
