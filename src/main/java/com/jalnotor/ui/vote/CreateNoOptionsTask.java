/*
 * Posted by CreateVoteTask on code 1603: hides the waiting dialog, toasts that the options are
 * empty or fewer than two, and closes the screen.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;

final class CreateNoOptionsTask implements Runnable {
	final CreateVoteTask task;

	CreateNoOptionsTask(CreateVoteTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UIHelper.hideWaiting(this.task.activity.context);
		LogUtils.showToast(this.task.activity.context, "出错了，投票选项为空或者少于2个");
		this.task.activity.finish();
	}
}
