/*
 * Paging job: it requests the comments that follow the last one in resultOptions and parses them
 * into a fresh list. It then passes that list to the UI thread, where VoteShowHandler appends it
 * and redraws.
 */
package com.jalnotor.ui.vote;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the page of comments after the last one shown and hands it to VoteShowHandler (message 2).
 */
final class LoadMoreCommentsTask implements Runnable {
    final VoteShowActivity activity;

    LoadMoreCommentsTask(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            ParamList params = ApiClient.buildCommonParams();
            params.putLong("vote_id", activity.vote.voteId);
            // The cursor is the voteCmtId of the last comment held; for example, with three
            // comments loaded, the third one's id is sent. If resultOptions is empty, the get
            // throws, and the catch below only logs it.
            params.putLong("cursor", ((VoteComment) activity.resultOptions.get(activity.resultOptions.size() - 1)).voteCmtId);
            HttpResult result = ApiClient.requestStream("/lottory/vote/comment_list.json", params, HttpMethod.POST);
            if (result.isSuccess()) {
                // A new list is filled here instead of resultOptions, so the shared list is not
                // touched from this worker thread.
                List comments = new ArrayList();
                VoteShowActivity.readComments(new JsonWrapper(result.errorMessage).getList("comment_list"), comments);
                // Appended on the UI thread, where the lists are drawn.
                activity.handler.obtainMessage(2, comments).sendToTarget();
            }
        } catch (Exception e) {
            // Failures are only logged; no toast is shown and no message is posted.
            LogUtils.logErrorDefaultTag(e.getMessage());
        }
    }
}
