/*
 * Starts GoldShopActivity from MyCenterActivity on any click. Unlike the gold detail listener, it
 * does no login check.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

final class GoldShopClickListener implements View.OnClickListener{

	GoldShopClickListener(MyCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent in = new Intent(activity,GoldShopActivity.class);
		activity.startActivity(in);
	}

	private final MyCenterActivity activity;
}
