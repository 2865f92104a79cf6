/*
 * Shares one vote together with a screenshot: the activity's whole decor view is captured to a
 * file, and that file path goes with the vote to ShareHelper.
 */
package com.jalnotor.ui.vote;

import android.view.View;

import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
	final VoteListAdapter owner;
	private final Vote vote;

	ShareClickListener(VoteListAdapter owner, Vote vote) {
		this.owner = owner;
		this.vote = vote;
	}

	@Override
	public void onClick(View v) {
		String file = CommonUtils.captureViewToFile(this.owner.activity.getWindow().getDecorView());
		ShareHelper.getInstance().shareVote(this.owner.activity, this.vote, file);
	}
}
