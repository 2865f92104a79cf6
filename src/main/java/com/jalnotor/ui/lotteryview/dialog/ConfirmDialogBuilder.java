/*
 * Builds a confirmation dialog from a message and one click listener. create inflates the layout,
 * widens the window to 90% of the screen, fills in the message when it is valid text, and attaches
 * the same listener to both the confirm and cancel buttons.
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

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;

public final class ConfirmDialogBuilder {
	private Activity activity;

	/** 显示的信息 */
	private String message;

	/** 对话框 */
	private CommonDialog dialog;

	/** 监听确定和取消按钮的点击 */
	private View.OnClickListener listener;

	public ConfirmDialogBuilder(Activity activity, String message,
			View.OnClickListener listener) {
		this.activity = activity;
		this.message = message;
		this.listener = listener;
	}

	/**
	 * 创建最终的确认弹框
	 */
	public CommonDialog create() {

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		dialog = new CommonDialog(activity);
		View layout = inflater.inflate(R.layout.again_exchange_sure_dialog, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置宽度
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Width is 90% of the display width, truncated to int, so 1080 px gives 972 px.
		params.width = (int) (display.getWidth() * 0.9);
		dialog.getWindow().setAttributes(params);
		dialog.setContentView(layout);

		// With an invalid message, the layout's own text is left unchanged.
		if (CommonUtils.isValidText(message)) {

			// 通用提示信息
			TextView text = (TextView) layout.findViewById(R.id.again_exchange_tv);
			text.setText(message);
		}

		// 确定按钮
		TextView okButton = (TextView) layout.findViewById(R.id.tv_sure);

		// 取消按钮
		TextView cancelButton = (TextView) layout
				.findViewById(R.id.tv_cancel);

		// 设置点击事件
		okButton.setOnClickListener(listener);
		// Both clicks reach the same listener object, so the listener must tell the two buttons
		// apart, for example by view id.
		cancelButton.setOnClickListener(listener);
		return dialog;
	}

}
