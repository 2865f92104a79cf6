package com.jalnotor.ui.vote;

import android.content.Intent;
import android.view.View;

/**
 * Set on a row's comment icon and count: opens the vote's detail screen with its comments.
 */
final class EmptyClickListener implements View.OnClickListener {
	final VoteListAdapter owner;

	EmptyClickListener(VoteListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The row position comes from the view's Integer tag.
		Intent intent = new Intent(owner.activity, VoteShowActivity.class);
		intent.putExtra("vote", (Vote) owner.items.get((Integer) v.getTag()));
		owner.activity.startActivity(intent);
	}
}
