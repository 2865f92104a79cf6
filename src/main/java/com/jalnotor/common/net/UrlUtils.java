/*
 * Holds a check of whether the active network is connected and the encoder that turns a ParamList
 * into the query or form body ApiClient sends.
 */
package com.jalnotor.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlUtils {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * "k=v&k=v", UTF-8 url-encoded. Parameters whose value is null are left out.
	 */
	public static String encodeParams(ParamList params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.values.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				// The separator goes before each pair but the first, so skipped null values leave
				// no stray '&'.
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder writes a space as '+'; key "a b" with value "x&y" gives a+b=x%26y.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// Empty when no param has a value; send then adds no query to a GET.
		return sb.toString();
	}
}
