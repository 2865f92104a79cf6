package com.jalnotor.common.net;

import android.content.Context;
import android.content.Intent;

import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.JalnoTorApp;
import com.jalnotor.ui.lotteryview.dialog.ForceQuitActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP calls to the app's backend and to the Weibo API. Calls block, so callers make them off the
 * UI thread. No call throws: a failure gives an HttpResult whose isSuccess() is false.
 * <p>
 * Relative paths go to "http://" + serverHost, which starts from prefs
 * com_wejoy_system_config/server_ip (what ServerIpCheckService writes), else the setting
 * R.string.server_host. URLs under https://api.weibo.com go to the setting R.string.weibo_api_base.
 * GET sends the params in the query, POST as an x-www-form-urlencoded UTF-8 body.
 * <p>
 * When a request that carried a u_session is answered with error_code 1001 (not signed in), the
 * session is lost: ForceQuitActivity is started to log in again, unless it is already up.
 */
public final class ApiClient {

	private static final String WEIBO_API = "https://api.weibo.com";
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 10000;

	/**
	 * The backend's "host:port".
	 */
	public static String serverHost;

	/**
	 * The app's Weibo key; sent as access_token to the public Weibo reads when nobody is signed in.
	 */
	public static String appKey = "YOUR_WEIBO_APP_KEY";

	/**
	 * login_uid and u_session of the signed-in user; empty when signed out.
	 */
	public static ParamList buildCommonParams() {
		ParamList params = new ParamList();
		Context context = JalnoTorApp.appContext;
		String uid = PrefStore.getUid(context);
		if (uid != null) {
			params.putString("login_uid", uid);
			params.putString("u_session", PrefStore.getSession(context));
		}
		return params;
	}

	/**
	 * A backend path such as "/lottory/notice.json".
	 */
	public static HttpResult requestStream(String path, ParamList params, HttpMethod method) {
		return send(baseUrl() + path, params, method);
	}

	/**
	 * A backend path or a full URL.
	 */
	public static HttpResult request(String pathOrUrl, ParamList params, HttpMethod method) {
		return send(resolve(pathOrUrl), params, method);
	}

	public static HttpResult requestUrl(String url, ParamList params, HttpMethod method) {
		return request(url, params, method);
	}

	/**
	 * A backend path on the given "host:port" instead of serverHost.
	 */
	public static HttpResult requestWithPath(String host, String path, ParamList params, HttpMethod method) {
		return send("http://" + host + path, params, method);
	}

	/**
	 * GET of a backend path; on HTTP 200 the result carries the open stream.
	 */
	public static HttpResult getStream(String path) {
		HttpResult result = new HttpResult();
		HttpURLConnection conn = null;
		try {
			conn = open(baseUrl() + path);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result.status = ResultStatus.OK;
				result.stream = conn.getInputStream();
			} else {
				result.errorMessage = "HTTP " + conn.getResponseCode();
				conn.disconnect();
			}
		} catch (IOException e) {
			result.errorMessage = e.toString();
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * GET of a full URL; the bytes are in data.
	 */
	public static HttpResult download(String url) {
		return send(resolve(url), null, HttpMethod.GET);
	}

	/**
	 * multipart/form-data POST of a backend path: the params as fields and, when filePath is not
	 * null, the file as part "pic".
	 */
	public static HttpResult postWithContext(String path, Context context, ParamList params, String filePath) {
		HttpResult result = new HttpResult();
		HttpURLConnection conn = null;
		try {
			String boundary = "----jalnotor" + System.currentTimeMillis();
			conn = open(baseUrl() + path);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (Map.Entry<String, String> e : params.values.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			if (filePath != null) {
				File file = new File(filePath);
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			readResponse(conn, result);
			checkSession(params, result);
		} catch (IOException e) {
			result.errorMessage = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * A full URL is kept; a backend path or file name gets the backend base. The URL always holds a
	 * "?", so that callers can append "&" + params.
	 */
	public static String resolveImageUrl(String url) {
		if (url == null) {
			return null;
		}
		String full = resolve(url.startsWith("http") || url.startsWith("/") ? url : "/" + url);
		return full.indexOf('?') >= 0 ? full : full + "?";
	}

	private static String baseUrl() {
		if (serverHost == null) {
			Context context = JalnoTorApp.appContext;
			serverHost = context.getSharedPreferences("com_wejoy_system_config", Context.MODE_APPEND)
					.getString("server_ip", context.getString(R.string.server_host));
		}
		return "http://" + serverHost;
	}

	private static String resolve(String pathOrUrl) {
		if (pathOrUrl.startsWith(WEIBO_API)) {
			return JalnoTorApp.appContext.getString(R.string.weibo_api_base) + pathOrUrl.substring(WEIBO_API.length());
		}
		if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
			return pathOrUrl;
		}
		return baseUrl() + pathOrUrl;
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	private static HttpResult send(String url, ParamList params, HttpMethod method) {
		HttpResult result = new HttpResult();
		HttpURLConnection conn = null;
		try {
			String query = params == null ? "" : UrlUtils.encodeParams(params);
			if (method == HttpMethod.GET && query.length() > 0) {
				url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
			}
			conn = open(url);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			readResponse(conn, result);
			checkSession(params, result);
		} catch (IOException e) {
			result.errorMessage = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	private static void readResponse(HttpURLConnection conn, HttpResult result) throws IOException {
		int code = conn.getResponseCode();
		InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
		if (in != null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(in, bytes);
			in.close();
			result.data = bytes.toByteArray();
			result.errorMessage = new String(result.data, "UTF-8");
		} else {
			result.errorMessage = "HTTP " + code;
		}
		if (code == HttpURLConnection.HTTP_OK) {
			result.status = ResultStatus.OK;
		}
	}

	private static synchronized void checkSession(ParamList params, HttpResult result) {
		try {
			if (params == null || params.values.get("u_session") == null || ForceQuitActivity.active
					|| new JsonWrapper(result.errorMessage).getInt("error_code") != 1001) {
				return;
			}
		} catch (IOException e) {
			return; // not a JSON answer
		}
		// Set here, not only in onCreate: calls failing together start the screen once.
		ForceQuitActivity.active = true;
		Context context = JalnoTorApp.appContext;
		context.startActivity(new Intent(context, ForceQuitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
