/*
 * Posted by CreateVoteTask for an unrecognised error code or an unparseable reply: hides the
 * waiting dialog, toasts a generic error and closes the screen.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;

final class CreateGenericErrorTask implements Runnable {
	final CreateVoteTask task;

	CreateGenericErrorTask(CreateVoteTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UIHelper.hideWaiting(this.task.activity.context);
		LogUtils.showToast(this.task.activity.context, "出错了");
		this.task.activity.finish();
	}
}
