/*
 * Background login started from ForceQuitActivity. It posts the common parameters to the login
 * endpoint. When the response carries a non-zero u_session, it closes the activity, stores the
 * session and refreshes gold and score. Failures and exceptions show message 39027, and the
 * finally block always clears ForceQuitActivity.active and hides the loading indicator.
 */
package com.jalnotor.ui.lotteryview.dialog;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.GoldManager;

/**
 * 登录的异步任务
 * 
 */
final class LoginTask implements Runnable {
	final ForceQuitActivity activity;
	long session;

	LoginTask(ForceQuitActivity forceQuitActivity) {
		this.activity = forceQuitActivity;
		session = 0;
	}

	@Override
	public final void run() {
		//构造请求参数
		ParamList paramList = ApiClient.buildCommonParams();

		try {
			// 网络操作
			HttpResult result = ApiClient.requestStream(
					"/lottory/user/login.json", paramList, HttpMethod.POST);

			if (result.isSuccess()) {
				// The success payload is parsed from result.errorMessage.
				JsonWrapper user = new JsonWrapper(result.errorMessage);
				session = user.getLong("u_session");

				// A zero session leaves the activity open with no message; only the finally block
				// runs.
				if (session != 0) {
					activity.finish();
					PrefStore.saveSession(activity.context, session + "");
					GoldManager.getInstance()
							.fetchGoldValue(activity.context);
					GoldManager.getInstance().fetchScoreValue(
							activity.context);
				}
			} else {
				ToastHelper.showMessage(activity.context, 39027);
			}
		} catch (Exception e) {
			ToastHelper.showMessage(activity.context, 39027);
		} finally {
			ForceQuitActivity.active = false;
			UIHelper.hideWaiting(activity.context);
		}
	}
}
