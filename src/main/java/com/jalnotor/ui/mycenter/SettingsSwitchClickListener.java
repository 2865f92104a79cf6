/*
 * Toggles a settings switch row between state 1 (on) and 16 (off), saves the resulting "on" or
 * "off" string to a store chosen by the item's type, and redraws the list. The position comes from
 * the switch view's tag, which SettingsAdapter sets when binding switch rows.
 */
package com.jalnotor.ui.mycenter;

import android.content.SharedPreferences;
import android.view.View;

import com.jalnotor.common.prefs.PrefStore;

/**
 * Settings switch click listener
 */
final class SettingsSwitchClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;

    SettingsSwitchClickListener(SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Object tagObj = view.getTag();
        // A switch with no tag ignores the click.
        if (tagObj != null) {
            Integer position = (Integer) tagObj;
            SettingsItem settingItem = (SettingsItem) this.adapter.settingsActivity.settingItems.get(position);

            if (settingItem != null) {
                // States other than 1 and 16 stay unchanged, yet they are still saved, as "off".
                if (settingItem.state == 16) {
                    settingItem.state = 1;
                } else if (settingItem.state == 1) {
                    settingItem.state = 16;
                }

                String state = "off";
                if (settingItem.state == 1) {
                    state = "on";
                }

                // Type 1 saves through PrefStore and type 2 writes the shared preference directly;
                // any other type changes only the in-memory state.
                if (settingItem.type == 1) {
                    PrefStore.savePopmsgSwitch(this.adapter.settingsActivity.context, state);
                } else if (settingItem.type == 2) {
                    SharedPreferences.Editor editor = this.adapter.settingsActivity.context.getSharedPreferences("com_wejoy_sdk_android",
                            android.content.Context.MODE_APPEND).edit();
                    editor.putString("usrconf_push_switch", state);
                    // commit writes synchronously on the calling thread, and its result is not
                    // checked.
                    editor.commit();
                }

                this.adapter.settingsActivity.adapter.notifyDataSetChanged();
            }
        }
    }
}
