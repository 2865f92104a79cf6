/*
 * Runs one second of a lottery countdown. It writes the remaining time, then reposts itself after
 * 1000 ms while the current time is inside the start and end window; otherwise it settles the
 * final state.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.CommonUtils;

final class CountdownTickTask implements Runnable {

	final LotteryCountdown countdown;

    CountdownTickTask(LotteryCountdown countdown) {
		this.countdown = countdown;
	}

    @Override
	public final void run() {    	
        String remainTime = CommonUtils.formatRemainingTime(countdown.endTime);
        countdown.countdownView.setText(remainTime);
        long now = System.currentTimeMillis();
        
        if (countdown.startTime <= now && countdown.endTime > now) {
            countdown.handler.postDelayed(countdown.tickTask, 1000);
        } else {
        	// Reached when the lottery has not started yet or has ended. Only the ended case calls
        	// onFinish, which is not null-checked, so finishListener must be set first.
        	long time1 = countdown.endTime / 1000;
        	long time2 = now / 1000;
        	if (time1 <= time2) {
        		countdown.finishListener.onFinish();
            }
    		countdown.updateStatus(now);
        }
    }
    
}
