/*
 * Posted by CreateVoteTask when error_code is zero or negative: hides the waiting dialog, toasts
 * success and closes the new-vote screen.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;

final class CreateSuccessTask implements Runnable {
	final CreateVoteTask task;

	CreateSuccessTask(CreateVoteTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UIHelper.hideWaiting(this.task.activity.context);
		LogUtils.showToast(this.task.activity.context, "创建新投票成功！");
		this.task.activity.finish();
	}
}
