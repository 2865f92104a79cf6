/*
 * Receives results on the looper of the thread that created the adapter, so worker tasks can
 * report back to the UI. The adapter owns this handler. Message 1 carries a VoteOptionSelection,
 * and message 3 carries a LotteryPost. Messages 2 and 4 only show toasts, and any other code is
 * ignored.
 */
package com.jalnotor.ui.vote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.LotteryShowActivity;
import com.jalnotor.ui.lotteryview.model.LotteryPost;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class VoteHandler extends Handler {
	final VoteListAdapter adapter;

	VoteHandler(VoteListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// For a successful vote, the row is found by the selection's list position, marked as
		// voted, and recounted through applyVote. The list is then refreshed before gold task 17
		// is completed.
		case 1:
			VoteOptionSelection voteOptionSelection = (VoteOptionSelection) msg.obj;
			Vote vote = (Vote) this.adapter.items.get(voteOptionSelection.count);
			vote.voted = 1;
			vote.votedOption = voteOptionSelection.opsIndex;
			VoteListAdapter.applyVote(vote, voteOptionSelection.opsIndex);
			this.adapter.listener.notifyAdapterChanged();
			GoldTaskManager.getInstance().completeTask(this.adapter.activity, 17);
			break;
		case 2:
			LogUtils.showToast(this.adapter.activity, "投票失败了，请检查网络");
			break;
		case 3:
			// Opens the lottery screen, passing the post as a serializable extra along with an
			// availability flag stored as the string "true".
			LotteryPost lotteryPost = (LotteryPost) msg.obj;
			Intent lotteryIntent = new Intent(this.adapter.activity,
					LotteryShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("lotteryData", lotteryPost);
			bundle.putString("lotteryAvaliable", "true");
			lotteryIntent.putExtras(bundle);
			this.adapter.activity.startActivity(lotteryIntent);
			break;
		case 4:
			LogUtils.showToast(this.adapter.activity, "没有详细信息");
			break;
		}
	}
}
