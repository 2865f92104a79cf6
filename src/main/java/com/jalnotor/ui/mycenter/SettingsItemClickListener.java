/*
 * Handles a tap on a settings row body. It reads the SettingsViewHolder from the clicked view's
 * tag, fetches the item at the holder's current position and passes it to
 * MySettingsActivity.handleItemClick.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

/**
 * Settings item click listener
 */
final class SettingsItemClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;

    SettingsItemClickListener(SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SettingsViewHolder viewHolder = (SettingsViewHolder) view.getTag();
        SettingsItem settingItem = (SettingsItem) this.adapter.settingsActivity.settingItems.get(viewHolder.position);
        MySettingsActivity.handleItemClick(this.adapter.settingsActivity, settingItem);
    }
}
