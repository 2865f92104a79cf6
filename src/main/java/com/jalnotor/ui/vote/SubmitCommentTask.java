/*
 * Background job that posts a new comment on the shown vote. On success it builds a VoteComment
 * from the typed text, the id the server returns and the stored user's nickname and avatar. It
 * then hands the comment to VoteShowHandler with message 0xc1, which puts it at the top of the
 * list. A rejected request and an exception show different message ids, and the waiting indicator
 * is hidden in every case.
 */
package com.jalnotor.ui.vote;

import android.os.Message;
import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;

final class SubmitCommentTask implements Runnable {
    final VoteShowActivity activity;
    private final String commentText;

    SubmitCommentTask(VoteShowActivity activity, String comment) {
        this.activity = activity;
        commentText = comment;
    }

    @Override
    public final void run() {
        UIHelper.showLoading(activity.context);
        try {
            ParamList params = ApiClient.buildCommonParams();
            params.putLong("vote_id", activity.vote.voteId);
            params.putString("cmt_text", commentText);
            HttpResult response = ApiClient.requestStream("/lottory/vote/comment_new.json", params, HttpMethod.POST);
            // Returning here still runs the finally block, so the waiting indicator is hidden on
            // failure as well.
            // A rejection (a duplicate, for one) comes as HTTP 200 with an error_code.
            if (!response.isSuccess() || new JsonWrapper(response.errorMessage).getInt("error_code") > 0) {
                // 提交评论失败
                ToastHelper.showMessage(activity.context, 39027);
                return;
            }

            // The comment is built locally instead of being reloaded, so it appears without
            // another list request.
            VoteComment comment = new VoteComment();
            comment.content = commentText;
            // The response is read a second time here, now for the new comment's id, after the
            // error_code check above.
            comment.voteCmtId = new JsonWrapper(response.errorMessage).getLong("vote_cmt_id");
            // The message is taken before the user lookup but is sent only once the comment is
            // complete; if an exception happens in between, it is never sent.
            Message msg = activity.handler.obtainMessage(0xc1);
            // A stored user id that is not numeric throws here, which ends in toast 39028.
            long uid = Long.parseLong(PrefStore.getUserId(activity.context));
            // If getUser returns null, the next line throws and ends in the same catch as other
            // failures.
            UserInfo userInfo = DatabaseStore.INSTANCE.getUser(uid, activity.context);
            comment.author = userInfo.nickName;
            comment.avatarUrl = userInfo.avatarUrl;
            // The time is the device clock at submit, in milliseconds, which VoteCommentAdapter
            // shows as a relative date.
            comment.time = System.currentTimeMillis();
            msg.obj = comment;
            msg.sendToTarget();
        } catch (Exception e) {
            LogUtils.logErrorDefaultTag(e.getMessage());
            ToastHelper.showMessage(activity.context, 39028);
        } finally {
            UIHelper.hideWaiting(activity.context);
        }
    }
}
