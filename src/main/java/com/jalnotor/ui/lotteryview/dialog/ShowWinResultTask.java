/*
 * Runnable that shows the win-result dialog for one prize. Dialogs posts it to the main looper,
 * and exceptions are printed instead of propagating.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;

import com.jalnotor.ui.lotteryview.model.LotteryItem2;

/**
 * 显示中奖的信息
 */
final class ShowWinResultTask implements Runnable {
  private final Activity activity;
  private final LotteryItem2 prize;

  ShowWinResultTask(Activity activity, LotteryItem2 prize) {
    this.activity = activity;
    this.prize = prize;
  }

  @Override
  public final void run() {
    try {
      WinResultDialogBuilder builder = new WinResultDialogBuilder(activity);

      builder.createWinDialog(prize).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
