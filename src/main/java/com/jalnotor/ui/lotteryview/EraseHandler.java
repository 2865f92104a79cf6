/*
 * Message handler holding the erase activity; handleMessage switches on what, and neither case 1
 * nor any other value changes state.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;

final class EraseHandler extends Handler {
	final OfficialLotteryEraseActivity activity;

	EraseHandler(OfficialLotteryEraseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			break;
		}
	}
}
