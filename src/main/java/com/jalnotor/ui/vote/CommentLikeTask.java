/*
 * Sends a like for one vote comment and shows a loading indicator while the request runs. It takes
 * the vote id from the adapter behind its owning listener and the comment id from the comment. On
 * a successful POST it completes gold task 18. Any exception is only logged, and the finally block
 * always hides the indicator.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class CommentLikeTask implements Runnable {
	private final VoteComment comment;
	final LikeClickListener owner;

	CommentLikeTask(LikeClickListener listener, VoteComment voteComment) {
		this.owner = listener;
		this.comment = voteComment;
	}

	public final void run() {
		try {
			UIHelper.showLoading(this.owner.adapter.activity);
			ParamList param = ApiClient.buildCommonParams();
			// The vote id comes from the adapter's loaded detail, not from the comment itself.
			param.putLong("vote_id", owner.adapter.detail.voteId);
			param.putLong("vc_id", this.comment.voteCmtId);
			if(ApiClient.requestStream("/lottory/vote/comment_like.json", param, HttpMethod.POST).isSuccess()) {
				GoldTaskManager.getInstance().completeTask(owner.adapter.activity, 18);
			}
		} catch (Exception e) {
			LogUtils.logErrorDefaultTag(e.getMessage());
		} finally {
			UIHelper.hideWaiting(owner.adapter.activity);
		}
	}

}
