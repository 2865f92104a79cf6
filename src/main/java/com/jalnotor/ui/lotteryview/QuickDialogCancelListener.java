/*
 * Click listener that cancels whichever dialog was last stored in the menu's host.dialog.
 */
package com.jalnotor.ui.lotteryview;

import android.view.View;

final class QuickDialogCancelListener implements View.OnClickListener {
	final QuickActionMenu host;
	
	QuickDialogCancelListener(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		host.dialog.cancel();
    }
  }
