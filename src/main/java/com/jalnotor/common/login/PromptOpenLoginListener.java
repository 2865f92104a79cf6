/*
 * Opens LoginActivity from the login prompt's positive button, then dismisses the prompt.
 */
package com.jalnotor.common.login;

import android.content.Intent;
import android.view.View;

final class PromptOpenLoginListener implements View.OnClickListener {

	final LoginPromptPopup popupHolder;

	PromptOpenLoginListener(LoginPromptPopup promptPopup) {
		this.popupHolder = promptPopup;
	}

	@Override
	public void onClick(View view) {

		// The intent carries no extras and is started with the popup's own context.
		Intent intent = new Intent(this.popupHolder.context, LoginActivity.class);
		this.popupHolder.context.startActivity(intent);
		popupHolder.popup.dismiss();
	}
}
