/*
 * Shows a fixed follow-failed alert about the weibo status, in the context of the host task's
 * menu.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

/** 微博状态异常 */
final class FollowWeiboStatusErrorRunnable implements Runnable {
    final WeiboShareTask host;

    FollowWeiboStatusErrorRunnable(WeiboShareTask host) {
        this.host = host;
    }

    public final void run() {
        UIHelper.showAlert(host.menu.context, "关注失败", "微博状态异常，请稍后再试");
    }
}
