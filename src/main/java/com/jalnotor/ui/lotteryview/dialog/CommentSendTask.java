/*
 * Background job that sends the typed comment for the builder's lottery and reports to the
 * CommentView's handler with message 1. On acceptance, arg1 is 0 and obj is a Comment built
 * locally from the returned id, the typed text and the stored profile of the current user. On
 * rejection, arg1 is 1 and no object is attached. Any exception shows a toast instead, and the
 * loading indicator is hidden in all cases.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.os.Message;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.Comment;

import java.util.ArrayList;

final class CommentSendTask implements Runnable {
	final CommentDialogBuilder owner;

	CommentSendTask(CommentDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		UIHelper.showLoading(owner.activity);
		ParamList params = ApiClient.buildCommonParams();
		new ArrayList<>();
		try {
			params.putLong("lottory_id", owner.lottery.lotteryId);
			String content = owner.commentInput.getText().toString();
			params.putString("comment", content);
			HttpResult result = ApiClient.requestStream(
					"/lottory/official/comment_send.json", params,
					HttpMethod.POST);
			// A rejection (a duplicate, for one) comes as HTTP 200 with an error_code.
			if (result.isSuccess() && new JsonWrapper(result.errorMessage).getInt("error_code") <= 0) {
				// The body is parsed a second time because the first parse served only the
				// error_code check; an error_code of 0 or below counts as accepted.
				JsonWrapper json = new JsonWrapper(result.errorMessage);
				long resultId = json.getLong("comment_id");
				Message msg = owner.callback.handler
						.obtainMessage(1);
				msg.arg1 = 0;

				Comment comment = new Comment();
				comment.commentId = resultId;
				comment.content = content;
				// A missing or non-numeric stored uid makes Long.parseLong throw, which lands in
				// the catch and shows the failure toast even though the server accepted the
				// comment.
				comment.userId = Long.parseLong(PrefStore
						.getUid(owner.activity));
				UserInfo user = DatabaseStore.INSTANCE.getUser(
						comment.userId, owner.activity);
				comment.userName = user.nickName;
				comment.userPicUrl = user.avatarUrl;

				msg.obj = comment;
				msg.sendToTarget();
			} else {
				Message msg = owner.callback.handler
						.obtainMessage(1);
				msg.arg1 = 1;
				msg.sendToTarget();
			}
		} catch (Exception e) {
			ToastHelper.showMessage(owner.activity,
					39028);
		} finally {
			UIHelper.hideWaiting(owner.activity);
		}
	}

}
