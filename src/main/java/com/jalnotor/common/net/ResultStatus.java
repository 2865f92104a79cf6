package com.jalnotor.common.net;

/**
 * OK is an HTTP 200 answer; FAILED is any other answer or a connection failure.
 */
public enum ResultStatus {
	OK, FAILED
}
