/*
 * Requests one recommended lottery off the UI thread and reports through the guess view's handler.
 * Success sends message 18 with a one-element list. An unsuccessful response toasts and sends 33,
 * and any exception toasts and sends 34. Message 20 is sent from finally in every case, after the
 * outcome message, so hiding the loading panel comes last.
 */
package com.jalnotor.ui;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.util.ArrayList;
import java.util.List;

final class GuessFetchTask implements Runnable {
    final GuessLotteryView guessView;

    GuessFetchTask(GuessLotteryView guessView) {
        this.guessView = guessView;
    }

    public final void run() {
        List list = new ArrayList();
        ParamList params = ApiClient.buildCommonParams();
        HttpResult httpResult = null;
        try {
            params.putString("skip_scheck", "1");
            httpResult =
                    ApiClient.requestStream("/lottory/recommend/guess.json", params,
                            HttpMethod.POST);
            if (httpResult.isSuccess()) {
                // The response body is taken from the result's errorMessage field and parsed as a
                // single detail.
                JsonWrapper jsonwrapper = new JsonWrapper(httpResult.errorMessage);
                LotteryDetail lotterydetail = new LotteryDetail();
                lotterydetail.parse(jsonwrapper);
                list.add(lotterydetail);
                Message message =
                        guessView.handler.obtainMessage(18);
                message.obj = list;
                message.sendToTarget();
            } else {
                ToastHelper.showMessage(guessView.activity, 39027);
                guessView.handler.obtainMessage(33).sendToTarget();
            }
        } catch (Exception ex) {
            ToastHelper.showMessage(guessView.activity, 39028);
            guessView.handler.obtainMessage(34).sendToTarget();
        } finally {
            guessView.handler.obtainMessage(20).sendToTarget();
        }
    }
}
