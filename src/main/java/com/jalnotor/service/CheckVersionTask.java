/*
 * Runs the weekly update check on a background executor. It returns early unless a check is due,
 * the installed version name is known and the server sends back a complete version record. When
 * storage has room and the server version is higher, it posts the update dialog to the given
 * handler and records now as the last check time. Exceptions are only logged.
 */
package com.jalnotor.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.SdCardCache;

final class CheckVersionTask implements Runnable {
	private final Context context;
	private final Handler handler;

	CheckVersionTask(final Context context, final Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (!UpdateChecker.isCheckDue(context)) {
			return;
		}

		final String clientVersion = UpdateChecker.getVersionName(context);
		if (clientVersion == null || clientVersion.trim().length() == 0) {
			System.out.println("Get Client Version Failed!");
			return;
		}

		final VersionInfo version = UpdateChecker.fetchServerVersion();
		if (version == null) {
			System.out.println("Get Server Version Failed!");
			return;
		}
		try {
			if (SdCardCache.hasFreeSpace()
					&& UpdateChecker.isNewerVersion(clientVersion, version.version)) {
				handler.post(new ShowUpdateDialogAfterCheckTask(this, context, version));
				long versionCheck = System.currentTimeMillis();
				PrefStore.saveVersionCheck(context, versionCheck);
			}
		} catch (Exception e) {
			Log.e("UPDATE", "SHOW dailog failed", e);
		}
	}
}
