/*
 * Runnable that UpdateCheckTask posts to its handler to show the update dialog for the fetched
 * server version.
 */
package com.jalnotor.service;

import android.content.Context;

final class ShowUpdateDialogTask implements Runnable {
	final UpdateCheckTask task;
	private final Context context;
	private final VersionInfo version;

	ShowUpdateDialogTask(final UpdateCheckTask task, final Context context, final VersionInfo version) {
		this.task = task;
		this.context = context;
		this.version = version;
	}

	@Override
	public final void run() {
		UpdateChecker.showUpdateDialog(context, version);
	}

}
