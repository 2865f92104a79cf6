/*
 * Posted by LoadVoteDetailTask when the lottery detail request fails, showing a no-detail toast.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.util.UIHelper;

final class NoDetailTask implements Runnable {
	final LoadVoteDetailTask task;

	NoDetailTask(LoadVoteDetailTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UIHelper.showToast(this.task.owner.activity, "没有详情信息");
	}
}
