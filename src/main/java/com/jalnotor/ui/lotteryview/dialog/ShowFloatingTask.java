/*
 * Adds the floating overlay to the window manager, then fills in its description and point text.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotor.R;

/**
 * 展示浮动提示框
 * 
 */
final class ShowFloatingTask implements Runnable {
	private final WindowManager windowManager;
	private final View view;
	private final String text;
	private final WindowManager.LayoutParams params;
	private final int points;

	ShowFloatingTask(WindowManager wm, View presentView,
			WindowManager.LayoutParams params, String text, int points) {

		this.windowManager = wm;
		this.view = presentView;
		this.params = params;
		this.text = text;
		this.points = points;
	}

	@Override
	public final void run() {
		try {
			// A failed add is only printed, and the texts below are still set on the view.
			windowManager.addView(view, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 浮动信息
		TextView desc = (TextView) view.findViewById(R.id.point_desc);
		desc.setText(text);

		// 金币数量
		TextView goldPoints = (TextView) view.findViewById(R.id.point_value);
		// Points get a plus sign, so 5 shows as "+5".
		goldPoints.setText("+" + points);
	}
}
