/*
 * Vote item in the share popup. It starts VoteNewActivity from the holder's context with the
 * captured LotteryPost under "lottery", the same key LotteryVoteClickListener uses, then dismisses
 * the popup.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.vote.VoteNewActivity;

final class PopupVoteClickListener implements View.OnClickListener {
	final PopupMenuHolder holder;
	private final LotteryPost lottery;
	PopupVoteClickListener(PopupMenuHolder holder, LotteryPost lottery) {
		this.holder = holder;
		this.lottery = lottery;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(holder.context, VoteNewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("lottery", lottery);
		intent.putExtras(bundle);
		holder.context.startActivity(intent);
		holder.popup.dismiss();
	}
}
