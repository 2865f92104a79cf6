/*
 * Handles a tap on a vote option by submitting the vote on the shared executor.
 */
package com.jalnotor.ui.vote;

import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.LotteryCallback;

final class OptionClickListener implements View.OnClickListener {
	final VoteListAdapter adapter;

	OptionClickListener(VoteListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		VoteOptionSelection voteOptionSelection = (VoteOptionSelection) v
				.getTag();
		// The tag's count field holds the row's list position, which getView sets when binding the
		// option.
		Vote vote = (Vote) this.adapter.items.get(voteOptionSelection.count);
		// Taps on a vote the user has already voted on are ignored.
		if (vote.voted == 0) {
			// A logged-out user gets no vote; an activity that implements LotteryCallback gets
			// onCancel instead.
			if (!LoginUtils.isLoggedIn(this.adapter.activity)) {
				if (adapter.activity instanceof LotteryCallback)
					((LotteryCallback) this.adapter.activity).onCancel();
				return;
			}
			// The flag blocks a second submission while one is pending; while it stays true,
			// further taps do nothing.
			if (this.adapter.voteInProgress == false) {
				this.adapter.voteInProgress = true;
				String voiceState = DatabaseStore.INSTANCE.getUserConfig(
						"usrconf_vote_voice", this.adapter.activity);
				// The sound plays when the voice setting is missing or equals "1"
				// (case-insensitive).
				if (voiceState == null || "1".equalsIgnoreCase(voiceState))
					CommonUtils.playSound();
				CommonUtils.executor.execute(new VoteSubmitTask(this.adapter, vote, voteOptionSelection));
			}
		}
	}
}
