package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler for vote list UI; messages are currently ignored
 */
final class VoteListHandler extends Handler {
    final MyVoteListActivity activity;

    VoteListHandler(final MyVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
    }
}
