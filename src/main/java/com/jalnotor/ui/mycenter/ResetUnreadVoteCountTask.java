/*
 * Asks the server to zero the unread vote count. On success it sends message 1 to updateHandler
 * without setting arg1. Because arg1 stays 0, MyCenterHandler leaves the label and the stored
 * count unchanged. Failures are only logged.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.LogUtils;

/** 重置未读投票数量辅助任务 */
final class ResetUnreadVoteCountTask implements Runnable {

    ResetUnreadVoteCountTask(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        try {
            HttpResult result = ApiClient.requestStream("/lottory/vote/reset_unread_count.json",
                    params, HttpMethod.POST);
            if (result.isSuccess()) {
                Message msg = activity.updateHandler.obtainMessage(1);
                msg.sendToTarget();
            }
        } catch (Exception ex) {
            LogUtils.logException("MyCenterActivity.loadVote", ex);
        }
    }

    private final MyCenterActivity activity;

}
