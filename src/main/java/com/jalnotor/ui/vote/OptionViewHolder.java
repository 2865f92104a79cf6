/*
 * View holder for one option row of a vote, keeping its progress bar and its count and percent
 * labels with the owning VoteListAdapter.
 */
package com.jalnotor.ui.vote;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

final class OptionViewHolder {
	View container;
	View divider;
	ProgressBar progressBar;
	TextView countText;
	TextView percentText;
	final VoteListAdapter owner;

	OptionViewHolder(VoteListAdapter owner) {
		this.owner = owner;
	}
}
