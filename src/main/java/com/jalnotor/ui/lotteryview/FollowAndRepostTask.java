/*
 * Runs the network work of a draw in order: follow requests, then the repost, then the submit
 * whose point value is shown in a toast. Reported failures and any exception end in a runnable
 * posted to the menu handler. Reports for known account error codes run on the executor.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.weibo.error.ErrorMessages;

import java.util.List;

/**
 * Network steps of a draw. When needAttention is set, each follow name is followed. When needRepost
 * is set, the task reposts and submits the draw. Results are posted to the menu handler.
 */
final class FollowAndRepostTask implements Runnable {
	
	final QuickActionMenu host;
	
	FollowAndRepostTask(QuickActionMenu host) {
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			if (host.lotteryInfo.quickConfig.needAttention) {
				// Sends one follow request per name, and the loop stops at the first failure that
				// is shown to the user.
				for (String screenName : (List<String>) host.lotteryInfo.quickConfig.attentionUsers) {
					ParamList params = new ParamList();
					params.putString("access_token", PrefStore.getWeiboToken(host.context).getToken());
					params.putString("screen_name", screenName);
					HttpResult httpResult = ApiClient.request(
							"https://api.weibo.com/2/friendships/create.json", params, HttpMethod.POST);
					if (!httpResult.isSuccess()) {
						JsonWrapper wrapper = new JsonWrapper(httpResult.errorMessage);
						int code = wrapper.getInt("error_code");
						// Code 20506 and failures with no mapped error text are passed over, so
						// the loop moves on to the next name.
						if (code != 20506) {
							String errorText = ErrorMessages.getErrorMessage(httpResult.errorMessage);
							if (errorText != null) {
								// Codes 10013 and 20003 give a fixed account alert and a type 1
								// report on the executor, in place of the server text.
								if (code == 10013 || code == 20003) {
									CommonUtils.executor.execute(new FollowDoneRunnable(this));
									host.handler.post(new FollowFailedToastRunnable(this));
									return;
								}
								String message = "关注" + screenName + "失败." + errorText;
								host.handler.post(new FollowErrorToastRunnable(this, message));
								return;
							}
						}
					}
				}
			}

			if (host.lotteryInfo.quickConfig.needRepost) {
				// The repost text starts with the config label.
				StringBuilder text = new StringBuilder(host.lotteryInfo.quickConfig.label);

				// Friends text is appended only when selectedNames is non-null and non-empty.
				if (host.lotteryInfo.quickConfig.selectedNames != null && !host.lotteryInfo.quickConfig.selectedNames.isEmpty()) {
					text.append(host.friendsText.getText());
				}
				ParamList params = new ParamList();
				params.putString("access_token", PrefStore.getWeiboToken(host.context).getToken());
				params.putLong("id", host.lotteryInfo.statusId);
				params.putString("status", text.toString());
				HttpResult result = ApiClient.request("https://api.weibo.com/2/statuses/repost.json", params, HttpMethod.POST);
				// A failed repost whose error has no mapped text falls through to the submit, as
				// if it had succeeded.
				if (!result.isSuccess()) {

					String message = ErrorMessages.getErrorMessage(result.errorMessage);
					if (message != null) {
						JsonWrapper wrapper = new JsonWrapper(result.errorMessage);
						int code = wrapper.getInt("error_code");
						// These four codes give a type 2 report and a generic toast, and any other
						// mapped error text is shown as it is.
						if (code == 20101 || code == 20020 || code == 20021 || code == 20104) {
							CommonUtils.executor.execute(new RepostDoneRunnable(this));
							host.handler.post(new FollowFailToast(this));
							return;
						}
						host.handler.post(new ForwardFailToast(this, message));
						return;
					}
				}
				// submitLotteryAction runs on this task's thread, and its point value is passed to
				// LotteryResultToast.
				float point = host.submitLotteryAction(host.lotteryInfo);
				host.handler.post(new LotteryResultToast(this, point));
			}

		} catch (Exception e) {
			// Any exception thrown by the requests, the JSON parsing or the submit ends here with
			// the generic failure toast.
			host.handler.post(new LotteryFailToast(this));
		}
	}
}
