package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.view.View;

import com.jalnotor.common.util.CommonUtils;

/**
 * Sending requires a cached user: without one the login prompt is shown, and with one the send
 * task runs when no send is in progress and the input is valid.
 */
final class LoadClickListener implements View.OnClickListener {

    final CommentView owner;
    private final Activity activity;

    LoadClickListener(final CommentView owner, final Activity context) {
        this.owner = owner;
        activity = context;
    }

    @Override
    public void onClick(final View v) {
        if (CommonUtils.hasCachedUser(activity)) {
            if (!owner.sending && CommentView.validateInput(owner)) {
                CommonUtils.executor.execute(owner.sendTask);
            }
        } else {
            owner.loginChecker.show();
        }
    }
}
