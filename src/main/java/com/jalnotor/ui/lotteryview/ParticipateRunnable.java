/*
 * Joins the timed lottery once by posting to the act endpoint. On success it marks the entry,
 * deducts goldNeeded and sends handler3 a what 1 message with the participant count plus one.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class ParticipateRunnable implements Runnable {
    final OfficialLotteryTimerActivity owner;

    ParticipateRunnable(OfficialLotteryTimerActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        // ready acts as an in-progress flag: a second run while it is true does nothing, and the
        // finally block clears it.
        if (!owner.ready) {
            owner.ready = true;
            UIHelper.showLoading(owner.context);
            ParamList params = ApiClient.buildCommonParams();
            try {
                params.putLong("lottory_id", owner.lotteryData.lotteryId);
                HttpResult result = ApiClient.request("/lottory/official/act.json", params, HttpMethod.POST);
                if (result.isSuccess()) {
                    owner.lotteryData.alreadyAct = true;
                    LogUtils.showToast(owner.context, "参与成功");
                    // Passing the negated cost subtracts it; e.g. goldNeeded 50 adds -50.
                    GoldTaskManager.getInstance().addGold(owner.context, "抽奖", -owner.lotteryData.goldNeeded);
                    Message message = owner.handler3.obtainMessage(1);
                    // Counts this entry locally, e.g. 41 participants shows 42, without waiting
                    // for the next poll.
                    message.arg1 = owner.lotteryData.participants + 1;
                    message.sendToTarget();
                } else {
                    // An unsuccessful response and an exception show different message codes,
                    // 39027 and 39028.
                    ToastHelper.showMessage(owner.context, 39027);
                }
            } catch (Exception e) {
                ToastHelper.showMessage(owner.context, 39028);
            } finally {
                owner.ready = false;
                UIHelper.hideWaiting(owner.context);
            }
        }
    }
}
