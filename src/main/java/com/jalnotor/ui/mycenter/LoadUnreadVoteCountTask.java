/*
 * Fetches the unread vote count from the server and reports it to updateHandler as message 1, with
 * the count in arg1. MyCenterHandler then shows the count and stores it when it is positive. The
 * request blocks the calling thread.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

/** 载入未读投票数量辅助任务 */
final class LoadUnreadVoteCountTask implements Runnable {

    LoadUnreadVoteCountTask(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParamList params = ApiClient.buildCommonParams();
        try {
            params.putString("skip_scheck", "1");
            HttpResult result = ApiClient.requestStream("/lottory/vote/unread_count.json",
                    params, HttpMethod.POST);
            if (result.isSuccess()) {
                // On success, the response JSON is parsed from result.errorMessage.
                JsonWrapper json = new JsonWrapper(result.errorMessage);
                int count = json.getInt("unread_count");
                Message msg = activity.updateHandler.obtainMessage(1);
                msg.arg1 = count;
                msg.sendToTarget();
            }
        } catch (Exception ex) {
            LogUtils.logException("MyCenterActivity.loadVote", ex);
        }
    }

    private final MyCenterActivity activity;

}
