/*
 * Dismisses the shared VotePopupHolder's popup window when its view is tapped, doing nothing else.
 */
package com.jalnotor.ui.vote;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {
	final VotePopupHolder holder;

	PopupDismissClickListener(VotePopupHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		this.holder.popupWindow.dismiss();
	}
}
