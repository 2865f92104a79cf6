/*
 * Themed dialog for the consolation result. ConsolationDialogBuilder picks its hint lines at
 * random from the static messages array, and the handler binds to the looper of the thread that
 * constructs the dialog.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.jalnotor.R;

/**
 * 安慰奖弹框，显示文字信息以及安慰奖的图片
 * 
 */
public final class ConsolationDialog extends Dialog {

	public static String[] messages = { "哎呀差点中奖！", "差一点就中了！", "好可惜，好运就在下一站哦！",
			"哎呀就差一点点！", "就差一点点就被好运砸到啦！", "就差一点点，下一次中奖充满希望啊！",
			".差一点中大奖，真是可惜啊" };

	Handler handler;

	public ConsolationDialog(Context context) {
		super(context, R.style.basic_dialog_style);

		handler = new Handler();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
