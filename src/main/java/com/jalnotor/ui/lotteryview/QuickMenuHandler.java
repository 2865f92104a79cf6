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
        // What 15 calls reload and what 17 calls showTaskPopup. Any other
        // value is ignored.
        case 15:
        	OfficialLotteryQuickActionMenu.reload(menu);
            break;
        case 17:
        	OfficialLotteryQuickActionMenu.showTaskPopup(menu);
        }
    }
}
