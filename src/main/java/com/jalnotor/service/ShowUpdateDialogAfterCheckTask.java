/*
 * Runnable that CheckVersionTask posts to its handler, so the update dialog for the fetched
 * version is built on the handler's thread.
 */
package com.jalnotor.service;

import android.content.Context;

final class ShowUpdateDialogAfterCheckTask implements Runnable {
	final CheckVersionTask task;
	private final Context context;
	private final VersionInfo version;

	ShowUpdateDialogAfterCheckTask(final CheckVersionTask task, final Context context, final VersionInfo version) {
		this.task = task;
		this.context = context;
		this.version = version;
	}

	@Override
	public final void run() {
		UpdateChecker.showUpdateDialog(context, version);
	}
}
