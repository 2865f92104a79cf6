/*
 * Shows the activity's loginHelper on any click, with no login check or other action.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class SecondaryActionClickListener implements View.OnClickListener{
	
	SecondaryActionClickListener(MyCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginHelper.show();
	}
	
	private final MyCenterActivity activity;

}
