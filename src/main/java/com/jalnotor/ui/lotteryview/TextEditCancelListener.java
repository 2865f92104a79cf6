/*
 * Cancels the @ text edit dialog, held in the menu's shared dialog field, without changing
 * friendsText.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class TextEditCancelListener implements View.OnClickListener {
	
	final TextEditDialogClickListener host;
	
	TextEditCancelListener(TextEditDialogClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		host.host.dialog.cancel();
	}
}
