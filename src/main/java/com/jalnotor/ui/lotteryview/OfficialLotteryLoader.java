/*
 * Fetches the official lottery details for its activity in one run. It shows a loading indicator,
 * posts the lottery id with Wi-Fi, SD card and preload parameters, parses the JSON reply into
 * activity.lotteryData and reports the outcome to the activity's handler by message code. Success
 * sends 32268, a failed status or unparsable JSON sends 33, and any other exception sends 34, each
 * failure with a toast.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.NetStateManager;
import com.jalnotor.common.net.NetworkType;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.preload.PreloadCache;

import org.codehaus.jackson.JsonParseException;

final class OfficialLotteryLoader implements Runnable {
	final AbstractOffiLotteryActivity activity;
	
	OfficialLotteryLoader(AbstractOffiLotteryActivity ownerActivity) {
		this.activity = ownerActivity;
	}
	
	@Override final public void run() {
		try {
	    	// 获取官方抽奖信息
			UIHelper.showLoading(activity.context);
	    	ParamList reqParams = ApiClient.buildCommonParams();
	    	reqParams.putLong("lottory_id", activity.lotteryData.lotteryId);
	    	
	    	// 附加网络和存储卡状态
	        if (NetStateManager.getNetworkState() == NetworkType.WIFI)
	        	reqParams.putInt("is_wifi", 1);

	        if (SdCardCache.hasFreeSpace())
	        	reqParams.putInt("sd_card", 1);

	        PreloadCache.fillParams(activity, activity.lotteryData, reqParams);
	        reqParams.putString("skip_scheck", "1");

			HttpResult result = ApiClient.requestStream("/lottory/official/show.json", reqParams, HttpMethod.POST);
	        if (result.isSuccess()) {					
				// The reply text is read from result.errorMessage; a JsonParseException while
				// parsing takes the same path as a failed status.
				JsonWrapper jo = new JsonWrapper(result.errorMessage);
				activity.lotteryData.parse(jo);
	            activity.handler.obtainMessage(32268).sendToTarget();
	        } else {
	        	ToastHelper.showMessage(activity.context, 39027);
		        activity.handler.obtainMessage(33).sendToTarget();
	        }
		} catch (JsonParseException e) {
	        ToastHelper.showMessage(activity.context, 39027);
	        activity.handler.obtainMessage(33).sendToTarget();
		} catch (Exception e) {
			ToastHelper.showMessage(activity.context, 39028);
			activity.handler.obtainMessage(34).sendToTarget();
		} finally {
			// Hiding in finally clears the indicator on every path, including exceptions.
			UIHelper.hideWaiting(activity.context);
		}
	};
	
}
