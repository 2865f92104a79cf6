/*
 * Runnable posted to the main looper that builds and shows the consolation dialog; any exception
 * is printed and swallowed rather than reaching the looper.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;

/**
 * 显示消息
 */
final class ShowConsolationTask implements Runnable {
  private final Activity activity;

  ShowConsolationTask(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      ConsolationDialogBuilder builder = new ConsolationDialogBuilder(activity);

      builder.createDialog().show();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
