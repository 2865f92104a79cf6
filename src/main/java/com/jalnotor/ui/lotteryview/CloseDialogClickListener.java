/*
 * Click listener that dismisses the menu's popup window and does nothing else.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
	
	final QuickActionMenu host;
	
	CloseDialogClickListener(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		host.popupWindow.dismiss();
    }
  }
