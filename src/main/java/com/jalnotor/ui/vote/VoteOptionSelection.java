/*
 * Chosen option of a vote; VoteSubmitTask sends its opsIndex as ops_index.
 */
package com.jalnotor.ui.vote;

final class VoteOptionSelection {
	int opsIndex;
	long voteId;
	int count;
	final VoteListAdapter owner;

	VoteOptionSelection(VoteListAdapter owner) {
		this.owner = owner;
	}
}
