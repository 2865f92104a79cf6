/*
 * Fetches the next reposts with fetchReposts(false) off the clicked listener's activity and sends
 * them as message 2, which LotteryShowHandler appends to repostList. Exceptions are logged and no
 * message is sent.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.util.LogUtils;

final class LoadWinnersTask implements Runnable {
	final LoadWinnersClickListener owner;
	LoadWinnersTask(LoadWinnersClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			Message msg = owner.activity.handler.obtainMessage(2);
			msg.obj = owner.activity.fetchReposts(false);
			msg.sendToTarget();
		} catch (Exception e) {
			LogUtils.logErrorDefaultTag(e.getMessage());
		}
	}
}
