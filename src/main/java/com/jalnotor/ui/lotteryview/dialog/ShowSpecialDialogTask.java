/*
 * Runnable that builds a dialog with CommentDialogBuilder from the lottery and the comment view
 * and shows it. Dialogs posts it to the main looper, and any exception is printed and swallowed.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;

import com.jalnotor.ui.lotteryview.CommentView;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

/**
 * 显示指定的dialog
 */
final class ShowSpecialDialogTask implements Runnable {
  private final Activity activity;
  private final LotteryDetail lottery;
  private final CommentView result;

  ShowSpecialDialogTask(Activity activity, LotteryDetail lottery, CommentView result) {
    this.activity = activity;
    this.lottery = lottery;
    this.result = result;
  }

  @Override
  public final void run() {
    try {
      CommentDialogBuilder builder = new CommentDialogBuilder(activity);

      builder.buildDialog(lottery, result).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
