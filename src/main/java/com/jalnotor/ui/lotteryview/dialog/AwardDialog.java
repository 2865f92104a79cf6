/*
 * A dialog in the app's Dialog style that exposes a public static array of three congratulation
 * messages; its dismiss simply defers to Dialog.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalnotor.R;

public final class AwardDialog extends Dialog {
	public static String[] messages = new String[] {
			"恭喜您中奖了！鸿运当头！",
			"中奖啦！羡慕死小伙伴了！",
			"恭喜中奖啦！好运滚滚来！"
			};
	
	public AwardDialog(Context context) {
		super(context, R.style.Dialog);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}

}
