/*
 * Callback that receives the new total of unread notices.
 */
package com.jalnotor.service.notice;

public interface UnreadListener {

	public void onUnreadChanged(int newCount);
	
}
