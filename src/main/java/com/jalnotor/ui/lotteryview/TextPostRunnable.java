/*
 * Sets the menu's friendsText to the confirmed text when the handler runs it.
 */
package com.jalnotor.ui.lotteryview;

final class TextPostRunnable implements Runnable {
	
	final TextEditConfirmListener host;
	
	TextPostRunnable(TextEditConfirmListener host, String text) {
		this.host = host;
		this.text = text;
	}
	
	private final String text;

	@Override
	public final void run() {
		host.host.host.friendsText.setText(text);
	}
}
