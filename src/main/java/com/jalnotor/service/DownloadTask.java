/*
 * Downloads the latest APK on an executor thread into a fixed file on external storage, updating
 * the progress dialog as bytes arrive. The file goes to the installer only when its package name
 * matches this app and its signatures equal the installed app's. Otherwise the file is deleted and
 * an error toast is posted to UpdateChecker's handler. The dialog is dismissed whether the run
 * completes or throws.
 */
package com.jalnotor.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ResultStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

final class DownloadTask implements Runnable {
	private final ProgressDialog progressDialog;
	private final Context context;

	DownloadTask(ProgressDialog progressDialog, Context context) {
		this.progressDialog = progressDialog;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			HttpResult result = ApiClient.getStream("/sys/apk/lastest");
			// The stream is read only when the status is OK and a stream exists; otherwise the
			// toast is posted and no file is created.
			boolean success = result.status != null && ResultStatus.OK == result.status && result.stream != null;
			if (success) {

				File targetFile = new File(Environment.getExternalStorageDirectory(), "jalnotor.apk");
				FileOutputStream fos = new FileOutputStream(targetFile);
				try {
					int readBytes = 0, numread = 0;
					byte[] buffer = new byte[1024];
					while ((numread = result.stream.read(buffer)) != -1) {
						fos.write(buffer, 0, numread);
						readBytes += numread;
						// readBytes is a running total, measured against the maximum that
						// startDownloadDialog set from file_size.
						progressDialog.setProgress(readBytes);
					}
				} finally {
					// The nested finally closes the network stream even if closing the file
					// throws.
					try {
						fos.close();
					} finally {
						result.stream.close();
					}
				}

				if (isSignedLikeInstalledApp(targetFile)) {
					UpdateChecker.installApk(targetFile, context);
				} else {
					targetFile.delete();
					UpdateChecker.handler.post(new DownloadErrorToast(this, context));
				}
			} else {
				
				UpdateChecker.handler.post(new DownloadErrorToast(this, context));
			}
			progressDialog.dismiss();
		} catch (Exception e) {
			Log.e("UPDATE VERSION", "DOWNLOAD FAILED", e);
			progressDialog.dismiss();
			UpdateChecker.handler.post(new DownloadErrorToastAlt(this, context));
		}
	}

	private boolean isSignedLikeInstalledApp(File file) throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// An archive that cannot be parsed, or that belongs to another package, is rejected before
		// any signature comparison.
		if (archive == null || !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		// An empty or missing signature array counts as a mismatch, so an unsigned archive is
		// never installed.
		return archive.signatures != null && archive.signatures.length > 0
				&& Arrays.equals(archive.signatures, installed.signatures);
	}
}
