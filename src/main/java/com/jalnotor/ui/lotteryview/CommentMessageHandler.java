/*
 * Applies comment results on the thread of this handler's Looper. Messages 0 and 65281 append a
 * loaded page, message 1 carries a send outcome in arg1, and messages 2, 3 and 5 show the input
 * warnings that CommentView.validateInput posts. Every change goes to the CommentView this handler
 * was built for.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnotor.common.util.LogUtils;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

import java.util.List;

final class CommentMessageHandler extends Handler
{
    final CommentView panel;

    CommentMessageHandler(final CommentView panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 0: {
                final List list = (List) message.obj;
                for (final Comment comment : (List<Comment>) list) {
                    this.panel.comments.add(comment);
                }
                // The adapter is notified after the append; updateMoreButton then compares the new
                // list size with the total comment count.
                this.panel.adapter.notifyDataSetChanged();
                this.panel.updateMoreButton();
                if (this.panel.listener != null) {
                    this.panel.listener.onItemsLoaded(list);
                }
                break;
            }
            case 1: {
                // arg1 0 is the success case: CommentSendTask puts the new Comment in obj. arg1 1
                // means the request failed, and 2 means the reply reported duplicate content.
                if (message.arg1 == 0) {
                    LogUtils.showToast(this.panel.activity, "评论成功");
                    ((InputMethodManager) this.panel.activity.getSystemService("input_method"))
                            .hideSoftInputFromWindow(this.panel.commentInput.getWindowToken(), 0);
                    final Comment comment2 = (Comment) message.obj;
                    // A new comment goes to index 0, the top of the list, while loaded pages are
                    // appended at the end.
                    this.panel.comments.add(0, comment2);
                    // comments has just received an element, so this line always makes the list
                    // visible.
                    this.panel.commentList.setVisibility((this.panel.comments == null || this.panel.comments.isEmpty()) ? View.GONE : View.VISIBLE);
                    this.panel.adapter.notifyDataSetChanged();
                    if (!this.panel.commentListeners.isEmpty()) {
                        for (final ItemCallback itemCallback : (List<ItemCallback>) this.panel.commentListeners) {
                            itemCallback.onItemReady(comment2);
                        }
                    }
                    GoldTaskManager.getInstance().completeTask(this.panel.activity, 40961);
                }
                else if (message.arg1 == 1) {
                    LogUtils.showToast(this.panel.activity, "评论失败");
                }
                else if (message.arg1 == 2) {
                    LogUtils.showToast(this.panel.activity, "评论内容重复");
                }
                // The input is cleared for every arg1 value, failures included.
                this.panel.commentInput.setText("");
                if (this.panel.replyTarget != null && message.obj != null) {
                    final Object reply = message.obj;
                    final LotteryMarker target = this.panel.replyTarget;
                }
                break;
            }
            case 2: {
                LogUtils.showToast(this.panel.activity, "评论内容不能为空哦");
                break;
            }
            case 3: {
                LogUtils.showToast(this.panel.activity, "评论内容太长了，不能超过140个字符");
                break;
            }
            case 5: {
                LogUtils.showToast(this.panel.activity, "评论少于3个字符");
                break;
            }
            // Same as message 0, except that onItemsLoaded is not called.
            case 65281: {
                for (final Comment comment : (List<Comment>) message.obj) {
                    this.panel.comments.add(comment);
                }
                this.panel.adapter.notifyDataSetChanged();
                this.panel.updateMoreButton();
                break;
            }
            default:
                break;
        }
    }
}
