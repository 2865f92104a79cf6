/*
 * Builds the consolation dialog. It inflates the layout at 90% of the screen width, shows a
 * randomly chosen prize icon as a 60 dp GIF along with a random line from
 * ConsolationDialog.messages, and wires the OK button to close the dialog. One Random instance
 * serves both picks.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.LotteryPrizeView;

import java.util.Random;

/**
 * 安慰奖弹框的建造器。
 * 
 */
public final class ConsolationDialogBuilder {
	private Activity activity;

	public ConsolationDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 创建安慰奖弹框
	 */
	public ConsolationDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 构造共同对话框
		ConsolationDialog dialog = new ConsolationDialog(activity);
		View layout = inflater.inflate(R.layout.dialog_consolation, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置宽度
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) (display.getWidth() * 0.9);
		dialog.getWindow().setAttributes(params);
		dialog.setContentView(layout);

		// 显示随机的图片
		Random rand = new Random();
		int[] prizeValues = LotteryPrizeView.prizeIcons;
		// nextInt(n) already lies in 0..n-1, so the modulo leaves the value unchanged; with n =
		// 12, for example, any value from 0 to 11 indexes the array directly.
		int randId = rand.nextInt(prizeValues.length) % prizeValues.length;

		GifView img = (GifView) layout.findViewById(R.id.consolation_gif);
		img.setGifImage(prizeValues[randId]);

		// Width and height are both 60 dp, converted to pixels for the current screen density.
		img.setShowDimension(CommonUtils.dipToPx(activity, 60.0F),
				CommonUtils.dipToPx(activity, 60.0F));

		TextView hintMessage = (TextView) layout
				.findViewById(R.id.consolation_message);
		hintMessage.setText(ConsolationDialog.messages[rand
				.nextInt(ConsolationDialog.messages.length)
				% ConsolationDialog.messages.length]);

		// 点击关闭按钮
		View check = layout.findViewById(R.id.btn_consolation_ok);
		// Clicking the OK button dismisses this dialog through ConsolationDismissListener.
		check.setOnClickListener(new ConsolationDismissListener(this, dialog));

		return dialog;
	}

}
