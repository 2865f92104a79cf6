/*
 * Main-thread handler that repaints the light views on each message, alternating highlighted and
 * plain bulbs by the parity of the tick counter that BlinkRunnable advances in the shared
 * LightDialogBuilder.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jalnotor.R;

/**
 * 用来滴答的handler
 */
final class BlinkHandler extends Handler {
	final LightDialogBuilder owner1;

	BlinkHandler(LightDialogBuilder builder) {
		this.owner1 = builder;
	}

	@Override
	public final void handleMessage(Message msg) {
		int bg = R.drawable.freeggrabbing_bulb_icon;
		int exceptBg = R.drawable.freeggrabbing_bulb_icon_highlight;

		// On an even tick the odd-indexed lights are highlighted and the even ones plain, so tick
		// 2 lights 1, 3, 5 and 7, and tick 3 lights 0, 2, 6 and 8; index 4 is never repainted.
		if (owner1.tick % 2 == 0) {
			bg = R.drawable.freeggrabbing_bulb_icon_highlight;
			exceptBg = R.drawable.freeggrabbing_bulb_icon;
		}

		// 滴答声
		for (int i = 0; i < owner1.lightViews.size(); i++) {
			ImageView imageView = owner1.lightViews.get(i);

			if (i % 2 == 0) {
				// 中间的黄灯保持不闪
				if (i != 4) {
					imageView.setBackgroundResource(exceptBg);
				}
			} else {
				imageView.setBackgroundResource(bg);
			}
		}
	}
}
