/*
 * Handles the more button. After a full load it runs loadTask; otherwise it first shows the rest
 * of initialComments and fetches only once all of them are displayed.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;
import android.view.View;

import com.jalnotor.common.util.CommonUtils;

final class MoreClickListener implements View.OnClickListener {

    final CommentView owner;

    MoreClickListener(final CommentView context) {
        owner = context;
    }

    @Override
    public void onClick(final View v) {
        if (owner.loaded) {
            CommonUtils.executor.execute(owner.loadTask);
        } else {
            owner.updateMoreButton();
            if (owner.initialComments.size() <= owner.comments.size()) {
                CommonUtils.executor.execute(owner.loadTask);
            } else {
                // Sends the unshown tail as a subList view: with 10 initial comments and 4 shown,
                // items 4 to 9 are posted.
                final Message msg = owner.handler.obtainMessage(65281);
                msg.obj = owner.initialComments.subList(owner.comments.size(), owner.initialComments.size());
                msg.sendToTarget();
            }
        }
    }
}
