/*
 * Mutable row model for the settings list. type selects behaviour in the handler and listeners;
 * for example, 3 is the cache row, 1 and 2 are switch rows, and 4 is the version row. state
 * selects an arrow (0), a switch shown on (1) or a switch shown off (any other value). value,
 * summary and tag are edited in place by SettingsHandler.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.R;

/**
 * Settings item data model
 */
final class SettingsItem {
    public int type;
    public int iconRes;
    public String title;
    public String value;
    public String summary;
    public int state;
    public Object tag;

    public SettingsItem(int type, int iconRes, String title) {
        this(type, iconRes, title, null, null, 0);
    }

    public SettingsItem(int type, int iconRes, String title, String value, String summary) {
        this(type, iconRes, title, value, summary, 0);
    }

    public SettingsItem(int type, int iconRes, String title, String value, String summary, int state) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.summary = summary;
        this.state = state;
    }

    /**
     * Builds a type-4 row with the version icon. The second argument becomes the summary and value
     * stays null, so the text shows on the summary line, with an arrow because state is 0.
     */
    public SettingsItem(String title, String value) {
        this(4, R.drawable.st_version, title, null, value, 0);
    }
}
