/*
 * Handles the positive button of the update dialog, opening the progress dialog and starting the
 * background download for the version the dialog was built with.
 */
package com.jalnotor.service;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final VersionInfo version;

	UpdateConfirmListener(final Context context, final VersionInfo version) {
		this.context = context;
		this.version = version;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UpdateChecker.startDownloadDialog(context, version);
	}

}
