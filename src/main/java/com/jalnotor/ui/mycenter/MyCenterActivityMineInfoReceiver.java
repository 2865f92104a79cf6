/*
 * Forwards account broadcasts to MyCenterActivity. Each of the three actions it handles rebuilds
 * the screen with setupViews. A login also refreshes the gold and score texts from the saved
 * values and queues a background load of the vote count.
 */
package com.jalnotor.ui.mycenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import com.jalnotor.ui.mycenter.levels.ScoreLevelManager;

public class MyCenterActivityMineInfoReceiver extends BroadcastReceiver {
	final MyCenterActivity activity;

	public MyCenterActivityMineInfoReceiver(MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("login_account".equals(action)) {
			activity.setupViews();
			// These texts are set after setupViews because setupViews binds scoreText and
			// scoreValueText again. On login, the saved score from ScoreLevelManager replaces the
			// value taken from the user config.
			activity.scoreText.setText(new StringBuilder(String
					.valueOf(GoldTaskManager.getInstance().getGoldValue(context)))
					.toString());
			activity.scoreValueText.setText(new StringBuilder(String
					.valueOf(ScoreLevelManager.getInstance().readSavedScore(context)))
					.toString());
			CommonUtils.executor.execute(new LoadVoteActCountTask(activity));
		} else if ("quit_account".equals(action)) {
			activity.setupViews();
		} else if ("score_change".equals(action)) {
			activity.setupViews();
		}
	}
}
