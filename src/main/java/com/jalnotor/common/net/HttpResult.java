package com.jalnotor.common.net;

import java.io.InputStream;

/**
 * What ApiClient hands back. Never null; a failed connection gives status FAILED.
 */
public final class HttpResult {

	public ResultStatus status = ResultStatus.FAILED;

	/**
	 * The response body as UTF-8 text. On a failure it holds the error body or the exception text.
	 */
	public String errorMessage;

	/**
	 * The response body bytes (what download reads).
	 */
	public byte[] data;

	/**
	 * getStream only: the open response stream of an HTTP 200 answer; the caller closes it.
	 */
	public InputStream stream;

	/**
	 * HTTP 200 with a body read.
	 */
	public boolean isSuccess() {
		return status == ResultStatus.OK && errorMessage != null;
	}

	public boolean hasBody() {
		return status == ResultStatus.OK && data != null && data.length > 0;
	}
}
