/*
 * Sends the text in the panel's input as a new comment on the lottery and reports the outcome to
 * the panel's handler as message 1. In that message, arg1 is 0 for success, 1 for a failed request
 * and 2 for duplicate content. The panel's sending flag keeps a second run from starting while one
 * is in progress; finally resets the flag and hides the loading indicator.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.model.UserInfo;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.Comment;

import java.util.ArrayList;

final class CommentSendTask implements Runnable
{
    final CommentView panel;

    CommentSendTask(final CommentView panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // If sending is already true, run returns at once and shows nothing.
        if (!this.panel.sending) {
            this.panel.sending = true;
            UIHelper.showLoading(this.panel.activity);
            final ParamList buildCommonParams = ApiClient.buildCommonParams();
            new ArrayList<>();
            request: {
                try {
                    buildCommonParams.putLong("lottory_id", this.panel.commentInfo.lotteryId);
                    final String string = this.panel.commentInput.getText().toString();
                    buildCommonParams.putString("comment", string);
                    final HttpResult requestStream = ApiClient.requestStream("/lottory/official/comment_send.json", buildCommonParams, HttpMethod.POST);
                    if (requestStream.isSuccess()) {
                        final JsonWrapper jsonWrapper = new JsonWrapper(requestStream.errorMessage);
                        // An error_code of 1708 in a successful reply becomes arg1 2, which the
                        // handler shows as a duplicate-content toast.
                        if (jsonWrapper.getInt("error_code") == 1708) {
                            final Message obtainMessage = this.panel.handler.obtainMessage(1);
                            obtainMessage.arg1 = 2;
                            obtainMessage.sendToTarget();
                            return;
                        }
                        // On success, a local Comment is built from the sent text, the returned
                        // comment_id and the current user's stored name and avatar. The handler
                        // inserts it at the top of the list.
                        final long long1 = jsonWrapper.getLong("comment_id");
                        final Message obtainMessage2 = this.panel.handler.obtainMessage(1);
                        obtainMessage2.arg1 = 0;
                        final Comment comment = new Comment();
                        comment.commentId = long1;
                        comment.content = string;
                        // A uid that does not parse as a long throws NumberFormatException, and
                        // the catch turns it into an error message.
                        comment.userId = Long.parseLong(PrefStore.getCurrentUid(this.panel.activity));
                        final UserInfo user = DatabaseStore.INSTANCE.getUser(comment.userId, this.panel.activity);
                        comment.userName = user.nickName;
                        comment.userPicUrl = user.avatarUrl;
                        obtainMessage2.obj = comment;
                        obtainMessage2.sendToTarget();
                    }
                    else {
                        final Message obtainMessage3 = this.panel.handler.obtainMessage(1);
                        obtainMessage3.arg1 = 1;
                        obtainMessage3.sendToTarget();
                    }
                }
                catch (Exception ex) {
                    // This path posts no message, so the handler does not clear the input and the
                    // typed text remains.
                    ToastHelper.showMessage(this.panel.activity, 39028);
                    break request;
                } finally {
                    this.panel.sending = false;
                    UIHelper.hideWaiting(this.panel.activity);
                }
                return;
            }
        }
    }
}
