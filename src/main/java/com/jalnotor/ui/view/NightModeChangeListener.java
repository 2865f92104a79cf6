package com.jalnotor.ui.view;

/**
 * Told the state a SlideSwitch was slid to: 1 for on (night mode), 0 for off.
 */
public interface NightModeChangeListener {

    void onNightModeSelected(int state);
}
