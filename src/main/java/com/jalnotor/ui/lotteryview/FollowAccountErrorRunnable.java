/*
 * Shows a fixed follow-failed alert about the user account, using the context of the host
 * WeiboShareTask's menu.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

/** 用户账号异常 */
final class FollowAccountErrorRunnable implements Runnable {
    final WeiboShareTask host;

    FollowAccountErrorRunnable(WeiboShareTask host) {
        this.host = host;
    }

    public final void run() {
        UIHelper.showAlert(host.menu.context, "关注失败", "用户账号异常，请稍后再试");
    }
}
