/*
 * Fetches the next page of comments after the last one listed. It sends the lottery id, with the
 * last comment's id as the cursor, parses comment_list from the JSON in requestStream.errorMessage
 * into Comment objects, and hands them to the panel's handler as message 0, which appends them. A
 * loading indicator is shown first and hidden in finally on every exit.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.Comment;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

final class CommentLoadTask implements Runnable {
    final CommentView panel;

    CommentLoadTask(final CommentView panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        UIHelper.showLoading(this.panel.activity);
        final ParamList buildCommonParams = ApiClient.buildCommonParams();
        final ArrayList<Comment> list = new ArrayList<Comment>();
        try {
            // The panel's comment list must be non-empty; an empty list throws here, and the catch
            // shows its error message.
            buildCommonParams.putLong("cursor", ((Comment) this.panel.comments.get(this.panel.comments.size() - 1)).commentId);
            buildCommonParams.putLong("lottory_id", this.panel.commentInfo.lotteryId);
            buildCommonParams.putString("skip_scheck", "1");
            final HttpResult requestStream = ApiClient.requestStream("/lottory/official/comment_list.json", buildCommonParams, HttpMethod.POST);
            // A failed request shows a message and returns without posting anything, so the list
            // stays as it was.
            if (!requestStream.isSuccess()) {
                ToastHelper.showMessage(this.panel.activity, 39027);
                return;
            }
            for (final JsonNode node : (List<JsonNode>) new JsonWrapper(requestStream.errorMessage).getList("comment_list")) {
                final Comment comment = new Comment();
                comment.parse(node);
                list.add(comment);
            }
            final Message obtainMessage = this.panel.handler.obtainMessage(0);
            obtainMessage.obj = list;
            obtainMessage.sendToTarget();
        }
        catch (Exception ex) {
            ToastHelper.showMessage(this.panel.activity, 39028);
        } finally {
            UIHelper.hideWaiting(this.panel.activity);
        }
    }
}
