/*
 * Starts UserScoreLevelActivity from MyCenterActivity on any click, without checking whether the
 * user is logged in.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

final class ScoreLevelClickListener implements View.OnClickListener{

	ScoreLevelClickListener(MyCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent in = new Intent(activity,UserScoreLevelActivity.class);
		activity.startActivity(in);
	}
	
	private final MyCenterActivity activity;

}
