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
        // The ready flag stops a second run from starting while one is in progress. It is cleared
        // in finally, so a failure or exception never leaves it set.
        if (!owner.ready) {
            owner.ready = true;
            UIHelper.showLoading(owner.hostContext);
            ParamList params = ApiClient.buildCommonParams();
            try {
                params.putString("lottory_id", owner.lotteryData.lotteryId);
                HttpResult result = ApiClient.request("/lottory/official/act.json", params, HttpMethod.POST);
                if (result.isSuccess()) {
                    owner.lotteryData.joined = true;
                    LogUtils.showToast(owner.hostContext, "参与成功");
                    // Gold is deducted locally by the lottery's cost, and only after the server
                    // accepts.
                    GoldTaskManager.getInstance().addGold(owner.hostContext, "抽奖", -owner.lotteryData.goldCost);
                    Message message = owner.handler3.obtainMessage(1);
                    // Shows the stored count plus one, e.g. 41 becomes 42, without waiting for the
                    // next poll.
                    message.arg1 = owner.lotteryData.participateNum + 1;
                    message.sendToTarget();
                } else {
                    ToastHelper.showMessage(owner.hostContext, 39027);
                }
            } catch (Exception e) {
                // An exception shows a different message id than a server refusal does.
                ToastHelper.showMessage(owner.hostContext, 39028);
            } finally {
                owner.ready = false;
                UIHelper.hideWaiting(owner.hostContext);
            }
        }
    }
}
