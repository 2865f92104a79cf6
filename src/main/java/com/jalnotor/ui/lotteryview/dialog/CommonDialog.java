/*
 * Dialog themed with basic_dialog_style; its dismiss override only delegates to the platform
 * dismiss.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalnotor.R;

/**
 * 通用的弹框样式
 * 
 */
public final class CommonDialog extends Dialog {

	public CommonDialog(Context context) {
		super(context, R.style.basic_dialog_style);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
