/*
 * Static entry points for the lottery dialogs. Most helpers wrap the work in a Runnable posted to
 * a MainHandler on the activity's main looper, so callers may be on any thread while the dialog is
 * built and shown on the UI thread. showPopup and showEditDialog instead build and show on the
 * calling thread. showFloatingToast adds a non-interactive overlay view and schedules its removal.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.lotteryview.CommentView;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

/**
 * 弹框的辅助类，隐藏了弹框的复杂构造流程
 * 
 */
public final class Dialogs {
	/**
	 * 抽中奖品项之后跳出来的转盘
	 * 
	 * @param lottery
	 *            大转盘
	 * @param prize
	 *            先取的奖品
	 */
	public static void showLuckyResult(Activity activity,
			LotteryDetail lottery, PreLoadItem prize) {
		MainHandler handler = new MainHandler(activity);
		handler.postDelayed(new ShowLuckyResultTask(activity, lottery, prize),
				0);
	}

	/**
	 * 点击中奖项目之后，出现的弹框提示信息
	 */
	public static void showWinResult(Activity activity, LotteryItem2 prize) {
		MainHandler handler = new MainHandler(activity);
		handler.postDelayed(new ShowWinResultTask(activity, prize), 0);
	}

	/**
	 * 未中奖的弹框提示
	 */
	public static void showConsolation(Activity activity) {
		MainHandler handler = new MainHandler(activity);
		// Uses a 200 ms delay, unlike the zero delay used by the other posted dialogs.
		handler.postDelayed(new ShowConsolationTask(activity), 200);
	}

	/**
	 * 邀请码的弹框
	 * 
	 * @param activity
	 *            activity对象，方便辅助控件的创建
	 */
	public static void showPopup(Activity activity, InviteCallback callback,
			TextView textView, LinearLayout layout) {
		// Built directly on the calling thread, so callers need to be on the UI thread.
		InviteCodeDialog dialog = new InviteCodeDialog(activity, callback,
				textView, layout);

		if (!dialog.createDialog().isShowing()) {
			dialog.createDialog().show();
		}
	}

	/**
	 * 显示评论之类的弹框
	 */
	public static void showSpecialDialog(Activity activity,
			LotteryDetail lottery, CommentView comment) {
		MainHandler handler = new MainHandler(activity);
		handler.postDelayed(new ShowSpecialDialogTask(activity, lottery,
		    comment), 0);
	}

	/**
	 * 编辑对话框
	 */
	public static void showEditDialog(Activity activity, String title) {
		EditDialogBuilder builder = new EditDialogBuilder(activity, title);

		builder.createDialog().show();
	}

	/**
	 * 不需要进行任何的操作，只是浮动提示，用户点击无效
	 */
	public static void showFloatingToast(final Activity activity,
			final String message, int points, int duration) {
		// 窗口管理器布局参数
		final WindowManager.LayoutParams manageParam = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		final WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);

		final View layout = LayoutInflater.from(activity).inflate(
				R.layout.float_point_item, null);

		// The overlay is neither focusable nor touchable, so touches pass to the activity beneath.
		// Showing and removal go through this one main-looper handler, so the add runs before the
		// removal; duration is in milliseconds, and 2000 removes the view two seconds after
		// posting.
		MainHandler handler = new MainHandler(activity);

		// 显示视图
		handler.post(new ShowFloatingTask(windowManager, layout, manageParam,
				message, points));

		// 小于一定的时间后移除
		handler.postDelayed(new RemoveFloatingTask(windowManager, layout),
				duration);

	}
}
