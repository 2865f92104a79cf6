/*
 * Classifies the active connection as none, Wi-Fi or mobile by asking ConnectivityManager. The
 * no-argument form uses the app context, and isWifiConnected compares the result with WIFI.
 */
package com.jalnotor.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnotor.ui.JalnoTorApp;

public final class NetStateManager {

	public static NetworkType getNetworkState() {
		return getNetworkState(JalnoTorApp.appContext);
	}

	public static boolean isWifiConnected(Context context) {
		return getNetworkState(context) == NetworkType.WIFI;
	}

	private static NetworkType getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		// Any connected type other than Wi-Fi, Ethernet for example, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
	}
}
