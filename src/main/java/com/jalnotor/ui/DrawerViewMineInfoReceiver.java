/*
 * Rebuilds the given DrawerView's views on every broadcast it gets, whatever the intent's action
 * or extras.
 */
package com.jalnotor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DrawerViewMineInfoReceiver extends BroadcastReceiver {
	final DrawerView drawerView;

	public DrawerViewMineInfoReceiver(DrawerView drawer) {
		drawerView = drawer;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		drawerView.initViews();
	}
}
