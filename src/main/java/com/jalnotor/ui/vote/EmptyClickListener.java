package com.jalnotor.ui.vote;

import android.view.View;

/**
 * Does nothing on click; setting it on a view makes the view clickable with no action.
 */
final class EmptyClickListener implements View.OnClickListener {
	final VoteListAdapter owner;

	EmptyClickListener(VoteListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
