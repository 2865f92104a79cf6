/*
 * List adapter that draws the comments of one vote from a list the caller supplies, reusing row
 * views through a VoteItemViews holder kept in each row's tag. Each bind loads the avatar through
 * the shared image loader, fills the text, time and author, paints the like state and attaches a
 * fresh LikeClickListener. The adapter also owns the main-thread handler and the plus-one
 * animation that LikeClickListener uses. updateLikeState is shared so that a like can repaint a
 * row without a full rebind.
 */
package com.jalnotor.ui.vote;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import widget.image.ImageLoadCallback;
import widget.image.loader.ImageLoader;
import widget.util.TextFormatter;

import java.util.List;

public final class VoteCommentAdapter extends BaseAdapter {
    protected int itemLayoutId;
    protected LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, so changes to it appear after the next
     * notifyDataSetChanged.
     */
    protected List items;
    protected Activity activity;
    protected Vote detail;
    Animation animation;
    /**
     * Bound to the looper of the thread that builds the adapter; LikeClickListener posts its toast
     * and the delayed animation hide through it.
     */
    Handler handler = new Handler();

     // 图片下载管理
    private ImageLoadCallback imageLoader;

    public VoteCommentAdapter(Activity activity, Vote detail, List items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.detail = detail;
        this.items = items;
        this.itemLayoutId = R.layout.vote_comment_cell;
        // One callback object serves every row; its imageView and url are overwritten on each bind
        // before displayImage is called.
        this.imageLoader = new ImageLoadCallback(handler, null, null, ImageLoader.getInstance());
        // Loaded once and shared by all rows, and each like restarts it on that row's countView.
        this.animation = AnimationUtils.loadAnimation(this.activity, R.anim.like_plus_one);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int arg0, View convertView, ViewGroup parent) {
        // 获取评论对象
        VoteComment comment = (VoteComment)items.get(arg0);

        // A new holder is created only for a new row; a recycled row brings its holder back from
        // the tag.
        final VoteItemViews holder = convertView == null ? new VoteItemViews() : (VoteItemViews)convertView.getTag();
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutId, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.comments_face);
            holder.nameView = (TextView) convertView.findViewById(R.id.comments_text);
            holder.contentView = (TextView) convertView.findViewById(R.id.comments_timestamp);
            holder.timeView = (TextView) convertView.findViewById(R.id.comments_username);
            holder.container = convertView.findViewById(R.id.vote_like_view);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.vote_like_ic);
            holder.statusView = (TextView) convertView.findViewById(R.id.vote_like_count);
            holder.countView = (TextView) convertView.findViewById(R.id.animation_applaud_tv);
            convertView.setTag(holder);
        }

        // 头像下载
        this.imageLoader.imageView = holder.avatar;
        this.imageLoader.url = comment.avatarUrl;
        ImageLoader.getInstance().displayImage(holder.avatar, comment.avatarUrl, this.imageLoader);

        // With null content the text view is not set, so it keeps whatever text it already had.
        if (comment.content != null) {
            holder.nameView.setText(TextFormatter.INSTANCE.format(activity, comment.content));
        }
        holder.contentView.setText(CommonUtils.formatRelativeDate(comment.time));
        holder.timeView.setText(comment.author);
        this.updateLikeState(holder, comment);
        holder.statusView.setText(new StringBuilder(String.valueOf(comment.likeCount)).toString());
        // A new listener on each bind ties the like area to this position's comment and holder, so
        // a recycled row always likes the comment it now shows.
        holder.container.setOnClickListener(new LikeClickListener(this, comment, holder));

        return convertView;
    }

    /**
     * Called from getView and from LikeClickListener. Type 1 gets the selected icon and the
     * highlight colour; any other value gets the normal icon and light grey.
     */
    final void updateLikeState(VoteItemViews holder, VoteComment comment) {
        if (comment.type == 1) {
            holder.pictureView.setImageResource(R.drawable.vote_like_selected);
            holder.statusView.setTextColor(this.activity.getResources().getColor(R.color.highlight_red));
        } else {
            holder.pictureView.setImageResource(R.drawable.vote_like_normal);
            holder.statusView.setTextColor(this.activity.getResources().getColor(R.color.light_gray));
        }
    }

}
