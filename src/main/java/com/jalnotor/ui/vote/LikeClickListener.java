/*
 * Handles a tap on a comment's like area. A second tap only shows a toast. The first tap updates
 * the comment and its row at once, plays the plus-one animation and sends the like in the
 * background.
 */
package com.jalnotor.ui.vote;

import android.view.View;
import com.jalnotor.common.util.CommonUtils;

final class LikeClickListener implements View.OnClickListener {
    final VoteCommentAdapter adapter;
    private final VoteComment item;
    private final VoteItemViews holder;

    LikeClickListener(VoteCommentAdapter adapter, VoteComment comment, VoteItemViews holder) {
        this.adapter = adapter;
        this.item = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 已赞过不能再点
        if (this.item.type == 1) {
            // type 1 marks a comment as liked, so repeated taps never raise the count again.
            this.adapter.handler.post(new AlreadyLikedTask(this));
        }else {
        	// 增加赞人数
            ++this.item.likeCount;
            // 优先更新UI
            this.item.type = 1;
            // type is already 1 here, so the row switches to the liked icon and colour; for
            // example, a count of 4 now shows 5.
            adapter.updateLikeState(this.holder, this.item);
            this.holder.statusView.setText(String.valueOf(this.item.likeCount));
            this.holder.countView.setVisibility(View.VISIBLE);
            this.holder.countView.startAnimation(this.adapter.animation);
            // The hide job goes through the adapter's main-thread handler 1000 ms after the
            // animation starts.
            adapter.handler.postDelayed(new HideLikeAnimTask(this, this.holder), 1000l);
            CommonUtils.executor.execute(new CommentLikeTask(this, this.item));
        }
    }
}
