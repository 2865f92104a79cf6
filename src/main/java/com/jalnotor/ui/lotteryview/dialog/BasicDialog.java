/*
 * Dialog themed with basic_dialog_style; its dismiss override only delegates to the platform
 * dismiss and adds no behaviour.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalnotor.R;

/**
 * 最基本的样式，外层样式基本上一样的
 * 
 */
public final class BasicDialog extends Dialog {

	public BasicDialog(Context context) {
		super(context, R.style.basic_dialog_style);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
