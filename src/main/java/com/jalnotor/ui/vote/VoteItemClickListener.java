/*
 * Hands the tapped row's Vote, found by the view's Integer tag, to the activity's onComplete with
 * the adapter's listener; the activity must implement LotteryCallback or the cast throws.
 */
package com.jalnotor.ui.vote;

import android.view.View;

import com.jalnotor.ui.lotteryview.LotteryCallback;

final class VoteItemClickListener implements View.OnClickListener {
	final VoteListAdapter owner;

	VoteItemClickListener(VoteListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Vote vote = (Vote) owner.items.get(position);
		((LotteryCallback) owner.activity).onComplete(vote, owner.listener);
	}
}
