package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches menu messages: 15 reviews selected tags, 17 refreshes, 18 rebuilds the random @ list.
 * Other codes are ignored.
 */
final class MenuHandler extends Handler {
	
	final QuickActionMenu host;
	
	MenuHandler(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 15:
                host.reviewSelectedTags();
                break;
            case 17:
                host.refresh();
                break;
            case 18:
                // Reads three shareInfo fields, so lotteryInfo and shareInfo must be set before
                // message 18 is sent.
                String randoms = host.buildRandomAtList(host.lotteryInfo.shareInfo.friends, host.lotteryInfo.shareInfo.randomCount, host.lotteryInfo.shareInfo.selectedAts);
                host.friendsText.setText(randoms);
                break;
        }
    }
}
