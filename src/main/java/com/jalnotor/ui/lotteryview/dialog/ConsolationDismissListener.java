/*
 * Click listener bound to one consolation dialog; it dismisses that dialog when the OK button is
 * tapped.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.view.View;

final class ConsolationDismissListener implements View.OnClickListener {

	private final ConsolationDialog dialog;
	final ConsolationDialogBuilder builder;

	ConsolationDismissListener(ConsolationDialogBuilder builder,
			ConsolationDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// 关闭弹框
		dialog.dismiss();
	}
}
