/*
 * Opens the vote help screen from the holder's context and then dismisses the popup, so the popup
 * is gone on return.
 */
package com.jalnotor.ui.vote;

import android.content.Intent;
import android.view.View;

final class OpenHelpClickListener implements View.OnClickListener {
	final VotePopupHolder holder;

	OpenHelpClickListener(VotePopupHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.holder.context, LotteryVoteHelpActivity.class);
		this.holder.context.startActivity(intent);
		this.holder.popupWindow.dismiss();
	}
}
