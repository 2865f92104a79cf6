/*
 * Loads friends or followers for the menu, refreshes the static friend-name cache from the quick
 * config, then sends message 18 so the handler rebuilds the @ text.
 */
package com.jalnotor.ui.lotteryview;

final class AtOptionApplyRunnable implements Runnable {
	
	final AtOptionCheckedListener host;
	
	private final String val;
	
	AtOptionApplyRunnable(AtOptionCheckedListener host, String val) {
		this.host = host;
		this.val = val;
	}

	@Override
	public final void run() {
		if ("at_friends".equals(val)) {
			QuickActionMenu.loadFriends(host.host);
		} else {
			QuickActionMenu.loadFollowers(host.host);
		}
		QuickActionMenu.cachedFriends.clear();
		QuickActionMenu.cachedFriends.addAll(host.host.lotteryInfo.quickConfig.friendNames);
		host.host.handler.obtainMessage(18).sendToTarget();
	}
}
