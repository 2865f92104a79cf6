/*
 * Stores the chosen night mode and then refreshes the drawer. A flag of 1 saves "night_mode_on"
 * and any other value saves "night_mode_off". refreshNightMode runs in both cases, after the value
 * is saved.
 */
package com.jalnotor.ui;

import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.view.NightModeChangeListener;

final class NightModeSwitchListener
        implements NightModeChangeListener {
    final DrawerView drawerView;

    NightModeSwitchListener(DrawerView drawerView1) {
        drawerView = drawerView1;
    }

    @Override
    public final void onNightModeSelected(int stateFlag) {
        if (stateFlag == 1) {
            PrefStore.saveNightMode(drawerView.activity, "night_mode_on");
        } else {
            PrefStore.saveNightMode(drawerView.activity, "night_mode_off");
        }
        drawerView.refreshNightMode();
    }
}
