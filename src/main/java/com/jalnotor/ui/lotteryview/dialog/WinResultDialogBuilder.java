/*
 * Builds the win-result dialog. It inflates the layout at 90% of the screen width, shows the prize
 * name in the hint, credits the prize's gold to today's tally and to the gold task manager, and
 * schedules DismissRunnable to close the dialog 2500 ms later.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.mycenter.levels.GoldGotTodayManager;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

/**
 * 打开抽奖后的中奖对话框的构造器
 *
 */
public final class WinResultDialogBuilder {

  /** 主线程的handler */
  Handler handler = new Handler();

  private Activity activity;

  /**
   * The handler field is created with the constructing thread's looper; ShowWinResultTask
   * constructs this builder on the main looper, so the auto-dismiss runs on the UI thread.
   */
  public WinResultDialogBuilder(Activity activity) {
    this.activity = activity;
  }

  /**
   * 创建最终的转盘弹框
   */
  public WinResultDialog createWinDialog(LotteryItem2 prize) {

    final LayoutInflater inflater =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // 构造共同对话框
    final WinResultDialog dialog = new WinResultDialog(activity);
    View layout = inflater.inflate(R.layout.popup_win_result, null);
    dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    // 设置宽度
    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = (int) (display.getWidth() * 0.9);
    dialog.getWindow().setAttributes(params);
    dialog.setContentView(layout);

    // 结果信息
    TextView hintMessage = (TextView) layout.findViewById(R.id.win_result_message);
    hintMessage.setText("恭喜抽中" + prize.itemName + "！");

    // Gold is credited when the dialog is built rather than when it is shown, so each
    // createWinDialog call adds prize.goldValue once.
    GoldGotTodayManager.addGoldGotToday(prize.goldValue, activity);
    GoldTaskManager.getInstance().addGold(activity, "中奖", prize.goldValue);

    // The 2500 ms countdown starts at build time, not when show is called.
    handler.postDelayed(new DismissRunnable(this, dialog), 2500);

    return dialog;
  }

}
