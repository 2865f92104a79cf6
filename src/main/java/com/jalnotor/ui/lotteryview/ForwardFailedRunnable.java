/*
 * Shows a forward-failed alert carrying the message passed at construction, using the context of
 * the host WeiboShareTask's menu.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.util.UIHelper;

/** 转发微博失败提示 */
final class ForwardFailedRunnable implements Runnable {
    final WeiboShareTask host;
    private final String message;

    ForwardFailedRunnable(WeiboShareTask host, String message) {
        this.host = host;
        this.message = message;
    }

    public final void run() {
        UIHelper.showAlert(host.menu.context, "转发失败", message);
    }
}
