/*
 * Submits a new vote in the background and reports back by posting one of the Create* runnables to
 * the activity's delayHandler. One request carries the title, the options JSON and the attached
 * image path. When editingLottery is set, it also carries repost fields that describe that
 * lottery. The reply's error_code picks which runnable is posted.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;

final class CreateVoteTask implements Runnable {
	final VoteNewActivity activity;
	private final JsonBuilder optionsArray;

	CreateVoteTask(VoteNewActivity activity, JsonBuilder optionsArray) {
		this.activity = activity;
		this.optionsArray = optionsArray;
	}

	@Override
	public void run() {
		ParamList params = ApiClient.buildCommonParams();
		params.putString("vote_text", activity.titleEdit.getText().toString());
		params.putString("vote_options", this.optionsArray.toString());

		//处理转发
		if (activity.editingLottery != null) {
			String source = null;
			// Repost text is capped at 40 characters plus an ellipsis: a 50-character text becomes
			// its first 40 and "...", while one of exactly 40 is sent unchanged.
			if (activity.editingLottery.content.length() > 40) {
				source = new StringBuilder(String.valueOf(activity.editingLottery.content.substring(0, 40))).append("...").toString();
			} else {
				source = activity.editingLottery.content;
			}
			params.putString("repostText", source);

			if (!(activity.editingLottery.picIds == null || activity.editingLottery.picIds.isEmpty())) {
				params.putString("repostPic", (String) activity.editingLottery.picIds.get(0));
			}
			params.putString("repostUserName", activity.editingLottery.userName);
			params.putLong("repostId", activity.editingLottery.lotteryId);
			params.putInt("repostType", 0);
		}
		HttpResult result = ApiClient.postWithContext("/lottory/vote/create.json", activity.context, params, activity.imagePath);
		if (result.isSuccess()) {
			try {
				// The reply JSON is read from errorMessage; zero or negative codes mean success,
				// and a parse failure falls to the generic error runnable.
				JsonWrapper json = new JsonWrapper(result.errorMessage);
				int code = json.getInt("error_code");
				if (code <= 0) {
					activity.delayHandler.post(new CreateSuccessTask(this));
				} else if (code == 1603) {
					activity.delayHandler.post(new CreateNoOptionsTask(this));
				} else if (code == 1604) {
					activity.delayHandler.post(new CreateEmptyTitleTask(this));
				} else {
					activity.delayHandler.post(new CreateGenericErrorTask(this));
				}
			} catch (Exception e) {
				activity.delayHandler.post(new CreateGenericErrorTask(this));
			}
		} else {
			// This branch returns early, so it clears submitting itself.
			activity.delayHandler.post(new CreateFailedTask(this));
			activity.submitting = false;
			return;
		}
		activity.submitting = false;
	}
}
