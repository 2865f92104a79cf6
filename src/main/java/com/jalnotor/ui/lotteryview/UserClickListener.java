/*
 * Opens a commenter's profile: the avatar's tag holds the row position set in
 * LotteryAdapter.getView, which picks the comment whose userId is passed as the uid extra.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Intent;
import android.view.View;

import com.jalnotor.ui.lotteryview.model.Comment;
import com.jalnotor.ui.user.UserProfileActivity;

final class UserClickListener implements View.OnClickListener {

    final LotteryAdapter adapter;

    UserClickListener(final LotteryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final Integer tag = (Integer) v.getTag();
        final Comment comment = (Comment) adapter.owner.comments.get(tag);
        final Intent intent = new Intent(adapter.owner.activity, UserProfileActivity.class);
        intent.putExtra("uid", comment.userId);
        adapter.owner.activity.startActivity(intent);
    }
}
