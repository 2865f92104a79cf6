/*
 * Closes the vote help screen when its close control is tapped, returning to the screen that
 * opened it.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
	final LotteryVoteHelpActivity activity;

	HelpCloseClickListener(LotteryVoteHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
