/*
 * Back button handler for UserScoreLevelActivity: a tap finishes the activity.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class ScoreLevelBackClickListener implements View.OnClickListener {

	final UserScoreLevelActivity activity;

	ScoreLevelBackClickListener(UserScoreLevelActivity userscorelevelactivity) {
		activity = userscorelevelactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
