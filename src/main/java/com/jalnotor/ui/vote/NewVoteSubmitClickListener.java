/*
 * Submit button listener that delegates to the static VoteNewActivity.submitVote with its
 * activity.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class NewVoteSubmitClickListener implements View.OnClickListener {
	final VoteNewActivity activity;

	NewVoteSubmitClickListener(VoteNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		VoteNewActivity.submitVote(this.activity);
	}
}
