/*
 * Called by the countdown tick task when the end time is reached.
 */
package com.jalnotor.ui.lotteryview;

public interface OnCountdownFinishListener {

	public void onFinish();
	
}
