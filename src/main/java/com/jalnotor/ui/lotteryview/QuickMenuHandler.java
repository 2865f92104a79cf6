package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

final class QuickMenuHandler extends Handler {
	final OfficialLotteryQuickActionMenu menu;

	QuickMenuHandler(OfficialLotteryQuickActionMenu menu) {
		this.menu = menu;
	}
	
	public final void handleMessage(Message msg) {
        switch (msg.what) {
        // What 15 calls setLotteryResultError and what 17 calls setBackgroundLottery. Any other
        // value is ignored.
        case 15:
        	menu.setLotteryResultError();
            break;
        case 17:
        	menu.setBackgroundLottery();
        }
    }
}
