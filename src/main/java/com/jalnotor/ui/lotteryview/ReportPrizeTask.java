/*
 * Reports a drawn prize for the EraseView's lottery by sending the lottery, preload and item ids.
 * A successful request posts message 35 with the prize, which lets EraseMessageHandler show the
 * result. A failed request or any exception shows an error message and posts message 36 with no
 * prize attached.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.PreLoadItem;

final class ReportPrizeTask implements Runnable
{
    final EraseView view;
    private final PreLoadItem prize;

    ReportPrizeTask(final EraseView view, final PreLoadItem preLoadItem) {
        this.view = view;
        this.prize = preLoadItem;
    }

    @Override
    public final void run() {
        final ParamList buildCommonParams = ApiClient.buildCommonParams();
        try {
            buildCommonParams.putLong("lottory_id", view.lotteryData.lotteryId);
            buildCommonParams.putLong("pre_load_id", prize.preLoadId);
            buildCommonParams.putLong("item_id", prize.itemId);
            if (ApiClient.requestStream("/lottory/official/report.json", buildCommonParams, HttpMethod.POST).isSuccess()) {
                final Message obtainMessage = view.handler.obtainMessage(35);
                obtainMessage.obj = prize;
                obtainMessage.sendToTarget();
                return;
            }
            ToastHelper.showMessage(view.context, 39027);
            view.handler.obtainMessage(36).sendToTarget();
        }
        catch (Exception ex) {
            ToastHelper.showMessage(view.context, 39027);
            view.handler.obtainMessage(36).sendToTarget();
        } finally {
            // This runs on every path, including the return after message 35 is sent.
            UIHelper.hideWaiting(view.context);
        }
    }
}
