/*
 * Binds MyWinListActivity's winList of WinRecord items to rows showing a picture, name,
 * description, time and claim status. Rows are inflated once with a WinItemHolder and reused, and
 * each bind loads the picture through the shared ImageLoader instance and rewrites every field.
 * The status text and the row body each get the current position as their tag, for the two click
 * listeners attached when the row was inflated.
 */
package com.jalnotor.ui.mycenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Adapter for winning record list
 */
final class WinListAdapter extends BaseAdapter {
    /**
     * Display options are built once per adapter and reused for every picture request.
     */
    protected DisplayImageOptions imageOptions = CommonUtils.bannerImageOptions();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    final MyWinListActivity activity;

    public WinListAdapter(MyWinListActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.context);
    }

    @Override
    public final int getCount() {
        return activity.winList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.winList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        WinItemHolder viewHolder;
        WinRecord winRecord = (WinRecord) activity.winList.get(position);

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_my_winlist, null);
            viewHolder = new WinItemHolder(this, (byte) 0);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.lottery_text);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.desc_text);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.win_time);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.confirm_win);
            viewHolder.statusView.setOnClickListener(new WinItemClickListener(this));
            viewHolder.itemView = convertView.findViewById(R.id.item_normal);
            viewHolder.itemView.setOnClickListener(new AlbumSelectClickListener(this));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WinItemHolder) convertView.getTag();
        }

        // picUrl was already resolved through ImageUrlUtil when the record was parsed.
        this.imageLoader.displayImage(winRecord.picUrl, viewHolder.iconView, this.imageOptions);
        viewHolder.titleView.setText(winRecord.nameText);
        viewHolder.contentView.setText(winRecord.descText);
        viewHolder.timeView.setText(CommonUtils.formatTimeOfDay(winRecord.timestamp));
        // winState 0 shows "即刻领取" in theme_gold; any other value shows "已经领取" in font_color_1.
        viewHolder.statusView.setText(winRecord.winState == 0 ? "即刻领取" : "已经领取");
        viewHolder.statusView.setTextColor(winRecord.winState == 0 ? this.activity.getResources().getColor(R.color.theme_gold) : this.activity.getResources().getColor(R.color.font_color_1));
        // Both tags are rewritten on every bind so the listeners created at inflation act on the
        // item the row now shows, not the one it was first built for.
        viewHolder.statusView.setTag(Integer.valueOf(position));
        viewHolder.itemView.setTag(position);
        return convertView;
    }
}
