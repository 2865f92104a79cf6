/*
 * Runs an update check on request, ignoring the weekly schedule that CheckVersionTask follows. A
 * higher server version shows the dialog only if storage has room, and then records the check
 * time. Otherwise a "latest version" toast is posted.
 */
package com.jalnotor.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.SdCardCache;

final class UpdateCheckTask implements Runnable {
	private final Context context;
	private final Handler handler;

	UpdateCheckTask(final Context context, final Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		String clientVersion = UpdateChecker.getVersionName(context);
		// If this returns null, reading version.version inside the try throws; the exception is
		// only logged, so neither the toast nor the dialog appears.
		final VersionInfo version = UpdateChecker.fetchServerVersion();
		try {
			if (UpdateChecker.isNewerVersion(clientVersion, version.version)) {
				if (SdCardCache.hasFreeSpace()) {
					handler.post(new ShowUpdateDialogTask(this, context, version));
					long versionCheck = System.currentTimeMillis();
					PrefStore.saveVersionCheck(context, versionCheck);
				}
			} else {
				handler.post(new ShowLatestVersionToastTask(this, context));
			}
		} catch (Exception e) {
			Log.e("UPDATE", "SHOW dailog failed", e);
		}
	}

}
