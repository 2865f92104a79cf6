/*
 * One push poll's outcome: the since id to store, plus an optional payload.
 */
package com.jalnotor.service.notice;

public final class PushResult {

	public long maxSinceId;
	public PushPayload payload;
	
}
