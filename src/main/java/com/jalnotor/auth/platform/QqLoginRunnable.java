/*
 * Runs on the thread started by QqLoginListener.onComplete and reports a Tencent login success
 * through that listener's callback.
 */
package com.jalnotor.auth.platform;

final class QqLoginRunnable implements Runnable {

    final QqLoginListener listener;

    QqLoginRunnable(QqLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.callback.onSuccess(LoginPlatform.Tencent);
    }
}
