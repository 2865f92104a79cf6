package com.jalnotor.ui.helper;

/**
 * Told that the vote chosen in the delete popup has been deleted.
 */
public interface VoteDeleteListener {

    void onVoteDeleted();
}
