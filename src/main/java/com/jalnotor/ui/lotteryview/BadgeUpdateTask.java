/*
 * Shows the activity's badge with the count as its text, or hides it when the count is zero or
 * less, as a Runnable to be run later.
 */
package com.jalnotor.ui.lotteryview;

final class BadgeUpdateTask implements Runnable {

	final LotteryListActivity activity;
	private final int count;

    BadgeUpdateTask(LotteryListActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

    @Override
    public final void run() {
        if (this.count > 0) {
    		activity.badgeView.setText(String.valueOf(this.count));
        	activity.badgeView.show();
        } else {
        	activity.badgeView.hide();
        }
    }
    
}
