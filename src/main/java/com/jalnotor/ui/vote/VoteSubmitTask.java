/*
 * Casts a vote for one option in the background by posting vote_id and ops_index. On success it
 * sends message 1 with the selection to the adapter's handler and increments the stored
 * usrvote_count. It then broadcasts do_vote with the vote id, the option and the new total. When
 * the reply is not a success, message 2 is sent. The finally block clears voteInProgress.
 */
package com.jalnotor.ui.vote;

import android.content.Intent;
import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;

final class VoteSubmitTask implements Runnable {
	final VoteListAdapter owner;
	private final Vote vote;
	private final VoteOptionSelection option;

	VoteSubmitTask(VoteListAdapter owner, Vote vote, VoteOptionSelection option) {
		this.owner = owner;
		this.vote = vote;
		this.option = option;
	}

	@Override
	public void run() {
		// init params
		ParamList params = ApiClient.buildCommonParams();
		params.putLong("vote_id", this.vote.voteId);
		params.putInt("ops_index", this.option.opsIndex);

		try {
			// send request
			HttpResult result = ApiClient.requestStream("/lottory/vote/act.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				// Read before message 1 lets VoteHandler add this vote, so other tabs get the new total.
				int totalCount = this.vote.totalCount + 1;
				Message msg = this.owner.handler.obtainMessage(1);
				msg.obj = this.option;
				msg.sendToTarget();
				try {
					// 增加投票统计记数
					int voteCount = 0;
					// A missing count starts from 0, so a stored "4" becomes "5"; a value that
					// fails to parse skips both the save and the broadcast, because the catch
					// swallows the error.
					String count = DatabaseStore.INSTANCE.getUserConfig("usrvote_count", this.owner.activity);
					if (count != null) {
						voteCount = Integer.parseInt(count);
					}
					voteCount = voteCount + 1;
					DatabaseStore.INSTANCE.saveUserConfig("usrvote_count", voteCount + "", this.owner.activity);

					// 通知更新投票数量.
					Intent intent = new Intent();
					intent.setAction("do_vote");
					intent.putExtra("voted_vote_id", this.vote.voteId);
					intent.putExtra("voted_option", this.option.opsIndex);
					intent.putExtra("vote_totalcount", totalCount);
					this.owner.activity.sendBroadcast(intent);
				} catch (Exception e) {
				}
				// Returning here skips message 2, and the finally still clears voteInProgress.
				return;
			}
		} catch (Exception e) {
		} finally {
			// remove the vote loading mark
			owner.voteInProgress = false;
		}
		this.owner.handler.obtainMessage(2).sendToTarget();
	}
}
