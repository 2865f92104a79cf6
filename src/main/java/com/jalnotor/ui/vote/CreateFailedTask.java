/*
 * Posted by CreateVoteTask when the create request fails: hides the waiting dialog and toasts a
 * failure, but keeps the screen open.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;

final class CreateFailedTask implements Runnable {
	final CreateVoteTask task;

	CreateFailedTask(CreateVoteTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UIHelper.hideWaiting(this.task.activity.context);
		LogUtils.showToast(this.task.activity.context, "发表失败了...");
	}
}
