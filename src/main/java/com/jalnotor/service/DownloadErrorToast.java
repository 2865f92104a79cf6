/*
 * Shows a short "download failed" toast. DownloadTask posts it to UpdateChecker's handler when the
 * response is unusable or the file fails the signature check.
 */
package com.jalnotor.service;

import android.content.Context;
import android.widget.Toast;

final class DownloadErrorToast implements Runnable {
	final DownloadTask task;
	private final Context context;

	DownloadErrorToast(final DownloadTask task, final Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public final void run() {
		Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
	}
}
