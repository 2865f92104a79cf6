package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

import java.util.List;

import org.codehaus.jackson.map.JsonNode;

/**
 * Reads the current state of the shown win from the user's win list into winRecord.winState.
 */
final class WinStateTask implements Runnable {
	final GetWinActivity activity;

	WinStateTask(GetWinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ParamList params = ApiClient.buildCommonParams();
		params.putString("skip_scheck", "1");
		// The list pages below the cursor, newest first, so winId + 1 starts the page at this win.
		params.putLong("cursor", activity.winRecord.winId + 1);
		try {
			HttpResult result = ApiClient.requestStream("/lottory/official/my_win_list.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				for (JsonNode node : (List<JsonNode>) new JsonWrapper(result.errorMessage).getList("win_list")) {
					WinRecord record = new WinRecord();
					record.parseJson(node);
					if (record.winId == activity.winRecord.winId) {
						activity.winRecord.winState = record.winState;
						break;
					}
				}
			}
		} catch (Exception e) {
			LogUtils.logException("GetWinActivity.fetchWinState", e);
		}
	}
}
