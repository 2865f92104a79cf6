/*
 * Dialog themed with basic_dialog_style; its dismiss override only delegates to the platform
 * dismiss and adds no behaviour.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalnotor.R;

/**
 * 弹框显示中奖信息
 *
 */
public final class WinResultDialog extends Dialog {

  public WinResultDialog(Context context) {
    super(context, R.style.basic_dialog_style);
  }

  @Override
  public final void dismiss() {
    super.dismiss();
  }
}
