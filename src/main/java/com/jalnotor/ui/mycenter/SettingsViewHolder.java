/*
 * Caches one settings row's child views and the position it currently shows, so SettingsAdapter
 * can rebind a reused row without findViewById. The package-visible constructor ignores its byte
 * argument.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Settings item view holder for ListView recycling
 */
final class SettingsViewHolder {
    final SettingsAdapter owner;
    View container;
    ImageView icon;
    TextView titleView;
    TextView valueView;
    TextView summaryView;
    ImageView toggleView;
    ImageView arrowView;
    /**
     * Rewritten on every bind and read back by SettingsItemClickListener at click time.
     */
    Integer position;

    private SettingsViewHolder(SettingsAdapter owner) {
        this.owner = owner;
    }

    SettingsViewHolder(SettingsAdapter owner, byte unused) {
        this(owner);
    }
}
