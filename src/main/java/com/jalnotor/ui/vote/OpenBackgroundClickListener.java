package com.jalnotor.ui.vote;

import android.content.Intent;
import android.view.View;

/**
 * The vote menu's background entry: opens the background picker, then dismisses the popup.
 */
final class OpenBackgroundClickListener implements View.OnClickListener {
	final VotePopupHolder holder;

	OpenBackgroundClickListener(VotePopupHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		this.holder.context.startActivity(new Intent(this.holder.context, VoteBackgroundEditActivity.class));
		this.holder.popupWindow.dismiss();
	}
}
