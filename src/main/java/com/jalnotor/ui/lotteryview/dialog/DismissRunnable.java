/*
 * Runnable that dismisses one WinResultDialog; WinResultDialogBuilder posts it 2500 ms after
 * building the dialog.
 */
package com.jalnotor.ui.lotteryview.dialog;

/**
 * 2.5秒后自动关闭
 */
final class DismissRunnable implements Runnable {
  final WinResultDialogBuilder builder;
  private final WinResultDialog dialog;

  DismissRunnable(WinResultDialogBuilder builder, WinResultDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    dialog.dismiss();
  }
}
