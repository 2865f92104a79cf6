/*
 * Shows a follow-failed alert whose body is the message given at construction, in the context of
 * the host WeiboShareTask's menu.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

/** 关注微博失败提示 */
final class FollowErrorRunnable implements Runnable {
    final WeiboShareTask host;
    private final String message;

    FollowErrorRunnable(WeiboShareTask host, String message) {
        this.host = host;
        this.message = message;
    }

    public final void run() {
        UIHelper.showAlert(host.menu.context, "关注失败", message);
    }
}
