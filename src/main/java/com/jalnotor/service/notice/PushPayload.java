/*
 * Fields read from a push's "push_data" node to build its notification.
 */
package com.jalnotor.service.notice;

public final class PushPayload {

	public String text;
	public String title;
	public int targetType;
	public long lotteryId;
	
}
