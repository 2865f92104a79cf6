/*
 * Waits one second, posts the panel's sendTask if any items exist, and always schedules loadTask
 * on the panel handler 1600 ms later.
 */
package com.jalnotor.ui.lotteryview;

final class CarouselTickerRunnable implements Runnable {
	
	final LotteryPanel host;
	
	CarouselTickerRunnable(LotteryPanel host) {
		this.host = host;
	}

	@Override
	public final void run() {
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        if (host.items.size() > 0) {
            host.handler.post(host.sendTask);
        }
        host.handler.postDelayed(host.loadTask, 1600);
    }
}
