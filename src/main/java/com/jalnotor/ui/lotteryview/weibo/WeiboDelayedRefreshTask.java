/*
 * Runs off the caller's thread, waits 2 milliseconds and then asks the given fragment to start
 * loading; if the thread is interrupted, the load is skipped.
 */
package com.jalnotor.ui.lotteryview.weibo;

final class WeiboDelayedRefreshTask implements Runnable {

	final WeiboLotteryFragment fragment;

	WeiboDelayedRefreshTask(WeiboLotteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2L);
			fragment.startLoad();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
