/*
 * Every 30 minutes, asks the server for a server_ip value and may switch ApiClient.serverHost to
 * it. Each check has two rounds. Mode 1 asks the current host; if that host names a different IP,
 * mode 2 asks that IP directly. Mode 2 adopts whatever IP the second host reports, if it differs
 * from the current host, and saves it in shared preferences as well as in ApiClient.serverHost.
 */
package com.jalnotor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

public class ServerIpCheckService extends Service implements Runnable {

	/**
	 * The looping thread. onStartCommand creates one only when none is recorded, and onDestroy
	 * clears the field so the loop's identity check ends.
	 */
	private volatile Thread checkThread = null;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		if (checkThread == null) {
			checkThread = new Thread(this);
			checkThread.start();
		}
		return super.onStartCommand(i, flags, startId);
	}

	@Override
	public void onDestroy() {
		Thread t = checkThread;
		checkThread = null;
		if (t != null) {
			// Interrupting wakes the thread from its 30-minute sleep, so it returns at once
			// instead of waiting out the interval.
			t.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void checkServerIp(int requestMode, String originHost) {
		ParamList params = ApiClient.buildCommonParams();
		try {
			HttpResult ret = null;
			if (requestMode == 2
					&& CommonUtils.isValidText(originHost)) {
				ret = ApiClient.requestWithPath(originHost, "/lottory/server_ip.json", params,
						HttpMethod.POST);
			} else {
				ret = ApiClient.requestStream("/lottory/server_ip.json", params,
						HttpMethod.POST);
			}
			if (ret != null && ret.isSuccess()) {
				try {
					// The JSON body is read from errorMessage, the same field fetchServerVersion
					// parses.
					JsonWrapper jo = new JsonWrapper(ret.errorMessage);
					String ip = jo.getString("server_ip");
					if (requestMode == 1) {
						if (CommonUtils.isValidText(ip)
								&& !ip.equals(ApiClient.serverHost)) {
							// The second round goes to the reported IP itself, so the switch
							// happens only if that host answers successfully.
							checkServerIp(2, ip);
						}
					} else if (requestMode == 2) {
						if (CommonUtils.isValidText(ip)
								&& !ip.equals(ApiClient.serverHost)) {
							SharedPreferences accountDB = getSharedPreferences(
							"com_wejoy_system_config", Context.MODE_APPEND);
							SharedPreferences.Editor editor = accountDB.edit();
							editor.putString("server_ip", ip);
							editor.commit();
							ApiClient.serverHost = ip;
						}
					}
				} catch (Exception e) {
					LogUtils.logErrorDefaultTag(e.getMessage());
				}
			} else {
				Log.e("server ip check", ret.errorMessage);
			}
		} catch (Exception e) {
			Log.e("server ip check", e.getMessage());
		}
	}

	@Override
	public void run() {
		// The loop continues only while this thread is still the recorded one, so clearing the
		// field stops it after the current round.
		while (checkThread == Thread.currentThread()) {
			try {
				checkServerIp(1, null);
				// 30 × 60 × 1000 = 1,800,000 ms between checks; an interrupt during the sleep ends
				// the thread.
				Thread.sleep(30 * 60 * 1000);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				Log.e("notice_center", e.getMessage());
			}
		}
	}
}
