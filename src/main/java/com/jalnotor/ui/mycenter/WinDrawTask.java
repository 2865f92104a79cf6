/*
 * Runnable that posts the GetWinActivity's win_id, with skip_scheck set to 1, to the win_draw
 * endpoint. On success, an error_code of 1120 in the JSON body sends message 1120 to the
 * activity's handler, and any other body sends message 1. A failed result or an exception shows a
 * toast and counts a failure. The waiting indicator is hidden in the finally block on every path.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class WinDrawTask implements Runnable {
    final GetWinActivity activity;

    WinDrawTask(GetWinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        
        try {
            params.putLong("win_id", activity.winRecord.winId);
            HttpResult httpResult = null;
            params.putString("skip_scheck", "1");
            httpResult = ApiClient.requestStream("/lottory/official/win_draw.json", params, HttpMethod.POST);
            if (!httpResult.isSuccess()) {
                ToastHelper.showMessage(activity.appContext, 39027);
            	// requestCount lives on the activity and is also increased by WinnerShowSender.
            	// The first two failures only show a toast, and the third and later ones also
            	// raise the alert.
            	activity.requestCount++;
                // alert only after repeated failures
                if (activity.requestCount > 2) {
                    UIHelper.showAlert(activity.appContext, "好像出错了，一会再试？", "您可以稍后到我的奖品列表，继续领奖");
                }
                return;
            } else {
                // The JSON body is read from the result's errorMessage field, even on success.
                JsonWrapper jsonWrapper = new JsonWrapper(httpResult.errorMessage);
                if (jsonWrapper.getInt("error_code") == 1120)
                {
                    activity.handler.obtainMessage(1120).sendToTarget();
                } else
                {
                    activity.handler.obtainMessage(1).sendToTarget();
                }
            }
        }
        catch (Exception exception)
        {
            // An exception shows a different toast id from the failed-result path but counts
            // towards the same alert threshold.
            ToastHelper.showMessage(activity.appContext, 39028);
            activity.requestCount++;
            if (activity.requestCount > 2)
            {
                UIHelper.showAlert(activity.appContext, "好像出错了，一会再试？", "您可以稍后到我的奖品列表，继续领奖");
            }
            return;
        }
        finally
        {
            UIHelper.hideWaiting(activity.appContext);
        }
    }
}
