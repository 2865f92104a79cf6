/*
 * Request methods; send passes the name to HttpURLConnection, and POST moves params into the body.
 */
package com.jalnotor.common.net;

public enum HttpMethod {
	GET, POST
}
