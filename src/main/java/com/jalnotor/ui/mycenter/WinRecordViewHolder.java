/*
 * Holds the three text views of one gold record row, so that WinRecordAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.jalnotor.ui.mycenter;

import android.widget.TextView;

final class WinRecordViewHolder {

    TextView amountText;
    final WinRecordAdapter adapter;
    TextView detailText;
    TextView titleText;

    private WinRecordViewHolder(WinRecordAdapter winrecordadapter) {
        this.adapter = winrecordadapter;
    }

    WinRecordViewHolder(WinRecordAdapter winrecordadapter, byte byte0) {
        this(winrecordadapter);
    }
}
