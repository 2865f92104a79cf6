/*
 * Background job that asks the pre_load endpoint for more items for one lottery and appends them
 * to that lottery's queue in PreloadCache.
 */
package com.jalnotor.ui.lotteryview.preload;

import android.content.Context;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.lotteryview.model.PreLoadData;

final class PreloadTask implements Runnable {

	private final LotteryDetail request;
	private final Context context;

	
	final PreloadCache owner;

	PreloadTask(PreloadCache context, LotteryDetail request, Context activity) {
		owner = context;
		this.request = request;
		this.context = activity;
	}

	@Override
	public void run() {
		// Any exception is swallowed and stores nothing; the next takeItem that finds the queue
		// low or empty schedules another task.
		try {
			final ParamList params = ApiClient.buildCommonParams();
			params.putLong("lottory_id", request.lotteryId);

			PreloadCache.fillParams(context, request, params);
			// POSTs the common params, the lottery id and the counts from fillParams; on success
			// the JSON read from result.errorMessage is parsed and stored.
			final HttpResult result = ApiClient.requestStream(
					"/lottory/official/pre_load.json", params, HttpMethod.POST);
			if (result.isSuccess()) {
				JsonWrapper json = new JsonWrapper(result.errorMessage);
				PreLoadData data = new PreLoadData();
				data.parse(json);
				PreloadCache.store(request.lotteryId, data.items);
			}
		} catch(Exception ex) {

		}

	}
}
