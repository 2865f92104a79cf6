/*
 * Loads the reposted lottery of the tapped row, taking the position from the view's Integer tag
 * and the lottery id from repost.timestamp.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class RepostClickListener implements View.OnClickListener {
	final VoteListAdapter owner;

	RepostClickListener(VoteListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Vote vote = (Vote) this.owner.items.get(position);
		this.owner.loadLotteryDetail(vote.repost.timestamp);
	}
}
