/*
 * List adapter that renders Winner entries as rows with an avatar, a user name, an amount, a time
 * and a level label. getView inflates a row only when none is recycled, caches its five views in a
 * WinnerViewHolder2 kept as the row's tag, and rebinds every field on each call, so a recycled row
 * shows only the current winner. The level label is worked out from the winner's score through
 * ScoreLevelManager.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.Winner;
import com.jalnotor.ui.mycenter.levels.ScoreLevelManager;

import java.util.List;

public final class WinnerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list whose elements must be Winner; getCount has no null check, so a null list fails.
     */
    List items;

    public WinnerListAdapter(List items, Context context, ImageLoader imageLoader) {
        inflater = LayoutInflater.from(context);
        this.displayOptions = CommonUtils.avatarImageOptions();
        this.items = items;
        this.imageLoader = imageLoader;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // Ids are positions, so they do not stay with a winner when the list changes.
        return (long)position;
    }

    // 使用holder进行优化
    public final View getView(int position, View convertView, ViewGroup parent) {
    	WinnerViewHolder2 winnerViewHolder;
    	Winner winner = (Winner) items.get(position);
        // Inflation and lookups happen once per row; recycled rows skip straight to the holder in
        // their tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.lottery_winner_list_layout_cell, null);
        	winnerViewHolder = new WinnerViewHolder2(this, (byte)0);
        	winnerViewHolder.icon = (ImageView) convertView.findViewById(R.id.list_item_icon);
        	winnerViewHolder.nameText = (TextView) convertView.findViewById(R.id.list_item_name_text);
        	winnerViewHolder.amountText = (TextView) convertView.findViewById(R.id.list_item_amount_text);
        	winnerViewHolder.dateText = (TextView) convertView.findViewById(R.id.list_item_date_text);        	
        	winnerViewHolder.levelText = (TextView) convertView.findViewById(R.id.list_item_level_text);        	
            convertView.setTag(winnerViewHolder);
        } else {
        	winnerViewHolder = (WinnerViewHolder2) convertView.getTag();
        }
        winnerViewHolder.nameText.setText(winner.userName);
        // dateText is filled from the formatted timestamp, and amountText from winner.nameText.
        winnerViewHolder.dateText.setText(CommonUtils.formatTimeOfDay(winner.timestamp));
        winnerViewHolder.amountText.setText(winner.nameText);
        // The label is LV, the level number, a space and the title; a score at level 3 with title
        // T gives "LV3 T".
        winnerViewHolder.levelText.setText("LV"
    			+ ScoreLevelManager.getInstance().getLevel(winner.userScore)
    			+ " "
    			+ ScoreLevelManager.getInstance().getLevelTitle(winner.userScore));
        String pic = winner.userPicUrl;
        // Only non-empty http or https URLs are loaded; anything else gets the default round
        // avatar, which also replaces a recycled row's earlier picture.
        if(!TextUtils.isEmpty(pic) && URLUtil.isNetworkUrl(pic)){
        	imageLoader.displayImage( winner.userPicUrl,winnerViewHolder.icon, displayOptions);
        }else{
        	winnerViewHolder.icon.setImageResource(R.drawable.default_avatar_round);
        }
        return convertView;
    }

    /**
     * Built or passed in at construction and shared by all rows.
     */
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
}
