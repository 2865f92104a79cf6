/*
 * Polls the participant count every 5 seconds while the owner is active and sends each value to
 * handler3 as arg1 of message 1.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;

final class ParticipateNumPollRunnable implements Runnable {
    final OfficialLotteryTimerActivity owner;

    ParticipateNumPollRunnable(OfficialLotteryTimerActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        // active is read only between passes, so clearing it ends the loop after the current
        // request and sleep.
        while (owner.active) {
            ParamList params = ApiClient.buildCommonParams();
            try {
                params.putLong("lottory_id", owner.lotteryData.lotteryId);
                params.putString("skip_scheck", "1");
                HttpResult result = ApiClient.request("/lottory/official/participate_num.json", params, HttpMethod.POST);
                if (result.isSuccess()) {
                    // On success the JSON body is taken from the field named errorMessage; an
                    // unsuccessful result sends nothing but still sleeps.
                    JsonWrapper json = new JsonWrapper(result.errorMessage);
                    int num = json.getInt("participate_num");
                    Message message = owner.handler3.obtainMessage(1);
                    message.arg1 = num;
                    message.sendToTarget();
                }
                Thread.sleep(5000L);
            } catch (Exception e) {
                // A request or answer that throws waits as long.
                try {
                    Thread.sleep(5000L);
                } catch (Exception ex) {}
            }
        }

    }
}
