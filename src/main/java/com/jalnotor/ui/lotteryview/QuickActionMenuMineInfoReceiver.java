/*
 * Passes each broadcast it receives to QuickActionMenu.onNightModeChange, whose body is empty;
 * QuickActionMenu.bind registers it for night_mode_change.
 */
package com.jalnotor.ui.lotteryview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class QuickActionMenuMineInfoReceiver extends BroadcastReceiver {
	final QuickActionMenu menu;
	
	public QuickActionMenuMineInfoReceiver(QuickActionMenu actionMenu) {
		menu = actionMenu;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		QuickActionMenu.onNightModeChange();
	};
};
