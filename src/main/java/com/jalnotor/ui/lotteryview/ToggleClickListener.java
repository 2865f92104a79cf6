/*
 * Flips the stored popup-message switch between on and off and loads the next page when turning it
 * on. Either way, it then sends message 1 to the panel handler.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.view.View;

import com.jalnotor.common.prefs.PrefStore;

final class ToggleClickListener implements View.OnClickListener {
	
	final LotteryPanel host;
	
	private final Activity activity;
	
	ToggleClickListener(LotteryPanel host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
        // Any stored value other than off, ignoring case, counts as on and is switched off.
        if ("off".equalsIgnoreCase(PrefStore.getPopmsgSwitch(activity))) {
            
            PrefStore.savePopmsgSwitch(activity, "on");
            host.loadNextPage(true);
        } else {
            PrefStore.savePopmsgSwitch(activity, "off");
        }
        host.handler.obtainMessage(1).sendToTarget();
    }
}
