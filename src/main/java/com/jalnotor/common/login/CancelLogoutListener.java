/*
 * Closes the logout popup when its negative button is clicked, by dismissing the window
 * LogoutPopup.show created.
 */
package com.jalnotor.common.login;

import android.view.View;

final class CancelLogoutListener implements View.OnClickListener {

	final LogoutPopup popupHolder;

	CancelLogoutListener(LogoutPopup logoutPopup) {
		this.popupHolder = logoutPopup;
	}

	@Override
	public void onClick(View view) {
		popupHolder.popup.dismiss();
	}

}
