/*
 * Closes the new-vote screen without submitting anything when its close control is tapped.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class NewVoteCloseClickListener implements View.OnClickListener {
	final VoteNewActivity activity;

	NewVoteCloseClickListener(VoteNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
