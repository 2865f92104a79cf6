/*
 * Shows an "already the latest version" toast. UpdateCheckTask posts it when the server version is
 * not higher than the installed one.
 */
package com.jalnotor.service;

import android.content.Context;

import com.jalnotor.common.util.LogUtils;

final class ShowLatestVersionToastTask implements Runnable {
	final UpdateCheckTask task;
	private final Context context;

	ShowLatestVersionToastTask(final UpdateCheckTask task, final Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public final void run() {
		LogUtils.showToast(context, "已经是最新版本");
	}

}
