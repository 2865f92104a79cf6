/*
 * Shows a toast on the menu's context saying that a draw is running in the background.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class BackgroundDrawToastRunnable implements Runnable {
	final QuickActionMenu host;
	
	BackgroundDrawToastRunnable(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void run() {
		UIHelper.showToast(host.context, "后台抽奖中...");
    }
  }
