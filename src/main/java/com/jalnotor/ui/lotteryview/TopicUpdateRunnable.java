/*
 * Writes the menu's joinFriendNames text into tagsText when the handler runs it.
 */
package com.jalnotor.ui.lotteryview;

final class TopicUpdateRunnable implements Runnable {
	
	final TopicConfirmListener host;
	
	TopicUpdateRunnable(TopicConfirmListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.host.host.tagsText.setText(host.host.host.joinFriendNames());
	}
}
