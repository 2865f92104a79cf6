/*
 * Runs on the thread started by WeiboLoginListener.onComplete and reports a Weibo login success
 * through that listener's callback.
 */
package com.jalnotor.auth.platform;

final class WeiboLoginRunnable implements Runnable {

    final WeiboLoginListener listener;

    WeiboLoginRunnable(WeiboLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.callback.onSuccess(LoginPlatform.Weibo);
    }
}
