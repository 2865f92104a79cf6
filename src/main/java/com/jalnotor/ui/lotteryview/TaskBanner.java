/*
 * Sets up a banner that invites the user to do gold tasks. The constructor fills in the number of
 * unfinished tasks and the gold earned today. It attaches a click listener that opens the task
 * screen or a login prompt. setShown fades the banner in over half a second when it goes from
 * hidden to shown, and otherwise just sets its visibility.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.ui.mycenter.levels.GoldGotTodayManager;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

public final class TaskBanner {

	public LoginPromptPopup callback;
	private Activity activity;
	private View bannerView;
	private boolean shown;

    public TaskBanner(Activity activity, int viewId, boolean shown) {
    	this.activity = activity;
    	this.shown = shown;
    	// The task count is read even when the banner view is absent.
    	int taskCount = GoldTaskManager.getInstance().getUncompletedTasks(activity).size();
    	
    	bannerView = activity.findViewById(viewId);
        if (bannerView != null) {
        	bannerView.setVisibility(View.VISIBLE);
        	bannerView.setOnClickListener(new TaskBannerClickListener(this, activity));
        	
        	TextView titleView = (TextView) bannerView.findViewById(R.id.title);
        	TextView taskCountView = (TextView) bannerView.findViewById(R.id.task_count);
        	TextView goldTotalView = (TextView) bannerView.findViewById(R.id.gold_total);
        	
        	titleView.setText("做任务，赚更多金币");
        	taskCountView.setText(taskCount + "个任务");
        	goldTotalView.setText("今日已赚" + GoldGotTodayManager.getGoldGotToday(activity) + "金币");
        	
        	// Since this.shown already equals shown, this call takes the plain branch: no fade at
        	// construction, just VISIBLE or GONE.
        	setShown(shown);
        }
    }

	public final void setShown(boolean shown) {
		// Only a change from hidden to shown fades in. For example, false then true fades over 500
		// ms, while true then true, or any change to false, just sets the visibility.
		if (!this.shown && this.shown != shown) {
			if (bannerView != null) {
				bannerView.setVisibility(View.VISIBLE);
				Animation animation = null;
				animation = new AlphaAnimation(0.0f,1.0f);
				animation.setDuration(500);
				AnimationSet animationSet = new AnimationSet(true);
				animationSet.addAnimation(animation);
				animationSet.setFillAfter(true);
				bannerView.startAnimation(animationSet);
			}
		}else{
			if (bannerView != null) {
				bannerView.setVisibility(shown?View.VISIBLE:View.GONE);
			}
		}
		this.shown = shown;
	}
	
}
