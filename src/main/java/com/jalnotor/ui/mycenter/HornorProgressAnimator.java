/*
 * Animates the percent label. Each run adds 5.21 to activity.percent, shows it rounded to two
 * decimals and reposts itself after 28 ms while it is below totalLottoryNumPercent.
 */
package com.jalnotor.ui.mycenter;

import java.util.Locale;

final class HornorProgressAnimator implements Runnable{
	
	HornorProgressAnimator(MyHornorActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		activity.percent += 5.21f;
		// Locale.US keeps a dot as the decimal separator, so Float.parseFloat accepts the string;
		// for example, 10.42 shows as "10.42%".
		float percent = Float.parseFloat(String.format(Locale.US, "%.2f", activity.percent));
		activity.percentView.setText(percent + "%");
		if(activity.percent < activity.hornorData.totalLottoryNumPercent){
			activity.handler.postDelayed(activity.percentAnimator, 28L);
		}else{
			// The last step can overshoot, so the exact target is shown instead. For example, with
			// a target of 12.0, the step 10.42 + 5.21 = 15.63 ends with the label "12.0%".
			percent = Float.parseFloat(String.format(Locale.US, "%.2f", activity.hornorData.totalLottoryNumPercent));
			activity.percentView.setText(percent + "%");
		}
	}
	
	private final MyHornorActivity activity;
}
