package com.jalnotor.ui.vote;

/**
 * Appends three fixed comments, then refreshes the list.
 */
final class LoadMoreCommentsTask implements Runnable {
    final VoteShowActivity activity;

    LoadMoreCommentsTask(VoteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (int i=0; i<3; i++) {
            final VoteComment comment = new VoteComment();
            comment.likeCount = 10;
            comment.content = "更多普通评论"+i;
            comment.author = "更多普通评论作者";
            comment.avatarUrl = "http://avatar.example/50/0";
            activity.resultOptions.add(comment);
        }
        // Must follow the adds so the list shows the new rows.
        activity.voteAdapter.notifyDataSetChanged();
    }
}
