/*
 * Applies the results of the vote detail background tasks to VoteShowActivity on the UI thread,
 * changing the list before each redraw.
 */
package com.jalnotor.ui.vote;

import android.os.Handler;
import android.os.Message;
import java.util.List;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

/**
 * Message codes: 0x01 comes from LoadCommentsTask, 0x02 from LoadMoreCommentsTask, 0xc1 from
 * SubmitCommentTask.
 */
final class VoteShowHandler extends Handler {
    final VoteShowActivity activity;

    VoteShowHandler(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x01:
                // 更新UI
                activity.updateViews();
                break;
            case 0x02:
                // the next page of comments from LoadMoreCommentsTask
                activity.resultOptions.addAll((List) msg.obj);
                activity.updateViews();
                break;
            case 0xc1:
                // 提交评论
                VoteShowActivity.resetInput(activity);
                ++activity.vote.commentCount;
                VoteComment comment = (VoteComment) msg.obj;
                // Index 0 puts the new comment at the top, and the count on vote was raised by one
                // above to match.
                activity.resultOptions.add(0, comment);
                activity.updateViews();

                // Reports gold task 18 as done, but only after the comment is shown.
                GoldTaskManager.getInstance().completeTask(activity, 18);
                break;
            case 197:
                // Message 197 is forwarded unchanged to the input panel's own handler.
                activity.inputPanel.handleMessage(msg);
                break;

            default:
                break;
        }
    }
}
