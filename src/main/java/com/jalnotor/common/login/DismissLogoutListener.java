/*
 * Dismisses the logout popup when its full-screen root view is clicked rather than one of the
 * buttons.
 */
package com.jalnotor.common.login;

import android.view.View;

final class DismissLogoutListener implements View.OnClickListener {

	final LogoutPopup popupHolder;

	DismissLogoutListener(LogoutPopup logoutPopup) {
		this.popupHolder = logoutPopup;
	}

	@Override
	public final void onClick(View view) {
		popupHolder.popup.dismiss();
	}
}
