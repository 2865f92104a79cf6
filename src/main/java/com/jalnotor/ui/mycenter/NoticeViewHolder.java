/*
 * Caches the four views of one notice row so NoticeAdapter can rebind a recycled row without
 * findViewById; the byte constructor only forwards to the private one.
 */
package com.jalnotor.ui.mycenter;

import android.widget.ImageView;
import android.widget.TextView;

final class NoticeViewHolder
{
    ImageView iconView;
    final NoticeAdapter owner;
    TextView timeView;
    TextView titleView;
    TextView contentView;

    private NoticeViewHolder(NoticeAdapter adapter)
    {
        owner = adapter;
    }


    NoticeViewHolder(NoticeAdapter adapter, byte byte0)
    {
        this(adapter);
    }
}
