package com.jalnotor.ui.lotteryview.wheel.widget;

/**
 * Called by WheelView when a scroll starts and when it stops.
 */
public interface WheelScrollCallback {
	void onScrollStart();

	void onScrollStop();
}
