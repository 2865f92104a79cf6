/*
 * Fetches one lottery post by id in the background and sends the parsed LotteryPost to the
 * adapter's handler as message 3. A non-success reply posts NoDetailTask instead. An exception is
 * logged and reported as message 4. The finally block hides the waiting dialog on all of these
 * paths.
 */
package com.jalnotor.ui.vote;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class LoadVoteDetailTask implements Runnable {
	final VoteListAdapter owner;
	private final long voteId;

	LoadVoteDetailTask(VoteListAdapter owner, long voteId) {
		this.owner = owner;
		this.voteId = voteId;
	}

	@Override
	public void run() {
		try {
			ParamList params = ApiClient.buildCommonParams();
			params.putLong("lottory_id", this.voteId);
			HttpResult result = ApiClient.requestStream("/lottory/show.json", params, HttpMethod.GET);

			if (result.isSuccess()) {
				JsonWrapper json = new JsonWrapper(result.errorMessage);
				LotteryPost post = new LotteryPost();
				post.parse(json);

				Message msg = this.owner.handler.obtainMessage(3);
				msg.obj = post;
				msg.sendToTarget();
			} else {
				this.owner.handler.post(new NoDetailTask(this));
			}
			// Returning inside the try still runs the finally but skips message 4, which is
			// reached only after an exception.
			return;
		} catch (Exception e) {
			LogUtils.logErrorDefaultTag(e.getMessage());
		} finally {
			UIHelper.hideWaiting(this.owner.activity);
		}
		this.owner.handler.obtainMessage(4).sendToTarget();
	}
}
