/*
 * Caches the views of one win-list row for WinListAdapter so a recycled row can be rebound without
 * lookups; the byte constructor only forwards to the private one.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class WinItemHolder
{
    ImageView iconView;
    final WinListAdapter owner;
    TextView statusView;
    TextView timeView;
    TextView titleView;
    View itemView;
    TextView contentView;

    private WinItemHolder(WinListAdapter adapter) {
        owner = adapter;
    }

    WinItemHolder(WinListAdapter adapter, byte byte0)
    {
        this(adapter);
    }
}
