/*
 * Background job that fetches the comment list of the shown vote. It hands the raw response to the
 * activity and then asks VoteShowHandler, with message 1, to redraw.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class LoadCommentsTask implements Runnable {
    final VoteShowActivity activity;

    LoadCommentsTask(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // 准备参数
            ParamList params = ApiClient.buildCommonParams();
            params.putLong("vote_id", activity.vote.voteId);

            // 请求远程服务器
            HttpResult result = ApiClient.requestStream("/lottory/vote/comment_list.json", params, HttpMethod.POST);
            // On a non-success result nothing is passed on or posted; only the waiting indicator
            // is hidden.
            if (result.isSuccess()) {
                activity.onCommentsLoaded(result.errorMessage);
                // onCommentsLoaded runs on this worker thread before the message is sent, so the
                // activity already has the response when updateViews runs on the UI thread.
                activity.handler.obtainMessage(1).sendToTarget();
            }
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
            ToastHelper.showMessage(activity.context, 39027);
        } finally {
            // The indicator is hidden after success, failure and exception alike.
            UIHelper.hideWaiting(activity.context);
        }
    }
}
