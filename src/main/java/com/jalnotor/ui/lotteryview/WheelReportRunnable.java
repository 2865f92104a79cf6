/*
 * Reports a drawn item to the server and turns the answer into a handler4 message: 35 carrying the
 * item on a confirmed win, 36 otherwise. The loading indicator is hidden in every case.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

final class WheelReportRunnable implements Runnable {
    final OfficialLotteryWheelActivity owner;
    private final PreLoadItem result;

    WheelReportRunnable(OfficialLotteryWheelActivity activity, PreLoadItem preLoadItem) {
        owner = activity;
        result = preLoadItem;
    }

    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        try {
            params.putLong("lottory_id", owner.lotteryData.lotteryId);
            params.putLong("pre_load_id", result.preLoadId);
            params.putLong("item_id", result.itemId);
            HttpResult httpResult = ApiClient.request("/lottory/official/report.json", params, HttpMethod.POST);
            if (httpResult.isSuccess()) {
                // On success the JSON body is read from the field named errorMessage.
                JsonWrapper data = new JsonWrapper(httpResult.errorMessage);
                // A false result sends 36 without a toast, unlike the failure paths below, which
                // also show message 39027.
                if (data.getBoolean("result")) {
                    long winId = data.getLong("win_id");
                    // The server's win_id is stored in the item's sequence field before the item
                    // is posted, so the receiver of 35 gets it.
                    result.sequence = winId;
                    Message message = owner.handler4.obtainMessage(35);
                    message.obj = result;
                    message.sendToTarget();
                } else {
                    owner.handler4.obtainMessage(36).sendToTarget();
                }
            } else {
                ToastHelper.showMessage(owner.context, 39027);
                owner.handler4.obtainMessage(36).sendToTarget();
            }
        } catch (Exception e) {
            // Any exception, including a failed JSON read, is treated like an unsuccessful
            // response.
            ToastHelper.showMessage(owner.context, 39027);
            owner.handler4.obtainMessage(36).sendToTarget();
        } finally {
            UIHelper.hideWaiting(owner.context);
        }

    }
}
