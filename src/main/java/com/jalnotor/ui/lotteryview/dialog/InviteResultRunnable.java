/*
 * Finishes a successful bind on the handler's thread: it shows the new gold total in the reward
 * view if there is one, hides the banner if there is one, dismisses the dialog and calls the
 * listener. Exceptions are swallowed, so a failure part-way leaves the later steps undone.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.view.View;

import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class InviteResultRunnable implements Runnable {
	
	final InviteMessageHandler handler;

	InviteResultRunnable(InviteMessageHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		try {
			if (handler.owner.rewardView != null) {
				handler.owner.rewardView.setText(String
						.valueOf(String.valueOf(GoldTaskManager.getInstance()
								.getGoldValue(handler.owner.activity))));
			}
			if (handler.owner.bannerLayout != null) {
				handler.owner.bannerLayout.setVisibility(View.GONE);
			}

			handler.owner.dialog.dismiss();

			if (handler.owner.listener != null) {
				handler.owner.listener.onFinished();
			}
		} catch (Exception e) {
		}
	}
}
