/*
 * Dismisses the login prompt when its full-screen root view is clicked, acting as a tap-outside
 * close.
 */
package com.jalnotor.common.login;

import android.view.View;

final class PromptDismissListener implements View.OnClickListener {

	final LoginPromptPopup popupHolder;

	PromptDismissListener(LoginPromptPopup promptPopup) {
		this.popupHolder = promptPopup;
	}

	@Override
	public final void onClick(View view) {
		popupHolder.popup.dismiss();
	}
}
