/*
 * Vote button handler for list rows. When the user is logged in, it starts VoteNewActivity with
 * that row's LotteryPost under the extra "lottery". Otherwise the activity, if it is a
 * LotteryCallback, gets onCancel.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.vote.VoteNewActivity;

final class LotteryVoteClickListener implements View.OnClickListener {
	final LotteryListAdapter adapter;

	LotteryVoteClickListener(LotteryListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (LoginUtils.isLoggedIn(adapter.activity)) {
			// The tag is rewritten on every getView bind, so it matches the row currently shown
			// even after recycling.
			int position = ((Integer) view.getTag()).intValue();
			LotteryPost lottery = (LotteryPost) adapter.items.get(position);

			Intent intent = new Intent(adapter.activity, VoteNewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lottery", lottery);
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		} else {
			if (adapter.activity instanceof LotteryCallback) {
				((LotteryCallback) adapter.activity).onCancel();
			}
		}
	}
	
}
