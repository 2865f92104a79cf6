/*
 * Cancel item in the share popup. It dismisses the holder's PopupWindow but leaves the reference
 * in place.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class PopupCancelClickListener implements View.OnClickListener {
	final PopupMenuHolder holder;
	PopupCancelClickListener(PopupMenuHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.popup.dismiss();
	}
}
