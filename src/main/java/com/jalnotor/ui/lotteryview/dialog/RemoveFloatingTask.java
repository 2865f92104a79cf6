/*
 * Removes one overlay view from the window manager; any exception, such as the view not being
 * attached, is caught and ignored.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.view.View;
import android.view.WindowManager;

/**
 * 异步移除具体的视图
 */
final class RemoveFloatingTask implements Runnable {

	private final WindowManager windowManager;
	private final View view;

	RemoveFloatingTask(WindowManager wm, View presentView) {
		this.windowManager = wm;
		this.view = presentView;
	}

	@Override
	public final void run() {
		try {
			windowManager.removeView(view);
		} catch (Exception e) {
		}
	}
}
