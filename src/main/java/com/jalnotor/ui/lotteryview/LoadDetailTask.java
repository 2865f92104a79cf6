/*
 * Background task that fetches one lottery's detail from /lottory/show.json and hands the parsed
 * LotteryPost to the activity's handler as message what 1. Each UI step is posted to that handler:
 * a loading indicator first, a toast on failure, and the hide step from finally, so the indicator
 * is hidden whether the request succeeds, fails or throws.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.model.LotteryItem;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

final class LoadDetailTask implements Runnable {
	final LuckyShowActivity activity;
	private final LotteryItem detail;

	LoadDetailTask(LuckyShowActivity activity, LotteryItem item) {
		 this.activity = activity;
		this.detail = item;
	}
	
	public final void run() {
        activity.handler.post(new ShowLoadingTask(this));
        try {
            ParamList param = ApiClient.buildCommonParams();
            param.putLong("lottory_id", detail.lotteryId);
            HttpResult result = ApiClient.requestStream("/lottory/show.json", param, HttpMethod.GET);
            if (result.isSuccess()) {
                // On success the response body is read from the result's errorMessage field and
                // parsed as JSON.
                JsonWrapper wrapper = new JsonWrapper(result.errorMessage);
                LotteryPost post = new LotteryPost();
                post.parse(wrapper);
                Message message = activity.handler.obtainMessage(1);
                message.obj = post;
                message.sendToTarget();
            }else {
            	// A non-success result shows the no-detail toast and sends no message.
            	activity.handler.post(new NoDetailToastTask(this));
            }
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
            // Parse or network exceptions are logged and shown as the same no-detail toast.
            activity.handler.post(new NoDetailToastTask2(this));
        } finally {
            activity.handler.post(new HideLoadingTask(this));
        }
    }
}
