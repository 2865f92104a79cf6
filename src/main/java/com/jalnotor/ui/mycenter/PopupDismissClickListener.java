/*
 * Dismisses the notice popup; NoticeMoreClickListener attaches it to the menu's root view.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {

	final NoticePopup popup;

	PopupDismissClickListener(NoticePopup noticepopup) {
		popup = noticepopup;
	}

	@Override
	public final void onClick(View view) {
		popup.popupWindow.dismiss();
	}
}
