/*
 * Fetches the medal data, parses it into HornorData and hands it to LotteryRankingActivity as
 * message 4660, then stores the raw reply text under usr_hornor_data in DatabaseStore. The message
 * is queued before the save, and nothing is cached when parsing fails. A parse IOException posts
 * ParseErrorNotifier to the handler instead. A non-success result does nothing, and any other
 * exception is only logged.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.LogUtils;

import java.io.IOException;

final class MedalLoadTask implements Runnable {
	final LotteryRankingActivity activity;

	MedalLoadTask(LotteryRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ParamList params = ApiClient.buildCommonParams();
		try {
			HttpResult result = ApiClient.requestStream(
					"/lottory/medal/show.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				try {
					HornorData rankingData = new HornorData();
					rankingData.parse(result.errorMessage);

					Message msg = activity.handler.obtainMessage(4660);
					msg.obj = rankingData;
					msg.sendToTarget();

					DatabaseStore.INSTANCE
							.saveUserConfig("usr_hornor_data",
									result.errorMessage,
									activity.context);
				} catch (IOException e) {
					// 数据解析错误
					activity.handler.post(new ParseErrorNotifier(this));
				}
			}
		} catch (Exception e) {
			LogUtils.logException("MyCenterActivity.loadVote", e);
		}
	}
}
