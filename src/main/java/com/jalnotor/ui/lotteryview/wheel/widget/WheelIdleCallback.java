package com.jalnotor.ui.lotteryview.wheel.widget;

/**
 * Called by WheelView each time a scroll has come to rest.
 */
public interface WheelIdleCallback {
	void onWheelIdle();
}
