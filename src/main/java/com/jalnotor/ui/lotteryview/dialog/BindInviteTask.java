/*
 * Background job that posts an invite code to the bind endpoint and reports the outcome to the
 * owning InviteCodeDialog's handler. Message 1 carries the award string when the response holds a
 * positive uid, and message 2 carries the error code otherwise. A network exception or a
 * non-success result shows a toast instead, and the waiting indicator is hidden in every path.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.app.Activity;
import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

import java.io.IOException;

final class BindInviteTask implements Runnable {
	final InviteCodeDialog owner;
	private final Activity activity;
	private final String inviteCode;

	BindInviteTask(InviteCodeDialog owner, Activity activity, String inviteCode) {
		this.owner = owner;
		this.activity = activity;
		this.inviteCode = inviteCode;
	}

	@Override
	public final void run() {
		try {
			ParamList params = ApiClient.buildCommonParams();
			params.putString("invite_code", inviteCode);
			HttpResult result = ApiClient.requestStream(

			"/lottory/invite_code/bind.json", params, HttpMethod.POST);

			if (result.isSuccess()) {
				// The response body is read from errorMessage, so the JSON fields below come from
				// that string.
				JsonWrapper json = new JsonWrapper(result.errorMessage);
				int errorCode = json.getInt("error_code"); // 错误代码
				String awardGodOfLuckValue = json.getString("award_gold"); // 奖励
				long masterUid = json.getLong("uid");

				// A positive uid marks success and wins over any error_code; with uid 0 and
				// error_code 0 no message is sent, so the dialog stays open with no feedback.
				if (masterUid > 0) {
					// 成功，保存师傅,刷新界面
					DatabaseStore.INSTANCE.saveUserConfig(
							"usrconf_master_uid",
							String.valueOf(masterUid), activity);

					Message msg = owner.handler
							.obtainMessage(1);
					msg.obj = awardGodOfLuckValue;
					msg.sendToTarget();
				} else if (errorCode != 0) {
					Message msg = owner.handler
							.obtainMessage(2);
					msg.obj = errorCode;
					msg.sendToTarget();
				}

			} else {
				ToastHelper
						.showMessage(activity, 39027);
			}
		} catch (IOException e) {
			e.printStackTrace();
			ToastHelper.showMessage(activity, 39027);
		} finally {
			UIHelper.hideWaiting(activity);
		}
	}
}
