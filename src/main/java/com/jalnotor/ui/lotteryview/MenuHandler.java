/*
 * Dispatches menu messages: 15 starts a draw, 17 shows the action panel, and 18 writes a new
 * random @ list into friendsText. Any other code is ignored.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

final class MenuHandler extends Handler {
	
	final QuickActionMenu host;
	
	MenuHandler(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 15:
                QuickActionMenu.startLotteryAction(host);
                break;
            case 17:
                QuickActionMenu.showActionPanel(host);
                break;
            case 18:
                // Reads three quickConfig fields, so lotteryInfo must be set before message 18 is
                // sent.
                String randoms = host.buildRandomAtList(host.lotteryInfo.quickConfig.friendNames, host.lotteryInfo.quickConfig.atCount, host.lotteryInfo.quickConfig.selectedNames);
                host.friendsText.setText(randoms);
                break;
        }
    }
}
