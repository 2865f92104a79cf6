/*
 * Runnable that, on the main looper, creates a LightDialogBuilder and shows its award dialog for
 * the given lottery and preloaded prize; any exception is printed and swallowed.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;

import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

/**
 * 显示lucky dialog
 */
final class ShowLuckyResultTask implements Runnable {
  private final Activity activity;
  private final LotteryDetail lottery;
  private final PreLoadItem prize;

  ShowLuckyResultTask(Activity activity, LotteryDetail lottery, PreLoadItem prize) {
    this.activity = activity;
    this.lottery = lottery;
    this.prize = prize;
  }

  @Override
  public final void run() {
    try {
      // Constructing the builder here binds its blink handler to this thread's looper.
      LightDialogBuilder builder = new LightDialogBuilder(activity);

      builder.createDialog(lottery, prize).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
