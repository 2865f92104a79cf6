/*
 * Posted by CreateVoteTask when the server answers code 1604: hides the waiting dialog, toasts an
 * empty-title error and closes the new-vote screen.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;

final class CreateEmptyTitleTask implements Runnable {
	final CreateVoteTask task;

	CreateEmptyTitleTask(CreateVoteTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UIHelper.hideWaiting(this.task.activity.context);
		LogUtils.showToast(this.task.activity.context, "出错了，投票题目为空");
		this.task.activity.finish();
	}
}
