/*
 * Feeds the list of vote backgrounds on VoteBackgroundEditActivity, reading rows straight from the
 * activity's backgroundItems list, where each item is a Map with a "title" string and an "icon"
 * resource id. Rows are inflated once and then reused through a BackgroundViewHolder kept in the
 * view tag. Every bind recolours the title according to its text and sets either the icon drawable
 * or a grey fill.
 */
package com.jalnotor.ui.vote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;

import java.util.Map;

final class BackgroundAdapter extends BaseAdapter {
    final VoteBackgroundEditActivity activity;
    LayoutInflater inflater;

    public BackgroundAdapter(VoteBackgroundEditActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows until the activity fills it.
        return activity.backgroundItems == null? 0: activity.backgroundItems.size();
    }

    @Override
    public final Object getItem(int arg0) {
        return activity.backgroundItems == null ? null : (Map)activity.backgroundItems.get(arg0);
    }

    @Override
    public final long getItemId(int arg0) {
        // The row id is the position, and BackgroundItemClickListener stores this id as the chosen
        // level.
        return arg0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Map item = (Map)activity.backgroundItems.get(position);
        BackgroundViewHolder holder;
        if (convertView == null) {
            holder = new BackgroundViewHolder(activity);
            convertView = this.inflater.inflate(R.layout.votebg_edit_list_cell, null);
            convertView.setTag(holder);
            holder.title = (TextView)convertView.findViewById(R.id.background_tv);
            holder.icon = (ImageView)convertView.findViewById(R.id.background_iv);
        } else {
            holder = (BackgroundViewHolder)convertView.getTag();
        }

        String title = (String)item.get("title");
        // The title text also carries the state: the "in use" and "unlocked" labels get their own
        // colours, and any other text is drawn light grey.
        if ("使用中".equals(title)) {
            holder.title.setTextColor(activity.context.getResources().getColor(R.color.votebg_in_use));
        } else if ("已解锁".equals(title)) {
            holder.title.setTextColor(activity.context.getResources().getColor(R.color.votebg_unlocked));
        } else {
            holder.title.setTextColor(activity.context.getResources().getColor(R.color.light_gray));
        }
        holder.title.setText(title);
        // Unboxing assumes each item holds an Integer under "icon"; a value of 0 or less means
        // there is no drawable, so the icon gets a grey background instead.
        int iconBg = (Integer)item.get("icon");
        if (iconBg > 0) {
            holder.icon.setBackgroundDrawable(activity.context.getResources().getDrawable(iconBg));
        } else {
            holder.icon.setBackgroundColor(activity.context.getResources().getColor(R.color.light_gray));
        }
        return convertView;
    }
}
