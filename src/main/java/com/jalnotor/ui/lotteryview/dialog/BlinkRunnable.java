/*
 * Background loop that, while the builder's blinking flag holds, sends one message to its handler,
 * advances tick and sleeps 500 ms, giving two blink phases per second.
 */
package com.jalnotor.ui.lotteryview.dialog;

/**
 * 滴答灯光线程
 */
final class BlinkRunnable implements Runnable {
	final LightDialogBuilder owner;
	BlinkRunnable(LightDialogBuilder builder) {
		owner = builder;
	}

	@Override
	public final void run() {
		while (owner.blinking) {
			owner.handler.obtainMessage().sendToTarget();

			owner.tick += 1;

			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
		}
	}
}
