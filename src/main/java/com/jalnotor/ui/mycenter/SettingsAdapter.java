/*
 * Binds the settings activity's settingItems list to ListView rows, reading the list live on each
 * call so edits followed by notifyDataSetChanged appear. Each row is inflated once with a
 * SettingsViewHolder and two listeners, then reused, so getView rewrites the position and every
 * visible field on each bind. An item's state picks the row's right side: 0 shows an arrow, any
 * other value shows a switch image. Row-body clicks go to SettingsItemClickListener and switch
 * clicks go to SettingsSwitchClickListener, both of which look up the item at click time.
 */
package com.jalnotor.ui.mycenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;

/**
 * Adapter for settings list
 */
final class SettingsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private long userId;
    final MySettingsActivity settingsActivity;

    public SettingsAdapter(final MySettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        this.inflater = LayoutInflater.from(settingsActivity);

        if (CommonUtils.hasCachedUser(settingsActivity.context)) {
            // Long.parseLong throws NumberFormatException if the stored id is not numeric. Without
            // a cached user, the id stays 0.
            this.userId = Long.parseLong(PrefStore.getUserId(settingsActivity.context));
        }
    }

    /**
     * A null value hides the view so the row collapses that line. An empty string still leaves the
     * view visible.
     */
    private static void setTextOrHide(TextView target, String value) {
        if (value != null) {
            target.setText(value);
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getCount() {
        return settingsActivity.settingItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return settingsActivity.settingItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        SettingsItem settingItem = (SettingsItem) settingsActivity.settingItems.get(position);
        SettingsViewHolder viewHolder;

        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView = this.inflater.inflate(R.layout.item_my_settings, null);
            viewHolder = new SettingsViewHolder(this, (byte) 0);
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.value);
            viewHolder.summaryView = (TextView) convertView.findViewById(R.id.summary);
            viewHolder.toggleView = (ImageView) convertView.findViewById(R.id.pop_switch);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
            // Listeners are created once per inflated row and kept across reuse. They find the
            // item when clicked, so one pair serves every position the row later shows.
            viewHolder.container.setOnClickListener(new SettingsItemClickListener(this));
            viewHolder.toggleView.setOnClickListener(new SettingsSwitchClickListener(this));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SettingsViewHolder) convertView.getTag();
        }

        // The position is overwritten on every bind because a recycled row may have shown a
        // different item before.
        viewHolder.position = position;
        viewHolder.icon.setBackgroundResource(settingItem.iconRes);
        viewHolder.titleView.setText(settingItem.title);
        setTextOrHide(viewHolder.valueView, settingItem.value);
        setTextOrHide(viewHolder.summaryView, settingItem.summary);

        // Only state 0 shows the navigation arrow.
        if (settingItem.state == 0) {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowView.setVisibility(View.GONE);
        }

        if (settingItem.state != 0) {
            // State 1 draws the on image and any other nonzero state draws the off image;
            // SettingsSwitchClickListener flips between 1 and 16.
            viewHolder.toggleView.setBackgroundResource(settingItem.state == 1 ? R.drawable.switches_on : R.drawable.switches_off);
            viewHolder.toggleView.setVisibility(View.VISIBLE);
            // The switch's tag carries the position that SettingsSwitchClickListener reads. It is
            // written only for switch rows.
            viewHolder.toggleView.setTag(Integer.valueOf(position));
        } else {
            viewHolder.toggleView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
