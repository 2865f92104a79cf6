/*
 * Dismisses the login prompt when its negative button is clicked, without opening the login
 * screen.
 */
package com.jalnotor.common.login;

import android.view.View;

final class PromptCloseListener implements View.OnClickListener {

	final LoginPromptPopup popupHolder;

	PromptCloseListener(LoginPromptPopup promptPopup) {
		this.popupHolder = promptPopup;
	}
	
	@Override
	public void onClick(View view) {
		popupHolder.popup.dismiss();
	}
}
