/*
 * Set on the whole share menu view, so a tap outside the items' own listeners dismisses the
 * holder's popup.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {
	final PopupMenuHolder holder;
	PopupDismissClickListener(PopupMenuHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.popup.dismiss();
	}
}
