/*
 * Holds the views of one winner-show row. WinnerAdapter.getView creates it and stores it in the
 * row's tag. showId records the post last bound so unchanged rows are not rebound, and thumbViews
 * lists the thumbnail ImageViews in slot order.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class WinnerItemViewHolder
{
    long showId;
    View userArea;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    View titleArea;
    ImageView headerImage;
    TextView lotteryTitleView;
    TextView lotteryDescView;
    View lotteryContainer;
    ImageView lotteryCoverView;
    TextView lotteryNameView;
    TextView lotteryStateView;
    TextView winnerCountView;
    View shareArea;
    View likeArea;
    ImageView likeIcon;
    TextView likeCountView;
    TextView likeFloatView;
    
    List thumbViews;
    
    final WinnerAdapter adapter;
    
    WinnerItemViewHolder(WinnerAdapter adapter)
    {
        this.adapter = adapter;
        // Starts empty; getView fills it with at most four views.
        this.thumbViews = new ArrayList();
    }
}
