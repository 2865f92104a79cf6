/*
 * Runs the comment section of a lottery page. The constructor binds the section's views, lists at
 * most the first three given comments, and wires the comment button, reply button and more button.
 * Network work runs in CommentLoadTask and CommentSendTask, whose results come back through
 * CommentMessageHandler. All of them share this object's package-visible fields.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginPromptPopup;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.dialog.Dialogs;
import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.util.ArrayList;
import java.util.List;

public final class CommentView
{
    ListCallback listener;
    boolean loaded;
    /**
     * CommentSendTask sets this while a send runs, so a second run in that time is skipped.
     */
    boolean sending;
    ListView commentList;
    EditText commentInput;
    LotteryAdapter adapter;
    View commentButton;
    LotteryDetail commentInfo;
    public Handler handler;
    View inputPanel;
    /**
     * Mutable list behind the adapter: the handler appends loaded pages at its end and puts newly
     * sent comments at its start.
     */
    List comments;
    List initialComments;
    protected LoginPromptPopup loginChecker;
    public LotteryMarker replyTarget;
    private View moreButton;
    private View replyButton;
    Activity activity;
    /**
     * ItemCallback instances that receive each successfully sent comment.
     */
    List commentListeners;
    Runnable loadTask;
    Runnable sendTask;

    public CommentView(final Activity activity, final List initialComments, final LotteryDetail lotteryDetail) {
        this.loaded = false;
        this.sending = false;
        this.comments = new ArrayList();
        this.loginChecker = new LoginPromptPopup();
        this.commentListeners = new ArrayList();
        this.adapter = null;
        this.replyTarget = null;
        // The default Handler constructor binds this handler to the current thread's Looper, so
        // the constructor must run on a thread that has one, such as the UI thread.
        this.handler = new CommentMessageHandler(this);
        this.loadTask = new CommentLoadTask(this);
        this.sendTask = new CommentSendTask(this);
        this.activity = activity;
        this.initialComments = initialComments;
        // Only the first three comments are copied. initialComments must be non-null, because its
        // size is read here.
        for (int i = 0; i < initialComments.size() && i < 3; ++i) {
            this.comments.add((Comment) initialComments.get(i));
        }
        this.commentInfo = lotteryDetail;
        this.commentButton = activity.findViewById(R.id.lottery_post_comment_input);
        this.replyButton = activity.findViewById(R.id.lottery_post_comment);
        this.commentInput = (EditText) activity.findViewById(R.id.lottery_comment_input);
        this.inputPanel = activity.findViewById(R.id.lottery_comment_input_panel);
        // The input panel starts hidden; CommentInputClickListener shows it in place of the
        // comment button.
        this.inputPanel.setVisibility(View.GONE);
        this.commentList = (ListView) activity.findViewById(R.id.lottery_comment_list);
        this.moreButton = activity.findViewById(R.id.lottery_show_all_comment);
        this.loginChecker.context = activity;
        this.loginChecker.anchorView = this.inputPanel;
        this.commentButton.setOnClickListener(new CommentInputClickListener(this, activity));
        this.replyButton.setOnClickListener(new LoadClickListener(this, activity));
        this.adapter = new LotteryAdapter(this);
        this.commentList.setAdapter(this.adapter);
        // Visibility follows initialComments rather than the trimmed list.
        this.commentList.setVisibility((initialComments == null || initialComments.isEmpty()) ? 8 : 0);
        this.updateMoreButton();
    }

    final void updateMoreButton() {
        // The more button shows while the total exceeds the number listed. For example,
        // commentCount 10 with 3 listed gives 7 > 0 and shows it, while commentCount 0 hides it.
        if (this.commentInfo.commentCount > 0 && this.commentInfo.commentCount - this.comments.size() > 0) {
            this.moreButton.setVisibility(View.VISIBLE);
            this.moreButton.setOnClickListener(new MoreClickListener(this));
        } else {
            this.moreButton.setVisibility(View.GONE);
        }
    }

    // Posts a warning message and returns false when the comment is empty, shorter than 3 or longer than 140 characters.
    static boolean validateInput(final CommentView view) {
        boolean valid = false;
        final String text = view.commentInput.getText().toString();
        // The checks run in order, so text rejected by isValidText never reaches the length
        // checks. For example, "ab" posts message 5, and a 141-character text posts message 3.
        if (!CommonUtils.isValidText(text)) {
            view.handler.obtainMessage(2).sendToTarget();
        } else if (text.length() < 3) {
            view.handler.obtainMessage(5).sendToTarget();
        } else if (text.length() > 140) {
            view.handler.obtainMessage(3).sendToTarget();
        } else {
            valid = true;
        }
        return valid;
    }

    static void markLoaded(final CommentView view) {
        view.loaded = true;
    }

    public final void showDialog() {
        Dialogs.showSpecialDialog(this.activity, this.commentInfo, this);
    }

    public final void setCallback(final ListCallback listener) {
        this.listener = listener;
    }

    public final void addCommentListener(final ItemCallback itemCallback) {
        this.commentListeners.add(itemCallback);
    }
}
