/*
 * Drives a countdown text view for a lottery whose start and end times are epoch milliseconds.
 * start() posts the one-second tick task if now is inside the window, or otherwise shows the
 * not-started or ended status. The tick task reads the times, view, handler and listener from this
 * object and calls updateStatus once the window is over.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.jalnotor.R;

public final class LotteryCountdown {

    public OnCountdownFinishListener finishListener;
	TextView countdownView;
	/**
	 * Created at construction, so it uses the constructing thread's looper; build this object on
	 * the UI thread.
	 */
	Handler handler = new Handler();
	long startTime;
    Runnable tickTask = new CountdownTickTask(this);
    private Activity activity;
    long endTime;

    public LotteryCountdown(Activity activity, long startTime, long endTime) {
		this.activity = activity;
	    this.startTime = startTime;
        this.endTime = endTime;
        this.countdownView = (TextView) activity.findViewById(R.id.countdown);
	}

	/**
	 * The same time rules pick the text and colour: before start, at or after end, or empty while
	 * running.
	 */
	final void updateStatus(long now) {
        if (this.startTime > now) {
            countdownView.setText("即将开始");
            countdownView.setTextColor(activity.getResources().getColor(R.color.text_title));
        } else if (this.endTime <= now){
            countdownView.setText("已经结束");
            countdownView.setTextColor(activity.getResources().getColor(R.color.search_button));
        } else {
            countdownView.setText(""); 
        }
    }

    public final void start() {
        long now = System.currentTimeMillis();
        countdownView.setTextColor(activity.getResources().getColor(R.color.text_info));
        if (this.startTime <= now && this.endTime > now) {
        	handler.post(tickTask);
        }else{
    		updateStatus(now);
        }
    }
    
}
