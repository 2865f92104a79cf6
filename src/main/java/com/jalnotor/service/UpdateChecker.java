/*
 * Entry points and shared helpers for the in-app update flow. checkForUpdate and
 * checkForUpdateIfDue queue the on-demand or weekly task on CommonUtils.executor. Those tasks call
 * fetchServerVersion, isNewerVersion and showUpdateDialog. The dialog's positive button leads to
 * startDownloadDialog, then DownloadTask, and finally installApk.
 */
package com.jalnotor.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

import java.io.File;

public final class UpdateChecker {
	/**
	 * new Handler() binds to the looper of the thread that loads this class, so DownloadTask's
	 * error toasts run on that thread.
	 */
	static Handler handler = new Handler();
	/**
	 * Progress maximum used when the server size is 0: 2048 × 1024 = 2,097,152 bytes.
	 */
	private static int defaultDownloadSize = 2048 * 1024;

	/**
	 * Returns null when the package lookup fails. CheckVersionTask stops on null, and
	 * isNewerVersion answers false for it.
	 */
	public static String getVersionName(Context context) {
		String ret = null;
		try {
			PackageInfo pinfo = null;
			PackageManager pm = context.getPackageManager();
			pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			ret = pinfo.versionName;
		} catch (Exception e) {
			LogUtils.logErrorDefaultTag(e.getMessage());
		}
		return ret;
	}

	public static void checkForUpdate(Context context, Handler handler) {
		CommonUtils.executor.execute(new UpdateCheckTask(context, handler));
	}

	protected static void startDownloadDialog(Context context,
			VersionInfo version) {
		try {
			ProgressDialog pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在下载更新");
			// The dialog is shown first; then its maximum is set and the download is queued on the
			// executor.
			pd.show();

			pd.setMax(version.fileSize == 0 ? defaultDownloadSize // 默认最大2M
					: version.fileSize);
			CommonUtils.executor.execute(new DownloadTask(pd, context));
		} catch (Exception e) {
			Log.e("UPDATE VERSION", "DOWNLOAD FAILED", e);
			Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Hands the file to the system package installer through an ACTION_VIEW intent with a file URI
	 * and the APK MIME type.
	 */
	static void installApk(File file, Context context) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	// Compares the first three numeric parts from the left; true if the server's is higher
	static boolean isNewerVersion(String clientVersion, String serverVersion) {
		boolean newVersion = false;
		if (clientVersion != null && serverVersion != null) {
			String[] clientVersions = clientVersion.split("\\.");
			String[] serverVersions = serverVersion.split("\\.");
			int[] clientInts = new int[clientVersions.length];
			int[] serverInts = new int[serverVersions.length];
			for (int i = 0; i < clientVersions.length; i++) {
				// Integer.valueOf throws NumberFormatException on a part such as "0-beta"; both
				// calling tasks catch and log it.
				clientInts[i] = Integer.valueOf(clientVersions[i]);
			}
			for (int l = 0; l < serverVersions.length; l++) {
				serverInts[l] = Integer.valueOf(serverVersions[l]);
			}
			// Example: client "1.2.9" vs server "1.3.0" ties on 1, then 2 < 3 gives true. Strings
			// with fewer than three parts always give false, and parts after the third are
			// ignored.
			if (clientInts.length >= 3 && serverInts.length >= 3) {
				for (int a = 0; a < 3; a++) {
					if (clientInts[a] > serverInts[a]) {
						break;
					} else if (clientInts[a] < serverInts[a]) {
						newVersion = true;
						break;
					}
				}
			}
		}
		return newVersion;
	}

	public static void checkForUpdateIfDue(Context context, Handler handler) {
		CommonUtils.executor.execute(new CheckVersionTask(context, handler));
	}

	static void showUpdateDialog(Context context, VersionInfo version) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("有新版本咯~");
		dialog.setMessage(version.description);
		// The confirm button starts the download for this version; the other button only cancels
		// the dialog.
		dialog.setPositiveButton("立即体验",  new UpdateConfirmListener(context, version));
		dialog.setNegativeButton("稍后再说", new CancelClickListener());
		dialog.create().show();
	}

	// Due when no check time is stored yet or the last check is at least a week old
	static boolean isCheckDue(Context context) {
		boolean needCheck = true;
		long lastCheckTime = 0;
		if (context == null) {
			lastCheckTime = 0;
		} else {
			SharedPreferences sp = context.getSharedPreferences("com_wejoy_sdk_android",
			Context.MODE_APPEND);
			lastCheckTime = sp.getLong("versionCheck", 0);
		}
		// With nothing stored, now is saved and the check still counts as due, so the first call
		// runs and starts the seven-day window.
		if (lastCheckTime == 0) {
			long now = System.currentTimeMillis();
			PrefStore.saveVersionCheck(context, now);
		} else if (System.currentTimeMillis() - lastCheckTime < 7L * 24 * 3600 * 1000) {
			needCheck = false;
		}
		return needCheck;
	}

	static VersionInfo fetchServerVersion() {
		VersionInfo ret = null;
		try {
			ParamList params = ApiClient.buildCommonParams();
			params.putString("skip_scheck", "1");
			HttpResult ret2 = ApiClient.requestStream("/sys/version/lastest.json", params,
					HttpMethod.POST);
			if (ret2.isSuccess()) {
				// The JSON body arrives in the result's errorMessage field.
				JsonWrapper jo = new JsonWrapper(ret2.errorMessage);
				VersionInfo version = new VersionInfo();
				version.version = jo.getString("version");
				version.description = jo.getString("description");
				version.fileSize = jo.getInt("file_size");
				// A blank version or description, or a size of 0 or less, makes the method return
				// null, as do failed requests and exceptions.
				if (version.version != null
						&& version.version.trim().length() > 0
						&& version.description != null
						&& version.description.trim().length() > 0
						&& version.fileSize > 0) {
					ret = version;
				}
			} // end if
		} catch (Exception e) {
			LogUtils.logException("getServerVersion", e);
		} // end try catch
		return ret;
	}

}
