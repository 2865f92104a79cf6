/*
 * Runnable that shows an alert titled "forward failed" on the task host's context; the message
 * text is fixed when the runnable is built.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

final class ForwardFailToast implements Runnable {
    final FollowAndRepostTask owner;
    private final String       message;

    ForwardFailToast(final FollowAndRepostTask task, final String message2) {
        this.owner = task;
        this.message = message2;
    }

    @Override
    public final void run() {
        UIHelper.showAlert(this.owner.host.context, "转发失败", this.message);
    }
}
