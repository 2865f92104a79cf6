/*
 * Sends message 18 so the menu handler writes a new random @ list into friendsText.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final QuickActionMenu host;
	
	RefreshClickListener(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		host.handler.obtainMessage(18).sendToTarget();
    }
}
